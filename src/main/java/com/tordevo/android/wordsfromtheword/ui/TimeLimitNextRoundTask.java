/*
 * Loads and launches the next time-limit round for TimeLimitLevelActivity. In the background, it
 * takes a random record from scoreDao and uses its word set name to find matching words in
 * wordStore. Back on the UI thread, it grows the activity's remainingTime and the level's
 * wordCount. It then starts RoundActivity for a result with the title, TIME_LIMIT mode, the word
 * set and the remaining time, and finally clears loadTask.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.tordevo.android.wordsfromtheword.GameMode;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.game.WordSet;
import com.tordevo.android.wordsfromtheword.logic.WordFinder;

class TimeLimitNextRoundTask extends AsyncTask<Void, Void, WordSet> {
    final TimeLimitLevelActivity activity;

    TimeLimitNextRoundTask(TimeLimitLevelActivity activity) {
        this.activity = activity;
    }

    protected WordSet loadWordSet(Void... params) {
        // findRandom must return a record; its word set name is the source word for the search.
        return WordFinder.findMatchingWords(this.activity.scoreDao.findRandom().getWordSetName(),
                this.activity.wordStore);
    }

    protected void startRound(WordSet wordSet) {
        super.onPostExecute(wordSet);



        Intent roundIntent = new Intent(activity, RoundActivity.class);

        // The title is formatted with the next round number, completed rounds + 1, and the level
        // number.
        String title = String.format(activity.getString(R.string.template_round_of_rounds),
                this.activity.level.getCompletedRounds() + 1, this.activity.level.getLevel());

        final int TIME_BONUS = 180;

        // Time carries over between rounds: remainingTime 40 and a word set of 25 words give 40 +
        // 180 + 25 = 245, which becomes PARAM_TIME_LIMIT.
        this.activity.remainingTime += TIME_BONUS;
        this.activity.remainingTime += wordSet.getWords().size();

        // The level's wordCount adds up the words of every round started at this level.
        this.activity.level.setWordCount(this.activity.level.getWordCount() + wordSet.getWords().size());


        roundIntent.putExtra("PARAM_TITLE", title);
        roundIntent.putExtra("PARAM_GAME_MODE", GameMode.TIME_LIMIT);
        roundIntent.putExtra("PARAM_SOURCE_WORD_SET", wordSet);
        roundIntent.putExtra("PARAM_TIME_LIMIT", this.activity.remainingTime);

        activity.startActivityForResult(roundIntent, 1);

        // Cleared after launching, so the activity's loadTask is null again once no load is
        // running.
        activity.loadTask = null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.contentLayout.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.GONE);
        activity.restartButton.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected WordSet doInBackground(Void... params) {
        return loadWordSet(params);
    }

    @Override
    protected void onPostExecute(WordSet wordSet) {
        startRound(wordSet);
    }
}
