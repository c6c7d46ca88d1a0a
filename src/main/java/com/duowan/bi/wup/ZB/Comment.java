/*
 * Holds one comment record as a Jce struct: writeTo emits each field under a fixed tag from 0 to
 * 8, readFrom reads the same tags back in the same order, and display renders them as text.
 * CommentUserInfo at tag 7 and CommentReply at tag 8 travel as nested structs. Static template
 * objects for the list tag and the nested tags are built once by readFrom and then reused.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Comment extends JceStruct implements Cloneable {
    public long lComId = 0;
    public long lDraftId = 0;
    public long lUid = 0;
    public String sContent = "";
    public ArrayList<String> vPic = null;
    public int iComTime = 0;
    public int iState = 0;
    public CommentUserInfo tUserInfo = null;
    public CommentReply tReply = null;

    public String className() {
        return "ZB.Comment";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.Comment";
    }

    public Comment() {
    }

    /**
     * Stores every argument by reference, so the list and the nested structs are shared with the
     * caller, not copied.
     */
    public Comment(long lComId, long lDraftId, long lUid, String sContent, ArrayList<String> vPic, int iComTime, int iState, CommentUserInfo tUserInfo, CommentReply tReply) {
        this.lComId = lComId;
        this.lDraftId = lDraftId;
        this.lUid = lUid;
        this.sContent = sContent;
        this.vPic = vPic;
        this.iComTime = iComTime;
        this.iState = iState;
        this.tUserInfo = tUserInfo;
        this.tReply = tReply;
    }

    /**
     * Compares all nine fields through JceUtil.equals; the class check first rejects null and
     * other types.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Comment that = (Comment) o;
        return JceUtil.equals(this.lComId, that.lComId) && JceUtil.equals(this.lDraftId, that.lDraftId) && JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.sContent, that.sContent) && JceUtil.equals(this.vPic, that.vPic) && JceUtil.equals(this.iComTime, that.iComTime) && JceUtil.equals(this.iState, that.iState) && JceUtil.equals(this.tUserInfo, that.tUserInfo) && JceUtil.equals(this.tReply, that.tReply);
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
     * The five numeric fields are always written, while sContent, vPic, tUserInfo and tReply are
     * written only when non-null. For example, a Comment from the no-argument constructor has
     * sContent "" but null vPic, tUserInfo and tReply, so it emits tags 0, 1, 2, 3, 5 and 6 only.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lComId, 0);
        _os.write(this.lDraftId, 1);
        _os.write(this.lUid, 2);
        if (null != this.sContent) {
            _os.write(this.sContent, 3);
        }
        if (null != this.vPic) {
            _os.write(this.vPic, 4);
        }
        _os.write(this.iComTime, 5);
        _os.write(this.iState, 6);
        if (null != this.tUserInfo) {
            _os.write(this.tUserInfo, 7);
        }
        if (null != this.tReply) {
            _os.write(this.tReply, 8);
        }
    }

    /**
     * Templates for tags 7 and 8, created on the first readFrom call and reused by every later
     * call on any instance.
     */
    static CommentUserInfo cache_tUserInfo;
    static CommentReply cache_tReply;

    /**
     * Every read passes false as the required flag, so a missing tag is not an error, and the
     * numeric fields fall back to their current values. The tag numbers must match the ones
     * writeTo uses, or values no longer round-trip.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.lComId = (long) _is.read(this.lComId, 0, false);
        this.lDraftId = (long) _is.read(this.lDraftId, 1, false);
        this.lUid = (long) _is.read(this.lUid, 2, false);
        this.sContent = _is.readString(3, false);
        // Seeded with one empty string so the stream has an element to decode tag 4 against.
        if (null == cache_vPic) {
            cache_vPic = new ArrayList<String>();
            cache_vPic.add("");
        }
        this.vPic = (ArrayList<String>) _is.read(cache_vPic, 4, false);
        this.iComTime = (int) _is.read(this.iComTime, 5, false);
        this.iState = (int) _is.read(this.iState, 6, false);
        if (null == cache_tUserInfo) {
            cache_tUserInfo = new CommentUserInfo();
        }
        this.tUserInfo = (CommentUserInfo) _is.read(cache_tUserInfo, 7, false);
        if (null == cache_tReply) {
            cache_tReply = new CommentReply();
        }
        this.tReply = (CommentReply) _is.read(cache_tReply, 8, false);
    }

    /**
     * List template for tag 4, filled lazily inside readFrom.
     */
    static ArrayList<String> cache_vPic;

    /**
     * Appends each field with its name to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lComId, "lComId");
        _ds.display(this.lDraftId, "lDraftId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.vPic, "vPic");
        _ds.display(this.iComTime, "iComTime");
        _ds.display(this.iState, "iState");
        _ds.display(this.tUserInfo, "tUserInfo");
        _ds.display(this.tReply, "tReply");
    }
}
