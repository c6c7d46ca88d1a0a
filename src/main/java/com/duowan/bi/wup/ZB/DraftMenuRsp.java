/*
 * Response holding two lists of DraftMenu entries, under tags 0 and 1. writeTo emits each list
 * that is not null. readFrom decodes both lists using two static one-element template lists, which
 * are built once and then shared by all instances. Equality compares the two lists through
 * JceUtil.equals.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 草稿-更多按钮
 */
public final class DraftMenuRsp extends JceStruct implements Cloneable {
    /**
     * Each template list holds a single blank DraftMenu, which gives the stream reader the element
     * type for its tag.
     */
    static ArrayList<DraftMenu> cache_vTabMenu;
    static ArrayList<DraftMenu> cache_vPostMenu;
    public ArrayList<DraftMenu> vTabMenu = null;
    public ArrayList<DraftMenu> vPostMenu = null;

    public String className() {
        return "ZB.DraftMenuRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftMenuRsp";
    }

    public DraftMenuRsp() {
    }

    public DraftMenuRsp(ArrayList<DraftMenu> vTabMenu, ArrayList<DraftMenu> vPostMenu) {
        this.vTabMenu = vTabMenu;
        this.vPostMenu = vPostMenu;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DraftMenuRsp other = (DraftMenuRsp) o;
        return (JceUtil.equals(vTabMenu, other.vTabMenu)
                && JceUtil.equals(vPostMenu, other.vPostMenu));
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
     * Null lists are skipped, so a response with both lists null serializes to nothing; an empty
     * list is still passed to write.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.vTabMenu) {
            _os.write(this.vTabMenu, 0);
        }
        if (null != this.vPostMenu) {
            _os.write(this.vPostMenu, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_vTabMenu) {
            cache_vTabMenu = new ArrayList<DraftMenu>();
            // One placeholder element is enough for the reader. Adding it only inside this null
            // check keeps the shared list at one element across repeated reads.
            DraftMenu tmp = new DraftMenu();
            cache_vTabMenu.add(tmp);
        }
        // The cast assumes read returns an ArrayList of DraftMenu for tag 0; the same assumption
        // holds for tag 1 below.
        this.vTabMenu = (ArrayList<DraftMenu>) _is.read(cache_vTabMenu, 0, false);
        if (null == cache_vPostMenu) {
            cache_vPostMenu = new ArrayList<DraftMenu>();
            DraftMenu tmp = new DraftMenu();
            cache_vPostMenu.add(tmp);
        }
        this.vPostMenu = (ArrayList<DraftMenu>) _is.read(cache_vPostMenu, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vTabMenu, "vTabMenu");
        _ds.display(this.vPostMenu, "vPostMenu");
    }
}
