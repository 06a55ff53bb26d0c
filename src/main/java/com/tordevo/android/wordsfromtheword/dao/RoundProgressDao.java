/*
 * Saves and loads in-progress game sessions in table_round_progress, looked up by word-set name.
 * It extends EntityDao rather than LocalizedDao, so findByWord matches across all locales. The
 * found words travel as one comma-joined string that insert writes and readRoundProgress splits
 * back into the session's word list.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Date;

import com.tordevo.android.support.db.dao.EntityDao;
import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.support.util.StringUtils;
import com.tordevo.android.wordsfromtheword.model.GameSession;

public class RoundProgressDao extends EntityDao {

    public RoundProgressDao(SQLiteDatabase db) {
        super("table_round_progress", GameSession.class, db);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readRoundProgress(cursor);
    }

    public GameSession findByWord(String word) {
        GameSession result = null;
        String sql = "SELECT * FROM " + tableName + " WHERE _word = ?";
        // String.valueOf turns a null word into the text "null", which is then bound as the search
        // value.
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(word)});
        if (c != null && c.moveToFirst()) {
            result = readRoundProgress(c);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    public Long insert(GameSession round) {
        ContentValues values = new ContentValues();
        values.put("_word", round.getWordSetName());
        // An empty word list leaves _words out of the values, and reading treats a null or empty
        // column as no words.
        if (!round.getWords().isEmpty()) {
            values.put("_words", StringUtils.join(round.getWords(), ","));
        }
        values.put("_time", round.getDuration());
        if (round.getStartedAt() != null) {
            values.put("_launch_date", round.getStartedAt().getTime());
        }
        values.put("_word_score", round.getScore());
        values.put("_time_score", round.getBonus());

        return upsert(round, values);
    }

    public GameSession readRoundProgress(Cursor c) {
        GameSession round = (GameSession) super.readEntity(c);
        round.setWordSetName(c.getString(c.getColumnIndex("_word")));
        String words = c.getString(c.getColumnIndex("_words"));
        if (words != null && !words.isEmpty()) {
            // Appends to the list the new session already holds; "cat,act" adds two entries, cat
            // and act.
            Collections.addAll(round.getWords(), words.split(","));
        }
        round.setDuration(c.getInt(c.getColumnIndex("_time")));
        long startedAt = c.getLong(c.getColumnIndex("_launch_date"));
        // Zero means no recorded start, so the start date stays unset.
        if (startedAt != 0) {
            round.setStartedAt(new Date(startedAt));
        }
        round.setScore(c.getInt(c.getColumnIndex("_word_score")));
        round.setBonus(c.getInt(c.getColumnIndex("_time_score")));
        return round;
    }

}
