/*
 * Carries a chat post request made of a UserId, a long and a content string, and converts it to
 * and from the tagged JCE binary form. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads the same tags back. Both methods, and the peer's schema, must therefore agree on
 * every tag number and type. A static UserId shared by all instances serves as the decoding
 * prototype for tag 0, and display renders the fields as labelled text.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostChatReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lUid = 0;
    public String sContent = "";

    /**
     * Returns the module-qualified struct name, which differs from the Java package name returned
     * by fullClassName.
     */
    public String className() {
        return "ZB.PostChatReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostChatReq";
    }

    public PostChatReq() {
    }

    public PostChatReq(UserId tId, long lUid, String sContent) {
        this.tId = tId;
        this.lUid = lUid;
        this.sContent = sContent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (getClass() != otherObject.getClass()) {
            return false;
        }
        PostChatReq other = (PostChatReq) otherObject;
        // JceUtil.equals has overloads for objects and primitives, so lUid is compared by value;
        // the && chain stops at the first field that differs.
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(
                this.sContent, other.sContent));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null reference field is left out of the stream entirely, so the reader sees its tag as
        // absent; the long at tag 1 has no null state and is always written.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUid, 1);
        if (null != this.sContent) {
            _os.write(this.sContent, 2);
        }
    }

    /**
     * Created lazily on the first readFrom call and then reused by every instance; it only tells
     * the stream which struct type to decode at tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == PostChatReq.cache_tId) {
            PostChatReq.cache_tId = new UserId();
        }
        // Every tag is read with required set to false, so a stream that lacks tag 0 still
        // decodes.
        this.tId = (UserId) _is.read(PostChatReq.cache_tId, 0, false);
        // Passing the current lUid selects the long overload of read.
        this.lUid = _is.read(this.lUid, 1, false);
        this.sContent = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sContent, "sContent");

    }
}
