/*
 * Statistics shared by LevelProgress and WordSetRecord: a play count, a last-played date and the
 * fields of the best result. The four best fields are replaced together by LevelUpdater and
 * ScoreCalculator. Both judge a result by bestWordScore + bestTimeScore, so these two must stay
 * consistent with each other.
 */
package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;
import java.util.Date;

public abstract class LevelStats extends Entity implements Serializable {

    private Date lastPlayed;
    private int bestTime;
    private int playCount;
    private int bestWordCount;
    private int bestWordScore;
    /**
     * Holds the time-bonus part of the best result, not a time; bestTime holds the duration.
     */
    private int bestTimeScore;

    public void setLastPlayed(Date lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setBestTime(int bestTime) {
        this.bestTime = bestTime;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getBestTime() {
        return bestTime;
    }

    public void setBestWordCount(int bestWordCount) {
        this.bestWordCount = bestWordCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setBestWordScore(int bestWordScore) {
        this.bestWordScore = bestWordScore;
    }

    public int getBestWordCount() {
        return bestWordCount;
    }

    public void setBestTimeScore(int bestTimeScore) {
        this.bestTimeScore = bestTimeScore;
    }

    public Date getLastPlayed() {
        return lastPlayed;
    }

    public int getBestWordScore() {
        return bestWordScore;
    }

    public int getBestTimeScore() {
        return bestTimeScore;
    }

}
