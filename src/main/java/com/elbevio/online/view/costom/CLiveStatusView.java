/*
 * Overlay for a live class player that shows one of three panels (network, class or connection)
 * for the STATUS passed to setStatus, or hides itself for INVISIBLE. setStatus picks the panel and
 * background and hands the variadic args to showNetStatus, showClassStatus or showConnectStatus.
 * These fill text from args or built-in defaults and attach buttons that report the shown status
 * to the StatusChangedListener. For CLASS_BEFORE a one-second Timer counts classCountdownSeconds
 * down on the UI thread and hides the view at zero; detaching pauses it and attaching resumes it.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.online.R;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.presenter.util.TimeUtil;
import com.elbevio.online.view.listener.StatusChangedListener;

import java.util.Timer;
import java.util.TimerTask;

public class CLiveStatusView extends RelativeLayout {

    public enum STATUS {
        //网络错误
        NET_ERROR,
        //非wifi
        NET_MOBILE,
        //课程未开始
        CLASS_BEFORE,
        //课程视频获取失败
        CLASS_ERROR,
        //授课老师结束了直播
        CLASS_FINISH,
        //直播课程已结束
        CLASS_END,
        //连接中
        CONNECTING,
        //切换线路中
        SWITCH_LINEING,
        //切换线路
        SWITCH_LINE,
        //切换线路超时，正在重新连接。
        SWITCH_LINE_TIMEOUT,
        //切换线路失败
        SWITCH_LINE_ERROR,
        //除开网络错误外的其他错误
        ERROR,
        //正常播放
        INVISIBLE,
        //成功
        SUCCESS
    }

    /**
     * Filled by ButterKnife.bind in the constructor through CLiveStatusView_ViewBinding, so these
     * are null until that call has run.
     */
    @BindView(R.id.ctv_class_status_text)
    TextView mClassText;
    @BindView(R.id.ctv_class_status_small_text)
    TextView mClassSmallText;
    @BindView(R.id.tv_class_status_tip)
    TextView mClassTip;
    @BindView(R.id.iv_class_status_img)
    ImageView mClassImg;
    @BindView(R.id.ll_class_status)
    LinearLayout mClassLayout;
    @BindView(R.id.ll_net_status)
    LinearLayout mNetLayout;
    @BindView(R.id.ll_connect_status)
    LinearLayout mConnectLayout;
    @BindView(R.id.tv_class_status_continue)
    TextView mClassContinue;
    @BindView(R.id.tv_connect_status_hint)
    TextView mConnectHint;
    @BindView(R.id.tv_net_status_continue)
    TextView mNetContinue;
    @BindView(R.id.ctv_net_status_text)
    TextView mNetText;
    @BindView(R.id.iv_connect_status_img)
    ProgressBar mProgressBar;

    private View contentView;
    /**
     * Receives the shown status when a retry or continue button is tapped; when null, taps do
     * nothing.
     */
    private StatusChangedListener statusClickListener;
    /**
     * Last status given to setStatus, starting as INVISIBLE; onAttachedToWindow reads it to decide
     * whether to resume a countdown.
     */
    private STATUS status = STATUS.INVISIBLE;

    public CLiveStatusView(Context context){
        this(context,null);
    }

    public CLiveStatusView(Context context,@Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    public CLiveStatusView(Context context,@Nullable AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        // Inflated without a parent, which drops the root's own layout attributes, so explicit
        // MATCH_PARENT centred params are set before adding it.
        contentView = LayoutInflater.from(context).inflate(R.layout.xol_view_live_status,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        contentView.setLayoutParams(layoutParams);
        addView(contentView);
        // Binding runs against the inflated content, so every panel field is set before setStatus
        // can be called.
        ButterKnife.bind(this,contentView);
    }

    /**
     * Bound to the Looper of the thread that constructs the view; startCountdown posts Timer ticks
     * through it so text updates run there. Message 2002 decrements the count and re-sends itself
     * after 1000 ms until the count reaches zero.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2002:
                    classCountdownSeconds--;
                    mClassSmallText.setText("距上课：" + TimeUtil.formatMinuteSecond(classCountdownSeconds));
                    if(classCountdownSeconds<=0){
                        setStatus(STATUS.INVISIBLE);
                    }else{
                        countdownHandler.sendEmptyMessageDelayed(2002, 1000);
                    }
                    break;
            }
        }
    };

    public void setStatus(STATUS status ,String... args) {
        // Any status other than CLASS_BEFORE stops a running countdown first, so a pending tick
        // cannot later hide a panel the caller has switched to.
        if(status != STATUS.CLASS_BEFORE){
            cancelCountdown();
        }
        this.status = status;
        // INVISIBLE returns before touching the panels, so they keep their last content for the
        // next visible status.
        if(status == STATUS.INVISIBLE){
            setVisibility(GONE);
            return ;
        }else{
            setVisibility(VISIBLE);
        }
        // Each status group shows one panel and hides the other two; SUCCESS belongs to no group,
        // so it only makes the view visible and leaves the panels as they were.
        if (status == STATUS.NET_ERROR || status == STATUS.NET_MOBILE) {
            mConnectLayout.setVisibility(GONE);
            mNetLayout.setVisibility(VISIBLE);
            mClassLayout.setVisibility(GONE);
            setStatusBackground(getResources().getColor(R.color.xol_black_1e1e1e));
            showNetStatus(status,args);
        } else if (status == STATUS.CLASS_BEFORE || status ==STATUS.CLASS_ERROR || status == STATUS.CLASS_END|| status == STATUS.CLASS_FINISH){
            setStatusBackground(getResources().getColor(R.color.xol_black_1e1e1e));
            mConnectLayout.setVisibility(GONE);
            mNetLayout.setVisibility(GONE);
            mClassLayout.setVisibility(VISIBLE);
            showClassStatus(status,args);
        } else if (status == STATUS.CONNECTING || status == STATUS.SWITCH_LINEING|| status == STATUS.SWITCH_LINE || status == STATUS.SWITCH_LINE_ERROR || status == STATUS.ERROR || status == STATUS.SWITCH_LINE_TIMEOUT){
            mConnectLayout.setVisibility(VISIBLE);
            mNetLayout.setVisibility(GONE);
            mClassLayout.setVisibility(GONE);
            // The spinner is reset to visible for every connection status because
            // showConnectStatus hides it for SWITCH_LINE.
            mProgressBar.setVisibility(VISIBLE);
            setStatusBackground(getResources().getColor(android.R.color.transparent));
            showConnectStatus(status,args);
        }
    }

    /**
     * The only place the countdown timer stops.
     */
    public void cancelCountdown(){
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that onDetachedFromWindow cancelled, continuing from the seconds
        // still left rather than the value originally passed in.
        if(status == STATUS.CLASS_BEFORE && classCountdownSeconds > 0 && countdownTimer == null){
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    /**
     * Seconds left until class; each tick of the countdown decrements it by one on the UI thread.
     */
    private long classCountdownSeconds;// 上课的倒计时秒数
    private Timer countdownTimer;
    /**
     * The Timer thread only posts to countdownHandler; the decrement and text update run on the
     * handler's thread. With 90 seconds, the first tick after 1 s shows 89, and the 90th tick
     * reaches 0 and calls setStatus(INVISIBLE), which cancels this timer.
     */
    private void startCountdown(){
        // Cancelling first keeps at most one Timer alive when CLASS_BEFORE is set again.
        cancelCountdown();

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        classCountdownSeconds--;
                        mClassSmallText.setText("距上课：" + TimeUtil.formatMinuteSecond(classCountdownSeconds));
                        if(classCountdownSeconds<=0){
                            setStatus(STATUS.INVISIBLE);
                        }
                    }
                });
            }
        },1000 ,1000);
    }

    /**
     * 课堂状态
     * 1：status【CLASS_BEFORE】， args【msg，距上课秒数】
     * 课堂结束
     * 1：status【CLASS_END】,args【title，提示文字】
     * 2：status【CLASS_FINISH】,args【】
     */
    private void showClassStatus(final STATUS classStatus ,String... args){
        if(classStatus == STATUS.CLASS_BEFORE){
            mClassSmallText.setVisibility(VISIBLE);
            mClassTip.setVisibility(GONE);
            mClassContinue.setVisibility(GONE);
            mClassImg.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(68,getContext()), AppUtil.dpToPx(100,getContext())));
            mClassImg.setImageResource(R.mipmap.xol_teacher_start_icon);
            // args[0] overrides the headline; args[1] is expected to hold the seconds to class as
            // a decimal string.
            mClassText.setText(args!=null && args.length>0 ? args[0] : "老师正在赶往教室，请耐心等待");

            // If args is null, has no second element or it is not a number, the exception is
            // swallowed, no countdown starts and the small text keeps its previous content.
            try{
                classCountdownSeconds = Long.valueOf(args[1]);
                mClassSmallText.setText("距上课：" + TimeUtil.formatMinuteSecond(classCountdownSeconds));
                startCountdown();
            }catch (Exception e){

            }
        }else if(classStatus == STATUS.CLASS_ERROR){
            mClassSmallText.setVisibility(GONE);
            mClassTip.setVisibility(VISIBLE);
            mClassContinue.setVisibility(VISIBLE);
            mClassImg.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(89,getContext()), AppUtil.dpToPx(100,getContext())));
            mClassImg.setImageResource(R.mipmap.xol_live_status_error);
            mClassText.setText("视频获取失败");
            // The tip is filled only when all three args are present; otherwise it keeps the text
            // it last had.
            if(args!=null && args.length>2) {
                String showText = "建议检查你的网络连接是否正常，或直接联系我们\n技术支持QQ群：" + args[0] + "\n（课程ID：" + args[1] + "，直播讲ID：" + args[2] + "）";
                mClassTip.setText(showText);
            }

            mClassContinue.setText("点击重试");
            // The listener is replaced on each call and captures classStatus, so a tap reports
            // CLASS_ERROR.
            mClassContinue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (statusClickListener != null)
                        statusClickListener.onStatusChanged(classStatus);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if(classStatus == STATUS.CLASS_END || classStatus == STATUS.CLASS_FINISH){
            mClassSmallText.setVisibility(GONE);
            mClassContinue.setVisibility(GONE);
            mClassImg.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(65,getContext()), AppUtil.dpToPx(100,getContext())));
            mClassImg.setImageResource(R.mipmap.xol_live_status_end);
            // CLASS_END takes an optional title and tip from args; CLASS_FINISH uses fixed text
            // and hides the tip.
            if( classStatus == STATUS.CLASS_END){
                mClassTip.setVisibility(VISIBLE);
                mClassText.setText(args!=null && args.length>0 ? args[0] : "直播课程已结束");
                mClassTip.setText(args!=null && args.length>1 ? args[1] : "用电脑访问示例网校www.school.example\n可观看课程回放");
            }else {
                mClassText.setText("授课老师结束了直播");
                mClassTip.setVisibility(GONE);
            }
        }
    }

    /**
     * 没网络
     * 1:status【NET_ERROR】，args【msg】
     * 1:status【NET_MOBILE】，args【msg】
     */
    private void showNetStatus(final STATUS netStatus,String... args){
        if(netStatus == STATUS.NET_ERROR){
            mNetText.setText(args!=null && args.length>0 ? args[0] :"您无法连接到网络，请确认网络连接后再重试");
            mNetContinue.setText("重新加载");
        }else{
            mNetText.setText(args!=null&&args.length>0 ? args[0] : "正在使用非WiFi网络，观看直播将产生流量费用");
            mNetContinue.setText("继续观看");
        }

        // Both network statuses share this button; the listener reports whichever of NET_ERROR or
        // NET_MOBILE was shown.
        mNetContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(statusClickListener!=null)
                    statusClickListener.onStatusChanged(netStatus);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 连接状态
     * 1：status【CONNECTING】，args【】
     * 2：status【SWITCH_LINEING】，args【】
     * 3：status【SWITCH_LINE_TIMEOUT】，args【提示文字】
     * 切换线路中：
     * 1：status【SWITCH_LINE】，args【】
     * 切换直播线路失败
     * 1：status【SWITCH_LINE_ERROR】
     * @param status 连接状态
     * @param args 提示文字
     */
    private void showConnectStatus(STATUS status, String... args){
        // ERROR and SWITCH_LINE_ERROR match no branch, so they show the spinner with the hint left
        // as the previous status set it.
        if(status == STATUS.CONNECTING){
            mConnectHint.setVisibility(GONE);
        }else if(status == STATUS.SWITCH_LINE){
            mConnectHint.setVisibility(GONE);
            // SWITCH_LINE is the one connection status that hides the spinner.
            mProgressBar.setVisibility(GONE);
        }else if(status == STATUS.SWITCH_LINE_TIMEOUT){
            mConnectHint.setVisibility(VISIBLE);
            mConnectHint.setText(args!=null && args.length>0 ?  args[0]: "线路切换超时，正在尝试重新连接");
        }else if (status == STATUS.SWITCH_LINEING){
            mConnectHint.setVisibility(GONE);
        }

    }

    public STATUS getStatus(){
        return status;
    }

    /**
     * setStatus calls this for each panel group, so a colour set by a caller lasts only until the
     * next setStatus.
     */
    public void setStatusBackground(int color){
        setBackgroundColor(color);
    }

    /**
     * Button listeners read this field at tap time, so replacing it also affects buttons already
     * set up.
     */
    public void setOnclickCallBack(StatusChangedListener listener){
        statusClickListener = listener;
    }
}
