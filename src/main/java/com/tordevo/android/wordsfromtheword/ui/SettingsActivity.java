/*
 * A settings screen that draws its items from the preferences XML resource. The framework saves
 * each choice into the default shared preferences, which PreferenceWriter reads.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.tordevo.android.wordsfromtheword.R;

/**
 * Language and difficulty, stored as PREF_LANGUAGE and PREF_DIFFICULTY in the default shared
 * preferences. Screens opened afterwards read them.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each preference item saves itself under its key when the player changes it, so no save
        // code is needed here.
        addPreferencesFromResource(R.xml.preferences);
    }
}
