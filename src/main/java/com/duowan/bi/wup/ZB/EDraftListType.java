/*
 * Constants for draft list types with the codes 0, 1 and 1000, each wrapped as an instance
 * registered in a static array at construction. convert maps a code or a name back to its
 * instance, and value and toString give the code and the name.
 */
package com.duowan.bi.wup.ZB;

/**
 * 贴子列表类型
 */
public final class EDraftListType {
    public static final int _E_DLT_HOT = 0;
    public static final int _E_DLT_NEW = 1;
    /**
     * 返回关注主播的贴子列表
     */
    public static final int _E_DLT_FOLLOW = 1000;
    /**
     * Sized for the three constants, and each constructor writes its own slot. Adding a constant
     * means enlarging this array and giving the new constant a fresh index.
     */
    private static EDraftListType[] __values = new EDraftListType[3];
    public static final EDraftListType E_DLT_HOT = new EDraftListType(0, _E_DLT_HOT, "E_DLT_HOT");
    public static final EDraftListType E_DLT_NEW = new EDraftListType(1, _E_DLT_NEW, "E_DLT_NEW");
    /**
     * Stored at index 2 with code 1000. For example, convert(1000) scans indices 0 to 2 and
     * returns this instance on the third step.
     */
    public static final EDraftListType E_DLT_FOLLOW = new EDraftListType(2, _E_DLT_FOLLOW, "E_DLT_FOLLOW");
    private int __value;
    private String __T = new String();

    private EDraftListType(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * An unmatched code such as 2 yields null after the assertion.
     */
    public static EDraftListType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static EDraftListType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        assert false;
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
