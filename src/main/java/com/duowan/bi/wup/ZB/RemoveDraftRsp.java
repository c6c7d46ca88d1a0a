/*
 * Holds one message string as a JCE struct under tag 0. writeTo and readFrom are the matching
 * encode and decode pair, equals compares the string through JceUtil, and display prints it by
 * name through JceDisplayer.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveDraftRsp extends JceStruct implements Cloneable
{
	/**
	 * Starts as an empty string, but the one-argument constructor can set it to null, and then
	 * writeTo leaves tag 0 out of the output.
	 */
	public java.lang.String sMsg = "";

	public String className()
	{
		return "ZB.RemoveDraftRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.RemoveDraftRsp";
	}

	public RemoveDraftRsp()
	{
	}

	public RemoveDraftRsp(java.lang.String sMsg)
	{
		this.sMsg = sMsg;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RemoveDraftRsp other = (RemoveDraftRsp) o;

		return (JceUtil.equals(this.sMsg, other.sMsg));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// Object.clone makes a field-by-field copy; because the class implements Cloneable,
			// this call does not throw CloneNotSupportedException.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // will not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.sMsg)
		{
			_os.write(this.sMsg, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The tag must match the one writeTo uses, and false reads the field as optional rather
		// than required.
		this.sMsg = _is.readString(0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.sMsg, "sMsg");
	}
}
