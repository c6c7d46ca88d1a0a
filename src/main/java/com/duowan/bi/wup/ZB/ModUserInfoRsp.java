/*
 * Carries the result of a profile change, a message and the updated profile struct, and moves it
 * to and from the JCE tagged stream. The string here takes tag 0 and the struct takes tag 1, and
 * writeTo and readFrom must keep that assignment.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ModUserInfoRsp extends JceStruct implements Cloneable {
	/**
	 * Shared by all instances and created by the first readFrom; it is passed to the read for tag
	 * 1.
	 */
	static UserBase cache_tBase;
	
	//  错误信息
	public String sMsg = "";
	//  用户资料
	public UserBase tBase = null;

	public String className() {
		return "ZB.ModUserInfoRsp";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.ModUserInfoRsp";
	}

	public ModUserInfoRsp() {

	}

	public ModUserInfoRsp(String sMsg, UserBase tBase) {
		this.sMsg = sMsg;
		this.tBase = tBase;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ModUserInfoRsp other = (ModUserInfoRsp) o;

		return (JceUtil.equals(this.sMsg, other.sMsg) && JceUtil.equals(
				this.tBase, other.tBase));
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
	 * Either field is skipped when null, so an empty response can serialize to nothing.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sMsg) {
			_os.write(this.sMsg, 0);
		}
		if (null != this.tBase) {
			_os.write(this.tBase, 1);
		}
	}
	

	public void readFrom(JceInputStream _is) {
		// sMsg is read first because it sits at tag 0, ahead of the profile struct at tag 1.
		this.sMsg = _is.readString(0, false);
		if (null == cache_tBase) {
			cache_tBase = new UserBase();
		}
		this.tBase = (UserBase) _is.read(cache_tBase, 1, false);
	}
	

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sMsg, "sMsg");
		_ds.display(this.tBase, "tBase");
	}

}
