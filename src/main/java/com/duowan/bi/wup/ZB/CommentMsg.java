/*
 * Bundles a Comment, a Draft and a boolean bUnread into one Jce struct. writeTo puts them under
 * tags 0, 1 and 2, readFrom reads the same tags back in that order, and the two nested types
 * travel as whole structs through the stream. Static templates for the nested types are built on
 * the first readFrom and reused afterwards.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentMsg extends JceStruct implements Cloneable {
    public Comment tComment = null;
    public Draft tDraft = null;
    public boolean bUnread = false;

    public String className() {
        return "ZB.CommentMsg";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentMsg";
    }

    public CommentMsg() {
    }

    /**
     * Keeps the given Comment and Draft by reference without copying them.
     */
    public CommentMsg(Comment tComment, Draft tDraft, boolean bUnread) {
        this.tComment = tComment;
        this.tDraft = tDraft;
        this.bUnread = bUnread;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentMsg that = (CommentMsg) o;
        return JceUtil.equals(this.tComment, that.tComment) && JceUtil.equals(this.tDraft, that.tDraft) && JceUtil.equals(this.bUnread, that.bUnread);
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
     * The flag at tag 2 is always written, while tags 0 and 1 are skipped when their struct is
     * null, so a default CommentMsg emits only tag 2.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tComment) {
            _os.write(this.tComment, 0);
        }
        if (null != this.tDraft) {
            _os.write(this.tDraft, 1);
        }
        _os.write(this.bUnread, 2);
    }

    /**
     * Templates for tags 0 and 1, created once and shared by every instance.
     */
    static Comment cache_tComment;
    static Draft cache_tDraft;

    /**
     * Reads with the required flag off; bUnread falls back to its current value when tag 2 is
     * absent.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tComment) {
            cache_tComment = new Comment();
        }
        this.tComment = (Comment) _is.read(cache_tComment, 0, false);
        if (null == cache_tDraft) {
            cache_tDraft = new Draft();
        }
        this.tDraft = (Draft) _is.read(cache_tDraft, 1, false);
        this.bUnread = (boolean) _is.read(this.bUnread, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tComment, "tComment");
        _ds.display(this.tDraft, "tDraft");
        _ds.display(this.bUnread, "bUnread");
    }
}
