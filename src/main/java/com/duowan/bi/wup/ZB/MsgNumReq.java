/*
 * Carries a request for message counts, a user id struct and a source int, and moves it to and
 * from the JCE tagged stream under tags 0 and 1. cache_tId is shared for decoding, and equals
 * compares both fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgNumReq extends JceStruct implements Cloneable {
	/**
	 * Created once by readFrom and reused by every instance for the tag 0 read.
	 */
	static UserId cache_tId;
	
	//  用户Id
	public UserId tId = null;
	//  来源
	public int iSrc = 0;

	public String className() {
		return "ZB.MsgNumReq";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.MsgNumReq";
	}


	public MsgNumReq() {

	}


	public MsgNumReq(UserId tId, int iSrc) {
		this.tId = tId;
		this.iSrc = iSrc;
	}

	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		MsgNumReq other = (MsgNumReq) o;

		return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iSrc,
				other.iSrc));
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
	 * tId is omitted when null. iSrc is always written, even when it is 0.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.iSrc, 1);
	}
	

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		// Optional tag 1; the current iSrc is supplied with the tag.
		this.iSrc = _is.read(this.iSrc, 1, false);
	}
	

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.iSrc, "iSrc");
	}

}
