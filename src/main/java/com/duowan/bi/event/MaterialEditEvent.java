package com.duowan.bi.event;

import com.duowan.bi.draft.TextHolderB;

/**
 * The image picked for the material being edited: its file path, handed on to the edit form.
 */
public class MaterialEditEvent extends TextHolderB {

    /**
     * The preview posts this in crop mode and then finishes.
     */
    public MaterialEditEvent(String filePath) {
        super(filePath);
    }
}
