/*
 * Holds four strings as a JCE struct and converts them to and from the JCE binary stream. writeTo
 * emits the fields under tags 0 to 3 in declaration order, and readFrom reads the same tags back,
 * so these two methods and the peer that decodes the message must agree on every tag number. An
 * outgoing message is built with the four-argument constructor and then encoded with writeTo. An
 * incoming one starts from the no-argument constructor, and readFrom fills it.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterUserReq extends JceStruct
        implements Cloneable
{
    public String sVersion = "";
    public String sAccessToken = "";
    public String sOpenId = "";
    public String sQQJson = "";

    /**
     * Returns the schema name with the "ZB." prefix, unlike fullClassName, which returns the Java
     * package path.
     */
    public String className()
    {
        return "ZB.RegisterUserReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RegisterUserReq";
    }

    public RegisterUserReq()
    {
    }

    public RegisterUserReq(String sVersion, String sAccessToken, String sOpenId, String sQQJson)
    {
        this.sVersion = sVersion;
        this.sAccessToken = sAccessToken;
        this.sOpenId = sOpenId;
        this.sQQJson = sQQJson;
    }

    @Override
    public boolean equals(Object o)
    {
        // The class is final and the getClass check rejects other types, so equality depends only
        // on the four fields compared below.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegisterUserReq other = (RegisterUserReq) o;
        return
            JceUtil.equals(sVersion, other.sVersion) &&
                JceUtil.equals(sAccessToken, other.sAccessToken) &&
                JceUtil.equals(sOpenId, other.sOpenId) &&
                JceUtil.equals(sQQJson, other.sQQJson);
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
        // A null string is skipped entirely, so the reader sees that tag as absent. The
        // empty-string defaults are still written.
        if (null != sVersion)
        {
            _os.write(sVersion, 0);
        }
        if (null != sAccessToken)
        {
            _os.write(sAccessToken, 1);
        }
        if (null != sOpenId)
        {
            _os.write(sOpenId, 2);
        }
        if (null != sQQJson)
        {
            _os.write(sQQJson, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes false as the required flag, so a stream that lacks one of tags 0 to 3
        // does not abort the whole decode.
        this.sVersion = _is.readString(0, false);
        this.sAccessToken = _is.readString(1, false);
        this.sOpenId = _is.readString(2, false);
        this.sQQJson = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        // Appends each field with its label to the builder at indent level _level, in the same
        // order as the wire tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sVersion, "sVersion");
        _ds.display(sAccessToken, "sAccessToken");
        _ds.display(sOpenId, "sOpenId");
        _ds.display(sQQJson, "sQQJson");
    }

}
