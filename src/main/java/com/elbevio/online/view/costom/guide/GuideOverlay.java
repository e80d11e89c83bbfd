/*
 * Shows a guide set up in a GuideBuilder as a full-size MaskView added on top of a container, and
 * removes it again. show adds the mask, gives it focus and tells the listener; dismiss removes it
 * and calls onDismiss, whether a tap or the back key triggered it. The mask field doubles as the
 * showing flag: it is non-null from show until dismiss. Components are added once when the mask is
 * made, while the builder's other settings are read again at each layout, draw or touch.
 */
package com.elbevio.online.view.costom.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The guide shown over a container: the mask with its hole, and the components under the hole.
 */
public class GuideOverlay {

    private final GuideBuilder builder;
    private MaskView mask;
    /**
     * Read at each back-key press, so it may change while the guide is showing.
     */
    private boolean cancelable = true;

    GuideOverlay(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * False keeps the back key from closing the guide.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(ViewGroup container) {
        // A second show while a mask is up does nothing, so one guide never stacks two masks.
        if (mask != null) {
            return;
        }
        mask = new MaskView(container.getContext(), container);
        // Added last, the mask is drawn above the container's other children in default order and
        // gets touches before them.
        container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus is what routes the back key to the mask's dispatchKeyEvent; the constructor made
        // it focusable in touch mode so this request can succeed.
        mask.requestFocus();
        if (builder.listener != null) {
            // Both callbacks fire at once, one after the other, before the mask has been laid out
            // or drawn.
            builder.listener.onShow();
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        // With no parent the mask is already detached, and only the state below is reset.
        if (mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        // Cleared before the listener runs, so onDismiss may call show again and get a fresh mask.
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final ViewGroup container;

        MaskView(Context context, ViewGroup container) {
            super(context);
            this.container = container;
            // FrameLayout skips onDraw by default; this turns drawing back on so the mask paints.
            setWillNotDraw(false);
            // On a software layer CLEAR erases only the mask's own pixels, leaving the views below
            // visible through the hole instead of a black patch.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setFocusableInTouchMode(true);
            // Each component's view is made once, at wrap-content size; components added to the
            // builder after show do not appear.
            for (GuideComponent component : builder.components) {
                addView(component.getView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The hole is recomputed on every layout, so it follows the target if that view has
            // moved.
            findHole();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Centres the child under the hole, clamped inside the mask: a hole centre of 100
                // and a 300-wide child in a 1000-wide mask give max(0, min(-50, 700)) = 0.
                int x = (int) Math.max(0, Math.min(hole.centerX() - child.getMeasuredWidth() / 2f, right - left - child.getMeasuredWidth()));
                // Every child gets the same top, margin below the hole, so several components can
                // overlap.
                int y = (int) hole.bottom + builder.margin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }

        private void findHole() {
            if (builder.target == null) {
                // With no target the hole is empty: nothing is cleared, every tap counts as
                // outside, and components sit at the left edge, margin from the top.
                hole.setEmpty();
                return;
            }
            int[] target = new int[2];
            int[] own = new int[2];
            builder.target.getLocationInWindow(target);
            container.getLocationInWindow(own);
            // Both positions are window coordinates, so the difference is the target's offset in
            // the container, and padding widens each side: a target at (50,200), a container at
            // (0,100) and padding 10 give a hole at (40,90) sized width+20 by height+20.
            float left = target[0] - own[0] - builder.padding;
            float top = target[1] - own[1] - builder.padding;
            hole.set(left, top, left + builder.target.getWidth() + 2 * builder.padding,
                    top + builder.target.getHeight() + 2 * builder.padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills with black at the builder's alpha (150 of 255 by default), or fully opaque
            // when blurred is set.
            canvas.drawColor(Color.argb(builder.blurred ? 255 : builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget && !hole.isEmpty()) {
                // CLEAR makes the pixels of the drawn shape transparent, so the target shows
                // through the mask.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                builder.shape.draw(canvas, hole, builder.corner, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The event and the hole are both in the mask's coordinates, so they compare directly.
            boolean inHole = hole.contains(event.getX(), event.getY());
            // A lift inside the hole always closes the guide; one outside closes it only when
            // outsideDismiss is true.
            if (event.getAction() == MotionEvent.ACTION_UP && (inHole || builder.outsideDismiss)) {
                dismiss();
                return true;
            }
            // False is returned only for an outside touch when outsideTouchable is true, letting
            // it reach the views below; a false at ACTION_DOWN also keeps the rest of that
            // gesture, its lift included, from the mask.
            return !(builder.outsideTouchable && !inHole);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Acts on key-up only, so the down event goes to super and one press closes the guide
            // once; when cancelable is false, back falls through to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
