/*
 * Holds an int with its variable-length encoding: 7 bits per byte, most significant group first,
 * with the high bit set on every byte but the last. Both constructors end in setValue, which
 * rebuilds bytes and length.
 */
package com.privelia.rupianomaster.bytes;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可变长度数值
 * 
 */
public class VarLengthValue {
	private int value;
	private int length;
	private byte[] bytes;

	public VarLengthValue(int value) {
		setValue(value);
	}

	/**
	 * 通过输入流构造
	 */
	public VarLengthValue(InputStream is) {
		reset(is);
	}

	// 从输入流读取：每个字节取低 7 位，最高位为 1 时后面还有字节
	private void reset(InputStream is) {
		length = 0;
		value = 0;
		try {
			int b;
			do {
				// At end of stream read returns -1, which ends the loop and adds 0x7F.
				b = is.read();
				value = (value << 7) | (b & 0x7F);
			} while (b >= 0x80);
		} catch (IOException e) {
			e.printStackTrace();
		}
		setValue(value);
	}

	/**
	 * 获取值
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 设置值
	 */
	public void setValue(int value) {
		this.value = value;
		if (this.value == 0) {
			bytes = new byte[1];
			bytes[0] = 0;
			length = 1;
		} else {
			length = 0;
			int[] bytes = new int[4];
			int v = value;
			// 200 splits low-first into 0x48 and 0x01; the flag turns 0x01 into 0x81, and the
			// reversal gives {0x81, 0x48}. Negative values give an empty array.
			for (length = 0; length < 4 && v > 0; length++) {
				bytes[length] = v & 0x7F;
				v >>= 7;
			}

			for (int i = 1; i < length; i++) {
				bytes[i] |= 0x80;
			}
			this.bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				this.bytes[i] = (byte) bytes[(length - i - 1)];
			}
		}
	}

	/**
	 * 字节数组大小
	 */
	public int getLength() {
		return length;
	}

	/**
	 * 获取字节数组
	 */
	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public String toString() {
		return MidiUtils.byteArrayToString(bytes) + " " + "(" + value + ")";
	}
}
