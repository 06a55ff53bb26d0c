package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner sizes; SMART_BANNER, full width and 50 dp high as on a
 * phone, is the one the app asks for.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
