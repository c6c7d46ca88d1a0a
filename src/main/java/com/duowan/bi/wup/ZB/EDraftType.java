/*
 * Draft type constants with the codes 0, 1 and 2, each also an instance registered at the same
 * array index. convert turns a code or a name back into that instance by scanning the array, and
 * value and toString return the code and the name.
 */
package com.duowan.bi.wup.ZB;

/**
 * 草稿类型
 */
public final class EDraftType {
    public static final int _E_DFT_DEFAULT = 0;
    public static final int _E_DFT_BAR = 1;
    public static final int _E_DFT_AD = 2;
    /**
     * Initialized before the constants that fill it. Here index and code coincide; for example,
     * E_DFT_AD sits at index 2 with code 2.
     */
    private static EDraftType[] __values = new EDraftType[3];
    public static final EDraftType E_DFT_DEFAULT = new EDraftType(0, _E_DFT_DEFAULT, "E_DFT_DEFAULT");
    public static final EDraftType E_DFT_BAR = new EDraftType(1, _E_DFT_BAR, "E_DFT_BAR");
    public static final EDraftType E_DFT_AD = new EDraftType(2, _E_DFT_AD, "E_DFT_AD");
    private int __value;
    private String __T = new String();

    private EDraftType(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans in index order and returns the first instance whose code matches; an unknown code
     * returns null.
     */
    public static EDraftType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static EDraftType convert(String name) {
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
