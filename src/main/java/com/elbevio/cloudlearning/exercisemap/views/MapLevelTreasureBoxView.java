/*
 * Draws one treasure box on the exercise map: its star rating, an open, closed or gray box image,
 * a status caption and a tap handler. bind takes a TreasureBoxBean and pushes its total and
 * finished star counts into the rating bar through the two count setters. It then picks one of
 * four states from the counts and from the bean's received and status flags, reading the counts
 * back from the fields those setters fill. Taps in the claimable and unfinished states go to the
 * TreasureBoxListener stored by setTreasureBoxClickListener. That listener is read at tap time, so
 * it may be set before or after bind.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;
import com.elbevio.exercisemap.R;
import com.elbevio.exercisemap.R2;

/**
 * @描述 : 宝箱view
 */
public class MapLevelTreasureBoxView extends RelativeLayout {

    private Context mContext;
    @BindView(R2.id.il_map_tower_six)
    RelativeLayout ilMapTowerSix;
    @BindView(R2.id.iv_start_book_six)
    ImageView ivStartBookSix;
    @BindView(R2.id.tv_partsix_overdue_tips)
    TextView tvPartsixPverdueTips;
    @BindView(R2.id.map_level_treasurebox_ratingBar)
    RatingBarView mapLevelBookmarkviewSix;
    @BindView(R2.id.iv_treasurebox_lable)
    ImageView ivTreasureLable;

    /**
     * Last values passed to the count setters; bind compares them to decide whether every star has
     * been earned.
     */
    private int finishedStarCount = 0;
    private int totalStarCount = 0;

    private TreasureBoxBean treasureBox;
    /**
     * Read inside the click handlers at tap time; while it is null, taps do nothing.
     */
    TreasureBoxListener listener;

    public MapLevelTreasureBoxView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MapLevelTreasureBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MapLevelTreasureBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        View.inflate(mContext, R.layout.map_view_level_treasurebox, this);
        // Must follow the inflate, because the binding looks up the inflated children by id and
        // fails if they are absent.
        ButterKnife.bind(this);
    }


    /**
     * 设置关卡是否可点击
     *  @param enable enable
     */
    public void setLevelEnable(boolean enable) {
        ilMapTowerSix.setClickable(enable);
        ilMapTowerSix.setEnabled(enable);
    }

    /**
     * @param listener 点击事件
     */
    public void setLevelOnClickListener(OnClickListener listener) {
        ilMapTowerSix.setOnClickListener(listener);
    }

    /**
     * 设置总星星数量
     *
     * @param count 星星数量
     */
    public void setLevelTotalStarCount(int count) {
        totalStarCount = count;
        mapLevelBookmarkviewSix.setStarCount(count);
        // Makes the rating bar display-only here, so a tap on the stars cannot change the count.
        mapLevelBookmarkviewSix.setmClickable(false);
        mapLevelBookmarkviewSix.setBindObject(1);
    }

    /**
     * 设置已完成的星星数量
     *
     * @param count 星星数量
     */
    public void setLevelFinishedStarCount(int count) {
        finishedStarCount = count;
        mapLevelBookmarkviewSix.setStar(count);
    }

    /**
     * 显示已领取状态
     */
    public void showReceivedState() {
        // Disables the tower container before swapping in the opened-box image and the received
        // caption.
        setLevelEnable(false);
        ivStartBookSix.setBackgroundResource(R.drawable.map_treasurebox_open);
        tvPartsixPverdueTips.setVisibility(View.VISIBLE);
        tvPartsixPverdueTips.setText("已领取");
    }

    /**
     * @param treasureBox 宝箱bean
     * @param courseBean  阶段bean
     */
    public void bind(TreasureBoxBean treasureBox, CourseBean courseBean) {
        this.treasureBox = treasureBox;
        // Both setters also refresh the rating bar, so calling them here keeps the bar and the two
        // fields in step before the checks below read the fields.
        setLevelTotalStarCount(this.treasureBox.getTotalStarCount());
        setLevelFinishedStarCount(this.treasureBox.getFinishedStarCount());
        // 更新lable
        if (totalStarCount > 0 && finishedStarCount == totalStarCount) {
            // The label is enabled only when all stars are earned; the totalStarCount > 0 check
            // keeps a box with 0 of 0 stars disabled.
            ivTreasureLable.setEnabled(true);
        } else {
            ivTreasureLable.setEnabled(false);
        }
        // Received is checked before expired, so a box with hadRecive 1 shows as open even if its
        // status is also 1. Only clickability is cleared here, and any listener set earlier stays
        // attached.
        if (treasureBox.getHadRecive() == 1) {// 已领取
            ivStartBookSix.setBackgroundResource(R.drawable.map_treasurebox_open);
            tvPartsixPverdueTips.setVisibility(View.VISIBLE);
            tvPartsixPverdueTips.setText("已领取");
            ilMapTowerSix.setClickable(false);
        } else if (treasureBox.getStatus() == 1) {// 已过期
            ivStartBookSix.setBackgroundResource(R.drawable.map_treasurebox_gray);
            tvPartsixPverdueTips.setVisibility(View.VISIBLE);
            tvPartsixPverdueTips.setText("已过期");
            ilMapTowerSix.setClickable(false);
        } else {
            tvPartsixPverdueTips.setVisibility(View.GONE);
            // Example: total 3 and finished 3 gives the closed box with the open callback; total 3
            // with finished 2, or total 0, falls to the gray branch.
            if (totalStarCount > 0 && finishedStarCount == totalStarCount) {// 可领取
                ivStartBookSix.setBackgroundResource(R.drawable.map_treasurebox_close);
                ilMapTowerSix.setClickable(true);
                ilMapTowerSix.setEnabled(true);
                // Replaces any listener set earlier through setLevelOnClickListener.
                ilMapTowerSix.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (listener != null) {
                            listener.onTreasureBoxOpen();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {// 未完成
                ivStartBookSix.setBackgroundResource(R.drawable.map_treasurebox_gray);
                // An unfinished box stays tappable so that onTreasureBoxLocked can react, unlike
                // the received and expired states.
                ilMapTowerSix.setClickable(true);
                ilMapTowerSix.setEnabled(true);
                ilMapTowerSix.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (listener != null) {
                            listener.onTreasureBoxLocked();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * @param listener 宝箱点击事件
     */
    public void setTreasureBoxClickListener(TreasureBoxListener listener) {
        this.listener = listener;
    }

    /**
     * 宝箱点击事件
     */
    public interface TreasureBoxListener {
        /**
         * 宝箱打开
         */
        void onTreasureBoxOpen();

        /**
         * 宝箱锁住（未解锁）
         */
        void onTreasureBoxLocked();
    }
}
