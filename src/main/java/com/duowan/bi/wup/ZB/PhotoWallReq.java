/*
 * Request struct for a user's photo wall cover, holding only a UserId under JCE tag 0. writeTo
 * emits the tag only for a non-null tId. readFrom decodes it through a UserId kept in the static
 * cache_tId, which is created on the first read and shared by every instance.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 相册封面请求
 */
public final class PhotoWallReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    public String className() {
        return "ZB.PhotoWallReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PhotoWallReq";
    }

    public PhotoWallReq() {
    }

    public PhotoWallReq(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhotoWallReq photoWallReq = (PhotoWallReq) o;
        return JceUtil.equals(tId, photoWallReq.tId);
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
        // With tId null the encoding is empty, and the default constructor leaves tId null.
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    static UserId cache_tId = null;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The stream receives the cached UserId for tag 0; its result, cast to UserId, replaces
        // tId.
        tId = (UserId) _is.read(cache_tId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tId, "tId");
    }
}
