/*
 * Holds one draft record and converts it to and from the JCE tagged binary format. writeTo emits
 * each field under a fixed tag from 0 to 14 in declaration order, and readFrom reads the same tags
 * back, so any field's tag must stay identical in both methods. The nested author data is encoded
 * and decoded by DraftAuthorInfo's own writeTo and readFrom through the stream. Three static
 * sample objects are created on the first readFrom and then shared by every instance and every
 * later call.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Draft extends JceStruct implements Cloneable {

    /**
     * Static samples handed to the stream's read calls so it knows which type to decode at tags
     * 14, 3 and 9. Each one is built lazily in readFrom, holds no draft data, and is shared by all
     * Draft instances.
     */
    static byte[] cache_vExt;
    static ArrayList<String> cache_vPic;
    static DraftAuthorInfo cache_tAuthorInfo;

    public long lDraftId = 0L;

    public long lUid = 0L;

    public String sContent = "";

    /**
     * A null default means writeTo leaves tag 3 out until a list is assigned.
     */
    public ArrayList<String> vPic = null;

    public int iPostTime = 0;

    public int iState = 0;

    public int iLikeNum = 0;

    public int iDislikeNum = 0;

    public int iOperate = 0;

    public DraftAuthorInfo tAuthorInfo = null;

    public String sBiId = "";

    public int iCommentNum = 0;

    public String sUrl = "";

    public int iType = 0;

    public byte vExt[] = null;

    public Draft() {
    }

    /**
     * Stores every argument directly, including the list, author and byte-array references, so
     * later changes to those objects show through this draft.
     */
    public Draft(long lDraftId, long lUid, String sContent, ArrayList<String> vPic, int iPostTime, int iState, int iLikeNum,
                 int iDislikeNum, int iOperate, DraftAuthorInfo tAuthorInfo, String sBiId, int iCommentNum,
                 String sUrl, int iType, byte vExt[]) {
        this.lDraftId = lDraftId;
        this.lUid = lUid;
        this.sContent = sContent;
        this.vPic = vPic;
        this.iPostTime = iPostTime;
        this.iState = iState;
        this.iLikeNum = iLikeNum;
        this.iDislikeNum = iDislikeNum;
        this.iOperate = iOperate;
        this.tAuthorInfo = tAuthorInfo;
        this.sBiId = sBiId;
        this.iCommentNum = iCommentNum;
        this.sUrl = sUrl;
        this.iType = iType;
        this.vExt = vExt;
    }

    public String className() {
        return "ZB.Draft";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.Draft";
    }

    /**
     * Two drafts are equal only when their runtime classes match exactly and all fifteen fields
     * compare equal under JceUtil.equals, including the nested author.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Draft other = (Draft) o;
        return (JceUtil.equals(this.lDraftId, other.lDraftId))
                && (JceUtil.equals(this.lUid, other.lUid))
                && (JceUtil.equals(this.sContent, other.sContent))
                && (JceUtil.equals(this.vPic, other.vPic))
                && (JceUtil.equals(this.iPostTime, other.iPostTime))
                && (JceUtil.equals(this.iState, other.iState))
                && (JceUtil.equals(this.iLikeNum, other.iLikeNum))
                && (JceUtil.equals(this.iDislikeNum, other.iDislikeNum))
                && (JceUtil.equals(this.iOperate, other.iOperate))
                && (JceUtil.equals(this.tAuthorInfo, other.tAuthorInfo))
                && (JceUtil.equals(this.sBiId, other.sBiId))
                && (JceUtil.equals(this.iCommentNum, other.iCommentNum))
                && (JceUtil.equals(this.sUrl, other.sUrl))
                && (JceUtil.equals(this.iType, other.iType))
                && (JceUtil.equals(this.vExt, other.vExt));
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
            assert (false);
        }
        return o;
    }

    /**
     * Numeric fields are always written, while each string, list, author and byte-array field is
     * written only when non-null, so a null there drops its tag from the output. For example, a
     * draft with a non-null sContent and a null vPic writes tags 0, 1 and 2, skips 3, and
     * continues from tag 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lDraftId, 0);
        _os.write(this.lUid, 1);
        if (this.sContent != null) {
            _os.write(this.sContent, 2);
        }
        if (this.vPic != null) {
            _os.write(this.vPic, 3);
        }
        _os.write(this.iPostTime, 4);
        _os.write(this.iState, 5);
        _os.write(this.iLikeNum, 6);
        _os.write(this.iDislikeNum, 7);
        _os.write(this.iOperate, 8);
        if (this.tAuthorInfo != null) {
            _os.write(this.tAuthorInfo, 9);
        }
        if (this.sBiId != null) {
            _os.write(this.sBiId, 10);
        }
        _os.write(this.iCommentNum, 11);
        if (this.sUrl != null) {
            _os.write(this.sUrl, 12);
        }
        _os.write(this.iType, 13);
        if (this.vExt != null) {
            _os.write(this.vExt, 14);
        }
    }

    /**
     * Every read passes isRequire as false, so an absent tag is tolerated. For the numeric reads
     * the current field value is passed as the fallback, so a missing tag leaves that field
     * unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.lDraftId = _is.read(this.lDraftId, 0, false);
        this.lUid = _is.read(this.lUid, 1, false);
        this.sContent = _is.readString(2, false);
        // The one-element list holding an empty string only tells the stream that tag 3 is a list
        // of strings. It is created once and reused.
        if (null == cache_vPic) {
            cache_vPic = new ArrayList();
            cache_vPic.add("");
        }
        this.vPic = ((ArrayList) _is.read(cache_vPic, 3, false));
        this.iPostTime = _is.read(this.iPostTime, 4, false);
        this.iState = _is.read(this.iState, 5, false);
        this.iLikeNum = _is.read(this.iLikeNum, 6, false);
        this.iDislikeNum = _is.read(this.iDislikeNum, 7, false);
        this.iOperate = _is.read(this.iOperate, 8, false);
        // A blank DraftAuthorInfo serves as the type sample for the nested struct at tag 9.
        if (null == cache_tAuthorInfo) {
            cache_tAuthorInfo = new DraftAuthorInfo();
        }
        this.tAuthorInfo = ((DraftAuthorInfo) _is.read(cache_tAuthorInfo, 9, false));
        this.sBiId = _is.readString(10, false);
        this.iCommentNum = _is.read(this.iCommentNum, 11, false);
        this.sUrl = _is.readString(12, false);
        this.iType = _is.read(this.iType, 13, false);
        // A single zero byte marks tag 14 as a byte array for the read below.
        if (null == cache_vExt) {
            cache_vExt = new byte[1];
            cache_vExt[0] = 0;
        }
        this.vExt = ((byte[]) _is.read(cache_vExt, 14, false));
    }

    /**
     * Appends every field with its name through JceDisplayer at the given nesting level, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lDraftId, "lDraftId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.vPic, "vPic");
        _ds.display(this.iPostTime, "iPostTime");
        _ds.display(this.iState, "iState");
        _ds.display(this.iLikeNum, "iLikeNum");
        _ds.display(this.iDislikeNum, "iDislikeNum");
        _ds.display(this.iOperate, "iOperate");
        _ds.display(this.tAuthorInfo, "tAuthorInfo");
        _ds.display(this.sBiId, "sBiId");
        _ds.display(this.iCommentNum, "iCommentNum");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.iType, "iType");
        _ds.display(this.vExt, "vExt");
    }
}
