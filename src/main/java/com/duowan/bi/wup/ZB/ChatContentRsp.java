/*
 * Holds a response made of a list of ChatItem entries and a long message id, encoded as JCE tag 0
 * for the list and tag 1 for the id. writeTo leaves out a null list but always writes the id.
 * readFrom decodes the list through a one-element prototype list shared by all instances, then
 * reads the id.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChatContentRsp extends JceStruct implements Cloneable {
    /**
     * Static, so one prototype list holding a single default ChatItem is built on the first
     * readFrom and reused by every later read.
     */
    static ArrayList<ChatItem> cache_vChat;
    public ArrayList<ChatItem> vChat = null;
    public long lNextMsgId = 0L;

    public String className() {
        return "ZB.ChatContentRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatContentRsp";
    }

    public ChatContentRsp() {
    }

    public ChatContentRsp(ArrayList<ChatItem> vChat, long lNextMsgId) {
        this.vChat = vChat;
        this.lNextMsgId = lNextMsgId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatContentRsp t = (ChatContentRsp) o;
        return (JceUtil.equals(this.vChat, t.vChat)
                && JceUtil.equals(this.lNextMsgId, t.lNextMsgId));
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
        if (null != this.vChat) {
            _os.write(this.vChat, 0);
        }

        // Written even when 0, so a reader always finds tag 1 from this side.
        _os.write(this.lNextMsgId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // the prototype list tells the stream which element type to decode
        if (null == cache_vChat) {
            cache_vChat = new ArrayList<ChatItem>();
            ChatItem _item = new ChatItem();
            cache_vChat.add(_item);
        }

        // The cast is unchecked; it relies on the prototype at tag 0 holding ChatItem elements.
        this.vChat = (ArrayList<ChatItem>) _is.read(cache_vChat, 0, false);

        this.lNextMsgId = _is.read(lNextMsgId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.vChat, "vChat");
        _ds.display(this.lNextMsgId, "lNextMsgId");
    }
}
