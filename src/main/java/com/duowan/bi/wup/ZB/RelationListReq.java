/*
 * Packs a nested UserId and four numeric fields into a JCE struct under tags 0 to 4. writeTo
 * writes tId only when it is non-null, but it always writes the four primitives. readFrom reads
 * the same five tags in the same order. It decodes the UserId through a static template that is
 * created on first use and shared by all instances. The constructor argument order matches the tag
 * order, which makes mismatches easy to spot when adding a field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RelationListReq extends JceStruct
        implements Cloneable
{
    public UserId tId = null;
    public int iType = 0;
    public int iCount = 0;
    public long lBeginId = 0L;
    public long lUid = 0L;

    public String className()
    {
        return "ZB.RelationListReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RelationListReq";
    }

    public RelationListReq()
    {
    }

    /**
     * Stores the arguments as given, without checks. A negative iCount or lBeginId is encoded
     * unchanged.
     */
    public RelationListReq(UserId tId, int iType, int iCount, long lBeginId, long lUid)
    {
        this.tId = tId;
        this.iType = iType;
        this.iCount = iCount;
        this.lBeginId = lBeginId;
        this.lUid = lUid;
    }

    @Override
    public boolean equals(Object o)
    {
        // All five fields take part in the comparison, so two requests that differ only in lUid
        // are not equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationListReq other = (RelationListReq) o;
        return
            JceUtil.equals(tId, other.tId) &&
                JceUtil.equals(iType, other.iType) &&
                JceUtil.equals(iCount, other.iCount) &&
                JceUtil.equals(lBeginId, other.lBeginId) &&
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
        // For example, if tId is null, iType is 1, iCount is 20, lBeginId is 0 and lUid is 5, then
        // only tags 1 to 4 are emitted and tag 0 is absent from the stream.
        if (null != tId)
        {
            _os.write(tId, 0);
        }
        _os.write(iType, 1);
        _os.write(iCount, 2);
        _os.write(lBeginId, 3);
        _os.write(lUid, 4);
    }

    /**
     * A template for the UserId type at tag 0, shared across instances and filled in by the first
     * readFrom call.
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
        // Each primitive read passes the field's current value as the fallback for its optional
        // tag, so a missing tag leaves that field at its constructor default.
        this.iType = _is.read(iType, 1, false);
        this.iCount = _is.read(iCount, 2, false);
        this.lBeginId = _is.read(lBeginId, 3, false);
        this.lUid = _is.read(lUid, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iType, "iType");
        _ds.display(iCount, "iCount");
        _ds.display(lBeginId, "lBeginId");
        _ds.display(lUid, "lUid");
    }

}
