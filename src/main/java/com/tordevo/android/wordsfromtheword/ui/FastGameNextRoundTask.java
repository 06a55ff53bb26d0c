/*
 * Starts the next fast-game round from RoundResultActivity. onPreExecute hides the content and
 * both buttons and shows the progress layout. The background step finds the words matching the
 * given source word in the activity's wordStore. On the UI thread, RoundActivity is then started
 * for a result with the word set, FAST_GAME mode and the activity's current round.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.tordevo.android.wordsfromtheword.GameMode;
import com.tordevo.android.wordsfromtheword.game.WordSet;
import com.tordevo.android.wordsfromtheword.logic.WordFinder;

class FastGameNextRoundTask extends AsyncTask<String, Void, WordSet> {
    final RoundResultActivity activity;

    FastGameNextRoundTask(RoundResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Only params[0] is used, so execute must be given at least one string.
     */
    protected WordSet loadWordSet(String... params) {
        return WordFinder.findMatchingWords(params[0], this.activity.wordStore);
    }

    protected void startRound(WordSet wordSet) {
        super.onPostExecute(wordSet);

        Intent roundIntent = new Intent(this.activity, RoundActivity.class);

        roundIntent.putExtra("PARAM_SOURCE_WORD_SET", wordSet);
        roundIntent.putExtra("PARAM_GAME_MODE", GameMode.FAST_GAME);
        roundIntent.putExtra("PARAM_ROUND", this.activity.round);

        this.activity.startActivityForResult(roundIntent, 1);

        // Cleared after the round is launched, so the activity's loadTask is null again once no
        // load is running.
        this.activity.loadTask = null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.activity.contentLayout.setVisibility(View.GONE);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.restartButton.setVisibility(View.GONE);
        this.activity.startButton.setVisibility(View.GONE);
    }

    @Override
    protected WordSet doInBackground(String... params) {
        return loadWordSet(params);
    }

    @Override
    protected void onPostExecute(WordSet wordSet) {
        startRound(wordSet);
    }
}
