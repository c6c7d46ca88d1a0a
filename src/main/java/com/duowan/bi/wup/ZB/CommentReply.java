/*
 * Holds two longs and two strings, lUid, sNickname, lComId and sContent, as a four-tag Jce struct
 * that Comment nests at tag 8. writeTo and readFrom use tags 0 to 3 in matching order, and display
 * prints the fields by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentReply extends JceStruct implements Cloneable {
    public long lUid = 0;
    public String sNickname = "";
    public long lComId = 0;
    public String sContent = "";

    public String className() {
        return "ZB.CommentReply";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentReply";
    }

    public CommentReply() {
    }

    /**
     * Stores the four values as given; null strings are accepted and later left out by writeTo.
     */
    public CommentReply(long lUid, String sNickname, long lComId, String sContent) {
        this.lUid = lUid;
        this.sNickname = sNickname;
        this.lComId = lComId;
        this.sContent = sContent;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentReply that = (CommentReply) o;
        return JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.sNickname, that.sNickname) && JceUtil.equals(this.lComId, that.lComId) && JceUtil.equals(this.sContent, that.sContent);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The longs at tags 0 and 2 are always written, the strings at tags 1 and 3 only when
     * non-null. For example, with sNickname null the stream holds tags 0, 2 and 3.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);
        if (null != this.sNickname) {
            _os.write(this.sNickname, 1);
        }
        _os.write(this.lComId, 2);
        if (null != this.sContent) {
            _os.write(this.sContent, 3);
        }
    }

    /**
     * The strings are read with readString and the required flag off, so a missing tag 1 or 3 is
     * not an error; the longs fall back to their current values.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.lUid = (long) _is.read(this.lUid, 0, false);
        this.sNickname = _is.readString(1, false);
        this.lComId = (long) _is.read(this.lComId, 2, false);
        this.sContent = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sNickname, "sNickname");
        _ds.display(this.lComId, "lComId");
        _ds.display(this.sContent, "sContent");
    }
}
