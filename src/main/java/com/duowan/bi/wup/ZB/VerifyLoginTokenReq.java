/*
 * Wraps a single UserId as a JCE request struct under tag 0. writeTo skips the field when it is
 * null, and readFrom decodes it as optional using a lazily created static UserId that serves only
 * as the type template.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class VerifyLoginTokenReq extends JceStruct implements Cloneable {

    public UserId tUserId = null;

    public VerifyLoginTokenReq() {
    }

    public VerifyLoginTokenReq(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public String className() {
        return "ZB.VerifyLoginTokenReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.VerifyLoginTokenReq";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");

    }

    /**
     * Two requests are equal only when they are of the same class and JceUtil.equals holds for
     * tUserId.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VerifyLoginTokenReq other = (VerifyLoginTokenReq) o;

        return JceUtil.equals(this.tUserId, other.tUserId);

    }

    /**
     * Every instance hashes to 0; each call also prints a stack trace.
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

    public void writeTo(JceOutputStream _os) {
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }

    }

    /**
     * Shared by all instances and created on the first readFrom call; the decoded value, not this
     * template, is stored in tUserId.
     */
    static UserId cache_tUserId;

    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        this.tUserId = (UserId) _is.read(cache_tUserId, 0, false);

    }

}
