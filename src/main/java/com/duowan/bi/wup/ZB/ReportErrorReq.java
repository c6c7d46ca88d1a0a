/*
 * Packs a UserId, an integer iEventType and a message string into a JCE struct under tags 0, 1 and
 * 2. The two object fields are written only when non-null, while iEventType is always written.
 * readFrom reads the same tags back in the same order, and none of them is required. clone, equals
 * and display all work on these three fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportErrorReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public int iEventType = 0;
	public java.lang.String sMsg = "";

	public String className()
	{
		return "ZB.ReportErrorReq";
	}

	public String fullClassName()
	{
		return "com.duowan.bi.wup.ZB.ReportErrorReq";
	}

	public ReportErrorReq()
	{
	}

	public ReportErrorReq(UserId tId, int iEventType, java.lang.String sMsg)
	{
		this.tId = tId;
		this.iEventType = iEventType;
		// The constructor does not check for null, so a null sMsg causes writeTo to leave tag 2
		// out of the output.
		this.sMsg = sMsg;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ReportErrorReq other = (ReportErrorReq) o;

		return (JceUtil.equals(this.tId, other.tId)
			&& JceUtil.equals(this.iEventType, other.iEventType)
			&& JceUtil.equals(this.sMsg, other.sMsg));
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
		_os.write(this.iEventType, 1);
		if (null != this.sMsg)
		{
			_os.write(this.sMsg, 2);
		}
	}

	static UserId cache_tId;

	@Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_tId == null)
		{
			// cache_tId is built only once, on the first decode of any ReportErrorReq, and is
			// reused on every later decode.
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);

		this.iEventType = _is.read(this.iEventType, 1, false);

		// Tag 2 must match the tag writeTo uses for sMsg; otherwise the encoded message would not
		// be read into this field.
		this.sMsg = _is.readString(2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.tId, "tId");
		_ds.display(this.iEventType, "iEventType");
		_ds.display(this.sMsg, "sMsg");
	}
}
