package com.a.a.a.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the billing library's helper; no billing service is reached. Setup succeeds, the
 * inventory holds no purchase and the purchase flow answers with a failure, so the player stays
 * unpaid.
 */
public class d {

    public d(String publicKey) {
    }

    /**
     * Setup.
     */
    public void a(i listener) {
        listener.a(new l(l.OK));
    }

    /**
     * Inventory query.
     */
    public void a(j listener) {
        listener.a(new l(l.OK), new m());
    }

    /**
     * Purchase flow.
     */
    public void a(Activity activity, String sku, int requestCode, h listener, String payload) {
        listener.a(new l(l.ERROR), null);
    }
}
