/*
 * A JCE response struct that wraps a single UserProfile under tag 0. writeTo writes no field at
 * all when tProfile is null. readFrom reads the tag as optional, using a static UserProfile
 * template that is built on its first call and shared by every instance.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 返回用户信息
 */
public final class UserInfoRsp extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserInfoRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserInfoRsp";
    }


    /**
     * user profile
     */
    public UserProfile tProfile = null;

    public UserInfoRsp()
    {
    }

    /**
     * Keeps the given profile reference; null makes writeTo emit nothing.
     */
    public UserInfoRsp(UserProfile tProfile)
    {
        this.tProfile = tProfile;
    }

    /**
     * Equal only when the class matches and tProfile matches through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserInfoRsp userInfoRsp = (UserInfoRsp) o;

        if (!JceUtil.equals(tProfile, userInfoRsp.tProfile))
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
     * Returns super.clone, or null if a CloneNotSupportedException is thrown while assertions are
     * disabled.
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
        if (null != this.tProfile)
        {
            _os.write(this.tProfile, 0);
        }
    }

    /**
     * Template that tells the stream to decode tag 0 as a UserProfile; it is created lazily and
     * static, so one instance serves all reads.
     */
    static UserProfile cache_tProfile;

    public void readFrom(JceInputStream _is)
    {
        if (cache_tProfile == null)
        {
            cache_tProfile = new UserProfile();
        }
        this.tProfile = (UserProfile) _is.read(cache_tProfile, 0, false);
    }


    /**
     * Writes tProfile and its name into _os at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tProfile, "tProfile");
    }

}
