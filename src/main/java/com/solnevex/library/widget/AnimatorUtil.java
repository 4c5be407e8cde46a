/*
 * Static helpers that run short view animations: a slide-up entrance, height changes written frame
 * by frame into the view's layout params, and a shake. Each call builds and starts its own
 * animator and keeps no reference to it, so nothing here can stop or chain an animation once it
 * has started.
 */
package com.solnevex.library.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 常用的View动画
 */
public class AnimatorUtil {

    /**
     * Throws, so the helper class cannot be created even through reflection.
     */
    private AnimatorUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 从底部滑入显示（键盘等面板）
     */
    public static void showAnimation(LinearLayout view, int duration) {
        // Relative to the view itself: it starts one full height below its place and slides up.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }

    /**
     * 高度从start变化到end（展开或收起）
     */
    public static void animViewToHeight(final LinearLayout view, int start, int end, int duration) {
        // Animates whole-pixel heights from start to end. For example, 0 to 300 over 250 ms grows
        // the view open from nothing, and each frame's value goes through setHeight.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Integer because the animator was built with ofInt.
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 高度从start变化到end
     *
     * @param decelerate true: 先快后慢；false: 匀速
     */
    public static void animHeightToView(final LinearLayout view, int start, int end, boolean decelerate, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        // Same height animation as animViewToHeight; only the easing curve chosen here differs.
        if (decelerate) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 左右抖动（提示输入有误等）
     *
     * @param vertical true: 上下抖动；false: 左右抖动
     */
    public static void startShakeAnim(TextView view, boolean vertical) {
        // Moves up to 10 px each way and back three times in 500 ms, ending where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, vertical ? "translationY" : "translationX", 0f, 10f);
        animator.setDuration(500);
        animator.setInterpolator(new CycleInterpolator(3));
        animator.start();
    }

    /**
     * Writes one height into the view's layout params. A view without params gets new ones that
     * fill the parent's width. setLayoutParams requests a new layout, which is what makes each
     * frame's height show.
     */
    private static void setHeight(LinearLayout view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
