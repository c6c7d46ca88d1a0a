/*
 * Holds one record made of a 64-bit user id, an icon string, a content string, an int time value
 * and a 64-bit message id, carried as JCE tags 0 to 4. writeTo always writes the three numbers and
 * writes each string only when it is non-null. readFrom reads every tag back as optional.
 * ChatContentRsp decodes lists of this type, using a default instance as its element prototype.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChatItem extends JceStruct implements Cloneable {
    public long lUid = 0L;

    public String sIcon = "";

    public String sContent = "";

    public int iTime = 0;
    public long lMsgId = 0L;

    public String className() {
        return "ZB.ChatItem";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatItem";
    }

    /**
     * Leaves every field at its default (0 or empty string), which is the state of the prototype
     * element used when lists of this type are decoded.
     */
    public ChatItem() {
    }

    public ChatItem(long lUid, String sIcon, String sContent, int iTime, long lMsgId) {
        this.lUid = lUid;
        this.sIcon = sIcon;
        this.sContent = sContent;
        this.iTime = iTime;
        this.lMsgId = lMsgId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatItem t = (ChatItem) o;
        return (JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.sIcon, t.sIcon)
                && JceUtil.equals(this.sContent, t.sContent)
                && JceUtil.equals(this.iTime, t.iTime)
                && JceUtil.equals(this.lMsgId, t.lMsgId));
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);

        // A string is skipped only when it is null; an empty string is still written under its
        // tag.
        if (null != this.sIcon) {
            _os.write(this.sIcon, 1);
        }

        if (null != this.sContent) {
            _os.write(this.sContent, 2);
        }

        _os.write(this.iTime, 3);
        _os.write(this.lMsgId, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.lUid = _is.read(lUid, 0, false);

        this.sIcon = _is.readString(1, false);

        this.sContent = _is.readString(2, false);

        // Each read passes the field's current value as its default, which on a freshly built
        // instance is the default set at declaration.
        this.iTime = _is.read(iTime, 3, false);

        this.lMsgId = _is.read(lMsgId, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.lUid, "lUid");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.iTime, "iTime");
        _ds.display(this.lMsgId, "lMsgId");
    }
}
