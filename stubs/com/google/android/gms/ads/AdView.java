package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads library's banner view; it reaches no ad service and shows nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Pause.
     */
    public void a() {
    }

    /**
     * Resume.
     */
    public void b() {
    }

    /**
     * Destroy.
     */
    public void c() {
    }
}
