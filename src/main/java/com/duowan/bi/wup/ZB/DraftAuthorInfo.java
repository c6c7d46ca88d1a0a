/*
 * Holds the author details attached to a draft and converts them to and from the JCE tagged
 * format, using tags 0 to 4 in field order in both writeTo and readFrom. Draft writes and reads
 * this struct as its nested value at tag 9.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftAuthorInfo extends JceStruct implements Cloneable {

    static int cache_eGender;

    public String sNickname = "";

    public String sIcon = "";

    /**
     * Gender is kept as a plain int that defaults to the int value of EGender.EG_MALE. Both
     * writeTo and readFrom treat it as an int at tag 2.
     */
    public int eGender = EGender.EG_MALE.value();

    public int iLikeNum = 0;

    public String sTitleUrl = "";

    public DraftAuthorInfo() {
    }

    /**
     * Stores the arguments as given. Any string passed as null is later left out by writeTo.
     */
    public DraftAuthorInfo(String sNickname, String sIcon, int eGender, int iLikeNum, String sTitleUrl) {
        this.sNickname = sNickname;
        this.sIcon = sIcon;
        this.eGender = eGender;
        this.iLikeNum = iLikeNum;
        this.sTitleUrl = sTitleUrl;
    }

    public String className() {
        return "ZB.DraftAuthorInfo";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftAuthorInfo";
    }

    /**
     * Equal only for the exact same runtime class, with all five fields equal under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftAuthorInfo other = (DraftAuthorInfo) o;
        return (JceUtil.equals(this.sNickname, other.sNickname))
                && (JceUtil.equals(this.sIcon, other.sIcon))
                && (JceUtil.equals(this.eGender, other.eGender))
                && (JceUtil.equals(this.iLikeNum, other.iLikeNum))
                && (JceUtil.equals(this.sTitleUrl, other.sTitleUrl));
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
            assert (false);
        }
        return o;
    }

    /**
     * The three strings are written only when non-null, while gender and like count are always
     * written. So an instance with a null sIcon emits tags 0, 2, 3 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sNickname != null) {
            _os.write(this.sNickname, 0);
        }
        if (this.sIcon != null) {
            _os.write(this.sIcon, 1);
        }
        _os.write(this.eGender, 2);
        _os.write(this.iLikeNum, 3);
        if (this.sTitleUrl != null) {
            _os.write(this.sTitleUrl, 4);
        }
    }

    /**
     * All five reads are optional. For gender and like count the current value is the fallback, so
     * on a fresh instance a missing tag 2 keeps the EG_MALE default.
     */
    public void readFrom(JceInputStream _is) {
        this.sNickname = _is.readString(0, false);
        this.sIcon = _is.readString(1, false);
        this.eGender = _is.read(this.eGender, 2, false);
        this.iLikeNum = _is.read(this.iLikeNum, 3, false);
        this.sTitleUrl = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sNickname, "sNickname");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.eGender, "eGender");
        _ds.display(this.iLikeNum, "iLikeNum");
        _ds.display(this.sTitleUrl, "sTitleUrl");
    }

}
