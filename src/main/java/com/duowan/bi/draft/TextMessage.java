/*
 * Wraps one String text in a public mutable field.
 */
package com.duowan.bi.draft;

public class TextMessage {
    public String text;

    public TextMessage(String text) {
        this.text = text;
    }
}
