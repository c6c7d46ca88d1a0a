/*
 * Carries a user's level data as a JCE struct: experience value, current and next title with their
 * values, a list of TaskItem entries, the level and a title URL. writeTo and readFrom use the same
 * tag numbers 0 through 7, so a struct written by one side can be read back by the other, and any
 * tag change must be made in both. Null reference fields are left out when writing, and readFrom
 * reads every tag as optional.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UserLevelRsp extends JceStruct implements Cloneable {

    public int iExpValue = 0;
    public String sTitle = "";
    public int iTitleValue = 0;
    public String sNextTitle = "";
    public int iNextTitleValue = 0;
    /**
     * Stays null unless set or read from a stream; writeTo omits tag 5 while it is null.
     */
    public ArrayList<TaskItem> vItem = null;
    public int iLevel = 0;
    public String sTitleUrl = "";

    public UserLevelRsp() {
    }

    public UserLevelRsp(int iExpValue, String sTitle, int iTitleValue, String sNextTitle, int iNextTitleValue, ArrayList<TaskItem> vItem, int iLevel, String sTitleUrl) {
        this.iExpValue = iExpValue;
        this.sTitle = sTitle;
        this.iTitleValue = iTitleValue;
        this.sNextTitle = sNextTitle;
        this.iNextTitleValue = iNextTitleValue;
        this.vItem = vItem;
        this.iLevel = iLevel;
        this.sTitleUrl = sTitleUrl;
    }

    public String className() {
        return "ZB.UserLevelRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.UserLevelRsp";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iExpValue, "iExpValue");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.iTitleValue, "iTitleValue");
        _ds.display(this.sNextTitle, "sNextTitle");
        _ds.display(this.iNextTitleValue, "iNextTitleValue");
        _ds.display(this.vItem, "vItem");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.sTitleUrl, "sTitleUrl");

    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserLevelRsp other = (UserLevelRsp) o;

        return JceUtil.equals(this.iExpValue, other.iExpValue)
                && JceUtil.equals(this.sTitle, other.sTitle)
                && JceUtil.equals(this.iTitleValue, other.iTitleValue)
                && JceUtil.equals(this.sNextTitle, other.sNextTitle)
                && JceUtil.equals(this.iNextTitleValue, other.iNextTitleValue)
                && JceUtil.equals(this.vItem, other.vItem)
                && JceUtil.equals(this.iLevel, other.iLevel)
                && JceUtil.equals(this.sTitleUrl, other.sTitleUrl);

    }

    /**
     * Returns 0 for every instance after printing a stack trace, which keeps hashing consistent
     * with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // 不可能走到此处
        }

        return o;
    }

    /**
     * Tags here must match those in readFrom; for example sTitle goes out under tag 1 and is read
     * back from tag 1. The int fields are always written, while a null string or a null vItem is
     * skipped, so the reader sees that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iExpValue, 0);
        if (null != this.sTitle) {
            _os.write(this.sTitle, 1);
        }
        _os.write(this.iTitleValue, 2);
        if (null != this.sNextTitle) {
            _os.write(this.sNextTitle, 3);
        }
        _os.write(this.iNextTitleValue, 4);
        if (null != this.vItem) {
            _os.write(this.vItem, 5);
        }
        _os.write(this.iLevel, 6);
        if (null != this.sTitleUrl) {
            _os.write(this.sTitleUrl, 7);
        }

    }

    /**
     * Each read passes false as the required flag, so a missing tag does not stop the read, and
     * for int fields the current value is given as the default.
     */
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.iExpValue = _is.read(this.iExpValue, 0, false);
        this.sTitle = _is.readString(1, false);
        this.iTitleValue = _is.read(this.iTitleValue, 2, false);
        this.sNextTitle = _is.readString(3, false);
        this.iNextTitleValue = _is.read(this.iNextTitleValue, 4, false);
        // the list needs one sample element so the stream knows the element type
        if (null == cache_vItem) {
            cache_vItem = new ArrayList<>();
            TaskItem item = new TaskItem();
            cache_vItem.add(item);
        }
        // The static template only supplies the element type; the value returned by read, not the
        // template, is stored in vItem.
        this.vItem = (ArrayList<TaskItem>) _is.read(cache_vItem, 5, false);
        this.iLevel = _is.read(this.iLevel, 6, false);
        this.sTitleUrl = _is.readString(7, false);

    }

    /**
     * Shared by all instances and built on the first readFrom call; it holds one default TaskItem
     * and is never written to the stream.
     */
    static ArrayList<TaskItem> cache_vItem;
}
