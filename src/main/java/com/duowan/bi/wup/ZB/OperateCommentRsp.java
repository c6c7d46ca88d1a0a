/*
 * Response struct holding a single message string, sMsg, under JCE tag 0. writeTo emits the tag
 * only when sMsg is non-null, and readFrom reads it back as an optional string. equals and display
 * work on that one field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 评论操作响应
 */
public final class OperateCommentRsp extends JceStruct implements Cloneable {
    public String sMsg = "";        // 提示信息

    public String className() {
        return "ZB.OperateCommentRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.OperateCommentRsp";
    }

    public OperateCommentRsp() {
    }

    public OperateCommentRsp(String sMsg) {
        this.sMsg = sMsg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OperateCommentRsp operateCommentRsp = (OperateCommentRsp) o;
        return JceUtil.equals(sMsg, operateCommentRsp.sMsg);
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
        // A null sMsg produces an encoding with no tags at all. The default "" is non-null and is
        // still written, so only an explicit null omits it.
        if (null != sMsg) {
            _os.write(sMsg, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // readString takes no current value as an argument, so whatever it returns for tag 0
        // replaces the previous sMsg outright.
        sMsg = _is.readString(0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(sMsg, "sMsg");
    }
}
