/*
 * Wraps the result of posting a comment: a Comment at tag 0 and a message string at tag 1, encoded
 * and decoded with the JCE stream classes. writeTo omits the tag of any null field, and readFrom
 * decodes both tags as optional. It uses a static Comment, built on the first read and shared by
 * all instances, as the type prototype. The tag numbers in writeTo and readFrom must match each
 * other and the peer's definition, and display prints both fields with labels.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostCommentRsp extends JceStruct implements Cloneable {
    public Comment tComment = null;
    public String sMsg = "";

    public String className() {
        return "ZB.PostCommentRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostCommentRsp";
    }

    public PostCommentRsp() {
    }

    public PostCommentRsp(Comment tComment, String sMsg) {
        this.tComment = tComment;
        this.sMsg = sMsg;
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
        PostCommentRsp other = (PostCommentRsp) otherObject;
        // Both the Comment and the message must compare equal; the getClass check above ensures
        // the cast is valid.
        return (JceUtil.equals(this.tComment, other.tComment) && JceUtil.equals(this.sMsg,
                other.sMsg));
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
        // tComment goes out before sMsg, so tags are written in ascending order.
        if (null != this.tComment) {
            _os.write(this.tComment, 0);
        }
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
    }

    /**
     * Prototype that tells the stream to decode tag 0 as a Comment; it is allocated once and
     * reused.
     */
    static Comment cache_tComment;

    public void readFrom(JceInputStream _is) {
        if (null == PostCommentRsp.cache_tComment) {
            PostCommentRsp.cache_tComment = new Comment();
        }
        this.tComment = (Comment) _is.read(PostCommentRsp.cache_tComment, 0, false);
        // The message at tag 1 is read after the struct, following the order writeTo uses.
        this.sMsg = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tComment, "tComment");
        _ds.display(this.sMsg, "sMsg");

    }
}
