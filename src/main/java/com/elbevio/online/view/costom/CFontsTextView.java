/*
 * TextView that applies a custom typeface through FontUtil unless DEF is chosen, taking the choice
 * from the cft_fonts XML attribute or from the four-argument constructor.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbevio.online.R;
import com.elbevio.online.presenter.helper.FontUtil;

public class CFontsTextView extends TextView {

    public enum Fonts {
        DEF,FZCY
    }

    /**
     * Used as the XML default, so a view declared without cft_fonts gets FZCY.
     */
    private final int defaultFontOrdinal = Fonts.FZCY.ordinal();

    public Fonts fontType = Fonts.FZCY;

    public CFontsTextView(Context context){
        this(context,null);
    }

    public CFontsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CFontsTextView(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        applyStyledAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads no XML attributes; the given type alone decides the font.
     */
    public CFontsTextView(Context context, @Nullable AttributeSet attrs, int defStyle,Fonts type) {
        super(context, attrs, defStyle);
        fontType = type;
        applyFont();
    }

    private void applyStyledAttributes(Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.XOL_CFontsTextView);
            int fontTypeInt = styledAttributes.getInt(R.styleable.XOL_CFontsTextView_cft_fonts, defaultFontOrdinal);
            styledAttributes.recycle();
            // The attribute value indexes Fonts.values(), so only 0 (DEF) and 1 (FZCY) are
            // accepted; with null attrs fontType keeps its FZCY initializer.
            fontType = Fonts.values()[fontTypeInt];
        }
        applyFont();
    }

    public void applyFont() {
        // DEF leaves the typeface from the inflated style untouched.
        if (fontType == Fonts.FZCY) {
            FontUtil.applyFont(CFontsTextView.this);
        }
    }
}
