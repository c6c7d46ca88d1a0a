/*
 * Two launch codes, 0 and 1, each paired with an instance stored in a static array at
 * construction. convert maps a code or an exact name back to the instance, and value and toString
 * return them.
 */
package com.duowan.bi.wup.ZB;

public final class ELaunch {
    public static final int _EL_NOTHING = 0;
    public static final int _EL_AUDIT_VERSION = 1;
    /**
     * Two slots for the two constants. A constant constructed with an index of 2 or more would
     * throw ArrayIndexOutOfBoundsException during class initialization.
     */
    private static ELaunch[] __values = new ELaunch[2];
    public static final ELaunch EL_NOTHING = new ELaunch(0, _EL_NOTHING, "EL_NOTHING");
    public static final ELaunch EL_AUDIT_VERSION = new ELaunch(1, _EL_AUDIT_VERSION, "EL_AUDIT_VERSION");
    private int __value;
    private String __T = new String();

    private ELaunch(int index, int value, String name) {
        __T = name;
        this.__value = value;
        __values[index] = this;
    }

    public static ELaunch convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    /**
     * Returns null for any name other than EL_NOTHING or EL_AUDIT_VERSION, after failing the
     * assertion when assertions are enabled.
     */
    public static ELaunch convert(String name) {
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
