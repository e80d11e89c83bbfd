/*
 * Draws one level tower on the exercise map from an ExercisesMapBean: the reward score and coin
 * badge, a type label, the locked, active or plain tower images, a message icon and an optional
 * bookmark with the user's avatar. bind stores the bean and its index, then runs the update steps
 * in turn, and each step reads the stored bean. If LevelUtils.isSpringMathLevel holds for this
 * bean and index, applyLevelStatus, updateScore and setLevelClickListener force a locked,
 * non-clickable look with a coming-soon caption. That overrides what the status alone would show.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.cloudlearning.exercisemap.activity.LevelUtils;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesConstants.LevelTypeId;
import com.elbevio.exercisemap.R;
import com.elbevio.exercisemap.R2;

/**
 * @描述 : 自定义关卡view
 */
public class MapLevelView extends RelativeLayout {
    @BindView(R2.id.il_map_tower_one)
    RelativeLayout ilMapTowerOne;
    @BindView(R2.id.iv_map_message_one)
    ImageView ivMapMessageOne;
    @BindView(R2.id.markview_one)
    ExercisesBookmMarkView markviewOne;
    @BindView(R2.id.iv_markbook_logo)
    ImageView markbookLogoOne;
    @BindView(R2.id.iv_map_level_select_one_bg)
    ImageView ivMapLevelSelectOneBg;
    @BindView(R2.id.iv_start_book_one)
    ImageView ivStartBookOne;
    @BindView(R2.id.iv_tower_one_bg_one)
    ImageView ivTowerOneBgOne;
    @BindView(R2.id.iv_map_test_one_lable)
    ImageView ivMapTestOneLable;
    @BindView(R2.id.rl_tower_one_coin)
    RelativeLayout rlTowerOneCoin;
    @BindView(R2.id.tv_map_points_numbers_one)
    TextView tvMapPointsNumbersOne;
    @BindView(R2.id.tv_map_one_coming_soon)
    TextView tvMapOneComingoon;

    private Context mContext;

    /**
     * 锁定状态
     */
    private final int STATE_LOCKED = 0;
    /**
     * 可以进去的状态
     */
    private final int STATE_ACTIVE = 4;
    /**
     * 默认值不处理
     */
    private final int STATE_NONE = 0;


    private int levelStateFlag = STATE_NONE;
    private ExercisesMapBean levelBean;
    /**
     * Position of the bean; it is passed with the bean to LevelUtils.isSpringMathLevel.
     */
    private int levelIndex;

    public MapLevelView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MapLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MapLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        View.inflate(mContext, R.layout.map_view_level, this);
        // Must run after the inflate so the binding can find the children by id.
        ButterKnife.bind(this);
    }

    /**
     * 显示课程书签
     */
    public void showBookmark() {
        markviewOne.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏课程书签
     */
    public void hideBookmark() {
        markviewOne.setVisibility(View.GONE);
    }


    /**
     * 书签下面的logo
     * @param url   logo的url连接
     */
    public void loadLogo(String url) {
        // TextUtils.isEmpty treats null and the empty string alike, so a user without a photo URL
        // gets the bundled avatar; the same drawable also serves as the placeholder while a URL
        // loads.
        if (TextUtils.isEmpty(url)) {
            ImageUtils.loadResource(markbookLogoOne, R.drawable.map_avatar_common);
        } else {
            ImageUtils.loadUrl(markbookLogoOne, url, R.drawable.map_avatar_common);
        }
    }

    /**
     * 更新背景图 , 主题
     */
    private void updateLevelState() {
        // 更新lable
        updateLabel();
        // 更新关卡不同状态UI的展示
        applyLevelStatus(levelBean.getLevelStatus());
    }

    /**
     * 更改关卡
     * 1: 预习 2: 课前 3: 课后 4: 作业
     * 5: 回顾
     */
    private void updateLabel() {
        // A type id outside the five listed constants leaves the label background as it was, which
        // may be the one from an earlier bind.
        switch (levelBean.getLevelTypeId()) {
            case LevelTypeId.LEVELTYPE_PREPARE:
                ivMapTestOneLable.setBackgroundResource(R.drawable.map_selector_level_lable_prepare);
                break;
            case LevelTypeId.LEVELTYPE_BEFORELESSON:
                ivMapTestOneLable.setBackgroundResource(R.drawable.map_selector_level_lable_beforelesson);
                break;
            case LevelTypeId.LEVELTYPE_AFTERLESSON:
                ivMapTestOneLable.setBackgroundResource(R.drawable.map_selector_level_lable_afterlesson);
                break;
            case LevelTypeId.LEVELTYPE_HOMEWORK:
                ivMapTestOneLable.setBackgroundResource(R.drawable.map_selector_level_lable_homework);
                break;
            case LevelTypeId.LEVELTYPE_REVISING:
                ivMapTestOneLable.setBackgroundResource(R.drawable.map_selector_level_lable_review);
                break;
            default:
                break;
        }
    }

    /**
     * 更新关卡不同状态的UI展示
     * 0: 关闭状态 4: 可以进去的状态
     * 其他: 普通状态
     *
     * @param status 关卡状态
     */
    public void applyLevelStatus(int status) {
        // The coming-soon caption is hidden first and shown again only by the spring check below,
        // so rebinding with a normal level clears it.
        tvMapOneComingoon.setVisibility(View.INVISIBLE);
        // Status 0 gives the locked look: no highlight, a gray tower and a disabled label. Status
        // 4 highlights the tower, and any other value gets the plain gray book on the highlighted
        // background.
        if (status == 0) {
            ivMapLevelSelectOneBg.setVisibility(View.INVISIBLE);
            ivStartBookOne.setBackgroundResource(R.drawable.map_tower_locked);
            ivTowerOneBgOne.setBackgroundResource(R.drawable.map_tower_gray_bg);
            ivMapTestOneLable.setEnabled(false);
        } else if (status == STATE_ACTIVE) {
            ivMapLevelSelectOneBg.setVisibility(View.VISIBLE);
            ivStartBookOne.setBackgroundResource(R.drawable.map_startbook_highlight);
            ivTowerOneBgOne.setBackgroundResource(R.drawable.map_tower_highlight_bg);
            ivMapTestOneLable.setEnabled(true);
        } else {
            ivMapLevelSelectOneBg.setVisibility(View.INVISIBLE);
            ivStartBookOne.setBackgroundResource(R.drawable.map_startbook_gray);
            ivTowerOneBgOne.setBackgroundResource(R.drawable.map_tower_highlight_bg);
            ivMapTestOneLable.setEnabled(true);
        }
        // Runs after the status branches so it overrides them. It disables the whole view through
        // setClickable(false) on this, not just the tower container.
        if (LevelUtils.isSpringMathLevel(levelBean, levelIndex)) {
            ivMapLevelSelectOneBg.setVisibility(View.INVISIBLE);
            ivStartBookOne.setBackgroundResource(R.drawable.map_tower_locked);
            ivTowerOneBgOne.setBackgroundResource(R.drawable.map_tower_gray_bg);
            ivMapTestOneLable.setEnabled(false);
            setClickable(false);
            tvMapOneComingoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新分数以及铜钱图标显示
     */
    public void updateScore() {
        int passScore = levelBean.getPassScore();
        int stableScore = levelBean.getStableScore();
        int levelStatus = levelBean.getLevelStatus();
        // Example: passScore 10 and stableScore 5 shows "+15".
        tvMapPointsNumbersOne.setText("+" + (passScore + stableScore));
        // The coin badge is hidden for active levels (status 4) and shown for every other status;
        // the spring check below can then hide it again.
        rlTowerOneCoin.setVisibility(levelStatus == STATE_ACTIVE ? View.GONE : View.VISIBLE);
        if (LevelUtils.isSpringMathLevel(levelBean, levelIndex)) {
            rlTowerOneCoin.setVisibility(View.GONE);
        }
    }


    /**
     * 设置关卡的点击事件
     *
     * @param listener 点击事件
     */
    public void setLevelClickListener(OnClickListener listener) {
        ilMapTowerOne.setOnClickListener(listener);
        // Reads levelBean and levelIndex, so bind must come first for the right enable state to be
        // chosen.
        if (LevelUtils.isSpringMathLevel(levelBean, levelIndex)) {
            setMapClickEnable(false);
        } else {
            setMapClickEnable(true);
        }
    }


    /**
     * 关卡消息 提示 图标
     */
    private void updateMessageIcon() {
        // The message icon is visible only when the level is active (status 4) and its score
        // status is 0. In every other case it is INVISIBLE, so it keeps its layout space.
        int scoreStatus = levelBean.getScoreStatus();
        int levelStatus = levelBean.getLevelStatus();
        // 分数状态为 0 且 关卡为可进入的状态时显示消息图标
        ivMapMessageOne.setVisibility((levelStatus == STATE_ACTIVE) && (scoreStatus == 0) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置关卡点击是否可用
     *
     * @param enable enable
     */
    public void setMapClickEnable(boolean enable) {
        ilMapTowerOne.setClickable(enable);
        ilMapTowerOne.setEnabled(enable);
    }

    /**
     * 绑定数据
     *
     * @param levelBean      levelBean
     * @param levelBeanIndex levelBeanIndex
     */
    public void bind(ExercisesMapBean levelBean, int levelBeanIndex) {
        // These two fields must be set before the update steps below, because updateScore,
        // updateLevelState and updateMessageIcon read levelBean directly.
        this.levelBean = levelBean;
        this.levelIndex = levelBeanIndex;

        // The avatar comes from the shared user info, not from the bean, so every level shows the
        // same logo.
        loadLogo(ClUserInfo.getInstance().getPhotoUrl());
        // 分数更新
        updateScore();
        // 关卡状态
        updateLevelState();
        // 消息图标
        updateMessageIcon();
        // 是否显示书签
        if (this.levelBean.isShowBookMark()) {
            showBookmark();
        } else {
            hideBookmark();
        }
    }

}
