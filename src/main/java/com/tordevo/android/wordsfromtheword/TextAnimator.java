package com.tordevo.android.wordsfromtheword;

import android.widget.TextView;

/**
 * Animation that can be applied to a TextView.
 */
public interface TextAnimator {

    /**
     * Animate the given TextView
     *
     * @param textView view to animate
     * @param from     start value of the animation
     * @param to       end value of the animation
     */
    void animate(TextView textView, float from, float to);
}
