/*
 * Lists the packages installed on the device that lack the system flag. Each is copied into an
 * AppInfo and then turned into its toString text, so callers get one descriptive string per
 * package, in the order the package manager returned them.
 */
package com.duowan.bi.utils.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsHelper {

	public static List<String> getInstalledApps(Context ctx) {

		List<AppInfo> installedPkgs = new ArrayList<AppInfo>();
		List<String> installedApps = new ArrayList<String>();
		final PackageManager pm = ctx.getPackageManager();
		// Flags of 0 ask for no extra package data; only the basic fields copied below are needed.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) {
			// A zero result of the mask means the system bit is clear, so only apps without it are
			// kept.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				AppInfo app = new AppInfo();
				// Concatenating with an empty string turns the CharSequence label into a String.
				app.name = "" + packageInfo.applicationInfo.loadLabel(pm);
				app.packageName = packageInfo.packageName;
				app.versionCode = packageInfo.versionCode;
				app.versionName = packageInfo.versionName;
				app.firstInstallTime = packageInfo.firstInstallTime;
				app.lastUpdateTime = packageInfo.lastUpdateTime;
				installedPkgs.add(app);
			}
		}
		for (int i = 0; i < installedPkgs.size(); i++) {
			AppInfo packageInfo = installedPkgs.get(i);
			installedApps.add((packageInfo.toString()));
		}
		return installedApps;
	}

}
