package com.a.a.a.a.a;

import com.tordevo.android.support.PreferenceWriter;

/**
 * Stand-in for the billing library's purchase store (no billing service is rebuilt here). Keeps
 * the bought flag of each product under its sku in the app's preferences.
 */
public class a_2 {

    /**
     * The developer payload sent with a purchase of the product.
     */
    public static String a(b product) {
        return product.a();
    }

    /**
     * Whether the purchase is one of the product.
     */
    public static boolean a(com.a.a.a.a.a.a.k purchase, b product) {
        return product.a().equals(purchase.b());
    }

    public static void a(b product, boolean bought) {
        PreferenceWriter.putString(product.a(), String.valueOf(bought));
    }

    public static boolean b(b product) {
        return Boolean.parseBoolean(PreferenceWriter.getString(product.a()));
    }
}
