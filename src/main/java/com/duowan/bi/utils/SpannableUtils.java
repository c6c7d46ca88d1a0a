/*
 * Joins text pieces into one SpannableStringBuilder, giving each piece its own
 * ForegroundColorSpan. Pieces are appended in argument order. A piece with null or empty text is
 * skipped, so it gets no span and moves no offsets.
 */
package com.duowan.bi.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public class SpannableUtils {

    public static class ColoredText {

        String text;
        /**
         * Color int handed to ForegroundColorSpan for this piece.
         */
        int color;

        public ColoredText(String text, int color) {
            this.text = text;
            this.color = color;
        }

        public boolean isTextEmpty() {
            return TextUtils.isEmpty(text);
        }
    }

    public static SpannableStringBuilder buildColoredText(ColoredText... ts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ts != null && ts.length > 0) {
            // Start offset of the next piece, always equal to the builder's length so far.
            int lastIdx = 0;
            ArrayList<ForegroundColorSpan> spans = new ArrayList<ForegroundColorSpan>();
            for (ColoredText ct : ts) {
                if (!ct.isTextEmpty()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ct.color);
                    spans.add(span);
                    builder.append(ct.text);
                    // "ab" in red then "cde" in blue gives red on [0,2) and blue on [2,5);
                    // INCLUSIVE_EXCLUSIVE lets text inserted at a span's start take its color, but
                    // not text inserted at its end.
                    builder.setSpan(span, lastIdx, lastIdx + ct.text.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    lastIdx += ct.text.length();
                }
            }
        }
        return builder;
    }
}
