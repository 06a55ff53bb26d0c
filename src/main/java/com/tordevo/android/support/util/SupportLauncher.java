/*
 * Builds a view intent on the market scheme with the caller's package name and starts it.
 */
package com.tordevo.android.support.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store, where the player can rate it.
 */
public abstract class SupportLauncher {

    /**
     * The package comes from the activity, so the page always matches the running app.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
