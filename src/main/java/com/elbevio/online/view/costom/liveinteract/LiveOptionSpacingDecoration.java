/*
 * Spaces the interaction option list: the first item gets a 55 dp top gap, every other item a 20
 * dp top gap, and the last item also a 20 dp bottom gap. A single item therefore gets 55 dp above
 * and 20 dp below.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevio.online.presenter.util.AppUtil;

/**
 * 直播互动选项的 item 间距
 */

public class LiveOptionSpacingDecoration extends RecyclerView.ItemDecoration {

    int itemSpacing;

    int firstItemTop;

    int lastItemBottom;

    /**
     * The dp values are converted to pixels once, with the given context's density.
     */
    public LiveOptionSpacingDecoration(Context context) {
        itemSpacing = AppUtil.dpToPx(20, context);
        firstItemTop = AppUtil.dpToPx(55, context);
        lastItemBottom = AppUtil.dpToPx(20, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = itemSpacing;
        }

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstItemTop;
        }

        // Reads the item count from the parent's adapter on every call, so the last-item check
        // follows list changes.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = lastItemBottom;
        }
    }
}
