/*
 * Request struct for acting on a comment: a UserId plus draft id, comment id and operation type,
 * serialized by JCE tag. writeTo emits tags 0 to 3, and readFrom reads the same tags. Tag 0 is
 * decoded through a UserId held in the static cache_tId, which every instance shares. A null tId
 * is left out of the output entirely, while the three primitive fields are always written.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 操作评论
 */
public final class OperateCommentReq extends JceStruct implements Cloneable {
    public UserId tId = null;                    // 用户id
    public long lDraftId = 0;                    // 视频id
    public long lComId = 0;                      // 评论id
    public int iType = 0;                        // 操作类型

    public String className() {
        return "ZB.OperateCommentReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.OperateCommentReq";
    }

    public OperateCommentReq() {
    }

    public OperateCommentReq(UserId tId, long lDraftId, long lComId, int iType) {
        this.tId = tId;
        this.lDraftId = lDraftId;
        this.lComId = lComId;
        this.iType = iType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OperateCommentReq operateCommentReq = (OperateCommentReq) o;
        return JceUtil.equals(tId, operateCommentReq.tId) && JceUtil.equals(lDraftId, operateCommentReq.lDraftId)
                && JceUtil.equals(lComId, operateCommentReq.lComId) && JceUtil.equals(iType, operateCommentReq.iType);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // When tId is null, tag 0 is simply absent from the output. readFrom reads tag 0 as not
        // required, so a message without it can still be decoded.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lDraftId, 1);
        _os.write(lComId, 2);
        _os.write(iType, 3);
    }

    /**
     * Shared by every OperateCommentReq and created lazily on the first readFrom, not on each
     * read.
     */
    static UserId cache_tId = null;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The cached UserId is passed to the stream for tag 0, and the returned object, cast to
        // UserId, becomes tId.
        tId = (UserId) _is.read(cache_tId, 0, false);

        lDraftId = _is.read(lDraftId, 1, false);

        lComId = _is.read(lComId, 2, false);

        iType = _is.read(iType, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tId, "tId");
        _ds.display(lDraftId, "lDraftId");
        _ds.display(lComId, "lComId");
        _ds.display(iType, "iType");
    }
}
