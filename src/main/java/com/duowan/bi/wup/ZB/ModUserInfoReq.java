/*
 * Carries a request to change a user's profile, with the user's id struct, the profile data and an
 * int eMod. It moves these to and from the JCE tagged stream under tags 0 to 2. Two static caches
 * back the struct reads, and equals and display cover all three fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ModUserInfoReq extends JceStruct implements Cloneable {
	/**
	 * Built lazily in readFrom and shared across every instance; cache_tId serves tag 0 and
	 * cache_tBase serves tag 1.
	 */
	static UserId cache_tId;
	static UserBase cache_tBase;
	static int cache_eMod;
	
	//  用户Id
	public UserId tId = null;
	//  用户资料
	public UserBase tBase = null;
	public int eMod = 0;

	public String className() {
		return "ZB.ModUserInfoReq";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.ModUserInfoReq";
	}


	public ModUserInfoReq() {

	}


	public ModUserInfoReq(UserId tId, UserBase tBase, int eMod) {
		this.tId = tId;
		this.tBase = tBase;
		this.eMod = eMod;
	}
	

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ModUserInfoReq other = (ModUserInfoReq) o;

		return (JceUtil.equals(this.tId, other.tId)
				&& JceUtil.equals(this.tBase, other.tBase) && JceUtil.equals(
				this.eMod, other.eMod));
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
	 * The two struct fields are written only when they are non-null. eMod is always written under
	 * tag 2.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.tBase) {
			_os.write(this.tBase, 1);
		}
		_os.write(this.eMod, 2);
	}


	/**
	 * Each cache is created just before the read that uses it, so the first decode sets up both.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		if (null == cache_tBase) {
			cache_tBase = new UserBase();
		}
		this.tBase = (UserBase) _is.read(cache_tBase, 1, false);
		// eMod is passed its current value for the optional tag 2.
		this.eMod = _is.read(this.eMod, 2, false);
	}
	

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.tBase, "tBase");
		_ds.display(this.eMod, "eMod");
	}

}
