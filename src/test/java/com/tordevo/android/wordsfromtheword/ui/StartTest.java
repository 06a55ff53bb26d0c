/*
 * Checks the first start of the app. After Screens.startApp, the menu shows the fast-game button,
 * the preferences hold language "en" and difficulty "1", and the database holds word, round and
 * level rows for both English and Russian.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the row count and then closes the cursor, so each query in the loop below releases its
     * cursor at once.
     */
    static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void splashSetsDefaultsCreatesTheDatabaseAndOpensTheMenu() {
        MainActivity menu = Screens.startApp();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.button_fast_game).getVisibility());
        assertEquals("en", PreferenceWriter.getString("PREF_LANGUAGE"));
        assertEquals("1", PreferenceWriter.getString("PREF_DIFFICULTY"));
        SQLiteDatabase db = new DbHelper(menu).getReadableDatabase();
        // Each language gets its own DAOs, built from the language code. Its 100 level rows are
        // the same count the time-limit grid is expected to show.
        for (String language : new String[]{"en", "ru"}) {
            assertTrue(count(new WordDao(language, db).queryAll()) > 1000);
            assertEquals(20, count(new RoundDao(language, db).queryAll()));
            assertEquals(100, count(new LevelDao(language, db).queryAll()));
        }
    }
}
