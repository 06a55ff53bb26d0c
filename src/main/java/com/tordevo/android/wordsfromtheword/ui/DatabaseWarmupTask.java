/*
 * Prepares the app while the splash screen shows: onPreExecute writes default difficulty and
 * language preferences on the UI thread. doInBackground opens and closes the database off the main
 * thread. onPostExecute sets the activity's dataReady flag and asks it to move on. Each AsyncTask
 * override only forwards to a protected helper, and the helpers call the matching super methods.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.res.Configuration;
import android.os.AsyncTask;

import com.tordevo.android.support.App;
import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Opens the database once and sets the default preferences before the menu is shown
 */
class DatabaseWarmupTask extends AsyncTask<Void, Integer, Void> {
    final StartupSplashActivity activity;

    DatabaseWarmupTask(StartupSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the system locale's language code only if it appears exactly in
     * R.array.languages_values, otherwise "en". For example, a device set to "fr" gets "fr" if the
     * array contains it and "en" if not; a null locale also gives "en".
     */
    private String getSupportedLanguage() {
        Configuration config = App.getContext().getResources().getConfiguration();
        Locale locale = config.locale;

        if (locale != null) {
            String systemLanguage = locale.getLanguage();

            String[] languagesSupported = App.getContext()
                    .getResources().getStringArray(R.array.languages_values);

            for (String language : languagesSupported)
                if (language.equals(systemLanguage))
                    return language;

            /* Fallback to English */
            return "en";

        } else {
            return "en";
        }
    }

    /**
     * Runs on the background thread; the readable database handle is not kept, because opening it
     * is the only purpose, and the helper is closed right after.
     */
    protected Void warmUpDatabase(Void... params) {
        DbHelper helper = new DbHelper(App.getContext());
        helper.getReadableDatabase();
        helper.close();

        return null;
    }

    /**
     * Runs on the UI thread once the background work ends; dataReady must be set before
     * startMainIfReady so that call sees the database as ready.
     */
    protected void onWarmupFinished(Void result) {
        super.onPostExecute(result);

        // start menu screen
        activity.dataReady = true;
        activity.startMainIfReady();
    }

    /**
     * Expects at least one progress value and uses only the first as the bar's progress.
     */
    protected void applyProgress(Integer... values) {
        super.onProgressUpdate(values);
        activity.progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // set default language and difficulty value
        Map<String, Object> map = new HashMap(2);
        map.put("PREF_DIFFICULTY", activity.getString(R.string.pref_difficulty_default_value));
        // The language default comes from getSupportedLanguage, so it is always a listed language
        // or "en".
        map.put("PREF_LANGUAGE", getSupportedLanguage());

        PreferenceWriter.setDefaults(map);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return warmUpDatabase(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onWarmupFinished(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        applyProgress(values);
    }
}
