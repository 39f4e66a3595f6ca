/*
 * Compares the installed package's versionName and versionCode with fixed values, and kills the
 * current process if either differs. A missing package only prints a stack trace.
 */
package com.privelia.rupianomaster.keyboard2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ProcessManager {
	public static void verifyVersion(Context context) {
		String version = "6.1.2";
		int versionCode = 1200612;
		try {
			PackageManager pkgManager = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, 0);
			if (!pkgInfo.versionName.equals(version)) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			if (pkgInfo.versionCode != versionCode) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
