/*
 * Pairs a UserId and a UserBase as one JCE struct under tags 0 and 1. writeTo emits each nested
 * struct only when it is non-null. readFrom reads both tags as optional, using static template
 * instances created on first use to tell the stream which struct type to decode.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserProfile extends JceStruct implements Cloneable {

    public UserId tId = null;
    public UserBase tBase = null;

    public UserProfile() {
    }

    public UserProfile(UserId tId, UserBase tBase) {
        this.tId = tId;
        this.tBase = tBase;
    }

    public String className() {
        return "ZB.UserProfile";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.UserProfile";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.tBase, "tBase");

    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserProfile other = (UserProfile) o;

        return JceUtil.equals(this.tId, other.tId)
                && JceUtil.equals(this.tBase, other.tBase);

    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // 不可能走到此处
        }

        return o;
    }

    /**
     * Tag numbers must match readFrom; a null field is skipped, so a reader sees that tag as
     * absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.tBase != null) {
            _os.write(this.tBase, 1);
        }

    }

    /**
     * Templates shared across all instances; they are created lazily in readFrom and only passed
     * to read as type prototypes, never stored in a field.
     */
    static UserId cache_tId;
    static UserBase cache_tBase;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        if (cache_tBase == null) {
            cache_tBase = new UserBase();
        }
        this.tBase = (UserBase) _is.read(cache_tBase, 1, false);

    }

}
