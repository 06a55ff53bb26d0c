package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner sizes; f is the banner the app asks for.
 */
public class AdSize {

    public static final AdSize f = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
