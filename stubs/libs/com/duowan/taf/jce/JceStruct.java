// Replacement for the outside JCE library (com.duowan.taf.jce), written from its callers in
// com.duowan.bi.wup.ZB and the app: the base of every generated wire struct.
package com.duowan.taf.jce;

import java.io.Serializable;

/**
 * A struct writes its fields to a JceOutputStream and reads them back from a JceInputStream,
 * each under a fixed tag. The type codes below are the low 4 bits of every field head.
 */
public abstract class JceStruct implements Serializable {
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    /** The struct's fields alone (no begin/end markers), as readFrom expects them. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
