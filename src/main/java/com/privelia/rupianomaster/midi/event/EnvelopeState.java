/*
 * Holds one recorded key event: tick, note on or off type, key, velocity and keyboard mode. Only
 * type, key and velocity reach the file; endTime and sustainLevel are not written.
 */
package com.privelia.rupianomaster.midi.event;

/**
 * A recorded key: note on (event type 9) or note off (8) on channel 0, with the keyboard mode
 * that played it.
 */
public class EnvelopeState extends RecordEvent {
	private int eventType;
	private int mode;
	private int keyIndex;
	private int velocity;
	private long endTime;
	private int sustainLevel;

	public EnvelopeState(long tick, int eventType, int mode, int key, int velocity) {
		super(tick);
		this.eventType = eventType;
		this.mode = mode;
		this.keyIndex = key;
		this.velocity = velocity;
	}

	public int getEventType() {
		return eventType;
	}

	public int getMode() {
		return mode;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public int getVelocity() {
		return velocity;
	}

	public void setKeyIndex(int keyIndex) {
		this.keyIndex = keyIndex;
	}

	public long getStartTime() {
		return tick;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setSustainLevel(int sustainLevel) {
		this.sustainLevel = sustainLevel;
	}

	@Override
	public byte[] getData() {
		// The status is type << 4 with channel 0: type 9, key 60 and velocity 100 give 0x90, 60,
		// 100. The casts keep only the low eight bits.
		return new byte[] { (byte) (eventType << 4), (byte) keyIndex, (byte) velocity };
	}
}
