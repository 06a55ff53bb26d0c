/*
 * Carries a finished level round's figures from the game to LevelUpdater, with a getter and a
 * setter per field and no checks on the values.
 */
package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One finished level round, as passed to LevelUpdater. Its level number picks the stored
 * LevelProgress, and elapsed time, found word count, word score and bonus feed that record.
 */
public class RoundResult extends Entity implements Serializable {

    private int level;
    private int elapsedTime;
    private int foundWordCount;
    /**
     * Unlike foundWordCount, this field and completedRounds are not read by LevelUpdater.
     */
    private int wordCount;
    /**
     * Copied into bestWordScore on a record, and summed with bonus to form the round total.
     */
    private int wordScore;
    /**
     * Compared, together with wordScore, both against the stored best total and against level ×
     * 1000 when deciding whether to unlock the next level.
     */
    private int bonus;
    private int completedRounds;
    /**
     * Becomes the level's lastPlayed on every update, whether or not the round sets a record.
     */
    private Date playedAt;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPlayedAt(Date playedAt) {
        this.playedAt = playedAt;
    }

    public int getLevel() {
        return level;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setFoundWordCount(int foundWordCount) {
        this.foundWordCount = foundWordCount;
    }

    public int getFoundWordCount() {
        return foundWordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordScore(int wordScore) {
        this.wordScore = wordScore;
    }

    public Date getPlayedAt() {
        return playedAt;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getWordScore() {
        return wordScore;
    }

    public void setCompletedRounds(int completedRounds) {
        this.completedRounds = completedRounds;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCompletedRounds() {
        return completedRounds;
    }
}
