/*
 * Holds a user's public profile fields as a JCE struct and converts it to and from the tagged JCE
 * wire format. writeTo emits the fields under tags 0 to 16 and readFrom reads the same tags back,
 * so a tag changed in one must change in the other. Strings and the picture list are left out of
 * the output when null, while every numeric field is always written. readFrom decodes the picture
 * list through a static template list that is built on its first call and shared by every
 * instance. display renders the same fields as named text.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 用户基本信息
 */
public final class UserBase extends JceStruct implements Cloneable {


    /**
     * Returns the struct name in module-dot-type form, while fullClassName below returns the Java
     * class name.
     */
    public String className() {
        return "ZB.UserBase";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.UserBase";
    }


    /**
     * 昵称
     */
    public String sNickname = "";
    /**
     * 头像
     */
    public String sIcon = "";
    /**
     * 性别
     */
    public int eGender = EGender.EG_MALE.value();
    /**
     * bind QQ
     */
    public long lQQ = 0;
    /**
     * bind phone
     */
    public String sPhone = "";
    /**
     * 赞数
     */
    public int iLikeNum = 0;
    /**
     * 签名
     */
    public String sRemark = "";
    /**
     * 生日
     */
    public int iBirthday = 0;
    /**
     * 年龄
     */
    public String sAge = "";
    /**
     * 星座
     */
    public String sConstellation = "";
    /**
     * 图片墙
     */
    public ArrayList<String> vPic = null;
    /**
     * 称号
     */
    public String sTitle = "";
    /**
     * 用户等级
     */
    public int iLevel = 0;
    /**
     * 称号url
     */
    public String sTitleUrl = "";
    /**
     * 粉丝数
     */
    public int iFansNum = 0;
    /**
     * 关注数
     */
    public int iFollowNum = 0;
    /**
     * 关注类型
     */
    public int iType = 0;

    /**
     * Leaves every field at its declared default, which readFrom then overwrites tag by tag.
     */
    public UserBase() {
    }

    /**
     * Stores each argument as given; a null String or list makes writeTo omit that tag.
     */
    public UserBase(String sNickname, String sIcon, int eGender, long lQQ, String sPhone, int iLikeNum, String sRemark, int iBirthday, String sAge, String sConstellation, ArrayList<String> vPic, String sTitle, int iLevel, String sTitleUrl, int iFansNum, int iFollowNum, int iType) {
        this.sNickname = sNickname;
        this.sIcon = sIcon;
        this.eGender = eGender;
        this.lQQ = lQQ;
        this.sPhone = sPhone;
        this.iLikeNum = iLikeNum;
        this.sRemark = sRemark;
        this.iBirthday = iBirthday;
        this.sAge = sAge;
        this.sConstellation = sConstellation;
        this.vPic = vPic;
        this.sTitle = sTitle;
        this.iLevel = iLevel;
        this.sTitleUrl = sTitleUrl;
        this.iFansNum = iFansNum;
        this.iFollowNum = iFollowNum;
        this.iType = iType;
    }

    /**
     * Two instances are equal only if they have the same class and all 17 fields match through
     * JceUtil.equals, checked in declaration order and stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserBase userBase = (UserBase) o;

        if (!JceUtil.equals(sNickname, userBase.sNickname)) return false;
        if (!JceUtil.equals(sIcon, userBase.sIcon)) return false;
        if (!JceUtil.equals(eGender, userBase.eGender)) return false;
        if (!JceUtil.equals(lQQ, userBase.lQQ)) return false;
        if (!JceUtil.equals(sPhone, userBase.sPhone)) return false;
        if (!JceUtil.equals(iLikeNum, userBase.iLikeNum)) return false;
        if (!JceUtil.equals(sRemark, userBase.sRemark)) return false;
        if (!JceUtil.equals(iBirthday, userBase.iBirthday)) return false;
        if (!JceUtil.equals(sAge, userBase.sAge)) return false;
        if (!JceUtil.equals(sConstellation, userBase.sConstellation)) return false;
        if (!JceUtil.equals(vPic, userBase.vPic)) return false;
        if (!JceUtil.equals(sTitle, userBase.sTitle)) return false;
        if (!JceUtil.equals(iLevel, userBase.iLevel)) return false;
        if (!JceUtil.equals(sTitleUrl, userBase.sTitleUrl)) return false;
        if (!JceUtil.equals(iFansNum, userBase.iFansNum)) return false;
        if (!JceUtil.equals(iFollowNum, userBase.iFollowNum)) return false;
        if (!JceUtil.equals(iType, userBase.iType)) return false;

        return true;
    }

    /**
     * Each call builds and throws an exception, prints its stack trace and returns 0, so every
     * instance gets the same hash code whatever its fields hold.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to super.clone; if that throws CloneNotSupportedException, the assert fires only
     * when assertions are enabled, and otherwise null is returned.
     */
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * The tag numbers here form the contract with readFrom; for example, sPhone always travels
     * under tag 4. A null String or list is skipped, so a reader sees that tag as absent, while
     * the numeric fields are written even when they are 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sNickname) {
            _os.write(this.sNickname, 0);
        }
        if (null != this.sIcon) {
            _os.write(this.sIcon, 1);
        }
        _os.write(this.eGender, 2);
        _os.write(this.lQQ, 3);
        if (null != this.sPhone) {
            _os.write(this.sPhone, 4);
        }
        _os.write(this.iLikeNum, 5);
        if (null != this.sRemark) {
            _os.write(this.sRemark, 6);
        }
        _os.write(this.iBirthday, 7);
        if (null != this.sAge) {
            _os.write(this.sAge, 8);
        }
        if (null != this.sConstellation) {
            _os.write(this.sConstellation, 9);
        }
        if (null != this.vPic) {
            _os.write(this.vPic, 10);
        }
        if (null != this.sTitle) {
            _os.write(this.sTitle, 11);
        }
        _os.write(this.iLevel, 12);
        if (null != this.sTitleUrl) {
            _os.write(this.sTitleUrl, 13);
        }
        _os.write(this.iFansNum, 14);
        _os.write(this.iFollowNum, 15);
        _os.write(this.iType, 16);
    }

    static int cache_eGender;

    /**
     * Template for decoding tag 10. It is created lazily by readFrom and is static, so one list is
     * shared by all instances.
     */
    static ArrayList<String> cache_vPic;

    /**
     * Each tag is read as optional. For numeric fields the current value is passed as the
     * fallback, so an absent tag leaves it unchanged; for example, a stream without tag 12 keeps
     * iLevel at 0 on a freshly built instance.
     */
    public void readFrom(JceInputStream _is) {
        this.sNickname = _is.readString(0, false);
        this.sIcon = _is.readString(1, false);
        this.eGender = _is.read(this.eGender, 2, false);
        this.lQQ = _is.read(this.lQQ, 3, false);
        this.sPhone = _is.readString(4, false);
        this.iLikeNum = _is.read(this.iLikeNum, 5, false);
        this.sRemark = _is.readString(6, false);
        this.iBirthday = _is.read(this.iBirthday, 7, false);
        this.sAge = _is.readString(8, false);
        this.sConstellation = _is.readString(9, false);
        // The single empty-string element tells the stream that tag 10 holds a list of String.
        if (null == cache_vPic) {
            cache_vPic = new ArrayList<String>();
            cache_vPic.add("");
        }
        this.vPic = (ArrayList<String>) _is.read(cache_vPic, 10, false);
        this.sTitle = _is.readString(11, false);
        this.iLevel = _is.read(this.iLevel, 12, false);
        this.sTitleUrl = _is.readString(13, false);
        this.iFansNum = _is.read(this.iFansNum, 14, false);
        this.iFollowNum = _is.read(this.iFollowNum, 15, false);
        this.iType = _is.read(this.iType, 16, false);
    }


    /**
     * Appends each field and its name to _os at indent _level through JceDisplayer, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sNickname, "sNickname");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.eGender, "eGender");
        _ds.display(this.lQQ, "lQQ");
        _ds.display(this.sPhone, "sPhone");
        _ds.display(this.iLikeNum, "iLikeNum");
        _ds.display(this.sRemark, "sRemark");
        _ds.display(this.iBirthday, "iBirthday");
        _ds.display(this.sAge, "sAge");
        _ds.display(this.sConstellation, "sConstellation");
        _ds.display(this.vPic, "vPic");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.sTitleUrl, "sTitleUrl");
        _ds.display(this.iFansNum, "iFansNum");
        _ds.display(this.iFollowNum, "iFollowNum");
        _ds.display(this.iType, "iType");
    }

}
