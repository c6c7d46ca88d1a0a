/*
 * Carries a login result made of a profile struct, a state code and a message, and moves it to and
 * from the JCE tagged stream. writeTo and readFrom share tags 0 to 2, and the static
 * cache_tProfile is shared by every instance during decoding.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LoginRsp extends JceStruct implements Cloneable {

	/**
	 * Built lazily by the first readFrom and shared by all instances; it is passed to the stream
	 * read for tag 0.
	 */
	static UserProfile cache_tProfile;
	
	//  用户信息
	public UserProfile tProfile = null;
	//  登陆状态
	public int iState = 0;
	//  错误信息
	public String sMsg = "";

	public String className() {
		return "ZB.LoginRsp";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LoginRsp";
	}
	
	public LoginRsp() {

	}

	public LoginRsp(UserProfile tProfile, int iState, String sMsg) {
		this.tProfile = tProfile;
		this.iState = iState;
		this.sMsg = sMsg;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		LoginRsp other = (LoginRsp) o;

		return (JceUtil.equals(this.tProfile, other.tProfile)
				&& JceUtil.equals(this.iState, other.iState) && JceUtil.equals(
				this.sMsg, other.sMsg));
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
	

	public void writeTo(JceOutputStream _os) {
		if (null != this.tProfile) {
			_os.write(this.tProfile, 0);
		}
		// iState is a primitive, so it is written on every call, even when it is 0. The null
		// checks apply only to the object fields around it.
		_os.write(this.iState, 1);
		if (null != this.sMsg) {
			_os.write(this.sMsg, 2);
		}
	}


	public void readFrom(JceInputStream _is) {
		if (null == cache_tProfile) {
			cache_tProfile = new UserProfile();
		}
		this.tProfile = (UserProfile) _is.read(cache_tProfile, 0, false);
		// The current iState goes in as the value to use when optional tag 1 is absent, so a new
		// instance keeps 0.
		this.iState = _is.read(this.iState, 1, false);
		this.sMsg = _is.readString(2, false);
	}
	

	/**
	 * Appends each field with its name at indent level _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tProfile, "tProfile");
		_ds.display(this.iState, "iState");
		_ds.display(this.sMsg, "sMsg");
	}

}
