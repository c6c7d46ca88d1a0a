/*
 * Wraps a single int as a JCE struct at tag 0. writeTo and readFrom both use that tag. Because the
 * field is a primitive, it is written on every encode, including when its value is 0. No nested
 * struct is involved, so no static template is needed.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RelationRsp extends JceStruct
        implements Cloneable
{
    public int iRelation = 0;

    public String className()
    {
        return "ZB.RelationRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RelationRsp";
    }

    public RelationRsp()
    {
    }

    public RelationRsp(int iRelation)
    {
        this.iRelation = iRelation;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares only iRelation, the struct's one field.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationRsp other = (RelationRsp) o;
        return
            JceUtil.equals(iRelation, other.iRelation);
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
        // Tag 0 is the only tag this struct uses. A decoder on the other side must read the int
        // from this same tag.
        _os.write(iRelation, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The current iRelation is passed as the fallback for a missing tag 0, so decoding an
        // empty stream into a new instance leaves it at 0.
        this.iRelation = _is.read(iRelation, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRelation, "iRelation");
    }

}
