/*
 * Routes timer messages back to a Player held through a WeakReference, so queued messages do not
 * keep it reachable. Codes 2 and 3 start a countdown with arg1, code 1 fades stream arg1, and
 * other codes are ignored.
 */
package com.privelia.rupianomaster.sound;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class PlayerHandler extends Handler
{
	WeakReference<Player> playerRef =null;
	public PlayerHandler(Player context)
    {
	    playerRef = new WeakReference<Player>(context);
    }
	@Override
	public final void handleMessage(Message msg)
	{
		Player player = this.playerRef.get();
		// A player already collected has nothing left to time.
		if (player == null) { 
			return; 
		}
		switch (msg.what)
		{
		case 2:
		case 3:
			// A NullPointerException posts an empty 2, which calls startTimer again with arg1 0.
			try { player.startTimer(msg.arg1); } catch (NullPointerException e) { sendEmptyMessage(2); }
			break;
		case 1:
			try { player.startFadeTimer(msg.arg1); } catch (NullPointerException e) { sendEmptyMessage(2); }
			break;
		}
	}

}
