/*
 * Holds an int kind and a long timestamp as public mutable fields.
 */
package com.duowan.bi.draft;

public class KindTimeHolder {
    public int kind;
    public long timestamp;

    public KindTimeHolder(int kind, long timestamp) {
        this.kind = kind;
        this.timestamp = timestamp;
    }
}
