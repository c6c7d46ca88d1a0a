/*
 * Carries a list of RelationItem plus a long and an int as a JCE struct under tags 0, 1 and 2.
 * writeTo omits a null list but always writes the two numbers. readFrom decodes the list through a
 * static template list that holds one sample RelationItem, so the stream knows which element type
 * to build. That template is created once and shared by every instance of the class.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RelationListRsp extends JceStruct
        implements Cloneable
{
    public ArrayList<RelationItem> vItem = null;
    public long lNextBeginId = 0L;
    public int iNum = 0;

    public String className()
    {
        return "ZB.RelationListRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RelationListRsp";
    }

    public RelationListRsp()
    {
    }

    public RelationListRsp(ArrayList<RelationItem> vItem, long lNextBeginId, int iNum)
    {
        this.vItem = vItem;
        this.lNextBeginId = lNextBeginId;
        this.iNum = iNum;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationListRsp other = (RelationListRsp) o;
        // The list is compared through JceUtil.equals together with the two numbers, so element
        // order and contents both take part in the comparison.
        return
            JceUtil.equals(vItem, other.vItem) &&
                JceUtil.equals(lNextBeginId, other.lNextBeginId) &&
                JceUtil.equals(iNum, other.iNum);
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
        // A null list leaves tag 0 out of the stream, while an empty non-null list is still passed
        // to the stream and written.
        if (null != vItem)
        {
            _os.write(vItem, 0);
        }
        _os.write(lNextBeginId, 1);
        _os.write(iNum, 2);
    }

    /**
     * A static template shared by all instances. Its single sample element tells the stream what
     * type the list at tag 0 holds.
     */
    static ArrayList<RelationItem> cache_vItem;

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_vItem)
        {
            // The sample element is added once, when the template is created. Without it, the list
            // would give the stream no element type to decode.
            cache_vItem = new ArrayList<RelationItem>();
            RelationItem _item = new RelationItem();
            cache_vItem.add(_item);
        }
        // The result is cast to ArrayList<RelationItem> because the stream returns a plain Object
        // shaped like the template.
        this.vItem = (ArrayList<RelationItem>) _is.read(cache_vItem, 0, false);
        this.lNextBeginId = _is.read(lNextBeginId, 1, false);
        this.iNum = _is.read(iNum, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vItem, "vItem");
        _ds.display(lNextBeginId, "lNextBeginId");
        _ds.display(iNum, "iNum");
    }

}
