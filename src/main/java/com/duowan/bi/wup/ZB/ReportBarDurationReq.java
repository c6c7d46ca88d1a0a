/*
 * Encodes a user id and two integers, iBarId and iDuration, as a JCE struct with tags 0, 1 and 2.
 * writeTo always writes both integers but writes the UserId only when it is non-null. readFrom
 * reads the three tags back in the same order and treats each one as optional. equals compares the
 * fields one by one, and display lists them in tag order.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportBarDurationReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public int iBarId = 0;
	public int iDuration = 0;

	public String className()
	{
		return "ZB.ReportBarDurationReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportBarDurationReq";
	}

	public ReportBarDurationReq()
	{
	}

	public ReportBarDurationReq(UserId tId, int iBarId, int iDuration)
	{
		this.tId = tId;
		this.iBarId = iBarId;
		this.iDuration = iDuration;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportBarDurationReq other = (ReportBarDurationReq) o;

		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.iBarId, other.iBarId)
			&& JceUtil.equals(this.iDuration, other.iDuration));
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
			// Shallow copy, so the clone and the original share the tId instance.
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
		if (null != this.tId)
		{
			_os.write(this.tId, 0);
		}
		// The integers are written unconditionally, so a request built with the no-argument
		// constructor still carries 0 under tags 1 and 2.
		_os.write(this.iBarId, 1);
		_os.write(this.iDuration, 2);
	}

	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		// The current field value is passed to the stream together with the tag, and false marks
		// the read as optional.
		this.iBarId = _is.read(this.iBarId, 1, false);

		this.iDuration = _is.read(this.iDuration, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.iBarId, "iBarId");
		_ds.display(this.iDuration, "iDuration");
	}
}
