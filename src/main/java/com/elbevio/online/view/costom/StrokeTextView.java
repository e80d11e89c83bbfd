/*
 * Draws outlined text by pairing this view with a private CFontsTextView copy whose paint strokes
 * the glyphs. The copy is built from the same attributes and font and then kept in step: text is
 * synced during measure, and size and layout params are forwarded when set. The copy is measured,
 * laid out and drawn along with this view. Drawing the copy first and the normal text over it
 * leaves the stroke showing only around the letters.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.online.R;

public class StrokeTextView extends CFontsTextView {

    // Copy of this text drawn with a stroke paint underneath to form the outline.
    private TextView outlineView = null;

    /**
     * Stroke width in pixels: 3 when attrs exist but lack the attribute, 0 when no attrs are
     * given.
     */
    private int strokeWidth;
    private int strokeColor;
    private final int fontIndex;
    /**
     * Font used when st_fonts is not set.
     */
    private final int defaultFont = CFontsTextView.Fonts.DEF.ordinal();

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fontIndex = 0;
        applyStyledAttributes(context, attrs, defStyle);
    }

    public void applyStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XOL_StrokeTextView);

            int fontOrdinal = a.getInt(R.styleable.XOL_StrokeTextView_st_fonts, defaultFont);
            // An st_fonts value outside the Fonts ordinals throws ArrayIndexOutOfBoundsException.
            fontType = CFontsTextView.Fonts.values()[fontOrdinal];

            strokeColor = a.getColor(R.styleable.XOL_StrokeTextView_st_stroke_color, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.XOL_StrokeTextView_st_stroke_width, 3);
            a.recycle();
        }
        // Runs after fontType is chosen, and also when attrs is null.
        applyFont();

        // The copy reads the same attrs, so it starts with the same text size and styling, and it
        // gets fontType so its glyph shapes match.
        outlineView = new CFontsTextView(context, attrs, defStyle,fontType);
        applyStrokeStyle();
    }

    private void applyStrokeStyle() {
        TextPaint tp = outlineView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        outlineView.setTextColor(strokeColor);
        // Gravity is copied only when this method runs; later setGravity calls on this view do not
        // reach the copy.
        outlineView.setGravity(getGravity());
    }

    /**
     * Reapplies width, style and gravity as well, not just the color.
     */
    public void setStorkeColor(int color){
        strokeColor = color;
        applyStrokeStyle();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        outlineView.setTextSize(size);
    }

    /**
     * Changes only the copy's color and leaves strokeColor as it is, so a later setStorkeColor
     * replaces this color.
     */
    public void setOutlineTextColor(int color) {
        outlineView.setTextColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        outlineView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineView.getText();
        // The copy's text is synced only here, so text changes reach the outline on the next
        // measure; postInvalidate then schedules a redraw with the new outline.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineView.setText(getText());
            postInvalidate();
        }
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the stroke drawn first sits under the fill that super.onDraw draws.
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }
}
