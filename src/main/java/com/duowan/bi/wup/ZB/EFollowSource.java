/*
 * Follow source constants with the codes 1 and 2, each wrapped in an instance registered in a
 * two-slot static array. convert finds an instance by code or by name, and value and toString
 * return them.
 */
package com.duowan.bi.wup.ZB;

/**
 * 关注来源 比如有关注主播、有喜欢帖子
 */
public final class EFollowSource {
    public static final int _FOLLOW_USER = 1;
    public static final int _FOLLOW_DRAFT = 2;
    /**
     * Index and code are offset by one; for example, FOLLOW_DRAFT is at index 1 with code 2, so
     * convert(0) finds nothing and returns null.
     */
    private static EFollowSource[] __values = new EFollowSource[2];
    public static final EFollowSource FOLLOW_USER = new EFollowSource(0, _FOLLOW_USER, "FOLLOW_USER");
    public static final EFollowSource FOLLOW_DRAFT = new EFollowSource(1, _FOLLOW_DRAFT, "FOLLOW_DRAFT");
    private int __value;
    private String __T = new String();

    private EFollowSource(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    public static EFollowSource convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    /**
     * Compares against the constant names, such as FOLLOW_USER, not against the codes.
     */
    public static EFollowSource convert(String name) {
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
