/*
 * Splash screen that starts a database warm-up task and a license check together, and opens
 * MainActivity only once both are ready. The two flags are combined in startMainIfReady, which
 * does nothing until both are true and can therefore be called after either one changes. Back
 * cancels the warm-up task and closes the splash.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.tordevo.android.wordsfromtheword.R;

public class StartupSplashActivity extends Activity {

    boolean dataReady = false;
    boolean licenseReady = false;
    ProgressBar progressBar;
    com.a.a.a.a.a.a.d licenseChecker;
    com.a.a.a.a.a.a.j licenseCallback;

    private AsyncTask initTask;

    public StartupSplashActivity() {
        this.licenseCallback = new StartupInventoryListener(this);
    }

    private void startLicenseCheck() {
        licenseChecker = new com.a.a.a.a.a.a.d(
                "YOUR_BASE64_PUBLIC_KEY");
        licenseChecker.a(new StartupBillingSetupListener(this));
    }

    /**
     * Launches the main screen and finishes the splash so back does not return here.
     */
    final void startMainIfReady() {
        if (dataReady && licenseReady) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Assumes initTask is set, which onCreate does before any back press can arrive.
     */
    @Override
    public void onBackPressed() {
        initTask.cancel(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup_splash);
        progressBar = findViewById(R.id.progress_bar_init);

        initTask = new DatabaseWarmupTask(this).execute();
        startLicenseCheck();
    }

}
