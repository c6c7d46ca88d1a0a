/*
 * Sign-in state request that carries only a UserId under JCE tag 0; its encode, decode and
 * equality logic is the same single-field pattern as SelectedDraftReq.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* 签到状态请求
*/
public final class SignInStateReq extends JceStruct implements Cloneable {
    /*
    * 用户信息
    */
    public UserId tId = null;

    public SignInStateReq() {
    }

    public SignInStateReq(
            UserId tId
    ) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SignInStateReq other = (SignInStateReq) o;
        return
                (
                        JceUtil.equals(tId, other.tId)
                )
                ;
    }

    public int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Shallow copy; the clone shares the same UserId object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public String className() {
        return "ZB.SignInStateReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.SignInStateReq";
    }

    /**
     * A null tId writes nothing, leaving an empty struct body.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    /**
     * Static template created on the first decode and shared across instances as the type hint for
     * tag 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Optional read: an absent tag 0 does not raise an error.
        tId = (UserId) _is.read(cache_tId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }
}
