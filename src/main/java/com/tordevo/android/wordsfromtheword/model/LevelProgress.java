package com.tordevo.android.wordsfromtheword.model;

import java.io.Serializable;

public class LevelProgress extends LevelStats implements Serializable {

    private int score;
    /**
     * Starts true, so a newly created record is enabled without any extra step.
     */
    private boolean enabled = true;

    public void setScore(int score) {
        this.score = score;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getScore() {
        return score;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
