/*
 * Encodes a UserId, a string sBiId and an integer iTime as a JCE struct with tags 0, 1 and 2. The
 * id and the string are written only when non-null, and iTime is always written. readFrom reads
 * the three tags back in order without requiring any of them. equals compares the three fields one
 * by one, and display prints them by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportInputTimeReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public java.lang.String sBiId = "";
	public int iTime = 0;

	public String className()
	{
		return "ZB.ReportInputTimeReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportInputTimeReq";
	}

	public ReportInputTimeReq()
	{
	}

	public ReportInputTimeReq(UserId tId, java.lang.String sBiId, int iTime)
	{
		this.tId = tId;
		this.sBiId = sBiId;
		this.iTime = iTime;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportInputTimeReq other = (ReportInputTimeReq) o;

		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.sBiId, other.sBiId)
			&& JceUtil.equals(this.iTime, other.iTime));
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
			// The copy is shallow, so tId is shared between the original and the clone.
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
		if (null != this.sBiId)
		{
			// Tag 1 is written only for a non-null sBiId; the field's initial value is an empty
			// string, not null.
			_os.write(this.sBiId, 1);
		}
		_os.write(this.iTime, 2);
	}

	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		// cache_tId is created once and shared by every later decode of this class.
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.sBiId = _is.readString(1, false);

		this.iTime = _is.read(this.iTime, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.sBiId, "sBiId");
		_ds.display(this.iTime, "iTime");
	}
}
