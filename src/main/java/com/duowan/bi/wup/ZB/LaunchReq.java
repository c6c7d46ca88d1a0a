/*
 * Startup request carrying one version string, written and read as a Jce string at tag 0. Two
 * instances are equal when their strings match, and clone returns a shallow copy of the fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

/**
 * 启动时请求参数
 */
public final class LaunchReq extends com.duowan.taf.jce.JceStruct implements Cloneable {

	/**
	 * Defaults to empty, so a freshly built request still writes tag 0 with an empty string; only
	 * an explicit null makes writeTo omit the tag.
	 */
	public String sVersion = "";

	public LaunchReq() {
	}

	public LaunchReq(String sVersion) {
		this.sVersion = sVersion;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		LaunchReq t = (LaunchReq) o;

		return (JceUtil.equals(sVersion, t.sVersion));
	}

	public int hashCode() {
		int __result = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return __result;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public String className() {
		return "ZB.LaunchReq";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LaunchReq";
	}

	public void writeTo(JceOutputStream _os) {
		if (null != sVersion) {
			_os.write(sVersion, 0);
		}
	}

	/**
	 * Read as optional, so a stream that lacks tag 0 does not fail here.
	 */
	public void readFrom(JceInputStream _is) {
		sVersion = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sVersion, "sVersion");
	}

}
