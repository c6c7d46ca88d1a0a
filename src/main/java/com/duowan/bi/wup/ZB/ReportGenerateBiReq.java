/*
 * Carries a UserId, a string sBiId and an integer iResult as a JCE struct with tags 0, 1 and 2.
 * writeTo writes the two object fields only when they are non-null and always writes iResult.
 * readFrom reads the tags back in the same order, all of them optional. equals compares the three
 * fields through JceUtil, and display prints them in tag order.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportGenerateBiReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public java.lang.String sBiId = "";
	public int iResult = 0;

	public String className()
	{
		return "ZB.ReportGenerateBiReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportGenerateBiReq";
	}

	public ReportGenerateBiReq()
	{
	}

	public ReportGenerateBiReq(UserId tId, java.lang.String sBiId, int iResult)
	{
		this.tId = tId;
		this.sBiId = sBiId;
		this.iResult = iResult;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportGenerateBiReq other = (ReportGenerateBiReq) o;

		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.sBiId, other.sBiId)
			&& JceUtil.equals(this.iResult, other.iResult));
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
		// An empty string is still written; only null is skipped.
		if (null != this.sBiId)
		{
			_os.write(this.sBiId, 1);
		}
		_os.write(this.iResult, 2);
	}

	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			// The prototype is created on the first decode and then stays in the static field for
			// all later instances of this class.
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.sBiId = _is.readString(1, false);

		// iResult keeps tag 2 on both sides of the encoding.
		this.iResult = _is.read(this.iResult, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.sBiId, "sBiId");
		_ds.display(this.iResult, "iResult");
	}
}
