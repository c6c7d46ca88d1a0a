/*
 * Encodes a UserId plus two integers, iForum and iDuration, as a JCE struct under tags 0, 1 and 2.
 * Encoding skips only a null id. Decoding reads the same three tags in order and treats each as
 * optional, using a static UserId prototype for tag 0. equals, clone and display each work on
 * these same fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportForumDurationReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public int iForum = 0;
	public int iDuration = 0;

	public String className()
	{
		return "ZB.ReportForumDurationReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportForumDurationReq";
	}

	public ReportForumDurationReq()
	{
	}

	public ReportForumDurationReq(UserId tId, int iForum, int iDuration)
	{
		this.tId = tId;
		this.iForum = iForum;
		this.iDuration = iDuration;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportForumDurationReq other = (ReportForumDurationReq) o;

		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.iForum, other.iForum)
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
			// The field-by-field copy leaves the clone and the original sharing one UserId.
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
		// Tag order 0, 1, 2 is the same in writeTo and readFrom; a constructor call such as (id,
		// 3, 120) puts 3 under tag 1 and 120 under tag 2.
		_os.write(this.iForum, 1);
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
		// Tag 0 is optional on read, because writeTo omits it when tId is null.
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.iForum = _is.read(this.iForum, 1, false);

		this.iDuration = _is.read(this.iDuration, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.iForum, "iForum");
		_ds.display(this.iDuration, "iDuration");
	}
}
