/*
 * A sticker whose label is text cut into fixed-length lines and shrunk until it fits the box.
 * setText resets the size to 60 dp and calls fitText to choose lineCount, charsPerLine, lineHeight
 * and textSize. splitLines then cuts the text into the lines list, and drawLabel centres those
 * lines vertically. Each bounds change reruns setText through updateBounds, so resizing refits the
 * text. fitText picks the search by box shape: wide boxes add lines one at a time, while tall
 * boxes start at one character per line and halve the line count.
 */
package com.duowan.bi.doutu.sticker;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TextSticker extends BaseSticker {

    /**
     * Base size in dp, multiplied by density each time the text is fitted again.
     */
    private final float baseTextSize = 60;
    private TextPaint textPaint;
    private float textSize;
    private List<String> lines;
    private int lineCount = 1;
    private int charsPerLine = 1;
    private String text = null;
    private int lineHeight;

    public TextSticker(Resources resources, String text, int left, int top, int right, int bottom, int color) {
        super(resources, null, left, top, right, bottom, color);

        textSize = baseTextSize * resources.getDisplayMetrics().density;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        lines = new ArrayList<String>();
        setText(text);
    }

    @Override
    protected void drawLabel(Canvas canvas, float x, float y) {
        // Nothing is drawn for empty text, since setText then leaves lines empty.
        if (lines == null || lines.size() <= 0)
            return;
        textPaint.setTextSize(textSize);
        int xh = (int) x;
        // First baseline: go up half the block from the centre, then down one line less 5/24 of a
        // line. E.g. lineHeight 60, lineCount 3, y 300 gives 300-90-12+60 = 258, with later lines
        // at 318 and 378.
        int yh = (int) (y - lineHeight * lineCount / 2 - lineHeight * 5 / 24 + lineHeight);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, xh, yh + lineHeight * i, textPaint);
            }
        }
    }

    @Override
    public void drawBody(Canvas canvas) {
        // While the text is still the prompt text, the body render draws nothing.
        if ("点击可修改文字".equals(getText())) {
            return;
        }
        canvas.save();
        // Draws in the box's own coordinates scaled by 1 / baseScale, without the base class's
        // translation or rotation.
        canvas.scale(1 / baseScale, 1 / baseScale);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(left, top, right, bottom);

        // 绘制背景
        canvas.drawRoundRect(rectF, 0, 0, paint);

        drawLabel(canvas, (right + left) / 2, (bottom + top) / 2);

        canvas.restore();
    }


    @Override
    protected void updateBounds() {
        // Refits the text whenever the edges change, e.g. after resize.
        super.updateBounds();

        setText(text);
    }

    public String getText() {
        return text;
    }

    public synchronized void setText(String text) {
        this.text = text;
        // The base constructor calls updateBounds before lines exists, so this guard makes that
        // early call only store the text.
        if (lines == null)
            return;
        if (!TextUtils.isEmpty(text)) {
            textSize = baseTextSize * resources.getDisplayMetrics().density;
            textPaint.setTextSize(textSize);
            // Fitting writes lineCount, charsPerLine, lineHeight and textSize as fields instead of
            // returning them.
            fitText(text);

            String[] wrapped = splitLines(text);
            lines.clear();
            // splitLines returns lineCount slots, and slots past the end of the text stay null;
            // the empty check drops them.
            if (wrapped != null) {
                int len = wrapped.length;
                for (int i = 0; i < len; i++) {
                    if (!TextUtils.isEmpty(wrapped[i])) {
                        lines.add(wrapped[i]);
                    }
                }
            }
        } else {
            // Zeroes the layout so drawLabel returns early.
            lineCount = 0;
            lines.clear();
            lineHeight = 0;
        }
    }

    /**
     * Cuts consecutive chunks of charsPerLine characters, at most lineCount of them. E.g.
     * "abcdefg" with 3 and 3 gives "abc", "def", "g". Text beyond lineCount × charsPerLine is
     * dropped.
     */
    private String[] splitLines(String text) {
        String[] splitText = new String[lineCount];
        String remainingStr = new String(text);
        for (int i = 0; i < lineCount && remainingStr.length() > 0; ++i) {
            int subLength;
            if (remainingStr.length() > charsPerLine) {
                subLength = charsPerLine;
            } else {
                subLength = remainingStr.length();
            }
            if (subLength > 0) {
                splitText[i] = remainingStr.substring(0, subLength);
                remainingStr = remainingStr.substring(subLength);
            }
        }

        return splitText;
    }

    /**
     * The text must be non-empty because its length divides in both fits. The result is always 1;
     * the outcome lies in the fields.
     */
    public int fitText(String text) {
        int boxNewWidth = getWidth();
        int boxNewHeight = getHeight();
        if (boxNewWidth >= boxNewHeight) {
            fitInHeight(text, boxNewWidth, boxNewHeight);
        } else {
            fitInWidth(text, boxNewWidth, boxNewHeight);
        }
        return 1;
    }

    /**
     * For boxes taller than wide. E.g. 8 characters with lineHeight 50 in a box 220 high: 8 lines
     * need 400, too tall. Halving gives 4 lines of 2, which need 200 and fit. The size is then
     * kept if 2 average-width characters fit across.
     */
    private void fitInWidth(String text, int boxNewWidth, int boxNewHeight) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        lineHeight = (int) (bounds.height() * 1.2f);
        int textWidth = bounds.width();
        int textHeight = lineHeight;
        // Average character width, used to estimate each line's width.
        int charWidth = textWidth / text.length();
        boolean textFits = false;

        while (!textFits && textSize > 0) {
            lineCount = text.length();
            textHeight = lineHeight * lineCount;
            charsPerLine = 1;

            while (true) {
                // textHeight / charsPerLine equals lineHeight * text.length() / charsPerLine, a
                // second height check on the wrap.
                boolean rowHeightFits = (boxNewHeight >= (textHeight / charsPerLine) && boxNewHeight >= (lineCount * lineHeight));
                if (rowHeightFits) {
                    textFits = true;
                    break;
                }

                lineCount = (int) Math.ceil(lineCount / 2.0f);
                if (lineCount > 1) {
                    charsPerLine = (int) Math.ceil(text.length() / (float) lineCount);
                } else {
                    lineCount = 1;
                    charsPerLine = text.length();
                    break;
                }
            }

            // On a fit, the size still drops 4 more before returning, falling back to 7 if that is
            // not positive; drawLabel applies it to the paint.
            if (textFits && boxNewWidth > (charWidth * charsPerLine)) {
                textSize -= 4;
                textSize = (textSize > 0) ? textSize : 7;
                return;
            } else {
                // Otherwise the size shrinks by 4 and the text is measured again before the next
                // try.
                textSize -= 4;
                textFits = false;
                textPaint.setTextSize(textSize);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                lineHeight = (int) (bounds.height() * 1.2f);
                textWidth = bounds.width();
                charWidth = textWidth / text.length();
            }
        }
    }

    /**
     * For boxes at least as wide as tall. E.g. text 900 px wide with 10 characters (90 each) in a
     * box 400 wide: 1 line fails, and 2 lines of 5 need 450, which also fails. 3 lines of 4 need
     * 360 and fit. The size is kept if 3 × lineHeight is under the box height.
     */
    private void fitInHeight(String text, int boxNewWidth, int boxNewHeight) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        lineHeight = (int) (bounds.height() * 1.2f);
        int textWidth = bounds.width();
        boolean textFits = false;
        while (!textFits && textSize > 0) {
            lineCount = 1;
            charsPerLine = text.length();
            int charWidth = textWidth / text.length();
            while (true) {
                boolean textWidthFits = (boxNewWidth >= (textWidth / lineCount) && (charsPerLine * charWidth) <= boxNewWidth);
                if (textWidthFits) {
                    textFits = true;
                    break;
                }
                lineCount++;
                if (lineCount < text.length()) {
                    charsPerLine = (int) Math.ceil(text.length() / (float) lineCount);
                } else {
                    // Stops at one character per line even if that is still too wide; the height
                    // check below then decides whether to shrink.
                    lineCount = text.length();
                    charsPerLine = 1;
                    break;
                }
            }
            if (textFits && boxNewHeight > (lineCount * lineHeight)) {
                textSize -= 4;
                // On a fit, the size again drops 4 more before returning, with 10 as the fallback
                // here.
                textSize = (textSize > 0) ? textSize : 10;
                return;
            } else {
                textSize -= 4;
                textFits = false;
                textPaint.setTextSize(textSize);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                lineHeight = (int) (bounds.height() * 1.2f);
                textWidth = bounds.width();
            }
        }
    }

    /**
     * Colours only the text; color fills the background.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

}
