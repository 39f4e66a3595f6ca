/*
 * Reads and writes Standard MIDI Files. The stream constructor parses the 14-byte header and then
 * one MidiTrackChunk per declared track. The list constructor builds a format-1 file in memory,
 * and write emits the header followed by each track. getLength reports the longest track.
 */
package com.privelia.rupianomaster.midi;

import com.privelia.rupianomaster.bytes.MidiUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MidiFile
{
	private ArrayList<MidiTrackChunk> tracks;
	private int division;
	private int format;
	private int trackCount;
	private int mode;
	/**
	 * Chunk id that starts the header. It is checked on read and written first.
	 */
	public static final byte[] MThd = {77,84,104,100};
	
	public MidiFile(){
		this(480, new ArrayList<MidiTrackChunk>());
	}
	
	public MidiFile(InputStream inputStream)
	{
		mode = 0;
		BufferedInputStream bis = new BufferedInputStream(inputStream);
		byte[] header = new byte[14];
		try {
			bis.read(header);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// only the header id is checked; defaults are used when it does not match
		if (!MidiUtils.startsWith(header, MThd, 4)) {
			format = 0;
			trackCount = 0;
			mode = 0;
			// Here 0x01e0 is 480 ticks per quarter note, the same division the no-argument
			// constructor uses.
			division = 0x01e0;
			tracks = new ArrayList<MidiTrackChunk>();
			close(bis);
			return;
		}
		// The header: format, track count and division at two bytes each, then the track chunks.
		// The stream is read to the last track and closed.
		format = MidiUtils.readBigEndian(header, 8, 2);
		trackCount = MidiUtils.readBigEndian(header, 10, 2);
		division = MidiUtils.readBigEndian(header, 12, 2);
		tracks = new ArrayList<MidiTrackChunk>();
		try {
			for (int i = 0; i < trackCount; i++) {
				tracks.add(new MidiTrackChunk(bis));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		close(bis);
	}

	private static void close(InputStream inputStream) {
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	
	public MidiFile(int division, ArrayList<MidiTrackChunk> tracks) {
		if (division < 0) {
			
		} else {
			this.division = division;
			if (tracks == null) {
				this.tracks =new ArrayList<MidiTrackChunk>();
			} else {
				// The caller's list is kept by reference. Later additions show up in getTracks and
				// write, but trackCount keeps the size from construction.
				this.tracks = tracks;
			}
			format = 1;
			trackCount = this.tracks.size();
		}
	}
	
	public int getTrackCount()
	{
		return trackCount;
	}
	
	public int getDivision()
	{
		return division;
	}
	
	public long getLength()
	{
		long length = 0;
		// Takes the maximum over the tracks, not their sum. An empty list gives 0.
		for (MidiTrackChunk track : tracks) {
			long l = track.getLength();
			if (l > length) {
				length = l;
			}
		}
		return length;
	}
	
	public ArrayList<MidiTrackChunk> getTracks()
	{
		return tracks;
	}
	public MidiFile(File file) throws FileNotFoundException {
		this(new FileInputStream(file));
	}
	
	
	public void write(File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(MThd);
			// The header length of 6 covers the three two-byte fields that follow. The track count
			// comes from the current list size, not from trackCount.
			fos.write(MidiUtils.toBytes(6, 4));
			fos.write(MidiUtils.toBytes(format, 2));
			fos.write(MidiUtils.toBytes(tracks.size(), 2));
			fos.write(MidiUtils.toBytes(division, 2));
			for (MidiTrackChunk track : tracks) {
				track.write(fos);
			}
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
}
