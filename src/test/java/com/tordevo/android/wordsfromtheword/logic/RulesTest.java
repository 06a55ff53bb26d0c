/*
 * Tests the game rules: which words can be built from a source word, how score and time bonus are
 * computed, and how a round result changes stored level progress. Each test runs on a fresh
 * database with PREF_DIFFICULTY set to "1".
 */
package com.tordevo.android.wordsfromtheword.logic;

import android.database.sqlite.SQLiteDatabase;

import com.tordevo.android.support.App;
import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;
import com.tordevo.android.wordsfromtheword.model.RoundResult;
import com.tordevo.android.wordsfromtheword.model.TitledItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // ScoreCalculator takes difficulty into account (MenuTest finds 3 gives three times the
        // score). Setting "1" before any test fixes the expected numbers.
        PreferenceWriter.putString("PREF_DIFFICULTY", "1");
        db = new DbHelper(App.getContext()).getWritableDatabase();
    }

    @Test
    public void wordFinderUsesEachLetterAtMostAsOftenAsTheSource() {
        // The source "letter" has one l, two e, two t and one r. "tel" and "tree" fit. "tell"
        // needs a second l, and "teeth" needs an h that the source lacks.
        WordDao words = new WordDao("test", db);
        for (String word : new String[]{"tel", "tell", "tree", "teeth"}) {
            TitledItem item = new TitledItem();
            item.setTitle(word);
            words.insert(item);
        }
        assertEquals(Arrays.asList("tel", "tree"), WordFinder.findMatchingWords("letter", words).getWords());
        // A scope with no words gives an empty list, not an error.
        assertTrue(WordFinder.findMatchingWords("letter", new WordDao("none", db)).getWords().isEmpty());
    }

    @Test
    public void bonusOnlyInsideTheTimeLimit() {
        GameSession session = new GameSession();
        // 20 found words against 8 passed as the second argument.
        session.getWords().addAll(Collections.nCopies(20, "word"));
        session.setDuration(94);
        ScoreCalculator.computeScores(session, 8);
        // A tolerance of 1 allows for rounding in the computed values.
        assertEquals(5198, session.getScore(), 1);
        assertEquals(2500, session.getBonus(), 1);

        // With the same words and twice the time, the bonus drops to zero.
        session.setDuration(188);
        ScoreCalculator.computeScores(session, 8);
        assertEquals(0, session.getBonus());
    }

    /**
     * Builds a result for a level; the time score goes into the bonus field.
     */
    static RoundResult total(int level, int wordScore, int timeScore) {
        RoundResult result = new RoundResult();
        result.setLevel(level);
        result.setWordScore(wordScore);
        result.setBonus(timeScore);
        return result;
    }

    @Test
    public void levelKeepsTheBestTotalAndUnlocksPastLevelTimesThousand() {
        LevelDao levels = new LevelDao("en", db);
        // The first result is a new best and returns true. Its total is 1500 + 1000 = 2500, more
        // than 2 × 1000, so level 3 is unlocked.
        assertTrue(LevelUpdater.applyRoundResult(total(2, 1500, 1000), levels));
        // A lower total returns false, yet it still counts as a play, and the stored best scores
        // stay from the first result.
        assertFalse(LevelUpdater.applyRoundResult(total(2, 100, 100), levels));
        LevelProgress level = levels.findByLevel(2);
        assertEquals(2, level.getPlayCount());
        assertEquals(1500, level.getBestWordScore());
        assertEquals(1000, level.getBestTimeScore());
        assertFalse(levels.findByLevel(3).isLocked());

        // A total of 5000 is a new best, but it only equals 5 × 1000, so level 6 stays locked: the
        // total has to exceed the level times 1000.
        assertTrue(LevelUpdater.applyRoundResult(total(5, 3000, 2000), levels));
        assertTrue(levels.findByLevel(6).isLocked());
    }
}
