/*
 * Describes a request to post a comment: a UserId, a draft id, text, a list of picture strings and
 * two longs naming a reply target, encoded under JCE tags 0 through 5. writeTo emits them in tag
 * order and skips null reference fields, while readFrom reads the same tags as optional. Two
 * static prototypes, a UserId and a one-element String list, are built on the first read. They are
 * shared by all instances, so the stream knows which types to decode at tags 0 and 3. equals
 * compares all six fields, and display prints each one with its label.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PostCommentReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lDraftId = 0;
    public String sContent = "";
    public ArrayList<String> vPic = null;
    public long lReplyerUid = 0;
    public long lReplyerComId = 0;

    public String className() {
        return "ZB.PostCommentReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostCommentReq";
    }

    public PostCommentReq() {
    }

    public PostCommentReq(UserId tId, long lDraftId, String sContent, ArrayList<String> vPic,
            long lReplyerUid, long lReplyerComId) {
        this.tId = tId;
        this.lDraftId = lDraftId;
        this.sContent = sContent;
        this.vPic = vPic;
        this.lReplyerUid = lReplyerUid;
        this.lReplyerComId = lReplyerComId;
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
        PostCommentReq other = (PostCommentReq) otherObject;
        // The six comparisons are joined by &&, so evaluation stops at the first field that
        // differs; the long fields use the primitive overloads.
        return (JceUtil.equals(this.tId, other.tId)
                && JceUtil.equals(this.lDraftId, other.lDraftId)
                && JceUtil.equals(this.sContent, other.sContent)
                && JceUtil.equals(this.vPic, other.vPic)
                && JceUtil.equals(this.lReplyerUid, other.lReplyerUid) && JceUtil.equals(
                this.lReplyerComId, other.lReplyerComId));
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
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        // Primitive fields at tags 1, 4 and 5 are always written, even when they are zero, because
        // they cannot be null.
        _os.write(this.lDraftId, 1);
        if (null != this.sContent) {
            _os.write(this.sContent, 2);
        }
        // Only a null list is skipped; an empty but non-null list is still passed to write under
        // tag 3.
        if (null != this.vPic) {
            _os.write(this.vPic, 3);
        }
        _os.write(this.lReplyerUid, 4);
        _os.write(this.lReplyerComId, 5);
    }

    /**
     * Type prototypes for readFrom, created on demand and shared by every instance of this class.
     */
    static UserId cache_tId;
    static ArrayList<String> cache_vPic;

    public void readFrom(JceInputStream _is) {
        if (null == PostCommentReq.cache_tId) {
            PostCommentReq.cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(PostCommentReq.cache_tId, 0, false);
        this.lDraftId = _is.read(this.lDraftId, 1, false);
        this.sContent = _is.readString(2, false);
        // The single empty string gives the reader a sample String element to use when it decodes
        // the list at tag 3.
        if (null == PostCommentReq.cache_vPic) {
            PostCommentReq.cache_vPic = new ArrayList<String>();
            PostCommentReq.cache_vPic.add("");
        }
        // read returns Object, so the result is cast back to ArrayList<String>.
        this.vPic = (ArrayList<String>) _is.read(PostCommentReq.cache_vPic, 3, false);
        // Tags 4 and 5 come after the list, mirroring the ascending order in writeTo.
        this.lReplyerUid = _is.read(this.lReplyerUid, 4, false);
        this.lReplyerComId = _is.read(this.lReplyerComId, 5, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lDraftId, "lDraftId");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.vPic, "vPic");
        _ds.display(this.lReplyerUid, "lReplyerUid");
        _ds.display(this.lReplyerComId, "lReplyerComId");

    }
}
