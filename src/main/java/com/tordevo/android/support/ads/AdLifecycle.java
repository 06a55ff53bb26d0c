/*
 * Three calls that a screen forwards to its ad.
 */
package com.tordevo.android.support.ads;

/**
 * An ad that follows the lifecycle of the screen that shows it.
 */
public interface AdLifecycle {

    void destroy();

    void pause();

    void resume();
}
