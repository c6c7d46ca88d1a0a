/*
 * Startup response holding one integer state, encoded with Jce at tag 0. The other methods
 * compare, copy and print that single field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceUtil;

/**
 * 启动时返回参数
 */
public final class LaunchRsp extends com.duowan.taf.jce.JceStruct implements Cloneable {

	public int iState = 0;

	public LaunchRsp() {
	}

	public LaunchRsp(int iState) {
		this.iState = iState;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (getClass() != o.getClass())
			return false;

		LaunchRsp t = (LaunchRsp) o;

		return (JceUtil.equals(iState, t.iState));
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
		return "ZB.LaunchRsp";
	}

	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.LaunchRsp";
	}

	public void writeTo(JceOutputStream _os) {
		// A primitive cannot be null, so unlike the string fields the state is always written,
		// including the default of 0.
		_os.write(iState, 0);
	}

	public void readFrom(JceInputStream _is) {
		// The current value is passed as the default, so if tag 0 is missing from the stream,
		// iState keeps what it held: 0 on a new object.
		iState = (int) _is.read(iState, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iState, "iState");
	}

}
