/*
 * A synth piano built like the Rhodes one: nine samples are loaded into an 8-stream SoundPool and
 * spread over 88 keys with per-key rates. The handler receives 101 progress messages and then 102
 * with arg1 262, after which it is cleared.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.R;

public class SynthPinao extends BasePiano{

	private static final int[] sampleIds = new int[]{R.raw.sc2m,R.raw.sf3,R.raw.sa4,R.raw.sd5,
		R.raw.sg5,R.raw.sb5,R.raw.sd6m,R.raw.sg6,R.raw.sc7 };
	/**
	 * Key index at which each sample sounds at its recorded pitch, i.e. rate 1.0.
	 */
	public final int[] octaveOffsets = new int[] { 16, 32, 48, 53, 58, 62, 66, 70, 75 };

	public SynthPinao(Context context, Handler handler) {
		super(context, handler);
		this.instrumentId = 262;
	}
	

	@Override
	protected final void loadSound() {
		if (this.soundPool == null)
	    {
			// Up to 8 simultaneous streams on the music stream, with quality 0.
			this.soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			this.keyboardSounds = new int[88];
			this.keyRates = new float[88];
			int length = sampleIds.length;

			int[] samplesIds = new int[length];
			int	i=0;
			for (; i < length; i++) 
			{
				// Loading happens only when no pool exists yet, so calling loadSound a second time
				// keeps the earlier sample ids.
				samplesIds[i] = this.soundPool.load(this.context, sampleIds[i], 1);
				if (((i & 1) == 0) && (this.handler != null)) 
				{
					this.handler.sendEmptyMessage(101);
				}
			}
			i = 0;
			for (;i < 88; i++) 
			{
				int j;
				// Each sample covers a key range, e.g. keys 40–50 all use sample 2.
				if (i < 24) j = 0 ;
				else if (i < 40) j = 1;
				else if (i < 51) j = 2;
				else if (i < 56) j = 3;
				else if (i < 60) j = 4;
				else if (i < 65) j = 5;
				else if (i < 69) j = 6;
				else if (i < 73) j= 7;
				else j = 8;

				this.keyboardSounds[i] = samplesIds[j];
				// Key 45 uses sample 2 with offset 48, giving 2^(-3/12) ≈ 0.84. Key 75 uses sample
				// 8 with offset 75, giving exactly 1.0.
				this.keyRates[i] = ((float)Math.pow(2.0D, (i - this.octaveOffsets[j]) / 12.0F));
				if ((i == 44) && (this.handler != null)) 
				{
					this.handler.sendEmptyMessage(101);
				}
			}
	    }
		// The 102 message carries this instrument's id 262 so the receiver can tell which load
		// finished.
		if (this.handler != null)
		{
			Message message = Message.obtain();
			message.what = 102;
			message.arg1 = 262;
			this.handler.sendMessage(message);
			this.handler = null;
		}
		
	}
	@Override
	public final String toString()
	{
		return "Synth-Pinao";
	}
}
