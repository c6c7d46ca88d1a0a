/*
 * Mutable int counter; the initializer of 1 is always replaced by the constructor's argument.
 */
package com.duowan.bi.draft;

public class CounterHolder {
    public int count = 1;

    public CounterHolder(int count) {
        this.count = count;
    }
}
