/*
 * A TabLayout whose scrollable tabs get a minimum width of one fifteenth of the screen height in
 * pixels. Every constructor chains to the three-argument one, which runs the parent constructor
 * first and then overwrites TabLayout's private minimum-width field through reflection.
 */
package com.elbevio.cloudlearning.answer.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * 通过反射设置可滚动tab的最小宽度（屏幕高度的1/15）
 */
public class NewTabLayout extends TabLayout {
    public NewTabLayout(Context context) {
        this(context, null);
    }

    public NewTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustScrollableTabMinWidth();
    }


    private void adjustScrollableTabMinWidth() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Example: a display 1920 pixels high gives 1920 / 15 = 128 pixels, and integer division
        // drops any remainder.
        int width = dm.heightPixels / 15;

        try {
            final Field defaultScrollableTabMinWidth = TabLayout.class.getDeclaredField("mScrollableTabMinWidth");
            defaultScrollableTabMinWidth.setAccessible(true);
            // If the field is not found or cannot be written, the exception is only printed and
            // the parent's own value stays in place.
            defaultScrollableTabMinWidth.set(this, width);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
