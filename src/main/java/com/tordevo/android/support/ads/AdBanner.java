/*
 * Shows one smart-size banner inside a container handed in at construction, and forwards destroy,
 * pause and resume to it. The constructor stores the policy, then init stores the context and unit
 * id and makes the only load attempt, since loadAd is called from nowhere else. When ads are
 * disabled or the device is offline, no view is created, so each lifecycle method checks for null
 * first.
 */
package com.tordevo.android.support.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.tordevo.android.support.AdsPolicy;
import com.tordevo.android.support.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner ad placed into the given container.
 */
public class AdBanner implements AdLifecycle {

    private Context context;
    private String adUnitId;
    private AdView adView;
    private AdsPolicy policy;
    private long lastLoadTime;

    public AdBanner(Context context, ViewGroup container, ViewGroup.LayoutParams params, String adUnitId, AdsPolicy policy) {
        // This must be set before init runs, because loadAd reads it.
        this.policy = policy;
        init(context, container, params, adUnitId);
    }

    private void init(Context context, ViewGroup container, ViewGroup.LayoutParams params, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        loadAd(container, params);
        lastLoadTime = System.currentTimeMillis() - 30000;
    }

    private void loadAd(ViewGroup container, ViewGroup.LayoutParams params) {
        if (policy != null && policy.isAdsDisabled()) {
            return;
        }
        if (!NetworkUtils.isOnline()) {
            return;
        }
        // The view is built only after both checks pass, and SMART_BANNER makes it as wide as the
        // screen.
        adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        container.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }
}
