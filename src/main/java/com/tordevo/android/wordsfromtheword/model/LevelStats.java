package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Shared statistics for one level or one word set, used by LevelProgress and WordSetRecord. The
 * setters store values without checks, so callers do their own counting, such as playCount + 1.
 */
public abstract class LevelStats extends Entity implements Serializable {

    /**
     * Stays null until the first round is recorded.
     */
    private Date lastPlayed;
    private int bestScore;
    private int playCount;
    private int bestTime;
    private int bestWordCount;
    private int totalWords;

    public void setLastPlayed(Date lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestTime(int bestTime) {
        this.bestTime = bestTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setBestWordCount(int bestWordCount) {
        this.bestWordCount = bestWordCount;
    }

    public int getBestTime() {
        return bestTime;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public Date getLastPlayed() {
        return lastPlayed;
    }

    public int getBestWordCount() {
        return bestWordCount;
    }

    public int getTotalWords() {
        return totalWords;
    }

}
