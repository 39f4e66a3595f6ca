/*
 * Tests how InstrumentsSoundManager switches between cached players. Starting from a cleared
 * manager, it asks for each instrument id in turn, passing the previous player back each time, and
 * waits for each load thread. It then checks the player's class, the stored last id, and that the
 * replaced player gave up its sound pool. A request for the id already loaded returns the same
 * object, and a fade message for a player no longer referenced is delivered without effect.
 */
package com.privelia.rupianomaster.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.TestSupport;
import com.privelia.rupianomaster.sound.BrightPiano;
import com.privelia.rupianomaster.sound.GrandPiano;
import com.privelia.rupianomaster.sound.MusicBox;
import com.privelia.rupianomaster.sound.OrganPiano;
import com.privelia.rupianomaster.sound.Player;
import com.privelia.rupianomaster.sound.PlayerHandler;
import com.privelia.rupianomaster.sound.RhodesPinao;
import com.privelia.rupianomaster.sound.SynthPinao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class InstrumentsSoundManagerTest {
	@Test
	public void eachPianoIdLoadsItsOwnPlayerAndIsKeptForTheNextStart() throws Exception {
		TestSupport.reset();
		Context context = RuntimeEnvironment.getApplication();
		InstrumentsSoundManager manager = InstrumentsSoundManager.getInstance(context);
		Class<?>[] types = { GrandPiano.class, BrightPiano.class, MusicBox.class,
				RhodesPinao.class, OrganPiano.class, SynthPinao.class };
		Player previous = null;
		for (int i = 0; i < types.length; i++) {
			// Ids 257 to 262 map, in order, to the classes in types.
			Player player = manager.getSoundPlayer(previous, 257 + i, null);
			player.thread.join(5000);
			assertSame(types[i], player.getClass());
			assertEquals(257 + i, player.instrumentId);
			assertEquals(257 + i, SharedPreferencesManager.getLastkeyboardsounds1(context));
			if (previous != null) {
				// The one it replaced is released.
				assertNull(TestSupport.get(previous, "soundPool"));
			}
			previous = player;
		}
		// 262 is the id of the player last loaded, so no new player is made.
		assertSame(previous, manager.getSoundPlayer(previous, 262, null));

		// A fade that comes due after its player is gone does nothing.
		PlayerHandler handler = TestSupport.get(previous, "playerHandler");
		// Clearing the handler's weak reference leaves it with no player; message 1 is then
		// delivered and must not throw.
		TestSupport.<WeakReference<?>>get(handler, "playerRef").clear();
		handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
