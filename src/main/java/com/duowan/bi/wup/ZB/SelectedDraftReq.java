/*
 * Request structure holding only a UserId, which is written and read as JCE tag 0 and is the sole
 * field compared by equals.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* 拿草稿
*/
public final class SelectedDraftReq extends JceStruct implements Cloneable {
    /*
    * 用户信息
    */
    public UserId tId = null;

    public SelectedDraftReq() {
    }

    public SelectedDraftReq(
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

        SelectedDraftReq other = (SelectedDraftReq) o;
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
     * Shallow copy; the clone shares the same UserId object as the original.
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
        return "ZB.SelectedDraftReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.SelectedDraftReq";
    }

    /**
     * When tId is null nothing is written, producing an empty struct body.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    /**
     * Class-wide template, built lazily on the first readFrom and reused by all later reads on any
     * instance; it tells the reader which type to decode at tag 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Optional read: false means a missing tag 0 is tolerated instead of rejected.
        tId = (UserId) _is.read(cache_tId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }
}
