/*
 * A main menu that starts the free game, time limit and settings screens, starts a purchase flow
 * from the disable-ads button, and exits the process. After either game screen returns, it shows a
 * rating prompt if the PREF_RATE_APP preference is empty, then sets it. The disable-ads button is
 * visible only when a_2.b is false for ProductId.DISABLE_ADS and NetworkUtils reports the device
 * online.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.a.a.a.a.a.a_2;
import com.a.a.a.a.a.a.d;
import com.a.a.a.a.a.a.h;
import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.support.util.NetworkUtils;
import com.tordevo.android.wordsfromtheword.ProductId;
import com.tordevo.android.wordsfromtheword.R;

public class MainActivity extends Activity implements View.OnClickListener {

    private Button fastGameButton;
    private Button timeLimitButton;
    private Button disableAdsButton;
    private Button settingsButton;
    private Button exitButton;
    h licenseCallback = new PurchaseFinishedListener(this);

    final void updateAdsVisibility() {
        // Both conditions are evaluated on each call. onCreate calls this once, so a later change
        // in network state shows only when it is called again.
        boolean adsEnabled = !a_2.b(ProductId.DISABLE_ADS) && NetworkUtils.isOnline();
        disableAdsButton.setVisibility(adsEnabled ? View.VISIBLE : View.GONE);
    }

    private void checkLicense() {
        d licenseChecker = new d("YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // The listener receives both this activity and the same d instance it is registered on.
        licenseChecker.a(new PurchaseLaunchListener(this, licenseChecker));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 are the free game and time limit screens started in onClick. Settings is
        // started without a result, so it never reaches this prompt.
        if (requestCode == 1 || requestCode == 2) {
            String rateApp = PreferenceWriter.getString("PREF_RATE_APP");
            // An empty value means the prompt has not been shown. It is set to a non-empty marker
            // right after showing, whether the answer is yes or no, so this method does not prompt
            // again while the marker remains.
            if (rateApp.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(R.string.rate_game)
                        .setMessage(R.string.please_rate_app)
                        .setPositiveButton(R.string.yes, new MainDialogClickListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
                PreferenceWriter.putString("PREF_RATE_APP", "rated");
            }
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Buttons are compared by reference against the fields set in onCreate.
        if (clickedView == timeLimitButton) {
            Intent intent = new Intent(this, TimeLimitActivity.class);
            startActivityForResult(intent, 2);
        } else if (clickedView == fastGameButton) {
            Intent intent = new Intent(this, FastGameActivity.class);
            startActivityForResult(intent, 1);
        } else if (clickedView == disableAdsButton) {
            checkLicense();
        } else if (clickedView == settingsButton) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
        } else if (clickedView == exitButton) {
            // Ends the whole process rather than just finishing this activity.
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        fastGameButton = findViewById(R.id.button_fast_game);
        timeLimitButton = findViewById(R.id.button_time_limit);
        disableAdsButton = findViewById(R.id.button_disable_ads);
        settingsButton = findViewById(R.id.button_settings);
        exitButton = findViewById(R.id.button_exit);
        fastGameButton.setOnClickListener(this);
        timeLimitButton.setOnClickListener(this);
        disableAdsButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        updateAdsVisibility();
    }
}
