/*
 * Runs one round of forming words from the letters of a source word, then hands the played
 * GameSession back to the caller. State comes from the intent extras, or from the saved bundle
 * when there are none, and onRestoreInstanceState reapplies the bundle after the activity is
 * recreated. Each source letter gets its own button; tapping one disables it and appends its
 * letter, while remove-last and clear re-enable buttons to match. A submitted word must be in the
 * word set and not yet found; it is then added, sorted and scored. A timer task chosen by game
 * mode runs only between onResume and onPause, and both the finish button and the back key end the
 * round with RESULT_OK.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.tordevo.android.support.ads.AdBanner;
import com.tordevo.android.support.ads.AdLifecycle;
import com.tordevo.android.wordsfromtheword.GameMode;
import com.tordevo.android.wordsfromtheword.ProductId;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;
import com.tordevo.android.wordsfromtheword.game.WordSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RoundActivity extends Activity implements OnClickListener {

    /**
     * Handler on which the timer task is posted; onPause and onResume remove its callbacks so that
     * at most one copy of the task is pending.
     */
    Handler handler = new Handler();
    /**
     * Either a RoundCountdownTask or a RoundTickerTask, chosen in onCreate from the game mode; it
     * stays null when the word set or game mode is missing.
     */
    private Runnable timerTask;
    /**
     * Read from the extras with a default of 0. It is saved and restored with the bundle, and only
     * this field carries it between recreations.
     */
    int timeLimit;
    private GridView targetWordsGrid;

    /**
     * One button per character of the source letters, in the same order. A disabled button marks a
     * letter already used in the current word.
     */
    private List<Button> letterButtons;
    private TextView currentWordView;
    WordSet wordSet;
    private ImageView checkButton;
    private ImageView removeCharButton;
    private ImageView clearButton;
    private ImageView finishButton;
    private TextView detectedWordsView;
    private AdLifecycle bannerAd;
    private GameMode gameMode;
    TextView wordScoreView;
    TextView timeScoreView;
    TextView timeView;
    /**
     * The session being played. It collects the found words and the scores, and it is the object
     * returned to the caller.
     */
    GameSession round;

    /**
     * Scores are recomputed against the word set's total before the session is packed, so the
     * result carries up-to-date score and bonus values even if no word was submitted.
     */
    final void finishWithResult() {
        ScoreCalculator.computeScores(round, wordSet.getWords().size());
        Intent data = new Intent();
        data.putExtra("PARAM_ROUND", round);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the same keys that onSaveInstanceState writes. A missing time limit reads as 0, the
     * Bundle default. The grid adapter and the found-count label are rebuilt so that the screen
     * shows the restored session.
     */
    private void restoreState(final Bundle savedInstanceState) {
        wordSet = (WordSet) savedInstanceState.getSerializable("PARAM_SOURCE_WORD_SET");
        gameMode = (GameMode) savedInstanceState.getSerializable("PARAM_GAME_MODE");
        String title = savedInstanceState.getString("PARAM_TITLE");
        // An empty or absent saved title leaves the activity's current title unchanged.
        if (title != null && !title.isEmpty()) {
            this.setTitle(title);
        }
        round = (GameSession) savedInstanceState.getSerializable("PARAM_ROUND");
        timeLimit = savedInstanceState.getInt("PARAM_TIME_LIMIT");
        targetWordsGrid.setAdapter(new RoundWordListAdapter(this));
        updateDetectedCount();
    }

    /**
     * Empties the current word and re-enables every letter button, so all source letters are
     * available again.
     */
    private void clearInput() {
        currentWordView.setText("");
        for (Button letterButton : letterButtons) {
            letterButton.setEnabled(true);
        }
    }

    /**
     * Drops the last typed character and frees exactly one disabled button showing that letter.
     * Nothing happens when the current word is empty.
     */
    private void removeLastChar() {
        if (currentWordView.getText().length() != 0) {
            Character lastChar = currentWordView.getText().charAt(currentWordView.getText().length() - 1);
            currentWordView.setText(currentWordView.getText().subSequence(0, currentWordView.getText().length() - 1));
            // The scan runs from the end of the list. For source "ABA", with both A buttons used
            // and the word "AA", the button at index 2 is re-enabled. Buttons with the same letter
            // are interchangeable, so which one is freed does not matter.
            for (ListIterator<Button> iterator = letterButtons.listIterator(letterButtons.size()); iterator.hasPrevious(); ) {
                Button letterButton = iterator.previous();
                // Only the first character of a button's text is compared, which matches the
                // single letter each button is given in onCreate.
                if (!letterButton.isEnabled() && lastChar.equals(letterButton.getText().charAt(0))) {
                    letterButton.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Checks the typed word against the word set, then against the words already found. Each
     * outcome clears the input, and the toasts tell the two rejections apart.
     */
    private void submitWord() {
        final String enteredWord = currentWordView.getText().toString();
        // The lookup is an exact, case-sensitive string match. An empty input is looked up like
        // any other word.
        if (!wordSet.getWords().contains(enteredWord)) {
            Toast.makeText(RoundActivity.this, getString(R.string.word_does_not_exist), Toast.LENGTH_LONG).show();
            clearInput();
        } else if (round.getWords().contains(enteredWord)) {
            Toast.makeText(RoundActivity.this, getString(R.string.word_already_added), Toast.LENGTH_LONG).show();
            clearInput();
        } else {
            round.getWords().add(enteredWord);
            // Keeps the found words in alphabetical order, the order used by the grid adapter
            // built below.
            Collections.sort(round.getWords());
            // The word set's size is passed so the scores can relate the found words to all
            // possible words.
            ScoreCalculator.computeScores(round, wordSet.getWords().size());
            wordScoreView.setText(String.valueOf(round.getScore()));
            timeScoreView.setText(String.valueOf(round.getBonus()));
            updateDetectedCount();
            // A fresh adapter is set instead of notifying the old one, so the grid redraws with
            // the new word list.
            targetWordsGrid.setAdapter(new RoundWordListAdapter(this));
            clearInput();
        }
    }

    /**
     * Fills the template with the found count, then the total. For example, 3 found out of 12
     * words passes 3 and 12.
     */
    private void updateDetectedCount() {
        detectedWordsView.setText(String.format(getString(R.string.template_part_of_values),
                round.getWords().size(), wordSet.getWords().size()));
    }

    /**
     * The four control views are checked first. Any other view is matched against the letter
     * buttons.
     */
    @Override
    public void onClick(final View view) {

        if (checkButton.equals(view)) {
            submitWord();
        } else if (removeCharButton.equals(view)) {
            removeLastChar();
        } else if (clearButton.equals(view)) {
            clearInput();
        } else if (finishButton.equals(view)) {
            finishWithResult();
        } else {
            for (Button letterButton : letterButtons) {
                if (view.equals(letterButton)) {
                    // A disabled button is ignored, so each letter button adds its letter at most
                    // once per word until it is freed again.
                    if (letterButton.isEnabled()) {
                        letterButton.setEnabled(false);
                        // Both branches set the same text when the view is empty. The else branch
                        // appends the button's letter to what is already shown.
                        if (currentWordView.getText() == null) {
                            currentWordView.setText(letterButton.getText());
                        } else {
                            currentWordView.setText(currentWordView.getText().toString() + letterButton.getText());
                        }
                    }
                    // Stops at the first matching button, since each view is a single button.
                    break;
                }
            }
        }
    }

    /**
     * Extras take precedence over the saved bundle here. The letter bar, ad banner, timer task and
     * click listeners are built only when both the word set and the game mode are known; otherwise
     * an error is logged and the screen gets no letter buttons.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round);

        LinearLayout letterBar = findViewById(R.id.layout_source_word);

        currentWordView = findViewById(R.id.text_view_current);
        detectedWordsView = findViewById(R.id.text_view_detected_words);
        timeView = findViewById(R.id.text_view_time);
        wordScoreView = findViewById(R.id.text_view_word_score);
        timeScoreView = findViewById(R.id.text_view_time_score);

        checkButton = findViewById(R.id.image_view_check);
        removeCharButton = findViewById(R.id.image_view_remove_char);
        clearButton = findViewById(R.id.image_view_clear);
        finishButton = findViewById(R.id.image_view_finish);
        targetWordsGrid = findViewById(R.id.grid_view_target_words);

        Intent startIntent = getIntent();
        Bundle extras = startIntent.getExtras();
        if (extras != null) {
            wordSet = (WordSet) extras.getSerializable("PARAM_SOURCE_WORD_SET");
            gameMode = (GameMode) extras.getSerializable("PARAM_GAME_MODE");
            String title = extras.getString("PARAM_TITLE");
            if (title != null && !title.isEmpty()) {
                this.setTitle(title);
            }
            timeLimit = extras.getInt("PARAM_TIME_LIMIT", 0);
            round = (GameSession) extras.getSerializable("PARAM_ROUND");
            // Without a session in the extras, a new one is started and named after the source
            // letters.
            if (round == null) {
                round = new GameSession();
                round.setWordSetName(wordSet.getLetters());
            }
            targetWordsGrid.setAdapter(new RoundWordListAdapter(this));
            updateDetectedCount();
        } else if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        if (wordSet == null) {
            Log.e(RoundActivity.class.getSimpleName(), "Missing word set!");
        } else if (gameMode == null) {
            Log.e(RoundActivity.class.getSimpleName(), "Missing game mode!");
        } else {
            // Zero width with weight 1 makes the letter buttons share the bar's width equally. One
            // params object serves all the buttons.
            LayoutParams letterButtonLayoutParams
                    = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            letterButtonLayoutParams.setMargins(3, 3, 3, 3);
            LayoutParams bannerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            bannerAd = new AdBanner(this, findViewById(R.id.layout_bottom_panel), bannerLayoutParams, getString(R.string.auid_round_banner),
                    new com.a.a.a.a.a.c(ProductId.DISABLE_ADS));
            // Only TIME_LIMIT uses the countdown task; every other mode uses the ticker.
            if (gameMode.equals(GameMode.TIME_LIMIT)) {
                timerTask = new RoundCountdownTask(this);
            } else {
                timerTask = new RoundTickerTask(this);
            }
            // One button is created per character, so repeated letters get separate buttons.
            char[] sourceLetters = wordSet.getLetters().toCharArray();
            letterButtons = new ArrayList<>(sourceLetters.length);
            for (final char letter : sourceLetters) {
                final Button letterButton = new Button(this);
                letterButton.setLayoutParams(letterButtonLayoutParams);
                letterButton.setText(String.valueOf(letter));
                letterBar.addView(letterButton);
                letterButtons.add(letterButton);
                letterButton.setOnClickListener(this);
            }
            checkButton.setOnClickListener(this);
            removeCharButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            finishButton.setOnClickListener(this);
        }

    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
            // Back ends the round the same way as the finish button, returning the session with
            // RESULT_OK instead of the default cancel.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                consumed = true;
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        bannerAd.pause();
        // Stops the timer while the activity is not in the foreground.
        handler.removeCallbacks(timerTask);
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAd.resume();
        // Removing the callbacks first prevents a second copy from being queued. The 1 ms delay
        // starts the timer almost at once.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1);
    }

    /**
     * Writes every value that restoreState reads, including the current title.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PARAM_SOURCE_WORD_SET", wordSet);
        outState.putSerializable("PARAM_GAME_MODE", gameMode);
        outState.putString("PARAM_TITLE", getTitle().toString());
        outState.putInt("PARAM_TIME_LIMIT", timeLimit);
        outState.putSerializable("PARAM_ROUND", round);
    }

}
