/*
 * On any click, sets RESULT_OK on LevelResultActivity and finishes it, so the caller receives that
 * result.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.view.View;

class LevelResultClickListener implements View.OnClickListener {
    final LevelResultActivity activity;

    LevelResultClickListener(LevelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
