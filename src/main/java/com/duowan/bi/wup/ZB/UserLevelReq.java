/*
 * A JCE request struct for fetching a user's level that carries only the caller's UserId token,
 * under tag 0. writeTo writes no field when tId is null. readFrom reads the tag as optional
 * through a static UserId template that is made on the first call and shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取用户等级
 */
public final class UserLevelReq extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserLevelReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserLevelReq";
    }


    /**
     * user token
     */
    public UserId tId = null;

    public UserLevelReq()
    {
    }

    /**
     * Stores the token as given; null makes writeTo emit nothing.
     */
    public UserLevelReq(UserId tId)
    {
        this.tId = tId;
    }

    /**
     * Equal only when the class matches and tId matches through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserLevelReq userLevelReq = (UserLevelReq) o;

        if (!JceUtil.equals(tId, userLevelReq.tId))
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

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
    }

    /**
     * Template telling the stream to decode tag 0 as a UserId; it is built once and reused.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
    }


    /**
     * Writes tId and its name into _os at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
    }

}
