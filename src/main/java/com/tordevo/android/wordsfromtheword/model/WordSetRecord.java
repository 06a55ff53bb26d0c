/*
 * Stored statistics for one word set, found by its name. ScoreCalculator looks it up by name and
 * updates the LevelStats fields it inherits.
 */
package com.tordevo.android.wordsfromtheword.model;

import java.io.Serializable;

public class WordSetRecord extends LevelStats implements Serializable {

    private String wordSetName;

    public void setWordSetName(String wordSetName) {
        this.wordSetName = wordSetName;
    }

    public String getWordSetName() {
        return wordSetName;
    }
}
