/*
 * Text input for the editor. It adds nothing to EditText and passes on only the constructor used
 * when inflating from XML.
 */
package com.duowan.bi.doutu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The editor's text input.
 */
public class DouTuEditText extends EditText {
    public DouTuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
