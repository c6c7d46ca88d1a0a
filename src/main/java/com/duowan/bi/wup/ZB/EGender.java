/*
 * Gender codes 0 and 1, with matching instances registered in a static two-slot array. The convert
 * methods map a code or a name to its instance, and value and toString return them.
 */
package com.duowan.bi.wup.ZB;

/**
 * 用户性别
 */
public final class EGender {
    /**
     * 男性
     */
    public static final int _EG_MALE = 0;
    /**
     * 女性
     */
    public static final int _EG_FEMALE = 1;
    /**
     * The constants fill this array from their constructors, so it has to be created before them.
     */
    private static EGender[] __values = new EGender[2];
    public static final EGender EG_MALE = new EGender(0, _EG_MALE, "EG_MALE");
    public static final EGender EG_FEMALE = new EGender(1, _EG_FEMALE, "EG_FEMALE");
    private int __value;
    private String __T = new String();

    private EGender(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(1) skips EG_MALE at index 0 and returns EG_FEMALE; any other code
     * returns null.
     */
    public static EGender convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static EGender convert(String name) {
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
