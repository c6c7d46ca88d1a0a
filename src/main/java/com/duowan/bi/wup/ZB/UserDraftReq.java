/*
 * A JCE request struct for fetching a user's draft box. It carries the caller's UserId token, the
 * uid to look up and a paging start id, under tags 0 to 2 in both writeTo and readFrom. The token
 * is written only when it is not null, and readFrom decodes it through a static UserId template
 * shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取草稿箱
 */
public final class UserDraftReq extends JceStruct implements Cloneable{


    public String className()
    {
        return "ZB.UserDraftReq";
    }

    public String fullClassName()
    {
        return "com.duowan.bi.wup.ZB.UserDraftReq";
    }


    /**
     * user token
     */
    public UserId tId = null;
    /**
     * 要查询的用户uid
     */
    public long lUserId = 0;
    /**
     * 下次开始ID
     */
    public long lBeginId = 0;

    public UserDraftReq()
    {
    }

    /**
     * Stores the arguments as given; a null tId makes writeTo leave out tag 0.
     */
    public UserDraftReq(UserId tId, long lUserId, long lBeginId)
    {
        this.tId = tId;
        this.lUserId = lUserId;
        this.lBeginId = lBeginId;
    }

    /**
     * Equal only when the class matches and tId, lUserId and lBeginId all match through
     * JceUtil.equals, with tId compared first.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {return false;}

        UserDraftReq userDraftReq = (UserDraftReq) o;

        if (!JceUtil.equals(tId, userDraftReq.tId))
        {return false;}
        if (!JceUtil.equals(lUserId, userDraftReq.lUserId))
        {return false;}
        if (!JceUtil.equals(lBeginId, userDraftReq.lBeginId))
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
     * Returns the result of super.clone, or null if a CloneNotSupportedException is thrown while
     * assertions are disabled.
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
     * tId goes under tag 0 only when it is set; both longs are always written, under tags 1 and 2,
     * even when they are 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUserId, 1);
        _os.write(this.lBeginId, 2);
    }

    /**
     * Template that tells the stream to decode tag 0 as a UserId; it is created on the first
     * readFrom and shared by every instance.
     */
    static UserId cache_tId;

    /**
     * All three tags are optional. The long fields pass their current values as fallbacks, so a
     * missing tag 2 leaves lBeginId unchanged.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.lUserId = _is.read(this.lUserId, 1, false);
        this.lBeginId = _is.read(this.lBeginId, 2, false);
    }


    /**
     * Writes the three fields with their names into _os at indent _level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUserId, "lUserId");
        _ds.display(this.lBeginId, "lBeginId");
    }

}
