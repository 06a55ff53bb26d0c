/*
 * Shows the word score, time score, word count and elapsed time of a finished level round, all
 * passed in as intent extras. The displayed texts are saved and restored as strings across
 * recreation, so the numbers are not formatted again. Leaving by the back key reports RESULT_OK,
 * and the back button delegates to LevelResultClickListener.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.R;

public class LevelResultActivity extends Activity {

    private TextView wordScoreView;
    private TextView timeScoreView;
    private TextView wordCountView;
    private TextView elapsedTimeView;

    private void showElapsedTime(int elapsedTime) {
        // Example: 125 splits into 2 minutes and 5 seconds, which are filled into the
        // template_time_format resource.
        int minutes = elapsedTime / 60;
        int seconds = elapsedTime % 60;
        String timerText = String.format(getString(R.string.template_time_format), minutes, seconds);
        elapsedTimeView.setText(timerText);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.level_result);
        wordScoreView = findViewById(R.id.text_view_words_score);
        timeScoreView = findViewById(R.id.text_view_time_score);
        wordCountView = findViewById(R.id.text_view_word_count);
        elapsedTimeView = findViewById(R.id.text_view_elapsed_time);
        Button backButton = findViewById(R.id.button_back);
        Bundle extras = getIntent().getExtras();
        // Without extras, the layout's default texts stay. A key missing from the extras shows 0,
        // or 0 minutes and 0 seconds.
        if (extras != null) {
            wordScoreView.setText(String.valueOf(extras.getInt("PARAM_WORD_SCORE", 0)));
            timeScoreView.setText(String.valueOf(extras.getInt("PARAM_TIME_SCORE", 0)));
            wordCountView.setText(String.valueOf(extras.getInt("PARAM_WORD_COUNT", 0)));
            showElapsedTime(extras.getInt("PARAM_ELAPSED_TIME", 0));
        }
        backButton.setOnClickListener(new LevelResultClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Sets RESULT_OK before finishing so the caller's onActivityResult receives it.
                // Returning true consumes the key, so the default back handling does not also run.
                setResult(Activity.RESULT_OK);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstance) {
        super.onRestoreInstanceState(savedInstance);
        // Restores the already formatted texts, including the time string, rather than recomputing
        // them from numbers.
        wordScoreView.setText(savedInstance.getString("PARAM_WORD_SCORE"));
        timeScoreView.setText(savedInstance.getString("PARAM_TIME_SCORE"));
        wordCountView.setText(savedInstance.getString("PARAM_WORD_COUNT"));
        elapsedTimeView.setText(savedInstance.getString("PARAM_ELAPSED_TIME"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what is shown rather than the extras, which keeps the screen identical after
        // recreation.
        outState.putString("PARAM_WORD_SCORE", wordScoreView.getText().toString());
        outState.putString("PARAM_TIME_SCORE", timeScoreView.getText().toString());
        outState.putString("PARAM_WORD_COUNT", wordCountView.getText().toString());
        outState.putString("PARAM_ELAPSED_TIME", elapsedTimeView.getText().toString());
        super.onSaveInstanceState(outState);
    }

}
