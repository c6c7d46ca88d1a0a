/*
 * Stores a UserId, a string sBiId and an integer iTime in a JCE struct under tags 0, 1 and 2.
 * writeTo leaves out null object fields but always writes iTime. readFrom restores the fields from
 * the same tags, reading each one as optional. clone is shallow, and equals and display cover all
 * three fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportGenerateTimeReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public java.lang.String sBiId = "";
	public int iTime = 0;

	public String className()
	{
		return "ZB.ReportGenerateTimeReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportGenerateTimeReq";
	}

	public ReportGenerateTimeReq()
	{
	}

	public ReportGenerateTimeReq(UserId tId, java.lang.String sBiId, int iTime)
	{
		this.tId = tId;
		// No null check is made, so a null sBiId here leads writeTo to leave tag 1 out of the
		// output.
		this.sBiId = sBiId;
		this.iTime = iTime;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportGenerateTimeReq other = (ReportGenerateTimeReq) o;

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
			_os.write(this.sBiId, 1);
		}
		// iTime is always written, so a value of 0 under tag 2 is sent as well.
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
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		// The tag must match the tag writeTo uses for sBiId, or the field would not be read back.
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
