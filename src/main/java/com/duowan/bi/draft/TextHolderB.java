package com.duowan.bi.draft;

/**
 * Event carrying one text, the path of an image picked for a material's form; the material library
 * closes when it sees one.
 */
public class TextHolderB {
    /**
     * When posted as a MaterialEditEvent, this holds a file path.
     */
    public String text;

    public TextHolderB(String text) {
        this.text = text;
    }
}
