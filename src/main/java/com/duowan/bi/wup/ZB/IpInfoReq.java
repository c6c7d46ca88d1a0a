/*
 * Request message carrying one user identifier, encoded and decoded in the Jce tagged binary
 * format. writeTo and readFrom both use tag 0 for that field, so the tag cannot change unless the
 * other side changes too. display renders the field as text into a builder.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public final class IpInfoReq extends com.duowan.taf.jce.JceStruct implements Cloneable {

	public UserId tId = null;

	public IpInfoReq() {
	}

	public IpInfoReq(UserId tId) {
		this.tId = tId;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		IpInfoReq t = (IpInfoReq) o;

		return (JceUtil.equals(tId, t.tId));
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
		return "ZB.IpInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.IpInfoReq";
	}

	public void writeTo(JceOutputStream _os) {
		// A null id is left out of the stream rather than written.
		if (null != tId) {
			_os.write(tId, 0);
		}
	}

	/**
	 * Template instance shared by every object of this class; the input stream uses it to know
	 * which struct type to decode at tag 0. It is created lazily on the first read.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		tId = (UserId) _is.read(cache_tId, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
	}

}
