/*
 * Wire structure that pairs a nested Draft with three text values (a URL, a picture and picture
 * content), encoded and decoded through the JCE stream classes by the numeric tags 0 to 3. writeTo
 * and readFrom must use the same tag for each field, or a value lands in the wrong field or is
 * lost. display renders the same four fields as labelled text for debugging, and equality compares
 * all four through JceUtil.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* 草稿实体
*/
public final class SelectedDraft extends JceStruct implements Cloneable {
    /*
    * 草稿实体
    */
    public Draft tDraft = null;

    /*
    * url地址
    */
    public String sUrl = "";

    /*
    * 图片
    */
    public String sPic = "";

    /*
    * 图片内容
    */
    public String sPicContent = "";

    public SelectedDraft() {
    }

    public SelectedDraft(
            Draft tDraft,
            String sUrl,
            String sPic,
            String sPicContent
    ) {
        this.tDraft = tDraft;
        this.sUrl = sUrl;
        this.sPic = sPic;
        this.sPicContent = sPicContent;
    }

    /**
     * Two instances are equal only when both are exactly this class and every one of the four
     * fields matches.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SelectedDraft other = (SelectedDraft) o;
        return
                (
                        JceUtil.equals(tDraft, other.tDraft)
                                && JceUtil.equals(sUrl, other.sUrl)
                                && JceUtil.equals(sPic, other.sPic)
                                && JceUtil.equals(sPicContent, other.sPicContent)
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
     * Shallow copy from Object.clone: the copy shares the same Draft and String references as the
     * original.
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
        return "ZB.SelectedDraft";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.SelectedDraft";
    }

    /**
     * A null field is left out of the stream entirely, so a reader sees that tag as absent;
     * ordering and tags here mirror readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tDraft) {
            _os.write(tDraft, 0);
        }
        if (null != sUrl) {
            _os.write(sUrl, 1);
        }
        if (null != sPic) {
            _os.write(sPic, 2);
        }
        if (null != sPicContent) {
            _os.write(sPicContent, 3);
        }
    }

    /**
     * Shared by every instance and created on the first readFrom; it is handed to the reader as
     * the template for the type to decode at tag 0.
     */
    static Draft cache_tDraft = null;

    public void readFrom(JceInputStream _is) {
        if (cache_tDraft == null) {
            cache_tDraft = new Draft();
        }
        // Every field is read as optional (false), so a stream lacking one of these tags does not
        // raise an error here.
        tDraft = (Draft) _is.read(cache_tDraft, 0, false);
        sUrl = _is.readString(1, false);
        sPic = _is.readString(2, false);
        sPicContent = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tDraft, "tDraft");
        _ds.display(sUrl, "sUrl");
        _ds.display(sPic, "sPic");
        _ds.display(sPicContent, "sPicContent");
    }
}
