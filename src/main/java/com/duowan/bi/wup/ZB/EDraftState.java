/*
 * Draft states as three codes, -1, 0 and 1, each paired with an instance held in a static array.
 * convert looks up an instance by code or by exact name, and value and toString return the code
 * and the name.
 */
package com.duowan.bi.wup.ZB;

/**
 * 贴子状态
 */
public final class EDraftState {
    /**
     * The only negative code in the set; it sits at array index 0, so codes do not equal indices.
     */
    public static final int _E_DFT_DELET = -1;
    public static final int _E_DFT_NORMAL = 0;
    public static final int _E_DFT_SELECT = 1;
    /**
     * Declared ahead of the constants so that the array exists when their constructors store into
     * it.
     */
    private static EDraftState[] __values = new EDraftState[3];
    public static final EDraftState E_DFT_DELET = new EDraftState(0, _E_DFT_DELET, "E_DFT_DELET");
    public static final EDraftState E_DFT_NORMAL = new EDraftState(1, _E_DFT_NORMAL, "E_DFT_NORMAL");
    public static final EDraftState E_DFT_SELECT = new EDraftState(2, _E_DFT_SELECT, "E_DFT_SELECT");
    private int __value;
    private String __T = new String();

    private EDraftState(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    public static EDraftState convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    /**
     * Name matching uses String.equals, so it is case sensitive, and a null name matches nothing
     * and returns null.
     */
    public static EDraftState convert(String name) {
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
