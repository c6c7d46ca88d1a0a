/*
 * Holds a reply to a chat post: a message string at tag 0 and a ChatItem at tag 1, serialized
 * through the JCE stream classes. writeTo and readFrom must keep the same tag numbers. readFrom
 * decodes the item using a lazily created static ChatItem, shared across all instances, as its
 * type prototype. equals compares both fields through JceUtil, and display prints them with
 * labels.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostChatRsp extends JceStruct implements Cloneable {
    public String sMsg = "";
    public ChatItem tItem = null;

    public String className() {
        return "ZB.PostChatRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostChatRsp";
    }

    public PostChatRsp() {
    }

    public PostChatRsp(String sMsg, ChatItem tItem) {
        this.sMsg = sMsg;
        this.tItem = tItem;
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
        PostChatRsp other = (PostChatRsp) otherObject;
        // Both fields must match; the getClass check above guarantees the cast cannot fail.
        return (JceUtil.equals(this.sMsg, other.sMsg) && JceUtil.equals(this.tItem, other.tItem));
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
        // Each field is written only when it is non-null, so a null field simply has no tag in the
        // output.
        if (null != this.sMsg) {
            _os.write(this.sMsg, 0);
        }
        if (null != this.tItem) {
            _os.write(this.tItem, 1);
        }
    }

    /**
     * Shared by every PostChatRsp and built only once, on the first readFrom call.
     */
    static ChatItem cache_tItem;

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read before tag 1, matching the order writeTo uses; both tags are optional.
        this.sMsg = _is.readString(0, false);
        if (null == PostChatRsp.cache_tItem) {
            PostChatRsp.cache_tItem = new ChatItem();
        }
        // read returns Object, so the result is cast back to ChatItem.
        this.tItem = (ChatItem) _is.read(PostChatRsp.cache_tItem, 1, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.tItem, "tItem");

    }
}
