/*
 * Dialog button handler that calls SupportLauncher.launch with MainActivity for any button,
 * ignoring both the dialog and which.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.DialogInterface;

import com.tordevo.android.support.util.SupportLauncher;

class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SupportLauncher.launch(activity);
    }
}
