/*
 * Carries the result of a relation change, an int result and a message, which it moves to and from
 * the JCE tagged stream under tags 0 and 1. It has no struct fields, so it needs no static
 * decoding cache.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ModRelationRsp extends JceStruct implements Cloneable {

	//  结果
	public int iRelation = 0;
	//  错误信息
	public String sMsg = "";

	public String className() {
		return "ZB.ModRelationRsp";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.ModRelationRsp";
	}

	public ModRelationRsp() {

	}

	public ModRelationRsp(int iRelation, String sMsg) {
		this.iRelation = iRelation;
		this.sMsg = sMsg;
	}

	
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ModRelationRsp other = (ModRelationRsp) o;

		// Two responses are equal only when both iRelation and sMsg match.
		return (JceUtil.equals(this.iRelation, other.iRelation) && JceUtil
				.equals(this.sMsg, other.sMsg));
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
	 * iRelation is always written under tag 0, while sMsg under tag 1 is left out when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRelation, 0);
		if (null != this.sMsg) {
			_os.write(this.sMsg, 1);
		}
	}
	

	public void readFrom(JceInputStream _is) {
		// Reads tag 0 then tag 1, both optional, matching the order and numbers that writeTo uses.
		this.iRelation = _is.read(this.iRelation, 0, false);
		this.sMsg = _is.readString(1, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRelation, "iRelation");
		_ds.display(this.sMsg, "sMsg");
	}

}
