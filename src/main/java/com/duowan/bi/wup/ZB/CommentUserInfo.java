/*
 * Holds two strings, sNickname at tag 0 and sIcon at tag 1, as a Jce struct that Comment nests at
 * tag 7; writeTo, readFrom and display walk the fields in that tag order.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentUserInfo extends JceStruct implements Cloneable {
    public String sNickname = "";
    public String sIcon = "";

    public String className() {
        return "ZB.CommentUserInfo";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentUserInfo";
    }

    public CommentUserInfo() {
    }

    /**
     * Keeps both strings as given, including null, which writeTo then skips.
     */
    public CommentUserInfo(String sNickname, String sIcon) {
        this.sNickname = sNickname;
        this.sIcon = sIcon;
    }

    /**
     * Compares both strings through JceUtil.equals after the class check.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentUserInfo that = (CommentUserInfo) o;
        return JceUtil.equals(this.sNickname, that.sNickname) && JceUtil.equals(this.sIcon, that.sIcon);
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
     * Each string is written only when non-null, so an instance whose two fields are both null
     * writes no tags at all.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sNickname) {
            _os.write(this.sNickname, 0);
        }
        if (null != this.sIcon) {
            _os.write(this.sIcon, 1);
        }
    }

    /**
     * Both tags are read as optional through readString, in the same order writeTo wrote them.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.sNickname = _is.readString(0, false);
        this.sIcon = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sNickname, "sNickname");
        _ds.display(this.sIcon, "sIcon");
    }
}
