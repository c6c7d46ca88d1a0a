/*
 * Holds a nested UserId and a long as a JCE struct under tag 0 and tag 1. writeTo skips a null
 * UserId but always writes the long. readFrom decodes both tags in the same order, reading the
 * UserId through a static template that is created on first use and shared by every instance.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveDraftReq extends JceStruct
        implements Cloneable
{
    public UserId tId = null;
    public long lDraftId = 0L;

    public String className()
    {
        return "ZB.RemoveDraftReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RemoveDraftReq";
    }

    public RemoveDraftReq()
    {
    }

    /**
     * Stores both arguments unchecked, so any long value, including 0 or a negative number, is
     * encoded as given.
     */
    public RemoveDraftReq(UserId tId, long lDraftId)
    {
        this.tId = tId;
        this.lDraftId = lDraftId;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal only when tId and lDraftId both match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoveDraftReq other = (RemoveDraftReq) o;
        return
            JceUtil.equals(tId, other.tId) &&
                JceUtil.equals(lDraftId, other.lDraftId);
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
        // Only tId is guarded against null. lDraftId is a primitive and always occupies tag 1.
        if (null != tId)
        {
            _os.write(tId, 0);
        }
        _os.write(lDraftId, 1);
    }

    /**
     * A type template for tag 0, shared across instances and created by the first decode.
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
        // The current lDraftId is the fallback when tag 1 is missing, which is 0 on a new
        // instance.
        this.lDraftId = _is.read(lDraftId, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lDraftId, "lDraftId");
    }

}
