/*
 * Carries a notice that a draft was selected, with a long draft id and four strings, and moves it
 * to and from the JCE tagged stream under tags 0 to 4. equals compares all five fields and display
 * prints each by name. There are no struct fields, so no static cache is needed.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NotifyDraftSelectedReq extends JceStruct implements Cloneable {
	
	//  稿件id
	public long lDraftId = 0;
	//  BIid
	public String sBiId = "";
	//  标题
	public String sTitle = "";
	//  描述
	public String sDesc = "";
	//  BI名字
	public String sBiName = "";

	public String className() {
		return "ZB.NotifyDraftSelectedReq";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.NotifyDraftSelectedReq";
	}

	public NotifyDraftSelectedReq() {

	}

	public NotifyDraftSelectedReq(long lDraftId, String sBiId, String sTitle, String sDesc, String sBiName) {
		this.lDraftId = lDraftId;
		this.sBiId = sBiId;
		this.sTitle = sTitle;
		this.sDesc = sDesc;
		this.sBiName = sBiName;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		NotifyDraftSelectedReq other = (NotifyDraftSelectedReq) o;

		// Exact class match is required, then all five fields must match, with the draft id
		// compared as a long.
		return (JceUtil.equals(this.lDraftId, other.lDraftId) && JceUtil.equals(this.sBiId, other.sBiId) && JceUtil
				.equals(this.sTitle, other.sTitle) && JceUtil.equals(this.sDesc, other.sDesc) && JceUtil.equals(
				this.sBiName, other.sBiName));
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
	 * lDraftId is always written under tag 0. Each string is written only when non-null, so a null
	 * sTitle means tag 2 is absent from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lDraftId, 0);
		if (null != this.sBiId) {
			_os.write(this.sBiId, 1);
		}
		if (null != this.sTitle) {
			_os.write(this.sTitle, 2);
		}
		if (null != this.sDesc) {
			_os.write(this.sDesc, 3);
		}
		if (null != this.sBiName) {
			_os.write(this.sBiName, 4);
		}
	}


	public void readFrom(JceInputStream _is) {
		// Reads tags 0 to 4 in the same order and with the same numbers that writeTo uses, all of
		// them optional.
		this.lDraftId = _is.read(this.lDraftId, 0, false);
		this.sBiId = _is.readString(1, false);
		this.sTitle = _is.readString(2, false);
		this.sDesc = _is.readString(3, false);
		this.sBiName = _is.readString(4, false);
	}
	

	/**
	 * Prints the five fields in tag order under their field names, indented by _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lDraftId, "lDraftId");
		_ds.display(this.sBiId, "sBiId");
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.sDesc, "sDesc");
		_ds.display(this.sBiName, "sBiName");
	}

}
