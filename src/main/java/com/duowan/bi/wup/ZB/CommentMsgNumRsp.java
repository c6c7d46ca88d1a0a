/*
 * Wraps a single int iCount as a Jce struct with one tag, 0, which writeTo always writes and
 * readFrom reads back.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 评论消息数
 */
public final class CommentMsgNumRsp extends JceStruct implements Cloneable {
    public int iCount = 0;

    public String className() {
        return "ZB.CommentMsgNumRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentMsgNumRsp";
    }

    public CommentMsgNumRsp() {
    }

    public CommentMsgNumRsp(int iCount) {
        this.iCount = iCount;
    }

    /**
     * Two instances are equal exactly when their iCount values match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentMsgNumRsp that = (CommentMsgNumRsp) o;
        return JceUtil.equals(this.iCount, that.iCount);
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
     * With no nullable field there is nothing to skip, so every instance emits tag 0, even when
     * iCount is 0.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCount, 0);
    }

    /**
     * Tag 0 is optional; when it is missing, iCount keeps its current value instead of failing.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.iCount = (int) _is.read(this.iCount, 0, false);
    }

    /**
     * Appends iCount with its name to the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCount, "iCount");
    }
}
