/*
 * The course catalogue for one class. The class arrives as the "classInfo" extra,
 * CourseListRequest fetches its courses, and they are laid out four per CoursePageView page in a
 * ViewPager whose adapter serves the pages list directly. The course the server marks as chosen is
 * highlighted, and its page is shown first. Tapping a course asks CourseStatusRequest whether it
 * may be entered. On COURSE_OPEN the highlight moves to that course, the class and course are
 * saved to preferences under a key per student, and the exercises map opens with both. pages and
 * items are rebuilt on each successful load; the header and its navigation come from
 * SelectClassActivity's static helpers.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.route.RoutePathConstant;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.selectclass.bean.CourseListBean;
import com.elbevio.cloudlearning.selectclass.network.CourseListRequest;
import com.elbevio.cloudlearning.selectclass.network.CourseStatusRequest;
import com.elbevio.cloudlearning.selectclass.view.CourseItemView;
import com.elbevio.cloudlearning.selectclass.view.CoursePageView;
import com.elbevio.selectclass.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 课程目录：一个班级的课程，每页四课；打开的课程进入习题地图
 */
public class SelectCourseActivity extends AppCompatActivity {

    /**
     * Slot ids inside a CoursePageView, in order; the array's length sets how many courses fit on
     * one page.
     */
    private static final int[] ITEM_IDS = {R.id.course_item_1, R.id.course_item_2, R.id.course_item_3, R.id.course_item_4};
    /**
     * queryCourseStatus answers this when the course can be entered.
     */
    private static final int COURSE_OPEN = 1;

    ViewPager viewPager;
    ImageView iv_errorbook;
    ImageView iv_scorelist;
    ImageView iv_left_back;
    RelativeLayout rl_avatar_logo;
    ImageView iv_avatar_nicelogo;
    TextView tv_avatar_nicename;
    RelativeLayout rl_selc_reward_points_descriptor;
    TextView tv_points_numbers;
    TextView tv_class_name;
    ImageView iv_left_arrow;
    ImageView iv_right_arrow;
    LinearLayout ll_no_network;
    TextView tv_no_network;
    Button btn_retry;
    FrameLayout fl_online_course;
    ImageView iv_online_course;

    /**
     * The adapter's count and views come straight from this list, so every change must be followed
     * by notifyDataSetChanged.
     */
    final List<View> pages = new ArrayList<>();
    /**
     * Every course item on every page, in course order; used to move the highlight after a
     * confirmed tap.
     */
    private final List<CourseItemView> items = new ArrayList<>();
    private ClassBean classBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selc_activity_select_course);
        ButterKnife.bind(this);
        // The extra must be present: classBean is used without null checks here and in every
        // request.
        classBean = (ClassBean) getIntent().getSerializableExtra("classInfo");
        // Year and class name are joined with no separator; for example, 2020 and "Class 3" give
        // "2020Class 3".
        tv_class_name.setText(classBean.getYear() + classBean.getClassName());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so a view and its key object are
                // the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are kept in the list, so a page removed by destroyItem and added again
                // keeps its bound items.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This listener handles swipes; showCourses calls onPageSelected itself on a new instance
        // after a load.
        viewPager.addOnPageChangeListener(new SelectCoursePageChangeListener(this));
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // One listener serves all these views, and onViewClicked tells them apart by resource id.
        for (View view : new View[]{iv_left_back, rl_avatar_logo, fl_online_course, iv_online_course,
                rl_selc_reward_points_descriptor, iv_left_arrow, iv_right_arrow, btn_retry}) {
            view.setOnClickListener(clicks);
        }
        loadCourses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SelectClassActivity.showStudent(iv_avatar_nicelogo, tv_avatar_nicename, tv_points_numbers);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_back) {
            finish();
        } else if (id == R.id.rl_avatar_logo) {
            SelectClassActivity.openMine(this);
        } else if (id == R.id.fl_online_course || id == R.id.iv_online_course) {
            SelectClassActivity.openOnlineCourse(this);
        } else if (id == R.id.rl_selc_reward_points_descriptor) {
            RouteManager.build(RoutePathConstant.Mine.ACTIVITY_REWARD_POINTS).navigation(this);
        } else if (id == R.id.iv_left_arrow) {
            // ViewPager clamps out-of-range positions, so the left arrow on the first page and the
            // right arrow on the last page leave the current page as it is.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (id == R.id.iv_right_arrow) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (id == R.id.btn_retry) {
            loadCourses();
        }
    }

    private void loadCourses() {
        // Hidden before every load, so a retry starts clean.
        ll_no_network.setVisibility(View.GONE);
        new CourseListRequest(classBean.getClassId(), classBean.getClasslevelId(), classBean.getGradeId(),
                classBean.getSubjectId(), classBean.getTermId(), classBean.getYear())
                .execute(new LoadingCallback<CourseListBean>(this, true) {
                    @Override
                    public void onSuccess(CourseListBean data) {
                        // Nothing changes when the screen is finishing or the answer has no course
                        // list.
                        if (!isFinishing() && data != null && data.getCourseDtoList() != null) {
                            showCourses(data.getCourseDtoList(), data.getChooseCourseId());
                        }
                    }

                    @Override
                    public void onFailure(ClHttpException e, String body) {
                        if (!isFinishing()) {
                            // Any failure shows the no-network view with its retry button.
                            ll_no_network.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Four courses a page; the chosen course is marked and its page shown.
     */
    private void showCourses(List<CourseBean> courses, String chooseCourseId) {
        // Both lists are cleared so a reload replaces everything shown before.
        pages.clear();
        items.clear();
        int choosePage = 0;
        for (int i = 0; i < courses.size(); i++) {
            // Each course index that is a multiple of four starts a new page; for example, 10
            // courses give 3 pages holding 4, 4 and 2.
            if (i % ITEM_IDS.length == 0) {
                pages.add(new CoursePageView(this, null));
            }
            CoursePageView page = (CoursePageView) pages.get(pages.size() - 1);
            final CourseBean course = courses.get(i);
            // The slot is the course's index modulo four on the current last page.
            final CourseItemView item = page.findViewById(ITEM_IDS[i % ITEM_IDS.length]);
            item.showCourse(course.getType(), String.valueOf(course.getOrder()), course.getName(), course.getIsOpen());
            // getId() must not be null here. If no id matches chooseCourseId, nothing is
            // highlighted and choosePage stays 0.
            item.setCourseItemSelected(course.getId().equals(chooseCourseId));
            if (course.getId().equals(chooseCourseId)) {
                choosePage = pages.size() - 1;
            }
            // Each listener captures its own item and course.
            item.setCourseSelectedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCourseClicked(item, course);
                }
            });
            items.add(item);
        }
        // The last page keeps only the items it has courses for.
        int used = courses.size() % ITEM_IDS.length;
        for (int i = used == 0 ? ITEM_IDS.length : used; i < ITEM_IDS.length; i++) {
            pages.get(pages.size() - 1).findViewById(ITEM_IDS[i]).setVisibility(View.INVISIBLE);
        }
        // Notified before setCurrentItem, so the pager knows the new page count.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(choosePage);
        // setCurrentItem reports no change when the page is already current, which is the case for
        // page 0 on first load, so the listener is called directly to update the page-dependent
        // views.
        new SelectCoursePageChangeListener(this).onPageSelected(choosePage);
    }

    private void onCourseClicked(final CourseItemView item, final CourseBean course) {
        // When getCourseStatus() returns true, the course is treated as locked: a toast appears
        // and no request is sent.
        if (item.getCourseStatus()) {
            ToastUtils.showToastText(this, getString(R.string.selc_course_locked));
            return;
        }
        // Numbers go to the request as strings, and both the course's class id and the screen's
        // class id are sent.
        new CourseStatusRequest(course.getClassId(), course.getId(), course.getCurriculumId(), String.valueOf(course.getIsOpen()),
                classBean.getClassId(), course.getRegistId(), String.valueOf(course.getStartTime()), String.valueOf(course.getType()))
                .execute(new LoadingCallback<Integer>(this, true) {
                    @Override
                    public void onSuccess(Integer status) {
                        if (isFinishing()) {
                            return;
                        }
                        // Null is checked before the comparison unboxes the value; null or any
                        // value other than COURSE_OPEN counts as closed.
                        if (status == null || status != COURSE_OPEN) {
                            ToastUtils.showToastText(SelectCourseActivity.this, getString(R.string.selc_course_closed));
                            return;
                        }
                        // The highlight moves only after the server confirms the course is open.
                        for (CourseItemView other : items) {
                            other.setCourseItemSelected(other == item);
                        }
                        // The key is the student id plus a fixed suffix, so each student's last
                        // class and course are stored separately.
                        ClassCourseInfo.getInstance().saveToPrefs(SelectCourseActivity.this,
                                ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", classBean, course);
                        Bundle bundle = new Bundle();
                        // Passed under the same "classInfo" key this screen reads in onCreate,
                        // together with "courseInfo".
                        bundle.putSerializable("classInfo", classBean);
                        bundle.putSerializable("courseInfo", course);
                        RouteManager.build(RoutePathConstant.ExeMap.ACTIVITY_EXERCISES_MAP).with(bundle).navigation(SelectCourseActivity.this);
                    }

                    @Override
                    public void onFailure(ClHttpException e, String body) {
                        if (!isFinishing()) {
                            ToastUtils.showToastText(SelectCourseActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
