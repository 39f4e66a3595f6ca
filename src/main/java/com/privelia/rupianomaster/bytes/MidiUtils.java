/*
 * Static, stateless helpers that convert ticks and tempos to times, read and write big-endian
 * integers, format bytes as hex, compare array prefixes and grade a note length into a sustain
 * level.
 */
package com.privelia.rupianomaster.bytes;

import com.privelia.rupianomaster.midi.event.EnvelopeState;

/**
 * 工具类
 * 
 */
public class MidiUtils {

	/**
	 * For ticks 10, resolution 120 and tempoMPQ 500000 this gives 1000 * 10 * 120 / 500000 = 2.4.
	 */
	public static double ticksToMillis(long ticks, int tempoMPQ, int resolution) {
		return 1000.0 * ticks * resolution / tempoMPQ;
	}

	public static double tickDuration(long noteWait, float tempoMPS) {
		int tempoInMicros = (int) (60000000F * tempoMPS);
		return ticksToMillis(noteWait, tempoInMicros, 120);
	}

	/**
	 * Long division truncates at each step, and a newResolution of 0 throws ArithmeticException.
	 */
	public static long scaleDuration(long duration, float tempoMPS, int newResolution) {
		int tempoMPQ = (int) (60000000F * tempoMPS);
		return (duration * tempoMPQ) / newResolution / 1000;
	}

	/**
	 * 从字节数组读取大端格式的数字
	 */
	public static int readBigEndian(byte[] bytes, int start, int length) {
		// Walks back from the last byte, which is least significant, shifting each byte 8 bits
		// further than the one after it: {0x01, 0x02} gives 258.
		int result = 0;
		int pwr = 0;
		for (int i = start + length - 1; i >= start; i--) {
			result += ((bytes[i] & 0xFF) << pwr);
			pwr += 8;
		}
		return result;
	}

	/**
	 * 字节数组转为十六进制字符串
	 */
	public static String byteArrayToString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		String hex = "0123456789ABCDEF";
		for (int i = 0; i < bytes.length; i++) {
			int d1 = (bytes[i] & 0xF0) >> 4;
			int d2 = bytes[i] & 0x0F;
			sb.append(hex.charAt(d1) + "" + hex.charAt(d2)).append(" ");
		}
		return sb.toString();
	}

	/**
	 * An end time of 0 or less gives 3. With quartoMicros 500000 the whole note is 2,000,000:
	 * durations of that or more give 0, durations from 1,750,000 up to it give 1, and shorter ones
	 * give 0.
	 */
	private static void updateSustainLevel(EnvelopeState state, int quartoMicros) {
		if (state == null)
			return;

		if (state.getEndTime() <= 0) {
			state.setSustainLevel(3);
			return;
		}

		long duration = state.getEndTime() - state.getStartTime();
		float wholeLength = quartoMicros * 4;
		if (duration >= wholeLength) {
			state.setSustainLevel(0);
		} else {
			boolean shorterThanWhole = duration < 28.0F * wholeLength / 32.0F;
			int level = 0;
			if (!shorterThanWhole) {
				if (duration >= 14.0F * wholeLength / 32.0F) {
					level = 1;
				} else if (duration >= 7.0F * wholeLength / 32.0F) {
					level = 2;
				} else if (duration >= 5.0F * wholeLength / 64.0F) {
					level = 3;
				} else if (duration >= 3.0F * wholeLength / 64.0F) {
					level = 4;
				} else {
					level = 5;
				}
			}
			state.setSustainLevel(level);
		}
	}

	/**
	 * 比较两个数组的前 bytesToCheck 个字节：全部相同时返回 true
	 */
	public static boolean startsWith(byte[] aBytes, byte[] bBytes, int bytesToCheck) {
		boolean matches = true;
		for (int i = 0; i < bytesToCheck && matches; i++) {
			matches = aBytes[i] == bBytes[i];
		}
		return matches;
	}

	/**
	 * 大端格式 高位字节在地位
	 */
	public static byte[] toBytes(int number, int numberOfBytes) {
		// Fills from the end and stops once the rest is zero, so toBytes(258, 3) gives {0, 1, 2};
		// higher bytes that do not fit are dropped.
		byte[] ret = new byte[numberOfBytes];
		int c = 0;
		do {
			ret[numberOfBytes - c - 1] = (byte) (number & 0xFF);
			number >>= 8;
			c++;
		} while (number != 0 && c < numberOfBytes);
		return ret;
	}

}
