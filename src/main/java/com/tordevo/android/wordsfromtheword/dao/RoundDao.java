/*
 * Keeps per-word-set progress in table_round, adding the word-set name to the shared ProgressDao
 * columns. Lookups by word, the ranked listing and random picks are all limited to the DAO's
 * locale. Every read goes through readRound, which fills the shared fields via ProgressDao before
 * setting the name.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.wordsfromtheword.model.LevelStats;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

public class RoundDao extends ProgressDao {

    public RoundDao(SQLiteDatabase db) {
        super("table_round", WordSetRecord.class, db);
    }

    public RoundDao(String locale, SQLiteDatabase db) {
        super(locale, "table_round", WordSetRecord.class, db);
    }

    @Override
    public Cursor queryAll() {
        // Ranks rows by the sum of time and word scores, highest first: a row with 20 + 80 = 100
        // comes before one with 60 + 30 = 90. The cursor is returned open, so the caller must
        // close it.
        String sql = "SELECT *, _time_score + _word_score AS score FROM " + tableName + " WHERE _locale = '" + getLocale() + "'" +
                " ORDER BY score DESC";
        return database.rawQuery(sql, null);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readRound(cursor);
    }

    public WordSetRecord findByWord(String word) {
        WordSetRecord result = null;
        String sql = "SELECT  * FROM " + tableName + " WHERE _word = ? AND _locale = '" + getLocale() + "'";
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(word)});
        if (c != null && c.moveToFirst()) {
            result = readRound(c);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    public Long insert(WordSetRecord round) {
        ContentValues values = new ContentValues();
        values.put("_word", round.getWordSetName());

        return upsert(round, values);
    }

    public WordSetRecord readRound(Cursor c) {
        // Uses super.readProgress because readProgress in this class points back to readRound;
        // without super the two would call each other forever.
        WordSetRecord round = (WordSetRecord) super.readProgress(c);
        round.setWordSetName(c.getString(c.getColumnIndex("_word")));
        return round;
    }

    // Picks a random round of the current locale.
    public WordSetRecord findRandom() {
        WordSetRecord result = null;
        String sql = "SELECT * FROM " + tableName + " WHERE _locale = '" + getLocale() + "' ORDER BY _execution_count";
        Cursor c = database.rawQuery(sql, null);
        if (c != null && c.moveToFirst()) {
            // Math.random() is below 1, so the index runs from 0 to count - 1; with 5 rows and
            // 0.99 it is (int) 4.95 = 4.
            c.moveToPosition((int) (Math.random() * c.getCount()));
            result = readRound(c);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    @Override
    public LevelStats readProgress(Cursor cursor) {
        return readRound(cursor);
    }

}
