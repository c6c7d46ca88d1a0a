/*
 * Carries a request to change a relation to another user, with the caller's id struct, a target
 * uid, an operation type and a source. It is written to and read from the JCE tagged stream under
 * tags 0 to 3. equals compares all four fields, and display prints them.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ModRelationReq extends JceStruct implements Cloneable {

	/**
	 * Made once by the first readFrom and then shared by all instances as the object passed for
	 * tag 0.
	 */
	static UserId cache_tId;
	
	// 用户Id
	public UserId tId = null;
	// 要关注的用户Id
	public long lUid = 0;
	// 操作类型
	public int iOpType = 0;
	// 来源
	public int iSrc = 0;

	public String className() {
		return "ZB.ModRelationReq";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.ModRelationReq";
	}

	public ModRelationReq() {

	}

	public ModRelationReq(UserId tId, long lUid, int iOpType, int iSrc) {
		this.tId = tId;
		this.lUid = lUid;
		this.iOpType = iOpType;
		this.iSrc = iSrc;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ModRelationReq other = (ModRelationReq) o;

		// Exact class match plus equality of all four fields; lUid is compared as a long.
		return (JceUtil.equals(this.tId, other.tId)
				&& JceUtil.equals(this.lUid, other.lUid)
				&& JceUtil.equals(this.iOpType, other.iOpType) && JceUtil
				.equals(this.iSrc, other.iSrc));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}


	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}
	

	/**
	 * Only tId can be missing from the output. lUid, iOpType and iSrc are primitives and are
	 * always written under tags 1, 2 and 3, in that order.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lUid, 1);
		_os.write(this.iOpType, 2);
		_os.write(this.iSrc, 3);
	}

	
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		// Each primitive read passes the field's current value along with its tag, so fields that
		// are absent keep what they held.
		this.lUid = _is.read(this.lUid, 1, false);
		this.iOpType = _is.read(this.iOpType, 2, false);
		this.iSrc = _is.read(this.iSrc, 3, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.iOpType, "iOpType");
		_ds.display(this.iSrc, "iSrc");
	}

}
