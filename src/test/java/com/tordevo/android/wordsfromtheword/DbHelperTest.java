/*
 * Tests that DbHelper builds and fills a new database, and that it upgrades older ones through
 * each step. Older databases are made by changing a fresh one, setting its version back and
 * closing it. Opening it again through DbHelper then runs the upgrade. Marker words and sets are
 * counted before and after, which shows which steps ran.
 */
package com.tordevo.android.wordsfromtheword;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.App;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.dao.RoundProgressDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.model.TitledItem;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    static SQLiteDatabase open() {
        return new DbHelper(App.getContext()).getWritableDatabase();
    }

    /**
     * Counts the rows of a table with this _locale and _word.
     */
    static long count(SQLiteDatabase db, String table, String locale, String word) {
        return DatabaseUtils.queryNumEntries(db, table, "_locale = ? AND _word = ?", new String[]{locale, word});
    }

    @Test
    public void freshDatabaseLoadsBothLanguagesAndEachDaoSeesItsOwn() {
        SQLiteDatabase db = open();
        // Each locale has its own word sets: English names are lowercase Latin letters and Russian
        // names are Cyrillic, at least 11 letters each.
        WordSetRecord english = new RoundDao("en", db).findRandom();
        WordSetRecord russian = new RoundDao("ru", db).findRandom();
        assertTrue(english.getWordSetName().matches("[a-z]{11,}"));
        assertTrue(russian.getWordSetName().matches("[а-яё]{11,}"));
        // An English set name is not found through the ru DAO, so lookups stay inside one locale.
        assertNull(new RoundDao("ru", db).findByWord(english.getWordSetName()));
        Cursor words = new WordDao("ru", db).queryAll();
        // Every ru word must be 3 to 10 Cyrillic letters long.
        while (words.moveToNext()) {
            assertTrue(words.getString(words.getColumnIndex("_word")).matches("[а-яё]{3,10}"));
        }
        words.close();
        // On a fresh database only level 1 is unlocked.
        assertFalse(new LevelDao("ru", db).findByLevel(1).isLocked());
        assertTrue(new LevelDao("ru", db).findByLevel(2).isLocked());

        GameSession session = new GameSession();
        session.setWordSetName(english.getWordSetName());
        // RoundProgressDao takes no locale. It stores the session in table_round_progress, which
        // must exist on a fresh database, and finds it again by set name.
        new RoundProgressDao(db).insert(session);
        assertEquals(english.getWordSetName(), new RoundProgressDao(db).findByWord(english.getWordSetName()).getWordSetName());
    }

    /**
     * A database of the given older version: the current one with the version set back and, for
     * version 1 and 2, without table_round_progress; with a word set and a word that version 2
     * deletes, in both languages.
     */
    static void makeOlderDatabase(int version) {
        SQLiteDatabase db = open();
        // table_round_progress is dropped here, so the upgrade must create it again; the version 1
        // test inserts into it.
        if (version < 3) {
            db.execSQL("DROP TABLE table_round_progress");
        }
        // The markers go into both locales so the removal step can be checked for each.
        for (String locale : new String[]{"en", "ru"}) {
            WordSetRecord removedSet = new WordSetRecord();
            removedSet.setWordSetName("трудоустройство");
            new RoundDao(locale, db).insert(removedSet);
            TitledItem removedWord = new TitledItem();
            removedWord.setTitle("вероника");
            new WordDao(locale, db).insert(removedWord);
        }
        // The version is set back before closing, so the next open through DbHelper upgrades from
        // it; the tests then read 6 back.
        db.setVersion(version);
        db.close();
    }

    /**
     * The order matters: the version 3 test expects the first two words to come from the steps
     * before 4 and the other three from steps 4 to 6.
     */
    static long[] upgradeWordCounts(SQLiteDatabase db, String locale) {
        String[] words = {"кал", "тапок", "тес", "капа", "очки"};
        long[] counts = new long[words.length];
        for (int i = 0; i < words.length; i++) {
            counts[i] = count(db, "table_word", locale, words[i]);
        }
        return counts;
    }

    /**
     * Word counts from the fresh database, set by upgradeFrom and compared with the counts after
     * the upgrade.
     */
    private long[] before;

    /**
     * Opens through DbHelper a database made at the older version, after counting the words that
     * the upgrade steps add.
     */
    private SQLiteDatabase upgradeFrom(int version) {
        // The counts must be taken before the database is changed. The fresh database already
        // holds the words loaded at creation, so each upgrade step that runs adds one more copy.
        SQLiteDatabase fresh = open();
        before = upgradeWordCounts(fresh, "ru");
        fresh.close();
        makeOlderDatabase(version);
        return open();
    }

    @Test
    public void upgradeFromVersionOneRunsEveryStep() {
        SQLiteDatabase db = upgradeFrom(1);
        // Starting from 1, every step runs and the database ends at version 6.
        assertEquals(6, db.getVersion());
        for (String locale : new String[]{"en", "ru"}) {
            assertEquals(0, count(db, "table_round", locale, "трудоустройство"));
            assertEquals(0, count(db, "table_word", locale, "вероника"));
        }
        long[] after = upgradeWordCounts(db, "ru");
        // Each step adds one more copy of its word. For example, a word stored once when the
        // database was made is found twice after the upgrade.
        for (int i = 0; i < after.length; i++) {
            assertEquals(before[i] + 1, after[i]);
        }
        // These words are added only for ru and never for en.
        assertEquals(0, count(db, "table_word", "en", "кал"));
        GameSession session = new GameSession();
        session.setWordSetName("word");
        // A positive id shows that the upgrade created table_round_progress again.
        assertTrue(new RoundProgressDao(db).insert(session) > 0);
    }

    @Test
    public void upgradeFromVersionThreeRunsStepsFourToSix() {
        SQLiteDatabase db = upgradeFrom(3);
        // Removing the markers happens in an earlier step, so starting from 3 leaves the set in
        // place.
        assertEquals(1, count(db, "table_round", "ru", "трудоустройство"));
        long[] after = upgradeWordCounts(db, "ru");
        // The first two words come from steps before 4, so their counts stay the same.
        assertEquals(before[0], after[0]);
        assertEquals(before[1], after[1]);
        for (int i = 2; i < after.length; i++) {
            assertEquals(before[i] + 1, after[i]);
        }
    }
}
