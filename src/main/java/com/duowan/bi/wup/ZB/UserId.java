/*
 * A JCE struct identifying a logged-in user, made of a numeric uid and three strings for version,
 * third-party credential and access token. UserDraftReq, UserInfoReq and UserLevelReq nest it as
 * their tId and write it under their own tag 0. Its own fields use tags 0 to 3: lUid is always
 * written, and each string only when it is not null. Because every field is a long or a String,
 * readFrom needs no static template.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登录返回结构
 */
public final class UserId extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserId";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserId";
    }


    /**
     * 用户id
     */
    public long lUid = 0;
    /**
     * 和平台编译版本
     */
    public String sVersion = "";
    /**
     * 第三方登录返回
     */
    public String sCredit = "";
    /**
     * 网络中心token
     */
    public String sAccessToken = "";

    public UserId()
    {
    }

    /**
     * Stores the four arguments as given; a null string makes writeTo omit its tag.
     */
    public UserId(long lUid, String sVersion, String sCredit, String sAccessToken)
    {
        this.lUid = lUid;
        this.sVersion = sVersion;
        this.sCredit = sCredit;
        this.sAccessToken = sAccessToken;
    }

    /**
     * Equal only when the class matches and lUid, sVersion, sCredit and sAccessToken all match
     * through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserId userId = (UserId) o;

        if (!JceUtil.equals(lUid, userId.lUid))
        {return false;}
        if (!JceUtil.equals(sVersion, userId.sVersion))
        {return false;}
        if (!JceUtil.equals(sCredit, userId.sCredit))
        {return false;}
        if (!JceUtil.equals(sAccessToken, userId.sAccessToken))
        {return false;}

        return true;
    }

    /**
     * Prints a stack trace on every call and returns 0, so all instances share one hash code.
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

    /**
     * lUid goes under tag 0 even when it is 0; the strings follow under tags 1 to 3, each skipped
     * when null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.lUid, 0);
        if (null != this.sVersion)
        {
            _os.write(this.sVersion, 1);
        }
        if (null != this.sCredit)
        {
            _os.write(this.sCredit, 2);
        }
        if (null != this.sAccessToken)
        {
            _os.write(this.sAccessToken, 3);
        }
    }


    /**
     * Every tag is optional. lUid passes its current value as the fallback, so a stream without
     * tag 0 leaves the uid unchanged.
     */
    public void readFrom(JceInputStream _is)
    {
        this.lUid = _is.read(this.lUid, 0, false);
        this.sVersion = _is.readString(1, false);
        this.sCredit = _is.readString(2, false);
        this.sAccessToken = _is.readString(3, false);
    }


    /**
     * Writes all four fields with their names into _os at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sVersion, "sVersion");
        _ds.display(this.sCredit, "sCredit");
        _ds.display(this.sAccessToken, "sAccessToken");
    }

}
