package com.tordevo.android.wordsfromtheword.model;

import java.io.Serializable;

public class LevelProgress extends LevelStats implements Serializable {

    private int level;
    /**
     * Starts true, so a newly created level is locked without any extra step.
     */
    private boolean locked = true;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLocked() {
        return locked;
    }
}
