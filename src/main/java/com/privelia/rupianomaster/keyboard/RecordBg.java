package com.privelia.rupianomaster.keyboard;

public interface RecordBg {

	void click(int starPlay);
}
