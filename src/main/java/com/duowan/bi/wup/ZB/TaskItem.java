/*
 * Single task entry with an id, a description, an experience value, a done flag and an optional
 * second description, encoded under JCE tags 0 to 4. It has no nested structures, so readFrom
 * needs no template cache; the primitives are always written while the two strings are written
 * only when non-null. equals compares all five fields, and display lists them by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* 单个任务的描述
*/
public final class TaskItem extends JceStruct implements Cloneable {
    /*
    * 任务id
    */
    public int iTaskId = 0;

    /*
    * 内容
    */
    public String sDesc = "";

    /*
    * 经验
    */
    public int iExpValue = 0;

    /*
    * 是否完成
    */
    public boolean bDone = false;

    /*
    * 可选描述
    */
    public String sSubDesc = "";

    public TaskItem() {
    }

    public TaskItem(
            int iTaskId,
            String sDesc,
            int iExpValue,
            boolean bDone,
            String sSubDesc
    ) {
        this.iTaskId = iTaskId;
        this.sDesc = sDesc;
        this.iExpValue = iExpValue;
        this.bDone = bDone;
        this.sSubDesc = sSubDesc;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TaskItem other = (TaskItem) o;
        return
                (
                        JceUtil.equals(iTaskId, other.iTaskId)
                                && JceUtil.equals(sDesc, other.sDesc)
                                && JceUtil.equals(iExpValue, other.iExpValue)
                                && JceUtil.equals(bDone, other.bDone)
                                && JceUtil.equals(sSubDesc, other.sSubDesc)
                )
                ;
    }

    public int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Shallow copy; since every field is a primitive or an immutable String, the copy is
     * independent of the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public String className() {
        return "ZB.TaskItem";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.TaskItem";
    }

    /**
     * Tag 3 carries the boolean; the two ints and the boolean are emitted even at their 0 or false
     * defaults.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iTaskId, 0);
        if (null != sDesc) {
            _os.write(sDesc, 1);
        }
        _os.write(iExpValue, 2);
        _os.write(bDone, 3);
        if (null != sSubDesc) {
            _os.write(sSubDesc, 4);
        }
    }

    /**
     * Each primitive read passes the field's current value as its fallback for a missing tag,
     * while readString takes no such fallback argument.
     */
    public void readFrom(JceInputStream _is) {
        iTaskId = _is.read(iTaskId, 0, false);
        sDesc = _is.readString(1, false);
        iExpValue = _is.read(iExpValue, 2, false);
        bDone = _is.read(bDone, 3, false);
        sSubDesc = _is.readString(4, false);
    }

    /**
     * Fields are labelled by their Java names in the debug text, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iTaskId, "iTaskId");
        _ds.display(sDesc, "sDesc");
        _ds.display(iExpValue, "iExpValue");
        _ds.display(bDone, "bDone");
        _ds.display(sSubDesc, "sSubDesc");
    }
}
