/*
 * Stores and loads per-level progress rows in table_level: the lock flag and level number sit on
 * top of the shared best-time, play-count and score columns that ProgressDao writes and reads.
 * Saving runs insert, then ProgressDao.upsert, which adds the shared columns, then the base
 * upsert. Loading runs readEntity or readProgress into readLevel, which first fills the shared
 * fields through ProgressDao.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;
import com.tordevo.android.wordsfromtheword.model.LevelStats;

public class LevelDao extends ProgressDao {

    public LevelDao(SQLiteDatabase db) {
        super("table_level", LevelProgress.class, db);
    }

    public LevelDao(String locale, SQLiteDatabase db) {
        super(locale, "table_level", LevelProgress.class, db);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readLevel(cursor);
    }

    public LevelProgress findByLevel(int level) {
        LevelProgress result = null;
        // Matches both the level number and the DAO's locale. It returns the first row found or
        // null when none matches, and the cursor is closed on both paths.
        String sql = "SELECT * FROM " + tableName + " WHERE _level = " + level + " AND _locale = '" + getLocale() + "'";
        Cursor c = database.rawQuery(sql, null);
        if (c != null && c.moveToFirst()) {
            result = readLevel(c);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    public Long insert(LevelProgress level) {
        ContentValues values = new ContentValues();
        values.put("_locked", level.isLocked());
        // _level holds getLevel() and findByLevel matches on it. readLevel must use the same
        // column pairing.
        values.put("_level", level.getLevel());

        return upsert(level, values);
    }

    public LevelProgress readLevel(Cursor c) {
        // Calls super.readProgress explicitly because this class overrides readProgress to come
        // back here, so an unqualified call would recurse without end.
        LevelProgress level = (LevelProgress) super.readProgress(c);
        level.setLevel(c.getInt(c.getColumnIndex("_level")));
        level.setLocked(c.getInt(c.getColumnIndex("_locked")) != 0);
        return level;
    }

    @Override
    public LevelStats readProgress(Cursor cursor) {
        return readLevel(cursor);
    }

}
