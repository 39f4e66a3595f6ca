package com.privelia.rupianomaster.midi.event.meta;

import com.privelia.rupianomaster.bytes.MidiUtils;
import com.privelia.rupianomaster.midi.event.RecordEvent;

/**
 * Meta event 0x51 at tick 0: microseconds per quarter note, 120 bpm until setBpm.
 */
public class TempoEvent extends RecordEvent {
	private int mpqn = 500000;

	public TempoEvent() {
		super(0);
	}

	public void setBpm(float bpm) {
		mpqn = (int) (60000000 / bpm);
	}

	@Override
	public byte[] getData() {
		byte[] value = MidiUtils.toBytes(mpqn, 3);
		return new byte[] { (byte) 0xFF, 0x51, 3, value[0], value[1], value[2] };
	}
}
