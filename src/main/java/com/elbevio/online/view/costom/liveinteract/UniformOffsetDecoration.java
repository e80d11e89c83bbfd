/*
 * Gives every item the same inset, in pixels, on all four sides. Adjacent items therefore end up 2
 * × spacing apart while outer edges get 1 × spacing.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按照同样的offset，四周填充。
 */
public class UniformOffsetDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public UniformOffsetDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
