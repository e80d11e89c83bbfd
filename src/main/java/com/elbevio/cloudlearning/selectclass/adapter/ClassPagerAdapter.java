/*
 * Supplies one inflated card per ClassBean to a ViewPager, choosing the background by subject and
 * filling in class name, teacher and a partly coloured class-time line. Tapping a card reports a
 * "class" click. For math, physics or Chinese it then opens /selc/selectcourse with the bean under
 * "classInfo"; for other subjects it shows a not-supported toast. One lastClickTime shared by all
 * cards throttles the taps.
 */
package com.elbevio.cloudlearning.selectclass.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.net.stat.ButtonClickRequest;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.selectclass.R;

import java.util.List;

public class ClassPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<ClassBean> classList;
    /**
     * Time of the last counted tap in milliseconds, shared by every card; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;

    public ClassPagerAdapter(Activity activity, List<ClassBean> classList) {
        this.activity = activity;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough
        // here and destroyItem can cast it back.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With a null parent the item root's layout attributes are ignored; the view is attached
        // to the container only at the end of this method.
        View view = LayoutInflater.from(activity).inflate(R.layout.selc_class_viewpager_item_layout, null);

        RelativeLayout rlClassItem = view.findViewById(R.id.rlClassItem);
        TextView tvClassName = view.findViewById(R.id.tvClassName);
        TextView tvTeacherName = view.findViewById(R.id.tvTeacherName);
        TextView tvClassTime = view.findViewById(R.id.tvClassTime1);
        ImageView iv_class_type = view.findViewById(R.id.iv_class_type);

        // The match ignores case. Math and any other or null subject take the math background.
        if ("ENGLISH".equalsIgnoreCase(classList.get(position).getIpsSubject())) {
            rlClassItem.setBackgroundResource(R.drawable.selc_english_bg);
        } else if ("PHYSICS".equalsIgnoreCase(classList.get(position).getIpsSubject())) {
            // 物理
            rlClassItem.setBackgroundResource(R.drawable.selc_physical_bg);
        } else if ("CHINESE".equalsIgnoreCase(classList.get(position).getIpsSubject())) {
            // 语文
            rlClassItem.setBackgroundResource(R.drawable.selc_chinese_bg);
        } else {
            // 其他科目使用数学背景
            rlClassItem.setBackgroundResource(R.drawable.selc_math_bg);
        }
        // isEnd 为 2 时显示班级类型图标
        if (classList.get(position).getIsEnd() == 2) {
            iv_class_type.setVisibility(View.VISIBLE);
        } else {
            iv_class_type.setVisibility(View.GONE);
        }
        tvClassName.setText(classList.get(position).getYear() + classList.get(position).getClassName());
        tvTeacherName.setText(classList.get(position).getTeacherName());
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.selc_class_time_prefix)
                + classList.get(position).getClassTimeName());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#925925"));
        // Only the first four characters of prefix plus time name are coloured, whatever the
        // prefix's length.
        spannableString.setSpan(colorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvClassTime.setText(spannableString);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long curTime = System.currentTimeMillis();
                // Example: a last tap at 10000 and this one at 10800 gives 800, so nothing is sent
                // or opened. lastClickTime still moves to 10800 below, so taps under a second
                // apart keep being blocked.
                if (curTime - lastClickTime > 1000) {
                    // Sent with a null callback before the subject check, so taps on unsupported
                    // subjects are reported as well.
                    ButtonClickRequest request=new ButtonClickRequest("class");
                    request.execute(null);
                    //支持数学、物理、语文
                    if ("MATH".equalsIgnoreCase(classList.get(position).getIpsSubject()) ||
                            "PHYSICS".equalsIgnoreCase(classList.get(position).getIpsSubject()) ||
                            "CHINESE".equalsIgnoreCase(classList.get(position).getIpsSubject())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("classInfo", classList.get(position));
                        RouteManager.build("/selc/selectcourse").with(bundle).navigation(activity);
                    } else {
                        DialogUtils.getInstance().showMapToast(activity, activity.getResources().getString(R.string.selc_class_not_support));
                        // 不支持的科目不刷新点击时间
                        NBSEventTraceEngine.onClickEventExit();
                        // The trace exit just above keeps the onClickEventEnter call at the top
                        // matched on this early return.
                        return;
                    }
                }
                lastClickTime = curTime;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // PagerAdapter expects instantiateItem to add the page to the container itself and return
        // its key.
        view.setTag(position);
        container.addView(view);
        return view;
    }
}
