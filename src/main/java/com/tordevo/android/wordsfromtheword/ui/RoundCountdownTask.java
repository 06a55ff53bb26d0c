/*
 * A runnable that drives a counting-down round on RoundActivity's handler. Each run adds one to
 * the round's duration. Once the duration reaches timeLimit, it ends the round; otherwise it
 * recomputes the scores from the word set's size, shows them and the time left, and schedules
 * itself again.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.os.SystemClock;

import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;

/** Updates score and time elements and does time countdown */
class RoundCountdownTask implements Runnable {
    final RoundActivity activity;

    RoundCountdownTask(RoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.round.setDuration(activity.round.getDuration()+1);

        // Uses >= so the tick that brings the duration to the limit ends the round, and no repost
        // follows, which stops the loop.
        if (activity.round.getDuration() >= activity.timeLimit) {
            activity.finishWithResult();
        } else {

            ScoreCalculator.computeScores(activity.round, activity.wordSet.getWords().size());

            activity.wordScoreView.setText(String.valueOf(activity.round.getScore()));
            activity.timeScoreView.setText(String.valueOf(activity.round.getBonus()));

            // Time left is split into minutes and seconds: a limit of 200 with duration 75 leaves
            // 125, shown as 2 and 5.
            int secondsLeft = activity.timeLimit - activity.round.getDuration();

            int minutesLeft = secondsLeft/60;
            secondsLeft = secondsLeft%60;

            activity.timeView.setText(String.format(activity.getString(R.string.template_time_format), minutesLeft, secondsLeft));
            // Reposts itself for one second of uptime later; this is the only reschedule, so it
            // happens only while time remains.
            activity.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
        }


    }
}
