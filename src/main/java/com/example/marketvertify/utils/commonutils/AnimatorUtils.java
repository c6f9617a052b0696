/*
 * Static helpers that animate one View property from start to end over duration milliseconds. Each
 * starts the animation at once and returns it, so the caller can cancel it or add listeners.
 */
package com.example.marketvertify.utils.commonutils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画
 */
public class AnimatorUtils {

    public static ObjectAnimator doTranslationX(View view, float start, float end, int duration) {
        ObjectAnimator animator = new ObjectAnimator();
        animator = ObjectAnimator.ofFloat(view,
                "translationX", start, end)
                .setDuration(duration);
        animator.start();
        return animator;
    }

    public static ObjectAnimator doTranslationY(View view, float start, float end, int duration) {
        ObjectAnimator animator = new ObjectAnimator();
        animator = ObjectAnimator.ofFloat(view,
                "translationY", start, end)
                .setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque); e.g. doAlpha(v, 1f, 0f, 300) fades v out over
     * 300 ms.
     */
    public static ObjectAnimator doAlpha(View view, float starta, float enda, int duration) {
        ObjectAnimator alpha = new ObjectAnimator();
        alpha = ObjectAnimator.ofFloat(view,
                "alpha", starta, enda)
                .setDuration(duration);
        alpha.start();
        return alpha;
    }

}
