/*
 * Response structure carrying a list of SelectedDraft entries under JCE tag 0. writeTo emits the
 * list only when it is non-null, and readFrom decodes it with a shared one-element template list
 * that tells the reader the element type. display prints the whole list for debugging.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/*
* 草稿集合
*/
public final class SelectedDraftRsp extends JceStruct implements Cloneable {
    /*
    * 草稿列表
    */
    public ArrayList<SelectedDraft> vSelected = null;

    public SelectedDraftRsp() {
    }

    public SelectedDraftRsp(
            ArrayList<SelectedDraft> vSelected
    ) {
        // Stores the caller's list itself, so later changes to that list show up in this object.
        this.vSelected = vSelected;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SelectedDraftRsp other = (SelectedDraftRsp) o;
        return
                (
                        JceUtil.equals(vSelected, other.vSelected)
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
        return "ZB.SelectedDraftRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.SelectedDraftRsp";
    }

    public void writeTo(JceOutputStream _os) {
        if (null != vSelected) {
            _os.write(vSelected, 0);
        }
    }

    /**
     * Static template list; its single placeholder element is what conveys the element type, since
     * generic type arguments are erased at run time.
     */
    static ArrayList<SelectedDraft> cache_vSelected = null;

    public void readFrom(JceInputStream _is) {
        if (cache_vSelected == null) {
            cache_vSelected = new ArrayList<SelectedDraft>();
            {
                SelectedDraft _tmp_1 = new SelectedDraft();
                cache_vSelected.add(_tmp_1);
            }
        }
        // The unchecked cast relies on the template list's type; the decoded list replaces
        // whatever vSelected held.
        vSelected = (ArrayList<SelectedDraft>) _is.read(cache_vSelected, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vSelected, "vSelected");
    }
}
