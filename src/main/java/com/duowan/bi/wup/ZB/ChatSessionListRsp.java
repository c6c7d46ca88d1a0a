/*
 * Holds a response whose only content is a list of ChatSession records under JCE tag 0. writeTo
 * leaves the tag out when the list is null, and writes it whenever the list is set, even when it
 * is empty. readFrom decodes the list by way of a one-element prototype list shared by all
 * instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChatSessionListRsp extends JceStruct implements Cloneable {
    /**
     * Built once with a single default ChatSession; later calls to readFrom find it non-null and
     * reuse it.
     */
    static ArrayList<ChatSession> cache_vChat;
    public ArrayList<ChatSession> vChat = null;

    public String className() {
        return "ZB.ChatSessionListRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatSessionListRsp";
    }

    public ChatSessionListRsp() {
    }

    public ChatSessionListRsp(ArrayList<ChatSession> vChat) {
        this.vChat = vChat;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatSessionListRsp t = (ChatSessionListRsp) o;
        return (JceUtil.equals(this.vChat, t.vChat));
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
    }

    public void readFrom(JceInputStream _is) {
        // the prototype list tells the stream which element type to decode
        if (null == cache_vChat) {
            cache_vChat = new ArrayList<ChatSession>();
            ChatSession _item = new ChatSession();
            cache_vChat.add(_item);
        }

        // The cast is unchecked and relies on the prototype element being a ChatSession; the false
        // argument marks tag 0 as not required.
        this.vChat = (ArrayList<ChatSession>) _is.read(cache_vChat, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.vChat, "vChat");
    }
}
