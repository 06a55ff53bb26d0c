/*
 * A runnable for rounds without a limit. Each run adds one to the round's duration, recomputes the
 * scores from the word set's size, shows the scores and the elapsed time, and posts itself again
 * one second later.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.os.SystemClock;

import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;

class RoundTickerTask implements Runnable {
    final RoundActivity activity;

    RoundTickerTask(RoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.round.setDuration(activity.round.getDuration()+1);

        ScoreCalculator.computeScores(activity.round, activity.wordSet.getWords().size());

        activity.wordScoreView.setText(String.valueOf(activity.round.getScore()));
        activity.timeScoreView.setText(String.valueOf(activity.round.getBonus()));

        // Elapsed time is split into minutes and seconds: a duration of 125 shows as 2 and 5.
        int minutes = activity.round.getDuration() / 60;
        int seconds = activity.round.getDuration() % 60;

        activity.timeView.setText(String.format(activity.getString(R.string.template_time_format), minutes, seconds));
        // The repost is unconditional, so the loop keeps running until this runnable is removed
        // from the handler.
        activity.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
    }
}
