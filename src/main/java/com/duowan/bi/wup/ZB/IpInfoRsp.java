/*
 * Response message holding a list of address strings, serialised with Jce under tag 0 in both
 * writeTo and readFrom. equals compares the lists through JceUtil. clone gives a shallow copy that
 * shares the same list object.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public final class IpInfoRsp extends com.duowan.taf.jce.JceStruct implements Cloneable {

	public java.util.ArrayList<String> vIp = null;

	public IpInfoRsp() {
	}

	public IpInfoRsp(java.util.ArrayList<String> vIp) {
		this.vIp = vIp;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		IpInfoRsp t = (IpInfoRsp) o;

		return (JceUtil.equals(vIp, t.vIp));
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
		return "ZB.IpInfoRsp";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.IpInfoRsp";
	}

	public void writeTo(JceOutputStream _os) {
		if (null != vIp) {
			_os.write(vIp, 0);
		}
	}

	/**
	 * Shared template for decoding tag 0. It holds one empty string because a list's element type
	 * is erased at run time, so the stream learns that type from this sample element. It is built
	 * once, on the first read.
	 */
	static java.util.ArrayList<String> cache_vIp;

	public void readFrom(JceInputStream _is) {
		if (null == cache_vIp) {
			cache_vIp = new java.util.ArrayList<String>();
			String tmp_cache_vIp_0;
			tmp_cache_vIp_0 = "";
			cache_vIp.add(tmp_cache_vIp_0);
		}
		vIp = (java.util.ArrayList<String>) _is.read(cache_vIp, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vIp, "vIp");
	}

}
