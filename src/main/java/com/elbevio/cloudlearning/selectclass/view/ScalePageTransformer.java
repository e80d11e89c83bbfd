/*
 * Scales each pager page by its distance from the centre: full size at position 0, MIN_SCALE at
 * one page away or more.
 */
package com.elbevio.cloudlearning.selectclass.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;

/**
 * @Description: 缩放ViewPager
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private float MIN_SCALE = 0.8f;
    @Override
    public void transformPage(View page, float position) {
        if(position < -1){
            position = -1;
        }else if(position > 1){
            position = 1;
        }
        // Position 0.5 gives 0.8 + 0.5 × 0.2 = 0.9; positions clamped to ±1 give 0.8.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (1 - MIN_SCALE) / 1;
        // 使用一次函数的节点式获取缩放的大小
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            ViewParent parent = page.getParent();
            parent.requestLayout();
        }
    }
}
