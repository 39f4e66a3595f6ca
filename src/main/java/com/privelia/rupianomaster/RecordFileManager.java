/*
 * Resolves and creates the app's folders on external storage and provides small file helpers on
 * top of them. Every folder getter goes through getRootDir, which returns null when external
 * storage is not writable; in that case each getter also returns null. Otherwise a getter appends
 * its own subfolder name, creates the folder if it is missing and returns the path.
 */
package com.privelia.rupianomaster;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class RecordFileManager
{
	public static boolean deleteFile(String dir, String fileName)
	{
		// Returns false only for a null directory. Otherwise it returns true, whether or not the
		// file existed or was deleted.
		if (dir == null)
		{
			return false;
		}
		File file = new File(dir, fileName);
		if (file.exists())
			file.delete();
		return true;
	}

	public static boolean existsInLearningDir(String fileName)
	{
		String dir = getLearningDir();
		if (dir == null)
			return false;
		return new File(dir, fileName).exists();
	}

	public static String getDrumPadDir()
	{
		String rootDir = getRootDir();
		if (rootDir != null)
		{
			String dir = rootDir + File.separator + "DrumPad";
			File f = new File(dir);
			if (!f.exists())
			{
				f.mkdir();
			}
			return dir;
		}

		return null;
	}

	public static String getDrumTuneDir()
	{
		String rootDir = getRootDir();
		if (rootDir != null)
		{
			// Unlike the other folder paths, this one ends with a slash.
			String dir = rootDir + File.separator + "DrumTuneFile/";
			File f = new File(dir);
			if (!f.exists())
			{
				f.mkdir();
			}
			return dir;
		}

		return null;
	}

	public static String getGuitarDir()
	{
		String rootDir = getRootDir();
		if (rootDir == null)
			return null;
		String dir = rootDir + File.separator + "Guitar";
		File f = new File(dir);
		if (!f.exists())
		{
			f.mkdir();
		}
		return dir;
	}

	public static String getKeyboardsDir()
	{
		String rootDir = getRootDir();
		if (rootDir != null)
		{
			String dir = rootDir + File.separator + "Keyboards";
			File f = new File(dir);
			if (!f.exists())
			{
				f.mkdir();
			}
			return dir;
		}

		return null;
	}

	public static String getLearningDir()
	{
		String rootDir = getRootDir();
		if (rootDir == null)
			return null;
		String dir = rootDir + File.separator + "Learning";
		File f = new File(dir);
		if (!f.exists())
		{
			f.mkdir();
		}
		return dir;
	}

	public static String getLearnmodeDir()
	{
		String dir;
		String rootDir;
		File file;
		rootDir = getRootDir();
		if (rootDir == null)
		{
			dir = null;
		} else
		{
			dir = rootDir + File.separator + "Learnmode";
			file = new File(dir);
			if (!file.exists())
			{
				file.mkdir();
			}
		}
		return dir;
	}

	public static String getRootDir()
	{
		String dir = null;
		File f = Environment.getExternalStorageDirectory();
		// Unwritable storage yields null, and every caller of this method in this class treats
		// that as no storage.
		if (!f.canWrite())
		{
			return null;
		}
		dir = f.toString() + File.separator + "PerfectPiano";
		File rootDir = new File(dir);
		if (!rootDir.exists())
		{
			rootDir.mkdir();
		}
		try
		{
			// A .nomedia file tells Android's media scanner to skip this folder, keeping its files
			// out of media libraries.
			File file = new File(dir + File.separator + ".nomedia");
			if (!file.exists())
			{
				file.createNewFile();
			}
		} catch (IOException e)
		{
			// A failure to create the marker file is only logged, and the root path is still
			// returned.
			e.printStackTrace();
		}
		return dir;
	}

	public static boolean listFiles(ArrayList<File> fileNames, String dirName,
			String extension)
	{
		FilenameFilter filter = new MyFileNameFiter(extension);
		// Used only as a storage check; dirName is not required to lie under the root.
		if (getRootDir() == null)
		{
			return false;
		}
		File dir = new File(dirName);
		if (dir.exists() && dir.isDirectory())
		{
			// Matches are appended to the caller's list, which is not cleared first. A missing
			// directory leaves the list unchanged but still returns true.
			String[] children = dir.list(filter);
			for (int i = 0; i < children.length; ++i)
			{
				File temp = new File(dir, children[i]);
				fileNames.add(temp);
			}
		}
		return true;
	}
}
