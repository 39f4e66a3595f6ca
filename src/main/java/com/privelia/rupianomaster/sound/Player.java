/*
 * Plays instrument samples through a SoundPool. Subclasses fill soundPool, keyboardSounds and
 * keyRates inside loadSound, which loadPianoSound runs on a background thread. bendPitch scales
 * the base rate of the key at keyIndex and applies it to that key's stream id from keyStreamIds.
 * PlayerHandler calls back into startTimer and startFadeTimer. sustainTime is static, so every
 * instance shares it, and a preference listener rereads it when it changes.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.g.InstrumentsSoundManager;
import com.privelia.rupianomaster.keyboard.MySparse;

public abstract class Player implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Twenty-one rate factors indexed by pitch code / 819; index 10 is 1.00, the unbent centre.
	 */
	public static final float[] pitchRates = new float[] { 0.90f,0.91f,0.92f,0.93f,0.94f,0.95f,0.96f,0.97f,0.98f,0.99f,1.00f,1.02f,1.03f,1.04f,1.05f,1.06f,1.07f,1.08f,1.09f,1.10f,1.12f};
    /**
     * Twenty-one step values from 0 to 16383, the 14-bit bend range, spaced about 819 apart to
     * match the pitchRates entries.
     */
    public static final int bendSteps[]={0,819,1638,2457,3276,4096,4915,5734,6553,7372,8192,9011,9830,10649,11469,12288,13107,13926,14745,15564,16383};
	/**
	 * These three statics are set once, by the static block below, from the running API level.
	 */
	public static int timerDuration = 0;
	public static float volume = 0;
	public static float timerInterval = 0;
	private static boolean ready = false;
	public int instrumentId;
	protected int keyIndex = 0;
	protected Handler handler;
	protected Context context;
	protected static int sustainTime;
	public Thread thread;
	protected PlayerHandler playerHandler = new PlayerHandler(this);
    public boolean loading = false;
	public boolean loaded = false;
	protected SoundPool soundPool;
	protected float[] keyRates;
	protected int[] keyboardSounds;
	protected MySparse<Integer> keyStreamIds;

	/**
	 * Below JELLY_BEAN the values are 100, 0.25 and 0.1. From JELLY_BEAN on they are 300 and 0.3,
	 * and timerInterval stays 0.
	 */
	static
	{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
        {
            timerDuration = 100;
            volume = 0.25f;
            timerInterval = 0.1f;
        } 
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        { 
            timerDuration = 300;
            volume = 0.3f;
        }
	}
	
	protected Player(Context context, Handler handler) {
		// The application context is kept because the preference registration below outlives any
		// one Activity.
		this.context = context.getApplicationContext();
		this.handler = handler;
		// Each new player overwrites the static sustainTime shared by all players.
		sustainTime = SharedPreferencesManager.getSustainTime2(context);
		keyStreamIds = new MySparse<Integer>();
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(this.context, this);
	}
	/**
	 * 各乐器的加载由子类实现，在加载线程中调用
	 */
	protected abstract void loadSound();
	
	public final void loadPianoSound()
	{
		// Loading runs on its own thread; message 103 goes to the handler before loadSound starts.
		// loading stays set until destory, and loaded is set once loadSound has returned.
		this.thread = new Thread(new Runnable()
		{
			@Override
			public final void run()
			{
				Player.this.loading = true;
				if (Player.this.handler != null) {
					Player.this.handler.sendEmptyMessage(103);
				}
				try {
					Player.this.loadSound();
					// If loadSound throws, the trace is printed, loaded stays false and loading
					// stays true.
					Player.this.loaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		this.thread.start();
	}
	
	protected final void startTimer(int progress)
	{
		new MyCountDownTimer(this, progress).start();
	}

	public final void bendPitch(int pitch_lsb, int pitch_msb) {
		// Joins two 7-bit MIDI bytes into a 14-bit code, e.g. msb 64 and lsb 0 give 8192. 8192 /
		// 819 = 10, which selects the 1.00 factor.
		int pitchCode = (pitch_msb << 7) + pitch_lsb;
	    int i = pitchCode / 819;
        // Valid codes top out at 16383 / 819 = 20, so this clamp only acts on bytes wider than 7
        // bits.
        if (i > pitchRates.length-1) 
        {
            i = pitchRates.length-1;
        }
        float deltaPitch = pitchRates[i];
	    // Only the stream at keyIndex is bent. The factor multiplies that key's own transposition
	    // rate, so the bend is relative to the key.
	    Integer id = this.keyStreamIds.get(this.keyIndex);
        if ((id != null) && (this.soundPool != null) && (this.keyRates != null))
        {
            float rate = this.keyRates[this.keyIndex];
            this.soundPool.setRate(id.intValue(), deltaPitch * rate);
        }
	}
  	
	/**
	 * Takes the new handler only while the load thread is still alive, and replays 103 so it sees
	 * loading in progress. Otherwise it returns false and the old handler stays.
	 */
	public final boolean bindHandler(Handler handler) 
	{
		boolean bound = false;
		if (handler != null) 
			if ((this.thread != null) &&  (this.thread.isAlive())) 
			{
				this.handler = handler;
				Log.e("InstrumentsManager"	, "bind3");
				this.handler.sendEmptyMessage(103);
				bound = true;
			}
		return bound;
	}

	protected final void startFadeTimer(int id)
	{
		// Every fade uses the static timerDuration and timerInterval chosen in the static block.
		new FadeTimer(this, timerDuration, id, timerInterval).start();
	}
	public void destory()
	{
		if (this.soundPool != null) 
		{
			this.soundPool.release();
			this.soundPool = null;
		}
		if (this.keyboardSounds != null) 
		{
			int i = this.keyboardSounds.length; 
			// Each entry is set to -1 before the field is dropped, so any other holder of the same
			// array sees no valid sound ids.
			for (  int j = 0; j < i; j++) 	this.keyboardSounds[j] = -1;
		}
		this.keyboardSounds = null;
		this.loaded = false;
		this.loading = false;
	}

	public int getLoad()
	{
		// Returns 0 until a load has finished and again after destory.
		return this.loaded ? this.instrumentId : 0;
	}
	public int getInstrumentResId()
	{
		return  InstrumentsSoundManager.toSoundCode(this.instrumentId);
	}

	public String getIdText()
	{
		return String.valueOf(this.instrumentId);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Only the SUSTAINTIME2 key is handled. Rereading it updates the one static value all
		// players share.
		if (key.equals("SUSTAINTIME2"))
		{
			Player.sustainTime = SharedPreferencesManager.getSustainTime2(this.context);
		}
	}
}
