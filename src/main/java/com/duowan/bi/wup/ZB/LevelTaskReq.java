/*
 * Request pairing a user identifier with an integer task type, serialised with Jce at tags 0 and
 * 1. writeTo and readFrom handle the fields in the same tag order. equals requires both fields to
 * match.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public final class LevelTaskReq extends com.duowan.taf.jce.JceStruct implements Cloneable {

	public UserId tId = null;
	public int iTaskType = 0;

	public LevelTaskReq() {
	}

	public LevelTaskReq(UserId tId, int iTaskType) {
		this.tId = tId;
		this.iTaskType = iTaskType;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		LevelTaskReq t = (LevelTaskReq) o;

		return (JceUtil.equals(tId, t.tId) && JceUtil.equals(iTaskType, t.iTaskType));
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
		return "ZB.LevelTaskReq";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LevelTaskReq";
	}

	public void writeTo(JceOutputStream _os) {
		// The id is skipped when null, but the task type at tag 1 is always written.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(iTaskType, 1);
	}

	/**
	 * Lazily created template, shared by every instance, that tells the stream which struct to
	 * decode for tag 0. It is a separate field from the one in IpInfoReq.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		tId = (UserId) _is.read(cache_tId, 0, false);
		iTaskType = (int) _is.read(iTaskType, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(iTaskType, "iTaskType");
	}

}
