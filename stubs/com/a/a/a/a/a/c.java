package com.a.a.a.a.a;

import com.tordevo.android.support.AdsPolicy;

/**
 * Stand-in for the billing library's ads policy: ads are off once the product is bought.
 */
public class c implements AdsPolicy {

    private final b product;

    public c(b product) {
        this.product = product;
    }

    @Override
    public boolean isAdsDisabled() {
        return a_2.b(product);
    }
}
