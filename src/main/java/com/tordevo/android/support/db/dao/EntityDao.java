/*
 * Base class for table access: subclasses supply the table name, the entity class and an open
 * database, and share a full-table query, id reading and an insert-or-update keyed on _id.
 */
package com.tordevo.android.support.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tordevo.android.support.db.model.Entity;

public abstract class EntityDao {

    private final Class entityClass;

    protected final String tableName;
    protected SQLiteDatabase database;

    protected EntityDao(String tableName, Class entityClass, SQLiteDatabase database) {
        this.entityClass = entityClass;
        this.tableName = tableName;
        this.database = database;
    }

    public Cursor queryAll() {
        return database.rawQuery("SELECT * FROM " + tableName, null);
    }

    /**
     * The cursor must sit on a row that has an _id column. The entity is made through its
     * no-argument constructor and only its id is set; null is returned if that constructor fails.
     */
    public Entity readEntity(Cursor cursor) {
        Entity entity;
        try {
            entity = (Entity) entityClass.newInstance();
        } catch (Exception e) {
            Log.e("EntityDAO", e.getMessage(), e);
            return null;
        }
        entity.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        return entity;
    }

    /**
     * Returns the id SQLite assigns to a new row, or, after an update, the existing id whatever
     * the update changed.
     */
    protected Long upsert(Entity entity, ContentValues values) {
        if (entity.getId() == null) {
            return database.insert(tableName, null, values);
        } else {
            database.update(tableName, values, "_id = " + entity.getId(), null);
            return entity.getId();
        }
    }
}
