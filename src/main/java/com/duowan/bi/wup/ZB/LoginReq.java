/*
 * Carries a login request made of a user id struct and two strings, and moves it to and from the
 * JCE tagged stream. writeTo emits each field under a fixed tag number and readFrom reads the same
 * tags back, so the two must change together. equals compares all three fields, and display prints
 * them by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LoginReq extends JceStruct implements Cloneable {

	/**
	 * Created on the first readFrom and reused by every instance after that; it is handed to the
	 * stream read for tag 0 instead of the field itself.
	 */
	static UserId cache_tId;
	
	// 用户帐号Id
	public UserId tId = null;
	public String sChannelId = "";
	public String sUserId = "";

	public String className() {
		return "ZB.LoginReq";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LoginReq";
	}

	public LoginReq() {

	}

	public LoginReq(UserId tId, String sChannelId, String sUserId) {
		this.tId = tId;
		this.sChannelId = sChannelId;
		this.sUserId = sUserId;
	}
	

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		LoginReq other = (LoginReq) o;

		// Equal only when the classes match exactly and tId, sChannelId and sUserId all match.
		return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.sChannelId, other.sChannelId) && JceUtil.equals(
				this.sUserId, other.sUserId));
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
	 * A null field is skipped rather than written, so a reader finds that tag absent. Tags 0, 1
	 * and 2 must stay in step with readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.sChannelId) {
			_os.write(this.sChannelId, 1);
		}
		if (null != this.sUserId) {
			_os.write(this.sUserId, 2);
		}
	}


	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// All three tags are read as optional, so a stream that lacks one does not fail here.
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		this.sChannelId = _is.readString(1, false);
		this.sUserId = _is.readString(2, false);
	}
	

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.sChannelId, "sChannelId");
		_ds.display(this.sUserId, "sUserId");
	}
}
