/*
 * One yes-or-no query that ad-showing code asks first.
 */
package com.tordevo.android.support;

/**
 * Tells whether ads are switched off, for example because the player bought that.
 */
public interface AdsPolicy {

    boolean isAdsDisabled();
}
