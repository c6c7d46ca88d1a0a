package com.duowan.bi.draft;

/**
 * Event carrying a picture file's path: the material library hands it to a material's form.
 */
public class TextHolderB {
    public String text;

    public TextHolderB(String text) {
        this.text = text;
    }
}
