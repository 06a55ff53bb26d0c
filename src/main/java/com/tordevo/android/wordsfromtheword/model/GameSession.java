/*
 * Holds one free round: when it started, how long it took, which word set it used, the words
 * found, and the score and bonus that ScoreCalculator fills in.
 */
package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameSession extends Entity implements Serializable {

    private Date startedAt;
    private int duration;
    private String wordSetName;
    private int score;
    private int bonus;
    /**
     * Starts empty and has no setter, so found words are added through the list that getWords
     * returns. ScoreCalculator uses that list's size as the word count.
     */
    private List<String> words = new ArrayList<>(0);


    public void setDuration(int time) {
        this.duration = time;
    }

    public void setWordSetName(String wordSetName) {
        this.wordSetName = wordSetName;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public String getWordSetName() {
        return wordSetName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getWords() {
        return words;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getDuration() {
        return duration;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public int getScore() {
        return score;
    }

    public int getBonus() {
        return bonus;
    }



}
