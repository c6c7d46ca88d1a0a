/*
 * Pairs a nested UserProfile with an int as a JCE struct, encoded under tag 0 and tag 1. writeTo
 * omits a null profile, but it always writes the int. readFrom decodes the same two tags. It
 * decodes the profile through a static template that is created lazily and shared across all
 * instances. RelationListRsp uses this struct as the element type of its list.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RelationItem extends JceStruct
        implements Cloneable
{
    public UserProfile tUserProfile = null;
    public int iRelation = 0;

    public String className()
    {
        return "ZB.RelationItem";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RelationItem";
    }

    public RelationItem()
    {
    }

    public RelationItem(UserProfile tUserProfile, int iRelation)
    {
        this.tUserProfile = tUserProfile;
        this.iRelation = iRelation;
    }

    @Override
    public boolean equals(Object o)
    {
        // Both the profile and the int must match for two items to be equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationItem other = (RelationItem) o;
        return
            JceUtil.equals(tUserProfile, other.tUserProfile) &&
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
        // Without this null check, a missing profile would be passed to the stream. Instead, tag 0
        // is left out and only tag 1 is written.
        if (null != tUserProfile)
        {
            _os.write(tUserProfile, 0);
        }
        _os.write(iRelation, 1);
    }

    /**
     * A type template for tag 0, shared by every RelationItem and built on the first decode.
     */
    static UserProfile cache_tUserProfile;

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_tUserProfile)
        {
            cache_tUserProfile = new UserProfile();
        }
        this.tUserProfile = (UserProfile) _is.read(cache_tUserProfile, 0, false);
        // The current iRelation is passed as the fallback for a missing tag 1, which is 0 on a
        // freshly constructed item.
        this.iRelation = _is.read(iRelation, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserProfile, "tUserProfile");
        _ds.display(iRelation, "iRelation");
    }

}
