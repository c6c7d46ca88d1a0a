/*
 * Carries a nested UserProfile, a long code and a message string as a JCE struct under tags 0, 1
 * and 2. writeTo and readFrom must keep these tags in step with each other and with the peer. To
 * decode the nested profile, readFrom hands the stream a static UserProfile template that is
 * created on first use and shared by every instance of this class.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterUserRsp extends JceStruct
        implements Cloneable
{
    public UserProfile tProfile = null;
    public long lRetCode = 0L;
    public String sMsg = "";

    public String className()
    {
        return "ZB.RegisterUserRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RegisterUserRsp";
    }

    public RegisterUserRsp()
    {
    }

    public RegisterUserRsp(UserProfile tProfile, long lRetCode, String sMsg)
    {
        this.tProfile = tProfile;
        this.lRetCode = lRetCode;
        this.sMsg = sMsg;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares the nested profile, the code and the message pairwise. All three must match for
        // the result to be true.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegisterUserRsp other = (RegisterUserRsp) o;
        return
            JceUtil.equals(tProfile, other.tProfile) &&
                JceUtil.equals(lRetCode, other.lRetCode) &&
                JceUtil.equals(sMsg, other.sMsg);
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
        // The profile and the message are written only when non-null. lRetCode is a primitive, so
        // tag 1 is present in every encoded response, even when its value is 0.
        if (null != tProfile)
        {
            _os.write(tProfile, 0);
        }
        _os.write(lRetCode, 1);
        if (null != sMsg)
        {
            _os.write(sMsg, 2);
        }
    }

    /**
     * A static template shared by all instances, created by the first readFrom call. It is passed
     * to the stream only to name the struct type expected at tag 0.
     */
    static UserProfile cache_tProfile;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The template is created lazily, so later decodes reuse the same instance instead of
        // allocating a new one each time.
        if (null == cache_tProfile)
        {
            cache_tProfile = new UserProfile();
        }
        this.tProfile = (UserProfile) _is.read(cache_tProfile, 0, false);
        // The current lRetCode is given to the stream as the fallback value in case optional tag 1
        // is missing.
        this.lRetCode = _is.read(lRetCode, 1, false);
        this.sMsg = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tProfile, "tProfile");
        _ds.display(lRetCode, "lRetCode");
        _ds.display(sMsg, "sMsg");
    }

}
