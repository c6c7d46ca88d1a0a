/*
 * Wraps one String value in a public mutable field.
 */
package com.duowan.bi.draft;

public class TextHolder {
    public String value;

    public TextHolder(String value) {
        this.value = value;
    }
}
