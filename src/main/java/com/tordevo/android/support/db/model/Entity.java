/*
 * Base model for stored rows, with a nullable Long id.
 */
package com.tordevo.android.support.db.model;

import java.io.Serializable;

/**
 * A row keyed by _id. The id is null until the row is first stored, and it is serialized with the
 * model when it passes through an intent.
 */
public abstract class Entity implements Serializable {

    /**
     * Null marks a row not yet stored, and DAO insert then adds a new row.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
