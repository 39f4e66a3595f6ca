/*
 * Records keyboard note events with tick timestamps and writes them to a two-track MIDI file. The
 * first track holds tempo and setup metadata, and the second holds the notes. The constructor
 * captures tempo, sustain, channel, keyboard layout and the recording's time and date strings.
 * init then restarts the clock and empties the event list. Each recordEvent converts the time
 * since init into ticks. createFile picks a folder and a name and calls saveFile, which replays
 * the stored events into the note track. eventCount and the list size grow together in recordEvent
 * and are reset together in init.
 */
package com.privelia.rupianomaster.record;

import com.privelia.rupianomaster.BaseInstrumentActivity;
import com.privelia.rupianomaster.RecordFileManager;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.midi.MidiFile;
import com.privelia.rupianomaster.midi.MidiTrackChunk;
import com.privelia.rupianomaster.midi.event.ControllerEvent;
import com.privelia.rupianomaster.midi.event.EnvelopeState;
import com.privelia.rupianomaster.midi.event.meta.DefaultMetaEvent;
import com.privelia.rupianomaster.midi.event.meta.TempoEvent;
import com.privelia.rupianomaster.midi.event.meta.TextEvent;
import com.privelia.rupianomaster.bytes.MidiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KeyboardsRecord extends RecordBase implements RecordManager {
	
	private List<EnvelopeState> list;
	
	private float metronomeBmp;
	
	private long sustain;
	
	public KeyboardsRecord(BaseInstrumentActivity activity, int keysNumber1, int keysNumber2,int mode) {
		
		// Stored as a float, so 1 / metronomeBmp is floating-point division, and a tempo of 0
		// gives infinity rather than an exception.
		metronomeBmp = SharedPreferencesManager.getMetronomeBmp(activity);
		list = new ArrayList<EnvelopeState>();
		// timeMillisStr is what createFile returns, so callers get this construction time rather
		// than the file name.
		timeMillis = System.currentTimeMillis();
		timeMillisStr = String.valueOf(timeMillis);
		sysdate = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss-aaa").format(new Date());
		eventCount = 0;
		channel = activity.getPlayerId();
		
		keyboardData = new KeyboardData();
		keyboardData.mode = mode;
		keyboardData.localKeysNumber = SharedPreferencesManager.getKeysNumber(activity);
		keyboardData.keysNumber1 = keysNumber1;
		keyboardData.keysNumber2 = keysNumber2;
		
		int sustainTime = SharedPreferencesManager.getSustainTime2(activity);
		sustain = (long) MidiUtils.tickDuration(sustainTime,1 / metronomeBmp);
		
	}
	
	@Override
	public void init() {
		// Event times are measured from this moment, so init must run before the first
		// recordEvent.
		startTimeMillis = System.currentTimeMillis();
		eventCount = 0;
		list.clear();
	}
	
	/*
	 * 8（关）事件加上延音时长。
	 */
	@Override
	public void recordEvent(int key, int eventType, int velocity, int mode) {
		// Times are measured against the wall clock from the start time set in init. If init has
		// not run, that start time is still 0.
		long time = (long) MidiUtils.tickDuration(System.currentTimeMillis() - startTimeMillis,1 / metronomeBmp);
		if(eventType == 8){
			// Only off events (type 8) are pushed later by the sustain length. On events (type 9)
			// keep their true time.
			time = time + sustain;
		}
		EnvelopeState event = new EnvelopeState(time, eventType, mode, key, velocity);
		list.add(event);

		eventCount ++;
	}
	
	@Override
	public String createDefaultFile(){
		return createFile(null,null);
	}
	
	@Override
	public String getSysDateStr() {
		return sysdate;
	}

	@Override
	public String createFile(String fileNameExt,String dirName) {
		
		boolean isExtNamed = false;
		
		// With no name given, the date string is used and the character cleanup below is applied.
		// A name the caller supplies is used as given.
		if(fileNameExt == null){
			fileNameExt = sysdate;
			isExtNamed = true;
		}
		
		if(dirName == null){
			dirName = "Keyboards";
		}

    	String path = RecordFileManager.getRootDir();
    	
    	// Without storage nothing is written, and null is returned.
    	if(path == null){
    		return null;
    	}
    	
		File dirFile = new File(path + File.separator + dirName);
		if (!dirFile.exists()) { // 如果文件夹不存在
			// mkdir creates only the last folder level, so the root from RecordFileManager must
			// already exist.
			dirFile.mkdir(); // 创建文件夹
		}
		
		String fileName = fileNameExt;
		if(isExtNamed){
			// Colons become dots, commas become dashes and spaces become dots before the .mid
			// extension is added.
			fileName = fileName.replace(':', '.').replace(',', '-').replace(' ', '.');
		}
		
        File file = new File(dirFile.getAbsolutePath(), fileName+".mid");
        
        saveFile(file);
        
		return timeMillisStr;
	}
 
    /*
	 * 存储到文件中
	 * @param file
	 */
    private void saveFile(File file){
    	
    	/*
		 * 第一轨写入基本数据。
		 */
    	DefaultMetaEvent timeSignature = new DefaultMetaEvent();
    	
    	/*
		 * 写入音色
		 */
    	int mode = keyboardData.mode;
    	
    	TempoEvent tempo = new TempoEvent();
    	// The file's tempo is the same one used to convert recorded times into ticks, so the notes
    	// play back at the speed they were timed against.
    	tempo.setBpm(metronomeBmp);
    	
    	MidiTrackChunk setupTrack = new MidiTrackChunk(120); //first track
    	
    	setupTrack.add(timeSignature);
    	setupTrack.add(tempo);

    	// Each setup value is stored as a zero-time text event whose prefix is followed by its
    	// number, so a reader can take the value back from the text.
    	setupTrack.add(new TextEvent(0L,0L,"perfect_piano_mode"+mode));
    	
    	/*
    	 * 写入延音
    	 */
    	setupTrack.add(new TextEvent(0L,0L,"perfect_piano_sustain"+sustain));
    	
    	/*
    	 * 写入键盘宽度
    	 */
    	setupTrack.add(new TextEvent(0L,0L,"perfect_piano_width"+keyboardData.localKeysNumber));
    	
    	/*
    	 * 写入键盘编号
    	 */
    	setupTrack.add(new TextEvent(0L,0L,"perfect_piano_keyone"+keyboardData.keysNumber1));
    	
    	setupTrack.add(new TextEvent(0L,0L,"perfect_piano_keytwo"+keyboardData.keysNumber2));
    	
    	MidiTrackChunk noteTrack = new MidiTrackChunk(120);
    	
		// Two controller events on the player's channel start the note track, before any note.
		noteTrack.add(new ControllerEvent(1, channel));
		
		noteTrack.add(new ControllerEvent(2, channel));

		EnvelopeState event = null;
		
    	// The loop runs to eventCount rather than the list size. The two always stay equal, since
    	// recordEvent and init update them together.
    	for(int i=0;i<eventCount;i++){
    		
    		event = list.get(i);
    		
    		if(event.getEventType() == 9 || event.getEventType() == 8){//9开，8关；键号偏移21
    			// Adding 21 turns key index 0 into MIDI note 21, on a copy, so the stored event
    			// is written the same way by every save.
    			event = new EnvelopeState(event.getTick(), event.getEventType(), event.getMode(),
    					event.getKeyIndex() + 21, event.getVelocity());
    			noteTrack.add(event);
    		}
    		
    		// For type 8 or 9 events, event is now the shifted copy, so the text tag carries the
    		// key number plus 21. Other event types keep the raw key. Mode 1 gets the type1 tag,
    		// and every other mode gets type2.
    		if(event.getMode() == 1){
    			
        		noteTrack.add(new TextEvent(event.getTick(),0L,"perfect_piano_type1_"+event.getEventType()+"_"+event.getKeyIndex()));
        		
        	}else{
        		
        		noteTrack.add(new TextEvent(event.getTick(),0L,"perfect_piano_type2_"+event.getEventType()+"_"+event.getKeyIndex()));
        		
        	}
    		
    	}
    	
    	
    	// The setup track must come first. The order in this list is the order the tracks are
    	// written into the file.
    	ArrayList<MidiTrackChunk> tracks = new ArrayList<MidiTrackChunk>();
    	
    	tracks.add(setupTrack);   	
    	tracks.add(noteTrack);  
    	
    	MidiFile midiFile = new MidiFile(120, tracks);
    	
    	midiFile.write(file);
    	
    }
}
