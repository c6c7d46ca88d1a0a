/*
 * Holds one session record: a 64-bit user id, a nickname, an icon, two ints and a further string,
 * encoded as JCE tags 0 to 5 in that order. writeTo always writes the id and the two ints, and
 * writes each of the three strings only when it is non-null. readFrom reads every tag as optional
 * and assigns the fields in the same order. ChatSessionListRsp decodes lists of these through a
 * default instance.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChatSession extends JceStruct implements Cloneable {
    public long lUid = 0L;

    public String sNickname = "";

    public String sIcon = "";

    public int iTime = 0;

    public int iUnread = 0;
    public String sNewMsg = "";

    public String className() {
        return "ZB.ChatSession";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatSession";
    }

    public ChatSession() {
    }

    public ChatSession(long lUid, String sNickname, String sIcon, int iTime, int iUnread, String sNewMsg) {
        this.lUid = lUid;
        this.sNickname = sNickname;
        this.sIcon = sIcon;
        this.iTime = iTime;
        this.iUnread = iUnread;
        this.sNewMsg = sNewMsg;
    }

    /**
     * Two sessions are equal only when all six fields match through JceUtil.equals, strings
     * included; the exact getClass test keeps other types out.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatSession t = (ChatSession) o;
        return (JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.sNickname, t.sNickname)
                && JceUtil.equals(this.sIcon, t.sIcon)
                && JceUtil.equals(this.iTime, t.iTime)
                && JceUtil.equals(this.iUnread, t.iUnread)
                && JceUtil.equals(this.sNewMsg, t.sNewMsg));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * For example, a session with lUid 7, sNickname null and the other fields at their defaults
     * writes tags 0, 2, 3, 4 and 5 but no tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);

        if (null != this.sNickname) {
            _os.write(this.sNickname, 1);
        }

        if (null != this.sIcon) {
            _os.write(this.sIcon, 2);
        }

        _os.write(this.iTime, 3);
        _os.write(this.iUnread, 4);

        if (null != this.sNewMsg) {
            _os.write(this.sNewMsg, 5);
        }
    }

    /**
     * Fields are read in tag order 0 to 5, the same order that writeTo uses.
     */
    public void readFrom(JceInputStream _is) {
        this.lUid = _is.read(lUid, 0, false);

        this.sNickname = _is.readString(1, false);

        this.sIcon = _is.readString(2, false);

        this.iTime = _is.read(iTime, 3, false);

        this.iUnread = _is.read(iUnread, 4, false);

        this.sNewMsg = _is.readString(5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.lUid, "lUid");
        _ds.display(this.sNickname, "sNickname");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.iTime, "iTime");
        _ds.display(this.iUnread, "iUnread");
        _ds.display(this.sNewMsg, "sNewMsg");
    }
}
