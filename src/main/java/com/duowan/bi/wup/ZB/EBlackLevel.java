/*
 * Enum-like class that maps four named constants to the int codes 0, 1, 2 and 4. Each private
 * constructor call files its instance into a static array by index. The two convert methods scan
 * that array to map a code or a name back to an instance, while value and toString expose the code
 * and the name.
 */
package com.duowan.bi.wup.ZB;

public final class EBlackLevel {
    public static final int _E_BLACK_NORMAL = 0;
    public static final int _E_BLACK_ALL = 1;
    public static final int _E_BLACK_DRAFT = 2;
    public static final int _E_BLACK_COMMENT = 4;
    /**
     * Must be declared before the constants below, because static initializers run top to bottom
     * and each constructor stores into this array.
     */
    private static EBlackLevel[] __values = new EBlackLevel[4];
    public static final EBlackLevel E_BLACK_NORMAL = new EBlackLevel(0, _E_BLACK_NORMAL, "E_BLACK_NORMAL");
    public static final EBlackLevel E_BLACK_ALL = new EBlackLevel(1, _E_BLACK_ALL, "E_BLACK_ALL");
    public static final EBlackLevel E_BLACK_DRAFT = new EBlackLevel(2, _E_BLACK_DRAFT, "E_BLACK_DRAFT");
    /**
     * Array index 3 holds code 4, so index and code differ here: convert(4) returns this constant,
     * while convert(3) matches nothing.
     */
    public static final EBlackLevel E_BLACK_COMMENT = new EBlackLevel(3, _E_BLACK_COMMENT, "E_BLACK_COMMENT");
    private int __value;
    private String __T = new String();

    private EBlackLevel(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan over all four entries. An unknown code returns null, after failing the assertion
     * when assertions are enabled.
     */
    public static EBlackLevel convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static EBlackLevel convert(String name) {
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
