/*
 * Updates MainActivity's ads visibility on both branches of every callback. Only when result.c()
 * is false and a_2.a(purchase, ProductId.DISABLE_ADS) is true does it first compare purchase.b()
 * with ProductId.DISABLE_ADS.a(). When they are equal, it calls a_2.a(ProductId.DISABLE_ADS, true)
 * before the update.
 */
package com.tordevo.android.wordsfromtheword.ui;

import com.a.a.a.a.a.a_2;
import com.tordevo.android.wordsfromtheword.ProductId;

/** Callback for purchase flow */
class PurchaseFinishedListener implements com.a.a.a.a.a.a.h {
    final MainActivity activity;

    PurchaseFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a.a.a.a.l result, com.a.a.a.a.a.a.k purchase) {
        if (result.c() || !a_2.a(purchase, ProductId.DISABLE_ADS)) {
            activity.updateAdsVisibility();
        } else {
            if (purchase.b().equals(ProductId.DISABLE_ADS.a()))
                // give user access to premium content
                a_2.a(ProductId.DISABLE_ADS, true);

            activity.updateAdsVisibility();
        }
    }
}
