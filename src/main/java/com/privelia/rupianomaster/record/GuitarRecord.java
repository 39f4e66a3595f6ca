/*
 * Keeps the pieces of a guitar recording: a list of RecordTrack objects, a start time, and a name
 * taken from the date and time when the object was built. The constructor reads tempo and sustain
 * time from preferences and converts them to a sustain value. createFile and getSysDateStr both
 * return that same stored name.
 */
package com.privelia.rupianomaster.record;

import com.privelia.rupianomaster.BaseInstrumentActivity;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.bytes.MidiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuitarRecord implements RecordManager {
    private List<RecordTrack> tracks;
    private int index = -1;
    private long sustain;
    private int metronomeBmp;
    private String fileName;
    
    private BaseInstrumentActivity activity;
    
    private long startTimeMillis;

    public GuitarRecord(BaseInstrumentActivity activity) {
    	this.activity = activity;
    	// This name is fixed once here. Every later call to createFile or getSysDateStr returns
    	// it, whatever arguments are passed.
    	this.fileName = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss-aaa").format(new Date());
        this.tracks = new ArrayList<RecordTrack>();
        
		int sustainTime = SharedPreferencesManager.getSustainTime2(activity);

		this.metronomeBmp = SharedPreferencesManager.getMetronomeBmp(activity);
		// Casting to float makes this floating-point division, so a stored tempo of 0 gives
		// infinity rather than an exception.
		this.sustain = (long) MidiUtils.tickDuration(sustainTime,
				(float) 1 / this.metronomeBmp);
    }
    
    @Override
	public String createDefaultFile(){
    	activity = null;
		return createFile(null, null);
	}

	@Override
	public void init() {
		startTimeMillis = System.currentTimeMillis();
		// The start time is reset with the track list cleared, so a new take starts from an empty
		// list and from the current time.
		tracks.clear();
	}

    public final RecordTrack addTrack(boolean isMain) {
        // Each track is added to the shared list in call order and is also returned, so the caller
        // can work on it directly.
        RecordTrack track = new RecordTrack(this, isMain);
        this.tracks.add(track);
        return track;
    }

	@Override
	public void recordEvent(int key, int eventType, int velocity, int mode) {
	}

	@Override
	public String createFile(String fileNameExt, String dirName) {
		return this.fileName;
	}

	private void saveFile(File file) {
		
	}

	@Override
	public String getSysDateStr() {
		return this.fileName;
	}
}
