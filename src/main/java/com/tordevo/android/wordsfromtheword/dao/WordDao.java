/*
 * Stores words in table_word, each row holding one title in _word alongside whatever the
 * locale-aware base class keeps. insert puts the title and hands off to the base upsert. readWord
 * lets the base build the entity from the row, then sets its title from the same cursor position.
 */
package com.tordevo.android.wordsfromtheword.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.db.dao.LocalizedDao;
import com.tordevo.android.support.db.model.Entity;
import com.tordevo.android.wordsfromtheword.model.TitledItem;

public class WordDao extends LocalizedDao {

    public WordDao(SQLiteDatabase db) {
        super("table_word", TitledItem.class, db);
    }

    public WordDao(String locale, SQLiteDatabase db) {
        super(locale, "table_word", TitledItem.class, db);
    }

    @Override
    public Entity readEntity(Cursor cursor) {
        return readWord(cursor);
    }

    public Long insert(TitledItem word) {
        ContentValues values = new ContentValues();
        values.put("_word", word.getTitle());

        return upsert(word, values);
    }

    public TitledItem readWord(Cursor c) {
        TitledItem word = (TitledItem) super.readEntity(c);

        word.setTitle(c.getString(c.getColumnIndex("_word")));
        return word;
    }

}
