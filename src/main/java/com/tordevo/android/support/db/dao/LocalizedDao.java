/*
 * Narrows EntityDao to one locale, fixed when the object is built: queries return only rows whose
 * _locale matches, and every upsert writes that locale into the row.
 */
package com.tordevo.android.support.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.support.db.model.Entity;

public abstract class LocalizedDao extends EntityDao {

    private final String locale;

    protected LocalizedDao(String locale, String tableName, Class entityClass, SQLiteDatabase database) {
        super(tableName, entityClass, database);
        this.locale = locale;
    }

    protected LocalizedDao(String tableName, Class entityClass, SQLiteDatabase database) {
        super(tableName, entityClass, database);
        // The preference is read once here, so a later language change only takes effect in a
        // newly built DAO.
        this.locale = PreferenceWriter.getString("PREF_LANGUAGE");
    }

    @Override
    public Cursor queryAll() {
        return database.rawQuery("SELECT * FROM " + tableName + " WHERE _locale = ?",
                new String[]{String.valueOf(locale)});
    }

    @Override
    protected Long upsert(Entity entity, ContentValues values) {
        // Adds the column to the caller's ContentValues before delegating.
        values.put("_locale", locale);
        return super.upsert(entity, values);
    }


    protected String getLocale() {
        return locale;
    }
}
