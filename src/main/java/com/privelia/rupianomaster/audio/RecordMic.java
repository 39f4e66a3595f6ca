/*
 * Records microphone audio to a timestamped .aac file in a directory chosen by mode. startRecord
 * must run first, because rename, deleteFile, getFilename and endRecord all work on the fileName
 * it stores. endRecord stops and releases the recorder and returns the path. Problems are reported
 * with Toast messages rather than exceptions.
 */
package com.privelia.rupianomaster.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.privelia.rupianomaster.RecordFileManager;
import com.privelia.rupianomaster.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordMic {

	private MediaRecorder mediaRecorder;
	private String fileName;
	Context context;
	public RecordMic(Activity context) {
		this.context = context;
		mediaRecorder = null;
	}
	
	public final String rename(String name) {
        // Renames to name plus .aac in the recording's own directory. A path without a parent
        // shows the missing-storage message instead.
        File file = new File(fileName);// 需要改名的file文件
        String dirPath = file.getParent();
        if(dirPath==null){
        	Toast.makeText(context, R.string.sdcard_not_exist, 1500).show();
        }else{
            file.renameTo(new File(dirPath + "/"+ name+".aac"));// 将文件改名为name，实现重命名
        }
        
		return null;
	}
	
	public boolean startRecord(int mode) {
		String path = null;
		boolean startSuc = false;
		// Only modes 0, 1, 4 and 5 choose a directory. Any other mode leaves path null, shows the
		// missing-storage message and returns false.
		if(mode==0){//record for keyboard mode
        	path = RecordFileManager.getKeyboardsDir();
        	
        }else if (mode == 1) {// record for drum pad mode
        	path = RecordFileManager.getDrumPadDir();
        }else if(mode==4){
        	path = RecordFileManager.getLearnmodeDir();
        }else if(mode==5){
        	path = RecordFileManager.getGuitarDir();
        }
    	if(path==null){
    		Toast.makeText(context, R.string.sdcard_not_exist, 1500).show();
    	}else{
    		// The name has one-second resolution with an AM/PM marker, so two recordings started
    		// within the same second get the same path.
    		String dateStr = new SimpleDateFormat(
    				"yyyy.MM.dd-HH.mm.ss-aaa").format(new Date());
    		
    		fileName = path+"/" + dateStr + ".aac";
    		Log.e("record:",fileName);
    		
    		mediaRecorder = new MediaRecorder();
    		
    		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
    		
    		mediaRecorder.setOutputFile(fileName);
    		// MediaRecorder.AudioEncoder.AAC exists only from API 10 (GINGERBREAD_MR1). Older
    		// systems fall back to the default encoder.
    		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD_MR1){
    			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
    		}else{
    			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    		}
    		
    		
    		try {
    			mediaRecorder.prepare();
    			mediaRecorder.start();
    			startSuc = true;
    		} catch (Exception e) {
    			startSuc = false;
    			// Releasing and nulling the recorder here means a later endRecord hits its
    			// exception path and returns an empty string.
    			mediaRecorder.release();
    			mediaRecorder = null;
    			Toast.makeText(context, "Record Start Error, Please try again later.", Toast.LENGTH_LONG).show();
    		}
    	
    	}
    	return startSuc;
	}
	
	public void deleteFile() {
		// Before any recording, fileName is null and nothing happens.
		if (fileName != null) {
			File file = new File(fileName);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public String getFilename() {
		File f = new File(fileName);
		// Cuts the name at the first ".aac". A null fileName makes the File constructor throw.
		String name = f.getName().substring(0, f.getName().indexOf(".aac"));
		return name;
	}
	
	public String endRecord() {
		String recordFilename="";
		try {
			// Returns the file name on success; if stopping fails, the recorder is released and an
			// empty string is returned.
			mediaRecorder.stop();
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			return fileName;
		} catch (Exception e) {
			if (mediaRecorder != null) {
				mediaRecorder.release();
			}
			mediaRecorder = null;
		}
		
		return recordFilename;
	}
}
