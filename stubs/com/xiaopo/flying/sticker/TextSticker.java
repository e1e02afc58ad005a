// Stand-in for com.xiaopo.flying.sticker.TextSticker (StickerView fork, not served): a sticker that lays out and draws a text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final float spToPx;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    // Font size in sp before the matrix scale, and the largest size resizeText may use.
    private float textSize, maxTextSize;
    // Fixed text box in px (the text wraps to its width); 0 = the box follows the text.
    private final int boxWidth, boxHeight;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingAdd = 0f, lineSpacingMult = 1f;
    // Null until the text is laid out again after a change.
    private StaticLayout layout;
    private float laidOutWidth, laidOutHeight;

    public TextSticker(Context context) {
        this(context, 0, 0);
    }

    /** A text box of the given size in px. */
    public TextSticker(Context context, int width, int height) {
        boxWidth = width;
        boxHeight = height;
        spToPx = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setColor(Color.BLACK);
        setMaxTextSize(22f);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
        setFontSizeWithoutScale(size);
    }

    /** Font size before the sticker's scale: the size on the canvas is this times getCurrentScale(). */
    public void setFontSizeWithoutScale(float size) {
        textSize = size;
        paint.setTextSize(size * spToPx);
        layout = null;
    }

    /** Font size as shown, with the sticker's scale. */
    public float getFontSize() {
        return textSize * getCurrentScale();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
    }

    public void setItalic(boolean italic) {
        paint.setTextSkewX(italic ? -0.25f : 0f);
        layout = null;
    }

    public void setBold(boolean bold) {
        paint.setFakeBoldText(bold);
        layout = null;
    }

    public void setUnderLine(boolean underLine) {
        paint.setUnderlineText(underLine);
    }

    public void setTextStrikeThrough(boolean strikeThrough) {
        paint.setStrikeThruText(strikeThrough);
    }

    /** Extra space between letters, in ems. */
    public void setLetterSpacing(float spacing) {
        paint.setLetterSpacing(spacing);
        layout = null;
    }

    public void setLineSpacing(float add, float mult) {
        lineSpacingAdd = add;
        lineSpacingMult = mult;
        layout = null;
    }

    /** Lays the text out with its current settings. */
    public void drawFont() {
        relayout(false);
    }

    /** Lays the text out again after a change; keepCentre keeps the sticker's centre where it was. */
    public void drawFontOnTextContentChange(boolean keepCentre) {
        relayout(keepCentre);
    }

    /** Fits the sticker to a changed text, around the same centre; in a fixed box the size shrinks from the max until the text fits. */
    public void resizeText() {
        if (boxHeight > 0) {
            setFontSizeWithoutScale(maxTextSize);
            ensureLayout();
            while (layout.getHeight() > boxHeight && textSize > 1f) {
                setFontSizeWithoutScale(textSize - 1f);
                ensureLayout();
            }
        }
        relayout(true);
    }

    private void relayout(boolean keepCentre) {
        boolean wasLaidOut = laidOutWidth > 0 || laidOutHeight > 0;
        PointF before = mapLocal(laidOutWidth * getXScale() / 2f, laidOutHeight * getYScale() / 2f);
        layout = null;
        ensureLayout();
        if (keepCentre && wasLaidOut) {
            PointF after = getCenterPoint();
            getMatrix().postTranslate(before.x - after.x, before.y - after.y);
        }
    }

    private void ensureLayout() {
        if (layout != null) {
            return;
        }
        float widest = 0f;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, Layout.getDesiredWidth(line, paint));
        }
        int width = boxWidth > 0 ? boxWidth : Math.max(1, (int) Math.ceil(widest));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingAdd, lineSpacingMult)
                .build();
        laidOutWidth = layout.getWidth();
        laidOutHeight = boxHeight > 0 ? boxHeight : layout.getHeight();
    }

    @Override
    protected float contentWidth() {
        ensureLayout();
        return laidOutWidth;
    }

    @Override
    protected float contentHeight() {
        ensureLayout();
        return laidOutHeight;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        ensureLayout();
        canvas.save();
        canvas.translate(0, (laidOutHeight - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
