/*
 * Packs a UserId and two integers, iType and iResult, into a JCE struct under tags 0, 1 and 2.
 * writeTo writes the id only when it is non-null and always writes both integers. readFrom reads
 * the three tags back in the same order with none required, using a static UserId prototype for
 * tag 0. equals, clone and display each cover the three fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportLoginReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public int iType = 0;
	public int iResult = 0;

	public String className()
	{
		return "ZB.ReportLoginReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportLoginReq";
	}

	public ReportLoginReq()
	{
	}

	public ReportLoginReq(UserId tId, int iType, int iResult)
	{
		this.tId = tId;
		this.iType = iType;
		this.iResult = iResult;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportLoginReq other = (ReportLoginReq) o;

		// The fields are compared through JceUtil in tag order, and the first mismatch ends the
		// check.
		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.iType, other.iType)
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
		// Both integers are always written, so iType 2 and iResult 0 would both be sent under tags
		// 1 and 2.
		_os.write(this.iType, 1);
		_os.write(this.iResult, 2);
	}

	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		// Tag 0 is optional on read because writeTo omits it when tId is null.
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.iType = _is.read(this.iType, 1, false);

		this.iResult = _is.read(this.iResult, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.iType, "iType");
		_ds.display(this.iResult, "iResult");
	}
}
