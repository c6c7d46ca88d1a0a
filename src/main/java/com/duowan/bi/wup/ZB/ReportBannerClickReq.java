/*
 * Carries a UserId and a string as a JCE request struct under tags 0 and 1. writeTo and readFrom
 * handle the fields with the same tags in the same order, so a tag change must be made in both
 * methods. equals compares both fields through JceUtil, and display prints them by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportBannerClickReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public java.lang.String sStr = "";

	public String className()
	{
		return "ZB.ReportBannerClickReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportBannerClickReq";
	}

	public ReportBannerClickReq()
	{
	}

	public ReportBannerClickReq(UserId tId, java.lang.String sStr)
	{
		this.tId = tId;
		this.sStr = sStr;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportBannerClickReq other = (ReportBannerClickReq) o;

		return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.sStr, other.sStr));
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
			// The copy is shallow: the clone and the original point to the same UserId object.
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
		// A null field is skipped, so its tag is missing from the output rather than written
		// empty.
		if (null != this.sStr)
		{
			_os.write(this.sStr, 1);
		}
	}

	/**
	 * Static UserId created on the first readFrom call and then passed to the stream on every
	 * later read by this class.
	 */
	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			cache_tId = new UserId();
		}
		// The class cast relies on the stream returning a UserId when it is given the UserId from
		// cache_tId.
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.sStr = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.sStr, "sStr");
	}
}
