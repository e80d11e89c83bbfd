/*
 * Detects the soft keyboard by measuring how much the window's visible area shrinks on each global
 * layout, and tells registered KeyboardListeners when that amount changes. The first layout
 * records the visible bottom as the baseline, and every later layout compares against it. The
 * context passed in must be an Activity, because its window's decor view supplies the visible
 * frame.
 */
package com.elbevio.online.view.costom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    private boolean keyboardShowing = false;
    /**
     * Visible-frame bottom from the first layout, taken as the keyboard-free height.
     */
    private int initialHeight = 0;
    /**
     * Stays -1 until the first layout runs, so no listener is called on that pass.
     */
    private int lastKeyboardHeight = -1;
    private int keyboardHeight = -1;
    private List<KeyboardListener> listeners;
    private Context context;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                ((Activity) SoftKeyboardSizeWatchLayout.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                if (initialHeight == 0) {
                    initialHeight = rect.bottom;
                }

                // Example: a baseline of 1920 and a visible bottom of 1200 give 720.
                keyboardHeight = initialHeight - rect.bottom;

                // Listeners are notified only on a change, so the same height repeated across
                // layouts is reported once; a different non-zero height while the keyboard is
                // shown calls onKeyboardShown again.
                if (lastKeyboardHeight != -1 && keyboardHeight != lastKeyboardHeight) {
                    if (keyboardHeight > 0) {
                        keyboardShowing = true;
                        if (listeners != null) {
                            for (KeyboardListener listener : listeners) {
                                listener.onKeyboardShown(keyboardHeight);
                            }
                        }
                    } else {
                        // Zero or negative heights count as hidden.
                        keyboardShowing = false;
                        if (listeners != null) {
                            for (KeyboardListener listener : listeners) {
                                listener.onKeyboardHidden();
                            }
                        }
                    }
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    /**
     * The list is created on first use; duplicates are kept, each listener is called in the order
     * it was added, and no removal is shown.
     */
    public void addKeyboardListener(KeyboardListener keyboardListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(keyboardListener);
    }

    public interface KeyboardListener {

        void onKeyboardHidden();

        void onKeyboardShown(int keyboardHeight);
    }
}
