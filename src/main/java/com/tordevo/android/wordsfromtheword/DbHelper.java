/*
 * Creates and migrates the game's SQLite database, named words_from_the_words, at schema version
 * 6. On a fresh install, onCreate builds five tables and then fills them per language: each value
 * in the languages_values array is turned into a raw resource id through Dictionaries, and that
 * file is read line by line into words, word sets and 100 level rows. On an existing install,
 * onUpgrade runs every step above the stored version in order; the steps add Russian entries,
 * delete listed ones or, in version 3, add a table.
 */
package com.tordevo.android.wordsfromtheword;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tordevo.android.support.App;
import com.tordevo.android.support.util.ReflectionUtils;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;
import com.tordevo.android.wordsfromtheword.model.TitledItem;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DbHelper extends SQLiteOpenHelper {


//--------------------------- CONSTRUCTORS ---------------------------

    public DbHelper(Context context) {
        // Raising the version without adding a matching step to onUpgrade leaves existing
        // databases unchanged. New installs never run the upgrade steps, so onCreate must build
        // the schema those steps reach.
        super(context, "words_from_the_words", null, 6);
    }


//-------------------------- OTHER METHODS --------------------------

    private void loadDictionary(int resId, String locale, SQLiteDatabase database) {
        // All three DAOs share the database that is being created, so their writes happen inside
        // the same onCreate call instead of reopening the helper.
        WordDao wordDao = new WordDao(locale, database);
        RoundDao roundDao = new RoundDao(locale, database);
        LevelDao levelDao = new LevelDao(locale, database);

        InputStream inputStream = null;

        try {
            // openRawResource throws if the id is missing; the finally block then has nothing to
            // close, and no level rows are written.
            inputStream = App.getInstance().getResources().openRawResource(resId);
            // The reader decodes with the platform default charset, which is UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while (true) {
                try {
                    line = reader.readLine();
                    // readLine returns null only at end of file, and that ends the loop.
                    if (line == null) {
                        break;
                    }

                    // A line shorter than 11 characters is stored as a word, a longer one as a
                    // word set.
                    if (line.length() < 11) {
                        TitledItem word = new TitledItem();
                        word.setTitle(line);
                        wordDao.insert(word);
                    } else {
                        WordSetRecord wordSetRecord = new WordSetRecord();
                        wordSetRecord.setWordSetName(line);
                        roundDao.insert(wordSetRecord);
                    }
                } catch (IOException e) {
                    Log.e("DbHelper", e.getMessage(), e);
                }
            }
        } finally {
            // Closing the underlying stream is enough to release the resource that the reader
            // wraps.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("DbHelper", e.getMessage(), e);
                }
            }
        }

        // One row per level, numbered 1 to 100. Only the first level is unlocked.
        for (int i = 1; i <= 100; i++) {
            LevelProgress levelProgress = new LevelProgress();
            if (i == 1) {
                levelProgress.setLocked(false);
            }
            // This loop runs after all dictionary lines, once per call, so each loaded language
            // gets levels 1 to 100 through a LevelDao built for that locale.
            levelProgress.setLevel(i);
            levelDao.insert(levelProgress);
        }
    }


    /**
     * Round rows keep a word set in _word; upgradeToV2 deletes rows from this table by that value.
     */
    private void createRoundTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_round (" +
                "_id INTEGER PRIMARY KEY, " +
                "_locale TEXT, " +
                "_time INTEGER, " +
                "_execution_count INTEGER, " +
                "_word_count INTEGER, " +
                "_launch_date INTEGER, " +
                "_word_score INTEGER, " +
                "_time_score INTEGER, " +
                "_word TEXT )");
    }


    /**
     * Adds entries to an existing database using the same length rule as loadDictionary, but
     * writes no level rows; an empty argument list inserts nothing.
     */
    private void insertWords(SQLiteDatabase db, String locale, String... words) {
        WordDao wordDao = new WordDao(locale, db);
        RoundDao roundDao = new RoundDao(locale, db);

        for (String word : words) {
            // For example, the 7-letter толокно goes to wordDao, while абракадабра, with 11
            // letters, becomes a word set.
            if (word.length() < 11) {
                TitledItem wordItem = new TitledItem();
                wordItem.setTitle(word);
                wordDao.insert(wordItem);
            } else {
                WordSetRecord wordSetRecord = new WordSetRecord();
                wordSetRecord.setWordSetName(word);
                roundDao.insert(wordSetRecord);
            }
        }
    }


    private void createLevelTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE table_level (");
        builder.append("_id INTEGER PRIMARY KEY, ");
        builder.append("_locale TEXT, ");
        builder.append("_time INTEGER, ");
        builder.append("_execution_count INTEGER, ");
        builder.append("_word_count INTEGER, ");
        builder.append("_launch_date INTEGER, ");
        builder.append("_word_score INTEGER, ");
        builder.append("_time_score INTEGER, ");
        builder.append("_level INTEGER, ");
        builder.append("_locked INTEGER )");
        db.execSQL(builder.toString());
    }


    private void createWordTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE table_word (");
        builder.append("_id INTEGER PRIMARY KEY, ");
        builder.append("_locale TEXT, ");
        builder.append("_word TEXT )");
        db.execSQL(builder.toString());
    }


    /**
     * Unlike table_level, this table has _reachable_word_count and _completed in place of
     * _execution_count and _locked.
     */
    private void createLevelProgressTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE table_level_progress (");
        builder.append("_id INTEGER PRIMARY KEY, ");
        builder.append("_locale TEXT, ");
        builder.append("_time INTEGER, ");
        builder.append("_word_count INTEGER, ");
        builder.append("_launch_date INTEGER, ");
        builder.append("_word_score INTEGER, ");
        builder.append("_time_score INTEGER, ");
        builder.append("_level INTEGER, ");
        builder.append("_reachable_word_count INTEGER, ");
        builder.append("_completed INTEGER )");
        db.execSQL(builder.toString());
    }


    /**
     * This is the only table without a _locale column. It is created here for new installs and
     * from upgradeToV3 for older ones.
     */
    private void createRoundProgressTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE table_round_progress (");
        builder.append("_id INTEGER PRIMARY KEY, ");
        builder.append("_time INTEGER, ");
        builder.append("_launch_date INTEGER, ");
        builder.append("_word_score INTEGER, ");
        builder.append("_time_score INTEGER, ");
        builder.append("_word TEXT, ");
        builder.append("_words TEXT )");
        db.execSQL(builder.toString());
    }


    /**
     * Removes the listed entries by exact value in every locale, since neither DELETE filters on
     * _locale, and then adds Russian words.
     */
    private void upgradeToV2(SQLiteDatabase db) {
        // Every value here has at least 11 letters, which matches the table where the length rule
        // stores word sets.
        db.execSQL("DELETE FROM table_round WHERE _word IN ('трудоустройство','соотечественник','рукоприкладство','новообразование', '" +
                "конструирование','коллективизация','восприимчивость','благосклонность','новороссийск', 'кондратьевна','екатеринбург'," +
                "'александрова','шереметьево','пульсатилла','герасимовка','геннадьевич','волоколамск','архангельск','анатольевна'," +
                "'алкоголичка','александрия','абракадабра')");

        // All of these values have fewer than 11 letters, the word side of the same rule.
        db.execSQL("DELETE FROM table_word WHERE _word IN ('вероника','акимович', 'каунас','катюша','канзас','канада','казбек','италия','имярек','икарус','измаил')");

        insertWords(db, "ru",
                "кал", "лен", "займ", "фата", "вакса", "каран", "аркада", "толокно");
    }


    /**
     * Brings older databases up to the five tables that onCreate builds.
     */
    private void upgradeToV3(SQLiteDatabase db) {
        createRoundProgressTable(db);

        insertWords(db, "ru",
                "тапок", "пакля", "бутца", "руна", "дуст", "туба", "сан", "брас", "арба");
    }


    /**
     * This step and the later ones only append Russian words through insertWords.
     */
    private void upgradeToV4(SQLiteDatabase db) {
        insertWords(db, "ru",
                "тес", "тис", "орт", "чека", "чаша", "течка");
    }


    private void upgradeToV5(SQLiteDatabase db) {
        insertWords(db, "ru",
                "капа", "муха", "хомут", "неон");
    }


    private void upgradeToV6(SQLiteDatabase db) {
        insertWords(db, "ru",
                "очки", "тепло", "князь", "иерархия", "керн", "раздача", "пук", "ларь", "глист",
                "охотник", "желток", "копчик", "хатка");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come first because the dictionary load below writes into them.
        createRoundTable(db);
        createLevelTable(db);
        createWordTable(db);
        createLevelProgressTable(db);
        createRoundProgressTable(db);

        String[] languages = App.getInstance().getResources().getStringArray(R.array.languages_values);
        for (String language : languages) {
            // For example, a value of en becomes dictionary_en, a field name that Dictionaries
            // must declare.
            String fieldName = "dictionary_" + language;
            int resId = ReflectionUtils.getStaticIntField(fieldName, Dictionaries.class);
            // ReflectionUtils returns 0 on any lookup failure; that language is skipped, and the
            // remaining languages still load.
            if (resId == 0) {
                Log.e("DbHelper", "Dictionary for " + language + " not found in resources");
                continue;
            }
            loadDictionary(resId, language, db);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These are plain ifs, not else-if, so the steps chain: a version 3 database runs
        // upgradeToV4, upgradeToV5 and upgradeToV6 in that order.
        if (oldVersion < 2) {
            upgradeToV2(db);
        }

        if (oldVersion < 3) {
            upgradeToV3(db);
        }

        if (oldVersion < 4) {
            upgradeToV4(db);
        }

        if (oldVersion < 5) {
            upgradeToV5(db);
        }

        if (oldVersion < 6) {
            upgradeToV6(db);
        }
    }


}
