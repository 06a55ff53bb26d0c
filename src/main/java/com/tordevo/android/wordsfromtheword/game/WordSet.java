/*
 * Holds a source letter string with the words that can be spelled from it. The no-argument
 * constructor gives null letters and an empty word list, which WordFinder returns when the
 * dictionary is empty.
 */
package com.tordevo.android.wordsfromtheword.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordSet implements Serializable {

    private String letters;

    private List<String> words;

    public WordSet() {
        this.words = new ArrayList<>(0);
    }

    public WordSet(String letters, List<String> words) {
        this.letters = letters;
        // The caller's list is kept as passed, not copied, so later changes to it show through
        // getWords.
        this.words = words;
    }

    public String getLetters() {
        return letters;
    }

    public List<String> getWords() {
        return words;
    }
}
