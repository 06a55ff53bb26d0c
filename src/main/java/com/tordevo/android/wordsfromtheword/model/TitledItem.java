/*
 * An entity with a single settable title string and no other state of its own.
 */
package com.tordevo.android.wordsfromtheword.model;

import com.tordevo.android.support.db.model.Entity;

import java.io.Serializable;

public class TitledItem extends Entity implements Serializable {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
