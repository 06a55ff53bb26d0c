/*
 * Runs one time-limit level as a series of rounds and returns the level's totals to the caller.
 * The level comes from the saved bundle, or is loaded by the number in the extras, or is created
 * new. Each round is launched through TimeLimitNextRoundTask and comes back in onActivityResult.
 * There it is stored, its best result is recorded, and its score, bonus, duration and word count
 * are added to the level. The level ends through finishWithLevel when the completed rounds reach
 * the level number, when the remaining time drops below 1, or when the user goes back.
 * finishWithLevel stores the level and returns it as the RESULT_OK result under PARAM_LEVEL.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.LevelProgressDao;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.dao.RoundProgressDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.model.RoundResult;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;

import java.util.Date;

public class TimeLimitLevelActivity extends Activity implements OnClickListener {

    private Button backButton;
    /**
     * Kept so onBackPressed can cancel a round that is still loading.
     */
    AsyncTask loadTask;
    private DbHelper dbHelper;
    RoundDao scoreDao;
    WordDao wordStore;
    private LevelProgressDao levelProgressDao;
    LinearLayout progressLayout;
    private RoundProgressDao roundProgressDao;
    LinearLayout contentLayout;
    /**
     * Level record carrying the level number, rounds completed and the running totals.
     */
    RoundResult level;
    Button startButton;
    Button restartButton;
    private TextView scoreView;
    private TextView stepView;
    /**
     * Set to 0 in onCreate and by Restart, kept across recreation, and reduced by each round's
     * duration.
     */
    int remainingTime;

    /**
     * getCompletedRounds counts rounds played and getLevel is the number allowed, so Start hides
     * at 3/3. With no rounds played only Start shows; otherwise Continue and Restart.
     */
    private void refreshView() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(level.getLevel() == level.getCompletedRounds() ? View.GONE : View.VISIBLE);
        if (level.getCompletedRounds() == 0) {
            restartButton.setVisibility(View.GONE);
            startButton.setText(getString(R.string.start));
        } else {
            restartButton.setVisibility(View.VISIBLE);
            startButton.setText(getString(R.string.continue_));
        }
        stepView.setText(String.valueOf(level.getCompletedRounds()) + "/" + level.getLevel());
        // The displayed score is bonus plus the word score total.
        scoreView.setText(String.valueOf(level.getBonus() + level.getWordScore()));
    }

    /**
     * Stores the level's progress, then returns it under the PARAM_LEVEL key that
     * TimeLimitActivity reads in its onActivityResult.
     */
    private void finishWithLevel() {
        levelProgressDao.insert(level);
        Intent data = new Intent();
        data.putExtra("PARAM_LEVEL", level);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Results other than an OK round from request code 1, including cancelled ones, only redraw
     * the screen.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            GameSession round = (GameSession) data.getSerializableExtra("PARAM_ROUND");
            if (round != null) {
                roundProgressDao.insert(round);
                ScoreCalculator.recordBestResult(round, scoreDao);
                // add score
                level.setCompletedRounds(level.getCompletedRounds() + 1);
                level.setElapsedTime(level.getElapsedTime() + round.getDuration());
                level.setBonus(level.getBonus() + round.getBonus());
                level.setWordScore(level.getWordScore() + round.getScore());
                level.setFoundWordCount(level.getFoundWordCount() + round.getWords().size());
                // The view is refreshed before a possible finish, so it shows the new totals.
                refreshView();
                if (level.getCompletedRounds() == level.getLevel()) {
                    finishWithLevel();
                    // The return stops the time check below from calling finishWithLevel a second
                    // time.
                    return;
                }
                remainingTime -= round.getDuration();
                // For example, a 60-second round taken from 50 leaves -10, which is below 1, so
                // the level ends.
                if (remainingTime < 1) {
                    finishWithLevel();
                }
            }
        } else {
            refreshView();
        }
    }

    /**
     * Any round still loading is cancelled, and the level is saved and returned even if it is
     * unfinished.
     */
    @Override
    public void onBackPressed() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        finishWithLevel();
    }

    @Override
    public void onClick(final View view) {
        if (backButton.equals(view)) {
            onBackPressed();
        } else if (startButton.equals(view)) {
            // Start continues with the next round, keeping the totals gathered so far.
            loadTask = new TimeLimitNextRoundTask(this).execute();
        } else if (restartButton.equals(view)) {
            // Restart clears all totals, the step count and the time left, then starts a new first
            // round.
            remainingTime = 0;
            level.setPlayedAt(new Date());
            level.setCompletedRounds(0);
            level.setElapsedTime(0);
            level.setWordCount(0);
            level.setBonus(0);
            level.setFoundWordCount(0);
            level.setWordScore(0);
            loadTask = new TimeLimitNextRoundTask(this).execute();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_limit_level);
        scoreView = findViewById(R.id.text_view_score);
        stepView = findViewById(R.id.text_view_step);
        backButton = findViewById(R.id.button_back);
        startButton = findViewById(R.id.button_start);
        restartButton = findViewById(R.id.button_restart);
        contentLayout = findViewById(R.id.layout_content);
        progressLayout = findViewById(R.id.layout_progress);

        startButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);

        dbHelper = new DbHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        scoreDao = new RoundDao(db);
        wordStore = new WordDao(db);
        levelProgressDao = new LevelProgressDao(db);
        roundProgressDao = new RoundProgressDao(db);

        // A saved level takes priority over the stored one, so an unfinished level survives
        // recreation.
        if (savedInstanceState != null) {
            level = (RoundResult) savedInstanceState.getSerializable("PARAM_LEVEL");
        }
        if (level == null)  {
            // Determine the level
            int levelNumber = getIntent().getExtras().getInt("PARAM_LEVEL");
            level = levelProgressDao.findByLevel(levelNumber);
            if (level == null) {
                // No stored progress for this level yet, start a new one for the level number.
                level = new RoundResult();
                level.setPlayedAt(new Date());
                level.setLevel(levelNumber);
            }
        }

        // The time left is kept across recreation; on a first start it begins at 0.
        remainingTime = savedInstanceState != null ? savedInstanceState.getInt("PARAM_REMAINING_TIME") : 0;
        refreshView();

    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Reads the same level that onCreate already took from this bundle; the view is not refreshed
     * here.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        level = (RoundResult) savedInstanceState.getSerializable("PARAM_LEVEL");
    }

    /**
     * Saves both the level and the time left, the two values onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable("PARAM_LEVEL", level);
        outState.putInt("PARAM_REMAINING_TIME", remainingTime);
        super.onSaveInstanceState(outState);
    }

}
