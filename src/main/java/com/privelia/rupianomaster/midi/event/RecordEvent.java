package com.privelia.rupianomaster.midi.event;

/**
 * An event of a MIDI track at a tick; getData is what follows its delta time in the file.
 */
public abstract class RecordEvent {
	protected long tick;

	public RecordEvent(long tick) {
		this.tick = tick;
	}

	public long getTick() {
		return tick;
	}

	public abstract byte[] getData();
}
