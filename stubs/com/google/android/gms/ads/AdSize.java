package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner sizes; f is the smart banner.
 */
public class AdSize {

    public static final AdSize f = new AdSize();
}
