// Replacement for the outside JCE library (com.duowan.taf.jce), written from its callers:
// field comparison for the generated structs' equals methods.
package com.duowan.taf.jce;

import java.util.Arrays;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(boolean l, boolean r) {
        return l == r;
    }

    public static boolean equals(long l, long r) {
        return l == r;
    }

    public static boolean equals(double l, double r) {
        return l == r;
    }

    /** Null-safe; arrays (such as byte[] fields) compare by content. */
    public static boolean equals(Object l, Object r) {
        return Arrays.deepEquals(new Object[]{l}, new Object[]{r});
    }
}
