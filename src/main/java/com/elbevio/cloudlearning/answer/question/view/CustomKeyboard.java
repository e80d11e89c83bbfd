/*
 * Builds a bottom keyboard of word-choice keys. setAnswers fills a flow container with one key per
 * option, gives every key the measured width of the longest option, and hides the view. Clicks on
 * option keys and on the four function keys all go to one KeyboardActionListener; function keys
 * arrive as codes 0 to 3 (previous, next, delete, cancel). show and hide store the wanted state in
 * visible and start an animation whose end applies that state as VISIBLE or GONE. The listener is
 * read only at click time, so it has to be set before the first click.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.R2;
import com.jakewharton.rxbinding2.view.RxView;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选词类键盘
 */
public class CustomKeyboard extends LinearLayout {
    /**
     * Holds the inflated layout; inflating with this as root attaches the layout's views under
     * this keyboard.
     */
    private View rootView = null;

    //ButterKnife绑定的控件
    @BindView(R2.id.ll_test)
    LinearLayout llTest;
    @BindView(R2.id.tv_keyboard_key_previous)
    TextView mTvKeyboardKeyPrevious;
    @BindView(R2.id.tv_keyboard_key_next)
    TextView mTvKeyboardKeyNext;
    @BindView(R2.id.tv_keyboard_key_delete)
    TextView mTvKeyboardKeyDelete;
    @BindView(R2.id.tv_keyboard_key_cancle)
    TextView mTvKeyboardKeyCancle;
    @BindView(R2.id.fl_container)
    FlowLayout mFlContainer;

    /**
     * State requested by the last show or hide; read by isKeyboardVisible and at every animation
     * end.
     */
    private boolean visible = false;

    private KeyboardActionListener listener;

    /**
     * Texts of the option keys currently built, refilled from each non-empty options list.
     */
    private List<String> answers = new ArrayList<>();


    /***********************************************公开接口*********************************************************************/

    public CustomKeyboard(Context context)
    {
        this(context, null);
    }

    public CustomKeyboard(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Inflate comes before bind because binding finds the child views by id, and bind comes
        // before bindKeyListeners because the subscriptions use the bound fields.
        rootView = View.inflate(getContext(), R.layout.ans_custom_keyboard, this);
        ButterKnife.bind(this, rootView);

        bindKeyListeners();
    }

    /**
     * 绑定键盘点击事件
     */
    private void bindKeyListeners()
    {
        //上一空
        RxView.clicks(mTvKeyboardKeyPrevious).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // Code 0 means previous blank.
                listener.onFunctionKey(0);
            }
        });
        //下一空
        RxView.clicks(mTvKeyboardKeyNext).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // Code 1 means next blank.
                listener.onFunctionKey(1);
            }
        });
        //删除
        RxView.clicks(mTvKeyboardKeyDelete).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // Code 2 means delete.
                listener.onFunctionKey(2);
            }
        });
        //取消
        RxView.clicks(mTvKeyboardKeyCancle).subscribe(new Consumer<Object>()
        {
            // Hides first, so the listener already sees isKeyboardVisible as false when code 3
            // arrives.
            @Override
            public void accept(Object o) throws Exception
            {
                //隐藏键盘
                hide();
                //通知父容器
                listener.onFunctionKey(3);
            }
        });
    }

    /**
     * 设置单选键盘上的选项
     *
     * @param options 选项的集合
     */
    public void setAnswers(List<String> options)
    {
        // Starts empty so any longer option replaces it; for ["ab","xyz","cd"] the result is
        // "xyz", and a tie keeps the earlier option.
        String maxLenOption = "";
        // A null or empty list keeps the previous keys and answers, but the view is still hidden
        // and the click listener still set.
        if(options != null && options.size() > 0)
        {
            answers.clear();
            mFlContainer.removeAllViews();
            //找到长度最长的option
            for(String option : options)
            {
                if(option.length() > maxLenOption.length())
                {
                    maxLenOption = option;
                }
                answers.add(option);
            }
            //创建临时View
            TextView tv = createKeyView(maxLenOption, LayoutParams.WRAP_CONTENT);
            //测量控件宽度
            int widthMeasureMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED on both axes gives the text's natural size, and that
            // pixel width becomes the width of every key.
            int heightMeasureMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tv.measure(widthMeasureMode, heightMeasureMode);
            int maxWidthItem = tv.getMeasuredWidth();
            //每个选项宽度都一样
            addAnswerKeys(answers, mFlContainer, maxWidthItem);
        }

        // Hides at once without animation and leaves the visible flag as it was.
        setVisibility(GONE);

        // Replaces any earlier listener on each call; the handler only writes a log line.
        llTest.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The enter and exit calls bracket the handler body so the click is traced.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Logger.tag("点击").d("===");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 展示单选键盘
     */
    public void show()
    {
        // Set before the animation starts because onAnimationEnd reads it to choose the final
        // visibility.
        visible = true;
        // The view is made visible first so the animation can run; its end applies the flag again.
        setVisibility(View.VISIBLE);
        runAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bcm_bottom_enter));
    }

    /**
     * 隐藏单选键盘
     */
    public void hide()
    {
        // The view stays on screen during the exit animation and becomes GONE only when it ends; a
        // show called before then sets the flag back, so the view stays visible.
        visible = false;
        runAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bcm_to_top));
    }

    public boolean isKeyboardVisible()
    {
        return visible;
    }


    /**
     * width is in pixels or WRAP_CONTENT; height is 32dp with 12dp left and 11dp top margins, all
     * converted to pixels by DisplayUtils.
     */
    private TextView createKeyView(String key, int width)
    {
        TextView keyView = new TextView(getContext());
        // TODO: 此处数值后期需要再斟酌
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, DisplayUtils.dp2px(getContext(), 32f));
        lp.setMargins(DisplayUtils.dp2px(getContext(), 12f), DisplayUtils.dp2px(getContext(), 11f), 0, 0);
        keyView.setLayoutParams(lp);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        keyView.setTextColor(Color.parseColor("#2a0e04"));
        keyView.setText(key);
        keyView.setSingleLine();
        keyView.getPaint().setFakeBoldText(true);
        keyView.setBackgroundResource(R.drawable.ans_question_keyboard_key);

        return keyView;
    }

    /**
     * 在传入的容器中绘制选项按键
     */
    private void addAnswerKeys(List<String> keys, ViewGroup container, int width)
    {
        // One key per entry, in list order, so duplicate options give duplicate keys.
        for(int i = 0; i < keys.size(); i++)
        {
            TextView keyView = createKeyView(keys.get(i), width);
            // Final copy captured by the consumer, so each key reports its own text.
            final String answer = keys.get(i);
            //绑定事件
            RxView.clicks(keyView).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    listener.onAnswerSelected(answer);
                }
            });
            container.addView(keyView);
        }
    }

    /************************************************自定义键盘接口****************************************************************************/
    public interface KeyboardActionListener
    {
        /**
         * Receives 0 previous, 1 next, 2 delete, 3 cancel.
         */
        void onFunctionKey(int functionKeyCode);

        /**
         * Receives the text of the tapped option key.
         */
        void onAnswerSelected(String answer);
    }

    /**
     * Keys built earlier also use the new listener, because each click reads this field.
     */
    public void setOnkeyboardActionListener(KeyboardActionListener listener)
    {
        this.listener = listener;
    }

    private void runAnimation(Animation animation)
    {
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                //不处理
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Reads the flag when the animation ends, so the latest show or hide decides the
                // result.
                setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                //不处理
            }
        });
        // Animates this whole keyboard view.
        startAnimation(animation);
    }

    /**
     * 设置前往上一空按钮是否可用
     * @param enable
     */
    public void setPreviousEnabled(boolean enable)
    {
        // Enabled uses the darker colour and disabled the lighter one; a disabled view does not
        // fire clicks, so code 0 is not sent.
        mTvKeyboardKeyPrevious.setTextColor(enable ? Color.parseColor("#682a01") : Color.parseColor("#a26524"));
        mTvKeyboardKeyPrevious.setEnabled(enable);
    }

    /**
     * 设置前往下一空按钮是否可用
     * @param enable
     */
    public void setNextEnabled(boolean enable)
    {
        // Same colours and rule as the previous key, keeping code 1 from being sent while
        // disabled.
        mTvKeyboardKeyNext.setTextColor(enable ? Color.parseColor("#682a01") : Color.parseColor("#a26524"));
        mTvKeyboardKeyNext.setEnabled(enable);
    }
}
