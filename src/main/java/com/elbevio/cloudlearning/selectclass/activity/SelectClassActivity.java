/*
 * The class list screen. ClassListRequest fills classList, which the pager's ClassPagerAdapter
 * shares, and the screen then switches between the card pager, a no-class view and an error view
 * with retry. The header shows avatar, name and score again on every resume, because other screens
 * change them. SelectCourseActivity reuses the static helpers showStudent, openMine and
 * openOnlineCourse, so both screens share the header and its navigation. Touches on the root
 * container go to a SelectClassTouchListener.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.route.service.LoginUserInfo;
import com.elbevio.cloudlearning.selectclass.adapter.ClassPagerAdapter;
import com.elbevio.cloudlearning.selectclass.network.ClassListRequest;
import com.elbevio.cloudlearning.selectclass.view.GalleryViewPager;
import com.elbevio.cloudlearning.selectclass.view.ScalePageTransformer;
import com.elbevio.selectclass.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 课表：学生的班级卡片，点击进入课程目录
 */
public class SelectClassActivity extends AppCompatActivity {

    RelativeLayout rl_avatar_logo;
    ImageView iv_avatar_nicelogo;
    TextView tv_avatar_nicename;
    TextView tv_points_numbers;
    LinearLayout ll_score;
    LinearLayout ll_load_error;
    TextView tv_load_error;
    Button btn_retry;
    LinearLayout ll_no_class;
    TextView tv_no_class;
    RelativeLayout rootContainer;
    ImageView iv_online_course;
    /**
     * Touches on the root area beside the cards go to the pager, so the side cards can be tapped.
     */
    GalleryViewPager touchDispatcher;

    /**
     * The adapter is given this same list object, so the list is cleared and refilled in place and
     * never replaced.
     */
    private final List<ClassBean> classList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selc_activity_select_class);
        ButterKnife.bind(this);
        // Looked up by id after binding, because the pager setup below needs it.
        touchDispatcher = findViewById(R.id.class_viewpager);
        // Keeps three pages on each side of the current one alive, so neighbouring cards stay laid
        // out while the transformer scales them.
        touchDispatcher.setOffscreenPageLimit(3);
        // false keeps the normal drawing order of the pages.
        touchDispatcher.setPageTransformer(false, new ScalePageTransformer());
        touchDispatcher.setAdapter(new ClassPagerAdapter(this, classList));
        rootContainer.setOnTouchListener(new SelectClassTouchListener(this));
        rl_avatar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMine(SelectClassActivity.this);
            }
        });
        iv_online_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineCourse(SelectClassActivity.this);
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClasses();
            }
        });
        loadClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStudent(iv_avatar_nicelogo, tv_avatar_nicename, tv_points_numbers);
    }

    private void loadClasses() {
        // Both message views are hidden before each load, so a retry starts clean; the pager keeps
        // its visibility until the answer arrives.
        ll_load_error.setVisibility(View.GONE);
        ll_no_class.setVisibility(View.GONE);
        new ClassListRequest("", "").execute(new LoadingCallback<List<ClassBean>>(this, true) {
            @Override
            public void onSuccess(List<ClassBean> data) {
                // An answer that arrives after finish() is ignored, so finishing views are not
                // touched.
                if (isFinishing()) {
                    return;
                }
                classList.clear();
                if (data != null) {
                    classList.addAll(data);
                }
                // A ViewPager must be told when its adapter's data changes, or it keeps its old
                // page count.
                touchDispatcher.getAdapter().notifyDataSetChanged();
                // An empty or null answer hides the pager and shows the no-class view instead.
                touchDispatcher.setVisibility(classList.isEmpty() ? View.GONE : View.VISIBLE);
                ll_no_class.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (isFinishing()) {
                    return;
                }
                // The pager is hidden even if an earlier load had filled it, though classList
                // keeps its old classes.
                touchDispatcher.setVisibility(View.GONE);
                tv_load_error.setText(e.getMessage());
                ll_load_error.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The student's avatar, name and points on a home screen.
     */
    static void showStudent(ImageView avatar, TextView name, TextView points) {
        ClUserInfo user = ClUserInfo.getInstance();
        // A null or empty photo URL loads the default avatar resource directly instead of a URL.
        if (!TextUtils.isEmpty(user.getPhotoUrl())) {
            ImageUtils.loadUrl(avatar, user.getPhotoUrl(), R.drawable.selc_avatar_common);
        } else {
            ImageUtils.loadResource(avatar, R.drawable.selc_avatar_common);
        }
        name.setText(user.getName());
        // A null or empty score is shown as "0".
        points.setText(TextUtils.isEmpty(user.getScore()) ? "0" : user.getScore());
    }

    static void openMine(Activity activity) {
        RouteManager.build(RoutePathConstant.Mine.ACTIVITY_MINE).navigation(activity);
    }

    /**
     * The live class list signs in with the saved login.
     */
    static void openOnlineCourse(Activity activity) {
        // When no LoginUserInfo provider is registered, empty strings are sent as the account and
        // password extras, under the keys as written here.
        LoginUserInfo userInfo = (LoginUserInfo) ARouter.getInstance().build(RoutePathConstant.Login.LOGIN_USER_INFO).navigation();
        RouteManager.build("/xcslive/xcslivelist")
                .withString("accout", userInfo == null ? "" : userInfo.getUserName())
                .withString("passwd", userInfo == null ? "" : userInfo.getUserPassword())
                .navigation(activity);
    }
}
