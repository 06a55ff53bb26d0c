/*
 * Handles a result for the splash activity. When result.b() is false, it marks the license as
 * ready and calls startMainIfReady. Otherwise it passes activity.licenseCallback to
 * activity.licenseChecker.a and leaves licenseReady unchanged.
 */
package com.tordevo.android.wordsfromtheword.ui;

class StartupBillingSetupListener implements com.a.a.a.a.a.a.i {
    final StartupSplashActivity activity;

    StartupBillingSetupListener(StartupSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a.a.a.a.l result) {
        if (!result.b()) {
            activity.licenseReady = true;
            activity.startMainIfReady();
        } else {
            activity.licenseChecker.a(activity.licenseCallback);
        }
    }
}
