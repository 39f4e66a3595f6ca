package com.privelia.rupianomaster.midi.event;

/**
 * Control change at tick 0: the controller number set to 0 on the channel.
 */
public class ControllerEvent extends RecordEvent {
	private int controller;
	private int channel;

	public ControllerEvent(int controller, int channel) {
		super(0);
		this.controller = controller;
		this.channel = channel;
	}

	@Override
	public byte[] getData() {
		return new byte[] { (byte) (0xB0 | channel), (byte) controller, 0 };
	}
}
