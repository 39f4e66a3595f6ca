package com.privelia.rupianomaster.midi.event.meta;

import com.privelia.rupianomaster.midi.event.RecordEvent;

/**
 * Meta event 0x58 at tick 0: the default time signature, 4/4 with 24 clocks a click.
 */
public class DefaultMetaEvent extends RecordEvent {
	public DefaultMetaEvent() {
		super(0);
	}

	@Override
	public byte[] getData() {
		return new byte[] { (byte) 0xFF, 0x58, 4, 4, 2, 24, 8 };
	}
}
