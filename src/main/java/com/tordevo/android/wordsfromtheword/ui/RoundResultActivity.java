/*
 * Shows the stored result of the round for a word set and launches the next round from it.
 * onCreate opens one writable database shared by three DAOs, then loads the saved round for the
 * word-set name given in the extras, or builds a new round when none is stored. Start continues
 * that round, and restart replaces it with a fresh session that keeps the same id and word set.
 * Each launch goes through FastGameNextRoundTask. When the round activity returns under request
 * code 1, the session is stored, its id is updated, the screen is redrawn and the best result is
 * recorded.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.dao.RoundProgressDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;

import java.util.Date;

/**
 * Activity for showing the resulting score and the starting of a new round.
 */
public class RoundResultActivity extends Activity implements OnClickListener {

    private TextView wordsScoreView;
    private TextView timeScoreView;
    private TextView wordCountView;
    private TextView elapsedTimeView;
    Button startButton;
    Button restartButton;
    private Button backButton;
    GameSession round;
    private DbHelper dbHelper;
    private RoundDao scoreDao;
    private RoundProgressDao roundProgressDao;
    WordDao wordStore;
    LinearLayout progressLayout;
    LinearLayout contentLayout;
    /**
     * Cancelled when the back button is pressed.
     */
    AsyncTask loadTask;

    /**
     * Copies the round's score, bonus, word count and duration into the views, then swaps the
     * progress panel for the content panel.
     */
    private void showRound() {
        wordsScoreView.setText(String.valueOf(round.getScore()));
        timeScoreView.setText(String.valueOf(round.getBonus()));
        wordCountView.setText(String.valueOf(round.getWords().size()));
        showElapsedTime(round.getDuration());
        // With no words found, only Start is offered. Otherwise the start button reads Continue
        // and Restart is shown.
        if (round.getWords().isEmpty()) {
            restartButton.setVisibility(View.GONE);
            startButton.setText(getString(R.string.start));
        } else {
            restartButton.setVisibility(View.VISIBLE);
            startButton.setText(getString(R.string.continue_));
        }
        contentLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Splits seconds for the time template. For example, 125 gives 2 minutes and 5 seconds.
     */
    private void showElapsedTime(final int durationInSeconds) {
        int minutes = durationInSeconds / 60;
        int seconds = durationInSeconds % 60;
        elapsedTimeView.setText(String.format(getString(R.string.template_time_format),
                minutes, seconds));
    }

    /**
     * Builds a blank session stamped with the current time. Passing the old id on restart keeps
     * the new session tied to the same stored id.
     */
    private void createRound(final Long id, final String wordSetName) {
        round = new GameSession();
        round.setId(id);
        round.setWordSetName(wordSetName);
        round.setStartedAt(new Date());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the round result.
                case 1:
                    if (data != null) {
                        round = (GameSession) data.getSerializableExtra("PARAM_ROUND");
                        // insert returns the id that is set on the session.
                        round.setId(roundProgressDao.insert(round));
                        showRound();
                        // Called after the session has its id, so the best-result record sees the
                        // stored round.
                        ScoreCalculator.recordBestResult(round, scoreDao);
                    }
                    break;
            }
        }
    }

    /**
     * Back cancels any pending load and closes with RESULT_OK. Start resumes the current round,
     * and Restart first resets it through createRound.
     */
    @Override
    public void onClick(final View view) {
        if (backButton.equals(view)) {
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            setResult(RESULT_OK);
            finish();
        } else if (startButton.equals(view)) {
            new FastGameNextRoundTask(this).execute(round.getWordSetName());
        } else if (restartButton.equals(view)) {
            createRound(round.getId(), round.getWordSetName());
            new FastGameNextRoundTask(this).execute(round.getWordSetName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round_result);
        wordsScoreView = findViewById(R.id.text_view_words_score);
        timeScoreView = findViewById(R.id.text_view_time_score);
        wordCountView = findViewById(R.id.text_view_word_count);
        elapsedTimeView = findViewById(R.id.text_view_elapsed_time);
        backButton = findViewById(R.id.button_back);
        startButton = findViewById(R.id.button_start);
        restartButton = findViewById(R.id.button_restart);
        contentLayout = findViewById(R.id.layout_content);
        progressLayout = findViewById(R.id.layout_progress);

        // The helper stays open for the life of the activity; onDestroy closes it, after which the
        // DAOs must not be used.
        dbHelper = new DbHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        scoreDao = new RoundDao(db);
        wordStore = new WordDao(db);
        roundProgressDao = new RoundProgressDao(db);


        Intent startIntent = getIntent();
        Bundle extras = startIntent.getExtras();
        // Here PARAM_SOURCE_WORD_SET carries the word-set name as a String, which is used to look
        // up stored progress.
        if (extras != null) {
            String wordSetName = extras.getString("PARAM_SOURCE_WORD_SET");
            round = roundProgressDao.findByWord(wordSetName);
            if (round == null) {
                createRound(null, wordSetName); // no stored round for this word set yet
            }
        } else if (savedInstanceState != null) {
            // Only reached when there are no extras. A recreated activity also gets the round
            // again in onRestoreInstanceState.
            round = (GameSession) savedInstanceState.getSerializable("PARAM_ROUND");
        }
        showRound();
        startButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Back closes with RESULT_OK, like the back button.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                consumed = true;
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Reloads the round saved in onSaveInstanceState and redraws it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        round = (GameSession) savedInstanceState.getSerializable("PARAM_ROUND");
        showRound();
    }

    /**
     * The round is the only state saved; the views are rebuilt from it.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable("PARAM_ROUND", round);
        super.onSaveInstanceState(outState);
    }

}
