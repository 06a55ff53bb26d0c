/*
 * Handles a result for MainActivity. When result.b() is false, it shows the billing_unavailable
 * message as a long toast. Otherwise it calls billingHelper.a with the activity, the DISABLE_ADS
 * id, 10001, the activity's licenseCallback and a_2.a(ProductId.DISABLE_ADS).
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.widget.Toast;

import com.a.a.a.a.a.a_2;
import com.tordevo.android.wordsfromtheword.ProductId;
import com.tordevo.android.wordsfromtheword.R;

/** Launches the ads removal purchase once billing setup is finished */
class PurchaseLaunchListener implements com.a.a.a.a.a.a.i {
    final MainActivity activity;
    /**
     * Supplied by the creator and used only on the branch where result.b() is true.
     */
    final com.a.a.a.a.a.a.d billingHelper;

    PurchaseLaunchListener(MainActivity activity, com.a.a.a.a.a.a.d billingHelper) {
        this.activity = activity;
        this.billingHelper = billingHelper;
    }

    @Override
    public void a(com.a.a.a.a.a.a.l result) {
        if (!result.b()) {
            Toast.makeText(activity, activity.getString(R.string.billing_unavailable), Toast.LENGTH_LONG).show();
        } else {
            billingHelper.a(activity, ProductId.DISABLE_ADS.a(), 10001, activity.licenseCallback , a_2.a(ProductId.DISABLE_ADS));
        }

    }
}
