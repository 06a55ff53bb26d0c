/*
 * Completes the startup check for the splash activity. It always marks licenseReady and then calls
 * startMainIfReady on both branches. When result.c() is false, it looks up the DISABLE_ADS item in
 * the inventory, computes a flag, and stores the flag through a_2.a(ProductId.DISABLE_ADS, flag)
 * before continuing.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.util.Log;

import com.a.a.a.a.a.a_2;
import com.tordevo.android.wordsfromtheword.ProductId;

class StartupInventoryListener implements com.a.a.a.a.a.a.j {
    final StartupSplashActivity activity;

    StartupInventoryListener(StartupSplashActivity activity) {
        this.activity = activity;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    @Override
    public void a(com.a.a.a.a.a.a.l result, com.a.a.a.a.a.a.m inventory) {
        // Set before branching, so startMainIfReady sees the license as ready on both the c() and
        // the non-c() path.
        activity.licenseReady = true;
        Log.d("QueryInventoryFinishedListener", "Query inventory finished.");

        if (result.c()) {
            Log.d("QueryInventoryFinishedListener", "Failed to query inventory: " + result);
            activity.startMainIfReady();
        } else {
            Log.d("QueryInventoryFinishedListener", "Query inventory was successful.");

            // Do we have the disable ads upgrade?
            com.a.a.a.a.a.a.k disableAdsPurchase = inventory.a(ProductId.DISABLE_ADS.a());

            // The null check short-circuits, so a_2.a is only called with a found purchase; a
            // missing item gives false.
            boolean disable = disableAdsPurchase != null
                    && a_2.a(disableAdsPurchase, ProductId.DISABLE_ADS);

            // Written on every non-c() result, so false is stored too when no matching purchase
            // qualifies.
            a_2.a(ProductId.DISABLE_ADS, disable);

            activity.startMainIfReady();
        }
    }
}
