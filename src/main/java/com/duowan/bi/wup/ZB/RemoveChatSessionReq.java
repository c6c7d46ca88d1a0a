/*
 * Holds a nested UserId and a long as a JCE struct under tag 0 and tag 1. writeTo omits a null
 * UserId and always writes the long. readFrom reads the same two tags in order. It decodes the
 * UserId through a static template that is created lazily and shared across all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveChatSessionReq extends JceStruct
        implements Cloneable
{
    public UserId tId = null;
    public long lUid = 0L;

    public String className()
    {
        return "ZB.RemoveChatSessionReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RemoveChatSessionReq";
    }

    public RemoveChatSessionReq()
    {
    }

    public RemoveChatSessionReq(UserId tId, long lUid)
    {
        this.tId = tId;
        this.lUid = lUid;
    }

    @Override
    public boolean equals(Object o)
    {
        // Both tId and lUid must match for equality.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoveChatSessionReq other = (RemoveChatSessionReq) o;
        return
            JceUtil.equals(tId, other.tId) &&
                JceUtil.equals(lUid, other.lUid);
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception e)
        {
            e.printStackTrace();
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
        } catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // When tId is null, only tag 1 reaches the stream.
        if (null != tId)
        {
            _os.write(tId, 0);
        }
        _os.write(lUid, 1);
    }

    /**
     * A template for the UserId type at tag 0. It is shared by every instance and built on the
     * first readFrom call.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tId)
        {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        // lUid keeps its current value if tag 1 is missing, because that value is passed to the
        // stream as the fallback.
        this.lUid = _is.read(lUid, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUid, "lUid");
    }

}
