/*
 * A JCE request struct for looking up a user's information, with the caller's UserId token under
 * tag 0 and the uid to query under tag 1. writeTo leaves out the token when it is null but always
 * writes the uid. readFrom reads both tags as optional and decodes the token through a static
 * UserId template that is created on first use and shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 根据userid查询用户信息
 */
public final class UserInfoReq extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserInfoReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserInfoReq";
    }


    /**
     * user token
     */
    public UserId tId = null;
    /**
     * 要查询的用户uid
     */
    public long lUserId = 0;

    public UserInfoReq()
    {
    }

    /**
     * Stores both arguments as given; a null tId makes writeTo omit tag 0.
     */
    public UserInfoReq(UserId tId, long lUserId)
    {
        this.tId = tId;
        this.lUserId = lUserId;
    }

    /**
     * Equal only when the class matches and both tId and lUserId match through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserInfoReq userInfoReq = (UserInfoReq) o;

        if (!JceUtil.equals(tId, userInfoReq.tId))
        {return false;}
        if (!JceUtil.equals(lUserId, userInfoReq.lUserId))
        {return false;}

        return true;
    }

    /**
     * Prints a stack trace on every call and returns 0.
     */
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

    /**
     * Returns super.clone, or null if it throws while assertions are disabled.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * The uid under tag 1 is written even when it is 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUserId, 1);
    }

    /**
     * Template telling the stream to decode tag 0 as a UserId; it is made once and reused by every
     * instance.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        // lUserId passes its current value as the fallback, so a missing tag 1 leaves it
        // unchanged.
        this.lUserId = _is.read(this.lUserId, 1, false);
    }


    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUserId, "lUserId");
    }

}
