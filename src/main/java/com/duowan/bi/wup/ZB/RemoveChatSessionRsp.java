/*
 * Wraps a single string as a JCE struct at tag 0. writeTo emits the string only when it is
 * non-null, and readFrom reads it back from the same tag as an optional field. There is no nested
 * struct, so no static template is kept.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveChatSessionRsp extends JceStruct
        implements Cloneable
{
    public String sMsg = "";

    public String className()
    {
        return "ZB.RemoveChatSessionRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.RemoveChatSessionRsp";
    }

    public RemoveChatSessionRsp()
    {
    }

    public RemoveChatSessionRsp(String sMsg)
    {
        this.sMsg = sMsg;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares only sMsg, the struct's one field.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoveChatSessionRsp other = (RemoveChatSessionRsp) o;
        return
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
        // A null message leaves the encoded struct with no fields at all. The empty-string default
        // is still written.
        if (null != sMsg)
        {
            _os.write(sMsg, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Passing false marks tag 0 as optional, so a stream without it does not abort the decode.
        this.sMsg = _is.readString(0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMsg, "sMsg");
    }

}
