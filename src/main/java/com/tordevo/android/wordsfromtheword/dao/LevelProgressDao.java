/*
 * Saves and loads round-result rows in table_level_progress, looked up by level and locale,
 * covering time, found and reachable word counts, play date, scores and completed rounds. Unlike
 * the ProgressDao family it extends LocalizedDao directly. So insert hands its values straight to
 * the base upsert, and readLevelProgress builds on the base readEntity with no shared progress
 * columns in between.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import com.tordevo.android.support.db.dao.LocalizedDao;
import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.wordsfromtheword.model.RoundResult;

public class LevelProgressDao extends LocalizedDao {

    public LevelProgressDao(SQLiteDatabase db) {
        super("table_level_progress", RoundResult.class, db);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readLevelProgress(cursor);
    }

    public RoundResult findByLevel(int level) {
        RoundResult result = null;
        String sql = "SELECT * FROM " + tableName + " WHERE _level = " + level + " AND _locale = '" + getLocale() + "'";
        // Returns null when no row has this level in the current locale; otherwise it reads the
        // first match, and the cursor is closed either way.
        Cursor c = database.rawQuery(sql, null);
        if (c != null && c.moveToFirst()) {
            result = readLevelProgress(c);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    /**
     * _word_count holds the found word count and _completed the rounds completed.
     * readLevelProgress uses the same pairing, so change both together.
     */
    public Long insert(RoundResult model) {
        ContentValues values = new ContentValues();
        values.put("_level", model.getLevel());
        values.put("_time", model.getElapsedTime());
        values.put("_word_count", model.getFoundWordCount());
        values.put("_reachable_word_count", model.getWordCount());
        // A missing play date leaves _launch_date out of the values rather than writing a null.
        if (model.getPlayedAt() != null) {
            values.put("_launch_date", model.getPlayedAt().getTime());
        }
        values.put("_word_score", model.getWordScore());
        values.put("_time_score", model.getBonus());
        values.put("_completed", model.getCompletedRounds());

        return upsert(model, values);
    }

    public RoundResult readLevelProgress(Cursor c) {
        // The cast relies on the base readEntity returning a RoundResult for this DAO.
        RoundResult level = (RoundResult) super.readEntity(c);
        level.setLevel(c.getInt(c.getColumnIndex("_level")));
        level.setElapsedTime(c.getInt(c.getColumnIndex("_time")));
        level.setFoundWordCount(c.getInt(c.getColumnIndex("_word_count")));
        level.setWordCount(c.getInt(c.getColumnIndex("_reachable_word_count")));
        long playedAt = c.getLong(c.getColumnIndex("_launch_date"));
        // Zero is read as no date, so a stored timestamp of 0 comes back as a null play date
        // instead of the epoch.
        if (playedAt != 0) {
            level.setPlayedAt(new Date(playedAt));
        }
        level.setWordScore(c.getInt(c.getColumnIndex("_word_score")));
        level.setBonus(c.getInt(c.getColumnIndex("_time_score")));
        level.setCompletedRounds(c.getInt(c.getColumnIndex("_completed")));
        return level;
    }

}
