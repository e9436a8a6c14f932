package com.solvifen.stscustomer.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Slide-in windows and panels. Listener callbacks run on the UI thread when the animation starts
 * and when it ends normally; a show or hide started on top of a running one cancels its callbacks.
 */
public class AnimationHandler {

    public interface Listener {
        void OnAnimationStart();
        void OnAnimationRepeat();
        void OnAnimationComplete();
    }

    /**
     * Moves one view in on show() and out on hide(). Movement codes: 1 moves down, 2 moves up,
     * each over the view's height (e.g. show 2 / hide 1 for a bottom panel). With 0x1000 added
     * (4097 down, 4098 up) the view moves only an eighth of that and fades in or out. An optional
     * background layout is shown with the view, its colour fading from colorHide to colorShow, and
     * is set GONE after hide() together with the view.
     */
    public static class SlideAnimation {
        private static final int MOVE_UP = 2;
        private static final int FADE = 0x1000;
        private static final long DURATION = 300L;

        private final Activity activity;
        private final Context context;
        private final View view;
        private View fadeLayout = null;
        private int colorShow, colorHide;
        private ValueAnimator fadeAnimator = null;
        private int movementShow = MOVE_UP;
        private int movementHide = 1;

        public SlideAnimation(Activity activity, Context context, View view) {
            this.activity = activity;
            this.context = context;
            this.view = view;
        }

        public SlideAnimation(Activity activity, Context context, View layout, View panel, int colorShow, int colorHide) {
            this(activity, context, panel);
            setFadeBackgroundLayout(layout, colorShow, colorHide);
        }

        // colorShow and colorHide are colour resources
        public void setFadeBackgroundLayout(View layout, int colorShow, int colorHide) {
            this.fadeLayout = layout;
            this.colorShow = colorShow;
            this.colorHide = colorHide;
        }

        public void setMovementShow(int movement) {
            this.movementShow = movement;
        }

        public void setMovementHide(int movement) {
            this.movementHide = movement;
        }

        // Starts hidden: the view (and the background layout) GONE
        public void init() {
            view.animate().cancel();
            view.setVisibility(View.GONE);
            if (fadeLayout != null) {
                if (fadeAnimator != null) fadeAnimator.cancel();
                fadeLayout.setBackgroundColor(ContextCompat.getColor(context, colorHide));
                fadeLayout.setVisibility(View.GONE);
            }
        }

        public void show(final Listener listener) {
            activity.runOnUiThread(() -> {
                view.animate().cancel();
                if (fadeLayout != null) {
                    fadeLayout.setVisibility(View.VISIBLE);
                    fadeBackground(colorHide, colorShow);
                }
                view.setVisibility(View.VISIBLE);
                // Starts where the movement comes from and ends in place.
                view.setTranslationY(-offset(movementShow));
                view.setAlpha((movementShow & FADE) != 0 ? 0f : 1f);
                animate(0f, 1f, listener, null);
            });
        }

        public void hide(final Listener listener) {
            activity.runOnUiThread(() -> {
                view.animate().cancel();
                if (fadeLayout != null) fadeBackground(colorShow, colorHide);
                animate(offset(movementHide), (movementHide & FADE) != 0 ? 0f : 1f, listener, () -> {
                    view.setVisibility(View.GONE);
                    if (fadeLayout != null) fadeLayout.setVisibility(View.GONE);
                });
            });
        }

        private void animate(float translationY, float alpha, Listener listener, Runnable onEnd) {
            view.animate()
                    .translationY(translationY)
                    .alpha(alpha)
                    .setDuration(DURATION)
                    .setListener(null)
                    .withStartAction(() -> {
                        if (listener != null) listener.OnAnimationStart();
                    })
                    .withEndAction(() -> {
                        if (onEnd != null) onEnd.run();
                        if (listener != null) listener.OnAnimationComplete();
                    });
        }

        // Signed distance of a movement: positive moves down. A view not laid out yet uses the
        // screen height.
        private float offset(int movement) {
            float distance = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
            if ((movement & FADE) != 0) distance /= 8f;
            return (movement & 0xFFF) == MOVE_UP ? -distance : distance;
        }

        private void fadeBackground(int fromColor, int toColor) {
            if (fadeAnimator != null) fadeAnimator.cancel();
            fadeAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ContextCompat.getColor(context, fromColor), ContextCompat.getColor(context, toColor));
            fadeAnimator.setDuration(DURATION);
            fadeAnimator.addUpdateListener(a -> fadeLayout.setBackgroundColor((int) a.getAnimatedValue()));
            fadeAnimator.start();
        }
    }
}
