/*
 * Holds one installed package's label, package name, version and install and update times.
 * Equality and hash use only the package name, so two entries for the same package match even if
 * their other fields differ.
 */
package com.duowan.bi.utils.appinfo;

public class AppInfo {
	public String name;// 应用程序名
	public String packageName;// 应用程序packageName
	public int versionCode;// 版本号
	public String versionName;// 版本名称 
	public long firstInstallTime;//首次安装时间
	public long lastUpdateTime;//最近一次更新时间

	@Override
	public int hashCode() {
		return packageName.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AppInfo) {
			AppInfo ai = (AppInfo) o;
			return packageName.equals(ai.packageName);
		}
		return false;
	}

	@Override
	public String toString() {
		// Yields comma-separated key:value pairs, with the package name under the key packName.
		return "name:" + this.name + ",packName:" + this.packageName
				+ ",versionCode:" + this.versionCode + ",versionName:"
				+ this.versionName + ",firstInstallTime:"+this.firstInstallTime+",lastUpdateTime:"+this.lastUpdateTime;
	}
}
