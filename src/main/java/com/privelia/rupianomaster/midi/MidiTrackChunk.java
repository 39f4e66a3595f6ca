package com.privelia.rupianomaster.midi;

import com.privelia.rupianomaster.bytes.MidiUtils;
import com.privelia.rupianomaster.bytes.VarLengthValue;
import com.privelia.rupianomaster.midi.event.RecordEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * An MTrk chunk. Events are written in tick order, each after its delta time, and the chunk ends
 * with the end-of-track event.
 */
public class MidiTrackChunk {
	public static final byte[] MTrk = { 77, 84, 114, 107 };
	private static final byte[] END_OF_TRACK = { 0, (byte) 0xFF, 0x2F, 0 };
	private ArrayList<RecordEvent> events = new ArrayList<RecordEvent>();

	/**
	 * The division is the file's, given in MidiFile's header; a track needs no copy of it.
	 */
	public MidiTrackChunk(int division) {
	}

	/**
	 * Reads an MTrk chunk from the stream: each event at its tick, with running status filled in.
	 * The end-of-track event is left out, since write adds it.
	 */
	public MidiTrackChunk(InputStream in) throws IOException {
		DataInputStream data = new DataInputStream(in);
		byte[] header = new byte[8];
		data.readFully(header);
		byte[] body = new byte[MidiUtils.readBigEndian(header, 4, 4)];
		data.readFully(body);
		ByteArrayInputStream bytes = new ByteArrayInputStream(body);
		long tick = 0;
		int status = 0;
		while (bytes.available() > 0) {
			tick += new VarLengthValue(bytes).getValue();
			bytes.mark(1);
			int first = bytes.read();
			if (first < 0x80) {
				bytes.reset();
			} else {
				status = first;
			}
			ByteArrayOutputStream event = new ByteArrayOutputStream();
			event.write(status);
			int length;
			if (status == 0xFF) {
				int type = bytes.read();
				if (type == 0x2F) {
					break;
				}
				event.write(type);
			}
			// Meta and system exclusive events give their length; the others have a fixed one.
			if (status == 0xFF || status == 0xF0 || status == 0xF7) {
				VarLengthValue size = new VarLengthValue(bytes);
				event.write(size.getBytes());
				length = size.getValue();
			} else {
				// Program change and channel pressure carry one data byte, the others two.
				length = (status & 0xE0) == 0xC0 ? 1 : 2;
			}
			byte[] eventData = new byte[length];
			bytes.read(eventData, 0, length);
			event.write(eventData);
			final byte[] read = event.toByteArray();
			add(new RecordEvent(tick) {
				@Override
				public byte[] getData() {
					return read;
				}
			});
		}
	}

	public void add(RecordEvent event) {
		events.add(event);
	}

	/**
	 * Tick of the last event, 0 for an empty track.
	 */
	public long getLength() {
		long length = 0;
		for (RecordEvent event : events) {
			length = Math.max(length, event.getTick());
		}
		return length;
	}

	public void write(OutputStream out) throws IOException {
		// A stable sort, so events at the same tick keep the order they were added in.
		ArrayList<RecordEvent> sorted = new ArrayList<RecordEvent>(events);
		Collections.sort(sorted, new Comparator<RecordEvent>() {
			@Override
			public int compare(RecordEvent a, RecordEvent b) {
				return Long.compare(a.getTick(), b.getTick());
			}
		});
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		long lastTick = 0;
		for (RecordEvent event : sorted) {
			body.write(new VarLengthValue((int) (event.getTick() - lastTick)).getBytes());
			body.write(event.getData());
			lastTick = event.getTick();
		}
		body.write(END_OF_TRACK);
		out.write(MTrk);
		out.write(MidiUtils.toBytes(body.size(), 4));
		body.writeTo(out);
	}
}
