/*
 * Accepts file names ending with a given suffix, case-sensitively, regardless of the directory
 * they are in.
 */
package com.privelia.rupianomaster;

import java.io.File;
import java.io.FilenameFilter;

public class MyFileNameFiter implements FilenameFilter {
	private String suffix;

	public MyFileNameFiter(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(suffix);
	}
}
