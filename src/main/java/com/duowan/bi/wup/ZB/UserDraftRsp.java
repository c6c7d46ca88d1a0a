/*
 * A JCE response struct holding one page of Draft entries plus the id to start the next page from.
 * writeTo puts the list under tag 0 only when it is not null and always writes lNextBeginId under
 * tag 1, and readFrom reads both tags back as optional. A static one-element Draft list is built
 * on the first readFrom and shared by every instance; it tells the stream which element type to
 * decode.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取草稿箱
 */
public final class UserDraftRsp extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserDraftRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserDraftRsp";
    }


    /**
     * 草稿箱
     */
    public ArrayList<Draft> vDraft = null;
    /**
     * 下次开始ID
     */
    public long lNextBeginId = 0;

    public UserDraftRsp()
    {
    }

    /**
     * Keeps the given list reference as is; a null list makes writeTo omit tag 0.
     */
    public UserDraftRsp(ArrayList<Draft> vDraft, long lNextBeginId)
    {
        this.vDraft = vDraft;
        this.lNextBeginId = lNextBeginId;
    }

    /**
     * Equal only when the class matches and both the list and lNextBeginId match through
     * JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserDraftRsp userDraftRsp = (UserDraftRsp) o;

        if (!JceUtil.equals(vDraft, userDraftRsp.vDraft))
        {return false;}
        if (!JceUtil.equals(lNextBeginId, userDraftRsp.lNextBeginId))
        {return false;}

        return true;
    }

    /**
     * Every call prints a stack trace and returns 0.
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
     * The list is skipped when null, but lNextBeginId is always written, even when it is 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.vDraft)
        {
            _os.write(this.vDraft, 0);
        }
        _os.write(this.lNextBeginId, 1);
    }

    static ArrayList<Draft> cache_vDraft;

    public void readFrom(JceInputStream _is)
    {
        // The single Draft element tells the stream to decode tag 0 as a list of Draft; the
        // template is made once and reused across all instances.
        if (cache_vDraft == null)
        {
            cache_vDraft = new ArrayList<Draft>();
            Draft draft = new Draft();
            cache_vDraft.add(draft);
        }
        this.vDraft = (ArrayList<Draft>) _is.read(cache_vDraft, 0, false);
        // lNextBeginId is passed as its own fallback, so a stream without tag 1 leaves it
        // unchanged.
        this.lNextBeginId = _is.read(this.lNextBeginId, 1, false);
    }


    /**
     * Writes the list and the next id, each with its name, into _os at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vDraft, "vDraft");
        _ds.display(this.lNextBeginId, "lNextBeginId");
    }

}
