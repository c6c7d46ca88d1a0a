/*
 * Response with five fields: a message string, two integers for state and level, and two title
 * strings. writeTo emits them under tags 0 to 4, and readFrom reads the same tags back, all as
 * optional. equals checks all five through JceUtil, and clone copies the references shallowly.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

public final class LevelTaskRsp extends com.duowan.taf.jce.JceStruct implements Cloneable {

	public String sMsg = "";
	public int iState = 0;
	public int iLevel = 0;
	public String sTitle = "";
	public String sTitleUrl = "";

	public LevelTaskRsp() {
	}

	public LevelTaskRsp(String sMsg, int iState, int iLevel, String sTitle, String sTitleUrl) {
		this.sMsg = sMsg;
		this.iState = iState;
		this.iLevel = iLevel;
		this.sTitle = sTitle;
		this.sTitleUrl = sTitleUrl;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		LevelTaskRsp t = (LevelTaskRsp) o;

		return (JceUtil.equals(sMsg, t.sMsg) && JceUtil.equals(iState, t.iState) && JceUtil.equals(iLevel, t.iLevel) && JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sTitleUrl, t.sTitleUrl));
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
		return "ZB.LevelTaskRsp";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LevelTaskRsp";
	}

	/**
	 * Each string tag is written only when its field is non-null, while both ints are always
	 * written. A reader therefore sees tag 0, 3 or 4 missing only when the sender left that string
	 * null.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sMsg) {
			_os.write(sMsg, 0);
		}
		_os.write(iState, 1);
		_os.write(iLevel, 2);
		if (null != sTitle) {
			_os.write(sTitle, 3);
		}
		if (null != sTitleUrl) {
			_os.write(sTitleUrl, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The reads follow writeTo's tag numbers exactly. When a tag is absent, the int fields
		// keep their current values as defaults.
		sMsg = _is.readString(0, false);
		iState = (int) _is.read(iState, 1, false);
		iLevel = (int) _is.read(iLevel, 2, false);
		sTitle = _is.readString(3, false);
		sTitleUrl = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sMsg, "sMsg");
		_ds.display(iState, "iState");
		_ds.display(iLevel, "iLevel");
		_ds.display(sTitle, "sTitle");
		_ds.display(sTitleUrl, "sTitleUrl");
	}

}
