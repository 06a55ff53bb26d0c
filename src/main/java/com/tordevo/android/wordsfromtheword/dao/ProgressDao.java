/*
 * Shared base for DAOs whose tables carry best time, play count, best word count, last-played date
 * and best scores. It routes the base upsert through insertProgress, which adds these columns
 * before delegating upward. It routes readEntity to readProgress, which subclasses override to add
 * their own columns after calling back here.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import com.tordevo.android.support.db.dao.LocalizedDao;
import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.wordsfromtheword.model.LevelStats;

public abstract class ProgressDao extends LocalizedDao {

    protected ProgressDao(String tableName, Class clazz, SQLiteDatabase db) {
        super(tableName, clazz, db);
    }

    protected ProgressDao(String locale, String tableName, Class clazz, SQLiteDatabase db) {
        super(locale, tableName, clazz, db);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readProgress(cursor);
    }

    @Override
    protected Long upsert(Entity entity, ContentValues cv) {
        // Any entity passed to upsert on this DAO must be a LevelStats, or this cast throws
        // ClassCastException.
        return insertProgress((LevelStats) entity, cv);
    }

    protected Long insertProgress(LevelStats progress, ContentValues values) {
        values.put("_time", progress.getBestTime());
        values.put("_execution_count", progress.getPlayCount());
        values.put("_word_count", progress.getBestWordCount());
        // Without a last-played date the column is omitted from the values, not written as null.
        if (progress.getLastPlayed() != null) {
            values.put("_launch_date", progress.getLastPlayed().getTime());
        }
        values.put("_word_score", progress.getBestWordScore());
        values.put("_time_score", progress.getBestTimeScore());

        return super.upsert(progress, values);
    }

    public LevelStats readProgress(Cursor c) {
        LevelStats progress = (LevelStats) super.readEntity(c);

        progress.setBestTime(c.getInt(c.getColumnIndex("_time")));
        progress.setPlayCount(c.getInt(c.getColumnIndex("_execution_count")));
        progress.setBestWordCount(c.getInt(c.getColumnIndex("_word_count")));
        long lastPlayed = c.getLong(c.getColumnIndex("_launch_date"));
        // A zero timestamp is taken as never played and leaves the last-played date unset.
        if (lastPlayed != 0) {
            progress.setLastPlayed(new Date(lastPlayed));
        }
        progress.setBestWordScore(c.getInt(c.getColumnIndex("_word_score")));
        progress.setBestTimeScore(c.getInt(c.getColumnIndex("_time_score")));
        return progress;
    }
}
