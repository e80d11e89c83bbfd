/*
 * Draws a row of star images and rebuilds every child whenever the count, the rating or the size
 * mode changes. The first star entries are marked selected, so the selector drawable shows them
 * lit. Calling the setters one after another rebuilds once per call, and the final row does not
 * depend on their order.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;
import com.elbevio.exercisemap.R;

/**
 * @描述 : 宝箱的星星条：共 starCount 颗星，前 star 颗点亮（点亮的星星 isSelected）
 */
public class RatingBarView extends LinearLayout {

    private int starCount;
    private int star;
    /**
     * Defaults to true, so stars respond to taps until the bar is made read-only.
     */
    private boolean mClickable = true;
    /**
     * 1: 关卡列表里的宝箱，星星画得小一些
     */
    private int bindObject;

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        showStars();
    }

    public void setStar(int star) {
        this.star = star;
        showStars();
    }

    /**
     * 可点击时，点第 n 颗星把评分设为 n
     */
    public void setmClickable(boolean clickable) {
        // Only read when a star is tapped, so the row is not rebuilt.
        this.mClickable = clickable;
    }

    public void setBindObject(int bindObject) {
        this.bindObject = bindObject;
        showStars();
    }

    private void showStars() {
        removeAllViews();
        // Stars are 14 dp in bind mode 1 and 22 dp otherwise, converted to pixels.
        int size = DisplayUtils.dp2px(getContext(), bindObject == 1 ? 14 : 22);
        for (int i = 0; i < starCount; i++) {
            // Each listener keeps its own 1-based rating: tapping the third star calls setStar(3),
            // which redraws three lit stars.
            final int rating = i + 1;
            ImageView starView = new ImageView(getContext());
            starView.setImageResource(R.drawable.map_selector_star);
            // A star value at or above starCount lights every star, and 0 or less lights none.
            starView.setSelected(i < star);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(rating);
                    }
                }
            });
            addView(starView, new LayoutParams(size, size));
        }
    }
}
