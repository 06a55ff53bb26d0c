/*
 * Returns the name of the first device account whose type equals com.google, ignoring case, or an
 * empty string when there is none.
 */
package com.tordevo.android.support.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.tordevo.android.support.App;

/**
 * Utils for working with accounts.
 */
public abstract class AccountUtils {

    public static String getGoogleAccountName() {
        String result = "";
        // Uses the application instance as the context, so callers don't need an activity.
        AccountManager accountManager = (AccountManager) App.getInstance().getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (account.type.equalsIgnoreCase("com.google")) {
                result = account.name;
                break;
            }
        }
        return result;
    }
}
