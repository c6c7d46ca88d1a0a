/*
 * Holds one draft menu entry, made of two ints and three strings, and serializes itself to and
 * from a tagged JCE stream. writeTo emits the fields under tags 0 to 4, and readFrom reads the
 * same tags back, so these tag numbers are the wire contract with the other side. display renders
 * the same fields in the same order as labelled text. The fields are public and mutable, and clone
 * copies them shallowly through Object.clone.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 草稿-更多按钮
 */
public final class DraftMenu extends JceStruct implements Cloneable {
    public int iBarId = 0;
    public String sName = "";
    public String sIcon = "";
    public String sDesc = "";
    public int iNote = 0;

    /**
     * Returns the module-qualified struct name, which differs from the Java name that
     * fullClassName returns.
     */
    public String className() {
        return "ZB.DraftMenu";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftMenu";
    }

    public DraftMenu() {
    }

    public DraftMenu(int iBarId, String sName, String sIcon, String sDesc, int iNote) {
        this.iBarId = iBarId;
        this.sName = sName;
        this.sIcon = sIcon;
        this.sDesc = sDesc;
        this.iNote = iNote;
    }

    /**
     * Two menus are equal when all five fields match pairwise through JceUtil.equals; the getClass
     * check makes an object of any other class unequal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DraftMenu other = (DraftMenu) o;
        return (JceUtil.equals(iBarId, other.iBarId)
                && JceUtil.equals(sName, other.sName)
                && JceUtil.equals(sIcon, other.sIcon)
                && JceUtil.equals(sDesc, other.sDesc)
                && JceUtil.equals(iNote, other.iNote));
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
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 4 here must stay aligned with readFrom. Both int fields are always written, while
     * a null string is left out of the stream entirely rather than written as empty.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iBarId, 0);
        if (null != this.sName) {
            _os.write(this.sName, 1);
        }
        if (null != this.sIcon) {
            _os.write(this.sIcon, 2);
        }
        if (null != this.sDesc) {
            _os.write(this.sDesc, 3);
        }
        _os.write(this.iNote, 4);
    }

    /**
     * Reads tags 0 to 4 in the same order that writeTo emits them, with none of them required.
     * Each int read is handed the field's current value along with its tag.
     */
    public void readFrom(JceInputStream _is) {
        this.iBarId = _is.read(this.iBarId, 0, false);
        this.sName = _is.readString(1, false);
        this.sIcon = _is.readString(2, false);
        this.sDesc = _is.readString(3, false);
        this.iNote = _is.read(this.iNote, 4, false);
    }

    /**
     * Appends each field and its label to the builder at the given nesting level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iBarId, "iBarId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.sDesc, "sDesc");
        _ds.display(this.iNote, "iNote");
    }
}
