/*
 * Robolectric tests for the Splash screen's buttons, its reward and handler messages, and for
 * MainWindow's start-up. These tests install the SurfaceView shadow from TestSupport, and each
 * starts from cleared static caches. Screen starts are checked through the activity shadow's
 * queues of started intents. Ad visibility and coin totals are checked through ints stored in
 * RuiyouPre.
 */
package com.privelia.rupianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.privelia.rupianomaster.keyboard.MainWindow;
import com.woload.ad.edndialog.AdListActivity;
import com.woload.ad.util.RuiyouPre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestSupport.BitmapSurfaceView.class })
public class SplashTest {
	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void playOpensThePianoScreenAndComingBackShowsNoVideo() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		assertTrue(splash.findViewById(R.id.btn_play).performClick());
		// Play starts MainWindow for a result with request code 1.
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(MainWindow.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
		// The same start is also queued among the plain starts; taking it here empties that queue,
		// so the assertNull below sees only starts made after the result.
		shadow.getNextStartedActivity();

		// A cancelled result from MainWindow starts nothing further and leaves the splash open.
		shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadow.getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void moreOpensTheAdListStandIn() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.btn_more).performClick();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdListActivity.class.getName(), intent.getComponent().getClassName());
		// With nothing to show, the started list screen puts a single text view in its content.
		Activity list = Robolectric.buildActivity(AdListActivity.class, intent).setup().get();
		android.view.ViewGroup content = (android.view.ViewGroup) list.findViewById(
				android.R.id.content);
		assertEquals("There are no apps to show.",
				((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void removeAdsStaysUnpaidAndIsHiddenOnlyByIsHideAd() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		View remove = splash.findViewById(R.id.removeadsbtn);
		// Clicking remove ads leaves the button showing, since nothing is paid.
		remove.performClick();
		assertEquals(View.VISIBLE, remove.getVisibility());

		// isHideAd is read when Splash starts: a value of 2 keeps the button, and 1 hides it.
		RuiyouPre.getInstance(RuntimeEnvironment.getApplication()).saveInt("isHideAd", 2);
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.removeadsbtn).getVisibility());

		RuiyouPre.getInstance(RuntimeEnvironment.getApplication()).saveInt("isHideAd", 1);
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.GONE, splash.findViewById(R.id.removeadsbtn).getVisibility());
	}

	@Test
	public void videoRewardAddsFiveCoinsToTheStoredTotal() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		RuiyouPre pre = RuiyouPre.getInstance(splash);
		// 12 stored coins plus the reward of 5 gives 17.
		pre.saveInt("no_gamegold_mode_remove_gold", 12);
		splash.onVideoRewards();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(17, pre.getInt("no_gamegold_mode_remove_gold", 0));
		assertEquals("Great! You get 5 gold coins.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void handlerMessageOneOpensThePianoScreenAndFinishesTheSplash() {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		SendMessageHandler handler = new SendMessageHandler(splash);
		// Message 2 starts nothing.
		handler.sendMessage(Message.obtain(handler, 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Message 1 starts MainWindow and finishes the splash.
		handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainWindow.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void versionCheckPassesWithTheManifestVersion() {
		// Passes if MainWindow's start-up does not kill the process.
		Robolectric.buildActivity(MainWindow.class).setup();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
