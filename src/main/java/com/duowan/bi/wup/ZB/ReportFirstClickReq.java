/*
 * Serializes a UserId and an integer iLocation as a two-field JCE struct, with tag 0 for the id
 * and tag 1 for the location. The location is always encoded, and the id only when it is present.
 * readFrom mirrors writeTo tag for tag, and equals and display cover the same two fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportFirstClickReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public int iLocation = 0;

	public String className()
	{
		return "ZB.ReportFirstClickReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportFirstClickReq";
	}

	public ReportFirstClickReq()
	{
	}

	public ReportFirstClickReq(UserId tId, int iLocation)
	{
		this.tId = tId;
		this.iLocation = iLocation;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportFirstClickReq other = (ReportFirstClickReq) o;

		// Both fields take part in the comparison, so two requests with equal ids but different
		// locations are not equal.
		return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iLocation, other.iLocation));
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
		// Tag 1 is written even when iLocation is 0, so the reader always finds the value present.
		_os.write(this.iLocation, 1);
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

		// Tag 1 is read as optional, which matches its unconditional write in writeTo.
		this.iLocation = _is.read(this.iLocation, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.iLocation, "iLocation");
	}
}
