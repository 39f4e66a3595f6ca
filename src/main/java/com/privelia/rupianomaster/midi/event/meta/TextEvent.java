package com.privelia.rupianomaster.midi.event.meta;

import com.privelia.rupianomaster.bytes.VarLengthValue;
import com.privelia.rupianomaster.midi.event.RecordEvent;

/**
 * Meta event 0x01, text. The delta is worked out by the track when it is written.
 */
public class TextEvent extends RecordEvent {
	private String text;

	public TextEvent(long tick, long delta, String text) {
		super(tick);
		this.text = text;
	}

	@Override
	public byte[] getData() {
		byte[] bytes = text.getBytes();
		byte[] length = new VarLengthValue(bytes.length).getBytes();
		byte[] data = new byte[2 + length.length + bytes.length];
		data[0] = (byte) 0xFF;
		data[1] = 0x01;
		System.arraycopy(length, 0, data, 2, length.length);
		System.arraycopy(bytes, 0, data, 2 + length.length, bytes.length);
		return data;
	}
}
