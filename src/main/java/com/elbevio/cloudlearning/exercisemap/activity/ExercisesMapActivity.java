/*
 * Shows one course's exercise map as a horizontal list of levels, which may be followed by a
 * treasure box, above a header with the student's avatar, name and score. onCreate reads the class
 * and course extras, sets up the adapter and then requests the level list. When that list arrives,
 * the activity builds the presenter from the levels, class and course, handing it this view and
 * the handler. The presenter then answers back through the contract, refresh and treasure-box
 * callbacks below, and posts handler messages to open other pages. The presenter is null until the
 * level list has loaded. Returning to this page re-reads the score and calls presenter.onFinish.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExerciseMapListDataHolder;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.ExerciseLevelListRequest;
import com.elbevio.cloudlearning.bcmpt.route.RouteManager;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.ViewAnimHelper;
import com.elbevio.cloudlearning.exercisemap.adapter.LevelMapAdapter;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesConstants;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;
import com.elbevio.cloudlearning.exercisemap.views.MapLevelTreasureBoxView;
import com.elbevio.cloudlearning.exercisemap.views.RatingBarView;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.cloudlearning.viewtools.manager.VideoLauncher;
import com.elbevio.exercisemap.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 习题地图：课程的关卡、宝箱和学生的积分。extras "classInfo"（ClassBean）和 "courseInfo"（CourseBean）
 * 由选课页传入。关卡的点击交给 ExerciseMapListPresenter，它的 handler 消息 1 打开答题页（已闯过的关卡
 * 是作答回看），消息 2 打开游戏页。
 */
public class ExercisesMapActivity extends AppCompatActivity implements ExercisesMapContract.ExercisesMapView,
        MapRefreshCallback, MapLevelTreasureBoxView.TreasureBoxListener {

    /**
     * Views for the header, score, treasure box panel and level list. onCreate uses them right
     * after ButterKnife.bind(this).
     */
    ImageView ivLeftBack;
    ImageView ivMapNicelogo;
    RelativeLayout rlMapLogo;
    TextView tvMapNicename;
    TextView tvMiddleTitle;
    ImageView ivPointIcon;
    TextView tvPointsNumbers;
    RelativeLayout rlMineRewardNumbers;
    TextView tvMapTitle;
    RatingBarView treasureboxRatingBar;
    RelativeLayout rlMapTreasurebox;
    ImageView ivTreasurebox;
    TextView tvTreasureboxOverdueTips;
    RecyclerView rlvLevelList;

    private ClassBean classBean;
    private CourseBean courseBean;
    /**
     * Server level list, null until loadLevels succeeds. showLevelDialogWithScore indexes it by
     * adapter position, which works because items holds these levels first, in the same order.
     */
    private List<ExercisesMapBean> levels;
    /**
     * Handed to the adapter in onCreate, and each change to it is followed by a notify call. It
     * holds the levels, followed by at most one TreasureBoxBean at the end, because
     * onTreasureBoxOpened replaces a trailing box instead of adding a second one.
     */
    private final List<Object> items = new ArrayList<>();
    private LevelMapAdapter adapter;
    /**
     * Assigned only in loadLevels' success path, so it stays null before the level list has
     * arrived.
     */
    private ExerciseMapListPresenter presenter;
    private LevelClickDispatcher levelClickDispatcher;
    /**
     * onCourseLevelSelected passes on the position that onLevelClicked last stored here.
     */
    private int clickedPosition;

    /**
     * 1: 答题页，libraryId 5 的题目走 /answer/answerActivity，其余走 /answer/xdAnswerpage；
     * 2: 游戏页。消息里的 Bundle 原样交给打开的页面。
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so a message posted from any thread navigates
            // on the UI thread. The Bundle is whatever the sender attached with setData, and it is
            // passed on unchanged.
            Bundle bundle = msg.getData();
            String path;
            if (msg.what == 1) {
                // A missing libraryId key reads as 0 and so leads to /answer/xdAnswerpage. Any
                // what other than 1 opens the game page.
                path = bundle.getInt("libraryId") == 5 ? "/answer/answerActivity" : "/answer/xdAnswerpage";
            } else {
                path = "/game/gameActivity";
            }
            // Any loading dialog is closed before the next page opens.
            dismissLoading();
            RouteManager.build(path).with(bundle).navigation(ExercisesMapActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_exercises_map);
        ButterKnife.bind(this);
        // Both extras are required: courseBean is dereferenced a few lines below, and classBean
        // supplies the grade type to the adapter and the request.
        classBean = (ClassBean) getIntent().getSerializableExtra("classInfo");
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseInfo");

        String photoUrl = ClUserInfo.getInstance().getPhotoUrl();
        if (TextUtils.isEmpty(photoUrl)) {
            ImageUtils.loadResource(ivMapNicelogo, R.drawable.map_avatar_common);
        } else {
            ImageUtils.loadUrl(ivMapNicelogo, photoUrl, R.drawable.map_avatar_common);
        }
        tvMapNicename.setText(ClUserInfo.getInstance().getName());
        // The score is kept as a String in ClUserInfo and shown as it is.
        tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
        tvMiddleTitle.setText(courseBean.getClassName());
        tvMapTitle.setText(courseBean.getName());
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dispatcher handles levels that are passed but whose points are not yet claimed (see
        // onCourseLevelSelected).
        levelClickDispatcher = new LevelClickDispatcher(this);
        adapter = new LevelMapAdapter(this, classBean.getGradeType(), courseBean);
        adapter.setItems(items);
        adapter.setItemClickListener(new LevelMapAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index into items, where levels come first, and the presenter resolves
                // which level was clicked.
                presenter.onProgress(position);
            }
        });
        adapter.setTreasureBoxClickListener(this);
        // The levels scroll horizontally, left to right.
        rlvLevelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvLevelList.setAdapter(adapter);
        // The request starts only after the adapter is attached, so its notifyDataSetChanged
        // reaches a bound list.
        loadLevels();
    }

    /**
     * 课程的关卡列表，之后是宝箱
     */
    private void loadLevels() {
        new ExerciseLevelListRequest(courseBean.getClassId(), courseBean.getId(), classBean.getGradeType(),
                courseBean.getYear(), courseBean.getTermId(), courseBean.getSubjectId())
                .execute(new LoadingCallback<List<ExercisesMapBean>>(this, true) {
                    @Override
                    public void onSuccess(List<ExercisesMapBean> data) {
                        levels = data;
                        try {
                            // If building the presenter throws, the failure path runs with no
                            // exception, which shows the generic load-failed text, and items stays
                            // untouched.
                            presenter = new ExerciseMapListPresenter(new ExerciseMapListDataHolder(levels, classBean, courseBean, null),
                                    ExercisesMapActivity.this, handler, classBean.getGradeType());
                        } catch (Exception e) {
                            onRequestFailed(null, null);
                            return;
                        }
                        // items is refilled only after the presenter exists, so a clickable level
                        // always has a presenter to forward to.
                        items.clear();
                        items.addAll(levels);
                        adapter.notifyDataSetChanged();
                        // Called once the list is on screen; showDialog calls it again after a box
                        // reward so the map can update.
                        presenter.onComplete();
                    }

                    @Override
                    public void onFailure(ClHttpException e, String message) {
                        onRequestFailedWithDialog(e, message);
                    }
                });
    }

    /**
     * 从答题页或游戏页回来：刷新积分和刚闯过的关卡
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Re-reads the cached score, because ExerciseMapHelper.addScore writes the new sum to
        // ClUserInfo before the dismissal that triggers this refresh.
        tvPointsNumbers.setText(ClUserInfo.getInstance().getScore());
        // The presenter is null if the level list has not loaded yet, and then only the score is
        // refreshed.
        if (presenter != null) {
            presenter.onFinish();
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtils.getInstance().showMapToast(this, msg);
    }

    /**
     * 领到宝箱：积分从旧值涨到新值
     */
    @Override
    public void showDialog(String oldScore, String newScore, String reward) {
        // Animates the counter from the old score string to the new one.
        ViewAnimHelper.animateNumber(tvPointsNumbers, oldScore, newScore);
        // The box stops animating once its reward has been taken.
        adapter.stopTreasureBoxAnimation();
        DialogUtils.getInstance().showAnswerCompleteToast(this, getString(R.string.map_treasurebox_reward), reward, newScore, null);
        // Lets the presenter update the map after the reward.
        presenter.onComplete();
    }

    @Override
    public void onRequestFailedWithDialog(ClHttpException he, String title) {
        dismissLoading();
        DialogUtils.getInstance().showMapToast(this, he.getMessage());
    }

    @Override
    public void onRequestFailed(ClHttpException he, String title) {
        dismissLoading();
        // he is null when loadLevels could not build the presenter; in that case the generic
        // load-failed string is shown.
        DialogUtils.getInstance().showMapToast(this, he != null ? he.getMessage() : getString(R.string.map_load_failed));
    }

    @Override
    public void onLevelClicked(ExercisesMapBean bean, int position) {
        // Only the clicked item is redrawn, and its position is kept for a following
        // onCourseLevelSelected.
        clickedPosition = position;
        adapter.notifyItemChanged(position);
    }

    /**
     * 已通关、积分未领：排名和领积分的弹窗
     */
    @Override
    public void onCourseLevelSelected(CourseBean course, ExercisesMapBean bean) {
        // The score view is passed along so the claim can animate it in place.
        levelClickDispatcher.onLevelClick(this, tvPointsNumbers, clickedPosition, bean, course);
    }

    /**
     * 关卡未开放
     */
    @Override
    public void onCourseTitle(CourseBean course, String levelTypeId) {
        // The locked toast names the course.
        DialogUtils.getInstance().showMapToast(this, getString(R.string.map_level_locked, course.getName()));
    }

    @Override
    public void onTreasureBoxOpened(TreasureBoxBean bean, CourseBean course) {
        // A trailing box is replaced, and otherwise the box is appended, so opening it again never
        // duplicates it in the list.
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof TreasureBoxBean) {
            items.set(items.size() - 1, bean);
        } else {
            items.add(bean);
        }
        adapter.notifyDataSetChanged();
        // Total stars are drawn first, then the finished ones are lit. The bar is made read-only
        // so taps cannot change the count.
        treasureboxRatingBar.setStarCount(bean.getTotalStarCount());
        treasureboxRatingBar.setStar(bean.getFinishedStarCount());
        treasureboxRatingBar.setmClickable(false);
        tvTreasureboxOverdueTips.setVisibility(View.VISIBLE);
        // Received is checked before expired, so a box that is both shows as received. In every
        // other case the tip is hidden and the box looks closed only when all stars are done: 3 of
        // 3 shows closed, while 2 of 3, or 0 of 0, shows gray.
        if (bean.getHadRecive() == 1) {
            ivTreasurebox.setImageResource(R.drawable.map_treasurebox_open);
            tvTreasureboxOverdueTips.setText(R.string.map_treasurebox_received);
        } else if (bean.getStatus() == 1) {
            ivTreasurebox.setImageResource(R.drawable.map_treasurebox_gray);
            tvTreasureboxOverdueTips.setText(R.string.map_treasurebox_expired);
        } else {
            tvTreasureboxOverdueTips.setVisibility(View.GONE);
            ivTreasurebox.setImageResource(bean.getTotalStarCount() > 0 && bean.getFinishedStarCount() == bean.getTotalStarCount()
                    ? R.drawable.map_treasurebox_close : R.drawable.map_treasurebox_gray);
        }
    }

    @Override
    public void onTreasureBoxOpen() {
        // Tapping an openable box is passed to the presenter's onEmpty.
        presenter.onEmpty();
    }

    @Override
    public void onTreasureBoxLocked() {
        DialogUtils.getInstance().showMapToast(this, ExercisesConstants.TREASURE_BOX_ALL_PASS);
    }

    /**
     * 游戏关卡：showPop 时（已通关、积分已领）先问是否再玩一次
     */
    @Override
    public void onLevelStatusChanged(final ExercisesLevelStatusBean status, int index, boolean showPop) {
        // With showPop, the dialog has no video button (null label, false flag). Only the
        // pass-through button replays the level, and any other click just ignores the action.
        if (showPop) {
            DialogUtils.getInstance().showPassThroughDialog(this, getString(R.string.map_level_title, index + 1),
                    getString(R.string.map_level_done_tips), null, getString(R.string.map_play_again), false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.btn_pass_through) {
                                presenter.onLevelOpened(status);
                            }
                        }
                    });
        } else {
            presenter.onLevelOpened(status);
        }
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * 已闯过的关卡：看视频，或查看作答（下载题目后以 model 2 打开答题页）
     */
    @Override
    public void showLevelDialog(final ExercisesLevelStatusBean status, final String videoUrl, final String videoId, int position) {
        // Level titles count from 1, so position 0 is shown as level 1.
        showLevelDialog(getString(R.string.map_level_title, position + 1), getString(R.string.map_level_done_tips),
                getString(R.string.map_view_answers), videoUrl, videoId, new Runnable() {
                    @Override
                    public void run() {
                        presenter.onStatusLoaded(status);
                    }
                });
    }

    /**
     * 可以闯的关卡：题数和积分，看视频，或开始闯关（下载题目后打开答题页）
     */
    @Override
    public void showLevelDialogWithScore(final ExercisesLevelStatusBean status, String videoUrl, String videoId, int count, int position) {
        // The points shown are pass score plus stable score: 10 and 5 display as 15, next to the
        // question count.
        ExercisesMapBean level = levels.get(position);
        showLevelDialog(getString(R.string.map_level_title, position + 1),
                getString(R.string.map_level_score_tips, count, level.getPassScore() + level.getStableScore()),
                getString(R.string.map_start_level), videoUrl, videoId, new Runnable() {
                    @Override
                    public void run() {
                        presenter.onStatusLoaded(status);
                    }
                });
    }

    private void showLevelDialog(final String title, String tips, String start, final String videoUrl, final String videoId, final Runnable onStart) {
        // The video button is offered when either a URL or an id is present. VideoLauncher gets
        // both and does its work in its constructor.
        boolean hasVideo = !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoId);
        DialogUtils.getInstance().showPassThroughDialog(this, title, tips, getString(R.string.map_watch_video), start, hasVideo,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_watch_video) {
                            new VideoLauncher(ExercisesMapActivity.this, videoId, videoUrl, title);
                        } else if (v.getId() == R.id.btn_pass_through) {
                            // The start action is the caller's Runnable, which in both callers
                            // sends the level status to presenter.onStatusLoaded.
                            onStart.run();
                        }
                    }
                });
    }
}
