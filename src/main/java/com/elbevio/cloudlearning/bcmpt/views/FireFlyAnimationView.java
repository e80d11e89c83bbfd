/*
 * Spawns short-lived ImageViews that each show one of three bitmaps named in XML, grow and fade in
 * at the center, then fly along a random curve to a random point while fading out. addFirefly
 * creates the view and starts the sequential set from createAnimator: an 800 ms alpha-and-scale
 * phase, then a 3000 ms path phase. In the path phase BezierEvaluator produces points that
 * PositionUpdateListener writes to the view. RemoveViewListener detaches the view when the set
 * stops. Random positions use the size saved in onMeasure, so spawning needs a measured view with
 * a positive size.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.bcmpt.R;

import java.util.Random;

/**
 * 特殊动效view
 */
@NBSInstrumented
public class FireFlyAnimationView extends RelativeLayout {

    /**
     * Last measured size, which bounds the random end point and both control points.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Size of the second bitmap, used for every spawned view whichever bitmap it shows.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    private Bitmap[] bitmaps;


    private Context context;
    /**
     * One LayoutParams instance shared by every spawned ImageView, which centers it in this
     * layout.
     */
    private RelativeLayout.LayoutParams bitmapLayoutParams;


    /**
     * Holds only the most recent path animator, because each createMoveAnimator call replaces it.
     */
    private ValueAnimator pathAnimator;


    private Interpolator linearInterpolator = new LinearInterpolator();

    private Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Four interpolators, one picked at random for each firefly's whole set.
     */
    private Interpolator[] interpolators;


    Random random = new Random();

    /**
     * Created without a Looper argument, so it binds to the constructing thread's looper. Every
     * message it delivers, whatever its content, adds one firefly after normal dispatch.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            addFirefly();
        }
    };

    public FireFlyAnimationView(Context context) {
        this(context, null);
    }

    public FireFlyAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireFlyAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bcm_FireFlyAnimationView);
        int resource1 = typedArray.getResourceId(R.styleable.bcm_FireFlyAnimationView_bcm_ulv_src1, 0);
        int resource2 = typedArray.getResourceId(R.styleable.bcm_FireFlyAnimationView_bcm_ulv_src2, 0);
        int resource3= typedArray.getResourceId(R.styleable.bcm_FireFlyAnimationView_bcm_ulv_src3, 0);
        typedArray.recycle();
        this.context = context;
        bitmaps = new Bitmap[3];
        Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resource1);
        Bitmap bitmap2 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resource2);
        Bitmap bitmap3 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resource3);
        // If any decode returns null, construction stops here, leaving the bitmap entries, layout
        // params and interpolator table unset.
        if(bitmap1==null||bitmap2==null||bitmap3==null) {
            return;
        }
        bitmaps[0] = bitmap1;
        bitmaps[1] = bitmap2;
        bitmaps[2] = bitmap3;

        bitmapWidth = bitmaps[1].getWidth();
        bitmapHeight = bitmaps[1].getHeight();

        bitmapLayoutParams = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
        // -1 is the value of RelativeLayout.TRUE, which turns on the centering rule.
        bitmapLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void addFirefly() {
        ImageView imageView = new ImageView(getContext());
        // nextInt(3) picks index 0, 1 or 2 with equal chance.
        imageView.setImageBitmap(bitmaps[random.nextInt(3)]);
        imageView.setLayoutParams(bitmapLayoutParams);
        addView(imageView);
        Animator animator =  createAnimator(imageView);
        // The listener detaches the view afterwards, so spawned views do not pile up in the
        // layout.
        animator.addListener(new RemoveViewListener(imageView));
        animator.start();
    }

    /**
     * 创建动画集合
     */
    private Animator createAnimator(View target) {
        AnimatorSet alphaScaleAnimator = createAlphaScaleAnimator(target);
        ValueAnimator moveAnimator = createMoveAnimator(target);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(alphaScaleAnimator, moveAnimator);
        // An interpolator set on an AnimatorSet is passed to all its current children, so this
        // also replaces the linear interpolator given to the alpha-scale set.
        animatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        alphaScaleAnimator.setTarget(target);
        return animatorSet;
    }

    /**
     * 透明度和缩放动画
     */
    private AnimatorSet createAlphaScaleAnimator(View target) {
        // The end scale falls in [1, 2); for example, nextFloat 0.37 gives 1.37 times the bitmap
        // size.
        float randomScale = 1 + random.nextFloat();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.1f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.1f, randomScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.1f, randomScale);
        AnimatorSet animatorSet = new AnimatorSet();
        // A set's duration is applied to each child, so all three animations run 800 ms side by
        // side.
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(linearInterpolator);
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setTarget(target);
        return animatorSet;
    }


    private ValueAnimator createMoveAnimator(View target) {
        // The first control point keeps y below viewHeight - 50 and the second keeps it below
        // viewHeight - 100.
        BezierEvaluator evaluator = new BezierEvaluator(randomPoint(2), randomPoint(1));
        // The start is the top-left corner that centers the bitmap: a 400×300 view with a 40×40
        // bitmap starts at (180, 130), and the end is any point in [0, 400) × [0, 300).
        pathAnimator =
                ValueAnimator.ofObject(evaluator, new PointF((viewWidth - bitmapWidth) / 2, (viewHeight - bitmapHeight) / 2), new PointF(random.nextInt(viewWidth), random.nextInt(viewHeight)));
        pathAnimator.setDuration(3000);
        pathAnimator.setTarget(target);
        pathAnimator.addUpdateListener(new PositionUpdateListener(target));
        return pathAnimator;
    }

    private PointF randomPoint(int factorY) {
        int x = random.nextInt(viewWidth);
        // nextInt needs a positive bound, so viewWidth must be positive and viewHeight must exceed
        // 100 / factorY (50 or 100), or IllegalArgumentException is thrown. A height of 300 gives
        // y in [0, 250) or [0, 200).
        int y = random.nextInt(viewHeight - 100 / factorY);
        return new PointF(x, y);
    }




    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;
        PositionUpdateListener(View view) {
            this.view = view;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            // Each animated point becomes the view's top-left corner.
            this.view.setX(pointF.x);
            this.view.setY(pointF.y);
            // Fades from opaque to clear over the path phase, starting from the 1.0 alpha the
            // first phase ends at.
            this.view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }


    /**
     * Detaches the spawned view when its set stops, whether by ending or by being cancelled.
     */
    private class RemoveViewListener extends AnimatorListenerAdapter {
        private View view;

        RemoveViewListener(View view) {
            this.view = view;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            FireFlyAnimationView.this.removeView(view);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            FireFlyAnimationView.this.removeView(this.view);
        }
    }





}
