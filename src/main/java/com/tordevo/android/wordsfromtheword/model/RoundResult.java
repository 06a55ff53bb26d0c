package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One finished level round, as passed to LevelUpdater. Its level number picks the stored
 * LevelProgress, and score, time, found words and bonus feed that record.
 */
public class RoundResult extends Entity implements Serializable {

    /**
     * Must be a number LevelDao.findByLevel can resolve. level + 1 is also looked up when the next
     * level is unlocked.
     */
    private int level;
    private int score;
    private int time;
    private int wordCount;
    private int foundWords;
    private int bonus;
    private int penalty;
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

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setFoundWords(int foundWords) {
        this.foundWords = foundWords;
    }

    public Date getPlayedAt() {
        return playedAt;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getFoundWords() {
        return foundWords;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public int getBonus() {
        return bonus;
    }

    public int getPenalty() {
        return penalty;
    }
}
