/*
 * A Rhodes piano whose loadSound puts nine samples into an 8-stream SoundPool. It maps each of the
 * 88 keys to one sample and stores a playback rate relative to that sample's root. Progress goes
 * to the handler as 101, and completion goes as 102 with arg1 260. After that the handler is
 * dropped.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.R;

public class RhodesPinao extends BasePiano{

	private static final int[] sampleIds = new int[]{R.raw.rc2m,R.raw.rf3,R.raw.ra4,R.raw.rd5,
		R.raw.rg5,R.raw.rb5,R.raw.rd6m,R.raw.rg6,R.raw.rc7 };
	 /**
	  * Entry j is the key index at which sample j plays at rate 1.0.
	  */
	 public final int[] octaveOffsets = new int[] { 16, 32, 48, 53, 58, 62, 66, 70, 75 };

	public RhodesPinao(Context context, Handler handler) {
		super(context, handler);
		this.instrumentId = 260;	

	}

	@Override
	protected void loadSound() {
		if (this.soundPool == null) 
		{
			// At most 8 streams play at once, on the music stream.
			this.soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			this.keyboardSounds = new int[88];
			this.keyRates = new float[88];
			int length = sampleIds.length;
			int[] samplesIds = new int[length];
			int	i=0;
			for (;i < length; i++) 
			{
				samplesIds[i] = this.soundPool.load(this.context, sampleIds[i], 1);
				// Sends 101 for i = 0, 2, 4, 6 and 8, which with the one at key 44 makes six
				// progress messages per load.
				if (((i & 1) == 0) && (this.handler != null)) 
				{
					this.handler.sendEmptyMessage(101);
				}
			}
			i = 0;
		for (;i < 88; i++) 
		{
			int j;
			// Keys 0–23 use sample 0, 24–39 sample 1, 40–50 sample 2, and so on up to keys 73–87
			// on sample 8.
			if (i < 24) j = 0 ;////只加载了九个样本 
			else if (i < 40) j = 1;
			else if (i < 51) j = 2;
			else if (i < 56) j = 3;
			else if (i < 60) j = 4;
			else if (i < 65) j = 5;
			else if (i < 69) j = 6;
			else if (i < 73) j= 7;
			else j = 8;

			this.keyboardSounds[i] = samplesIds[j];
			// Equal-tempered rate from the semitone distance to the sample root. Key 20 on sample
			// 0 (offset 16) gives 2^(4/12) ≈ 1.26, and key 10 gives 2^(-6/12) ≈ 0.71.
			this.keyRates[i] = ((float)Math.pow(2.0D, (i - this.octaveOffsets[j]) / 12.0F));
			if ((i == 44) && (this.handler != null)) 
			{
				this.handler.sendEmptyMessage(101);
			}

		}
	}
		// Runs even when soundPool already existed. Nulling the handler afterwards means a later
		// call sends nothing.
		if (this.handler != null)
		{
			Message message = Message.obtain();
			message.what = 102;
			message.arg1 =260;
			this.handler.sendMessage(message);
			this.handler = null;
		}
	}
	@Override
	public final String toString() 
	{
		return "Rhodes-Pinao";
	}

}
