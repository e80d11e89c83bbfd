package com.elbevio.cloudlearning;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.selectclass.activity.SelectClassActivity;
import com.elbevio.cloudlearning.selectclass.activity.SelectCourseActivity;
import com.elbevio.cloudlearning.selectclass.view.CourseItemView;
import com.elbevio.selectclass.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    private Activity home() throws Exception {
        Activity home = next(logIn("20230001", "123456"));
        assertTrue(home instanceof SelectClassActivity);
        return home;
    }

    private static ViewPager cards(Activity home) {
        return home.findViewById(R.id.class_viewpager);
    }

    @Test
    public void homeShowsTheStudentAndTheirClasses() throws Exception {
        Activity home = home();
        waitFor(() -> cards(home).getAdapter().getCount() == 2);
        assertEquals("李明", ((TextView) home.findViewById(R.id.tv_avatar_nicename)).getText().toString());
        assertEquals("120", ((TextView) home.findViewById(R.id.tv_points_numbers)).getText().toString());
        // The no-class panel must be gone once classes exist. The avatar image loads later than
        // the texts, so it gets a wait of its own.
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_class).getVisibility());
        waitFor(() -> ((ImageView) home.findViewById(R.id.iv_avatar_nicelogo)).getDrawable() != null);
    }

    @Test
    public void aMathCardOpensItsCoursesAndAnEnglishCardDoesNot() throws Exception {
        Activity home = home();
        // This waits on the child count, not the adapter count, because findViewWithTag only sees
        // pages the ViewPager has already created as children.
        waitFor(() -> cards(home).getChildCount() == 2);
        // Tapping the card tagged 1 opens a dialog instead of an activity. Its text is gathered
        // from the decor view by dialogText, and no start may be recorded.
        cards(home).findViewWithTag(1).performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂不支持"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The card tagged 0 starts the course screen and passes the first class as a ClassBean
        // under classInfo.
        cards(home).findViewWithTag(0).performClick();
        Activity courses = next(home);
        assertTrue(courses instanceof SelectCourseActivity);
        assertEquals("c101", ((ClassBean) courses.getIntent().getSerializableExtra("classInfo")).getClassId());
    }

    @Test
    public void aLoadErrorShowsRetryAndNoClassesShowTheirState() throws Exception {
        // Setting this student's class entry to a string instead of an array leaves the home
        // screen no usable list, which brings up the load-error panel.
        server.data.file("classes").getAsJsonObject().addProperty("s1001", "broken");
        Activity home = home();
        waitFor(() -> home.findViewById(R.id.ll_load_error).getVisibility() == View.VISIBLE);

        // Swapping in an empty array before the retry lets the second load succeed with no
        // classes. The no-class panel then shows and the error panel hides again.
        server.data.file("classes").getAsJsonObject().add("s1001", new JsonArray());
        click(home, R.id.btn_retry);
        waitFor(() -> home.findViewById(R.id.ll_no_class).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.ll_load_error).getVisibility());
    }

    /**
     * Opens the first class's course screen and waits for both course pages. Each call logs in
     * afresh, which the next-login test relies on.
     */
    private Activity courses() throws Exception {
        Activity home = home();
        waitFor(() -> cards(home).getChildCount() == 2);
        cards(home).findViewWithTag(0).performClick();
        Activity courses = next(home);
        waitFor(() -> ((ViewPager) courses.findViewById(R.id.viewpager)).getAdapter().getCount() == 2);
        return courses;
    }

    /**
     * Returns the on-screen course item with this id on this page. Setting the page and idling the
     * looper lets the ViewPager create that page. Other created pages may hold items with the same
     * id, so visibility and isShown pick the shown one. If no page shows it, an AssertionError
     * ends the test.
     */
    private static CourseItemView item(Activity courses, int page, int id) {
        ViewPager pager = courses.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            CourseItemView item = pager.getChildAt(i).findViewById(id);
            if (item != null && item.getVisibility() == View.VISIBLE && item.isShown()) {
                return item;
            }
        }
        throw new AssertionError("no course item");
    }

    @Test
    public void anOpenCourseIsSavedAndOpensTheMapALockedOneDoesNot() throws Exception {
        Activity courses = courses();
        // On the first page the left arrow is INVISIBLE rather than GONE, since there is no page
        // before it.
        assertEquals(View.INVISIBLE, courses.findViewById(R.id.iv_left_arrow).getVisibility());
        CourseItemView locked = item(courses, 0, R.id.course_item_4);
        assertTrue(locked.getCourseStatus());
        locked.findViewById(R.id.rl_course_main_bg).performClick();
        assertEquals("课程还没有开放哦", toastText());
        assertNull(shadowOf(courses).getNextStartedActivity());

        // Entering an open course starts the map only after an asynchronous step, hence the peek
        // inside a wait. It also stores the course and class ids in ClassCourseInfo.
        item(courses, 0, R.id.course_item_2).findViewById(R.id.rl_course_main_bg).performClick();
        waitFor(() -> shadowOf(courses).peekNextStartedActivity() != null);
        assertEquals("com.elbevio.cloudlearning.exercisemap.activity.ExercisesMapActivity",
                shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
        assertEquals("k2", ClassCourseInfo.getInstance().getCourseId());
        assertEquals("c101", ClassCourseInfo.getInstance().getClassId());
    }

    @Test
    public void theCourseLastEnteredIsChosenAtTheNextLogin() throws Exception {
        Activity courses = courses();
        // On the first visit item 2 carries the selection mark. Entering item 1 must move the mark
        // for the next login.
        assertEquals(View.VISIBLE, item(courses, 0, R.id.course_item_2).findViewById(R.id.iv_course_selected__bg).getVisibility());
        item(courses, 0, R.id.course_item_1).findViewById(R.id.rl_course_main_bg).performClick();
        waitFor(() -> shadowOf(courses).peekNextStartedActivity() != null);

        // A second login within the same test builds new screens. The mark read here comes from
        // what was saved when item 1 was entered.
        Activity again = courses();
        assertEquals(View.VISIBLE, item(again, 0, R.id.course_item_1).findViewById(R.id.iv_course_selected__bg).getVisibility());
        assertEquals(View.INVISIBLE, item(again, 0, R.id.course_item_2).findViewById(R.id.iv_course_selected__bg).getVisibility());
    }

    @Test
    public void theAvatarOpensThePersonalCentreFromBothScreens() throws Exception {
        Activity courses = courses();
        // The class screen is also built directly, without login or intent, so its avatar is
        // checked on its own. Because click idles the looper, the start is recorded before it is
        // read.
        for (Activity screen : new Activity[]{courses, org.robolectric.Robolectric.buildActivity(SelectClassActivity.class).setup().get()}) {
            click(screen, R.id.rl_avatar_logo);
            assertEquals("com.elbevio.cloudlearning.mine.activity.MineCentreActivity",
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Joins the text of a view and all its descendants, depth first, into one string. Dialog
     * assertions can then match a substring without knowing the dialog's layout; LoginTest uses it
     * too.
     */
    static String dialogText(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(dialogText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
