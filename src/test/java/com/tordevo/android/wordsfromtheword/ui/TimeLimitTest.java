/*
 * Drives the time-limit mode screen by screen under Robolectric. The main menu opens a grid of 100
 * levels, a level screen starts rounds, and each finished screen hands its result back up that
 * chain through returnResult. The helpers let a test tap a level by its 1-based number. unlock
 * edits the stored level row directly, so a test can skip playing the earlier levels. Round timing
 * is driven by advancing the main looper's clock with idleFor, so no test waits in real time.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.dao.LevelProgressDao;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;
import com.tordevo.android.wordsfromtheword.model.RoundResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.tordevo.android.wordsfromtheword.ui.Screens.item;
import static com.tordevo.android.wordsfromtheword.ui.Screens.nextStarted;
import static com.tordevo.android.wordsfromtheword.ui.Screens.open;
import static com.tordevo.android.wordsfromtheword.ui.Screens.press;
import static com.tordevo.android.wordsfromtheword.ui.Screens.returnResult;
import static com.tordevo.android.wordsfromtheword.ui.Screens.submit;
import static com.tordevo.android.wordsfromtheword.ui.Screens.tap;
import static com.tordevo.android.wordsfromtheword.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeLimitTest {

    /**
     * Presses the menu's time-limit button and opens the activity from the intent it fires. Later
     * taps and cell reads go through the returned grid.
     */
    static TimeLimitActivity openGrid(MainActivity menu) {
        return open(TimeLimitActivity.class, press(menu, R.id.button_time_limit).intent);
    }

    static View cell(TimeLimitActivity grid, int position) {
        return item(grid, R.id.grid_view_levels, position);
    }

    /**
     * Levels are numbered from 1 but grid positions from 0, so level 1 is tapped at position 0.
     */
    static ShadowActivity.IntentForResult tapLevel(TimeLimitActivity grid, int level) {
        return tap(grid, R.id.grid_view_levels, level - 1);
    }

    /**
     * Loads the level's row, clears its lock and writes it back. The tests call it before
     * openGrid, so the grid is built from the changed row.
     */
    static void unlock(MainActivity menu, int number) {
        LevelDao levels = new LevelDao(new DbHelper(menu).getWritableDatabase());
        LevelProgress level = levels.findByLevel(number);
        level.setLocked(false);
        levels.insert(level);
    }

    @Test
    public void gridShowsOpenLevelsWithTheirScoreAndLocksTheOthers() {
        MainActivity menu = Screens.startApp();
        LevelDao levels = new LevelDao(new DbHelper(menu).getWritableDatabase());
        LevelProgress first = levels.findByLevel(1);
        // Level 1 gets a word score of 600 and a time score of 150 before the grid opens. Its cell
        // is expected to show their sum, 750, with a rating of 2.25.
        first.setBestWordScore(600);
        first.setBestTimeScore(150);
        levels.insert(first);
        TimeLimitActivity grid = openGrid(menu);

        GridView gridView = grid.findViewById(R.id.grid_view_levels);
        // 100 cells; on a first start only level 1 is open.
        assertEquals(100, gridView.getCount());
        View open = cell(grid, 0);
        assertEquals(View.GONE, open.findViewById(R.id.image_view_lock).getVisibility());
        assertEquals("750", text(open, R.id.text_view_score));
        assertEquals(2.25f, ((RatingBar) open.findViewById(R.id.rating_bar_stars)).getRating(), 0.01f);
        View locked = cell(grid, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.image_view_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.layout_content).getVisibility());
        // A locked position must also be disabled in the adapter, not only drawn with a lock.
        assertTrue(gridView.getAdapter().isEnabled(0));
        assertFalse(gridView.getAdapter().isEnabled(1));
    }

    @Test
    public void levelOneRunsOutOfTimeIsStoredShownAndUnlocksLevelTwo() {
        TimeLimitActivity grid = openGrid(Screens.startApp());
        ShadowActivity.IntentForResult openedLevel = tapLevel(grid, 1);
        TimeLimitLevelActivity level = open(TimeLimitLevelActivity.class, openedLevel.intent);
        // Level 1 has a single round, so the step reads completed rounds out of 1.
        assertEquals("0/1", text(level, R.id.text_view_step));

        ShadowActivity.IntentForResult started = press(level, R.id.button_start);
        RoundActivity round = open(RoundActivity.class, started.intent);
        int words = round.wordSet.getWords().size();
        assertEquals("Round 1 of 1", round.getTitle().toString());
        // The limit is expected to be 180 seconds plus one second per word of the set. For
        // example, 25 words give 180 + 25 = 205.
        assertEquals(180 + words, round.timeLimit);
        // The round is expected to stay open even after every word is found, until its time is
        // used up.
        for (String word : round.wordSet.getWords()) {
            submit(round, word);
        }
        // Advances the clock to one second before the limit, counting the seconds already used.
        // With a limit of 205 and 3 seconds used, 201 seconds pass and the round must still be
        // open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(round.timeLimit - round.round.getDuration() - 1));
        assertFalse(round.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(round.isFinishing());
        // Hands the round's result to the level screen as the answer to the request it started.
        returnResult(round, level, started);

        assertTrue(level.isFinishing());
        RoundResult stored = new LevelProgressDao(new DbHelper(level).getReadableDatabase()).findByLevel(1);
        assertEquals(1, stored.getCompletedRounds());
        assertEquals(words, stored.getFoundWordCount());
        // Finding every word is expected to give a word score of 3000, within 1.
        assertEquals(3000, stored.getWordScore(), 1);
        // The level screen's own result goes back to the grid, which is expected to open the
        // result screen next.
        returnResult(level, grid, openedLevel);
        LevelResultActivity result = open(LevelResultActivity.class, nextStarted(grid).intent);
        assertEquals(String.valueOf(stored.getWordScore()), text(result, R.id.text_view_words_score));
        assertEquals(String.valueOf(words), text(result, R.id.text_view_word_count));
        // Elapsed time is the full limit as mm:ss. For example, 205 seconds give 03:25.
        assertEquals(String.format("%02d:%02d", (180 + words) / 60, (180 + words) % 60),
                text(result, R.id.text_view_elapsed_time));
        result.findViewById(R.id.button_back).performClick();
        assertTrue(result.isFinishing());
        // Finishing level 1 is expected to unlock level 2 in the grid that is already open.
        assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.image_view_lock).getVisibility());

        // Reopening level 1 shows it as done, with no start button. Restart then resets completed
        // rounds and the word score to 0 and starts round 1 again.
        level = open(TimeLimitLevelActivity.class, tapLevel(grid, 1).intent);
        assertEquals("1/1", text(level, R.id.text_view_step));
        assertEquals(View.GONE, level.findViewById(R.id.button_start).getVisibility());
        level.findViewById(R.id.button_restart).performClick();
        assertEquals(0, level.level.getCompletedRounds());
        assertEquals(0, level.level.getWordScore());
        assertEquals("Round 1 of 1", open(RoundActivity.class, nextStarted(level).intent).getTitle().toString());
    }

    @Test
    public void levelTwoEndsAfterTwoRoundsAndCarriesLeftOverTime() {
        MainActivity menu = Screens.startApp();
        unlock(menu, 2);
        TimeLimitActivity grid = openGrid(menu);
        // The level screen is built with an ActivityController, so the test can recreate it while
        // round 1 runs.
        ActivityController<TimeLimitLevelActivity> screen =
                Robolectric.buildActivity(TimeLimitLevelActivity.class, tapLevel(grid, 2).intent).setup();

        ShadowActivity.IntentForResult started = press(screen.get(), R.id.button_start);
        RoundActivity round = open(RoundActivity.class, started.intent);
        int firstLimit = round.timeLimit;
        // the level screen is recreated while the round runs, and keeps the time left
        TimeLimitLevelActivity level = screen.recreate().get();
        // Ten seconds pass before the round is ended early with the finish button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        int used = round.round.getDuration();
        round.findViewById(R.id.image_view_finish).performClick();
        returnResult(round, level, started);
        // After round 1 of 2, the level stays open, shows 1/2 and offers Continue. Nothing is
        // stored for level 2 until the level ends.
        assertFalse(level.isFinishing());
        assertEquals("1/2", text(level, R.id.text_view_step));
        assertEquals("Continue", text(level, R.id.button_start));
        assertNull(new LevelProgressDao(new DbHelper(level).getReadableDatabase()).findByLevel(2));

        started = press(level, R.id.button_start);
        round = open(RoundActivity.class, started.intent);
        assertEquals("Round 2 of 2", round.getTitle().toString());
        // The new limit adds the seconds left over from round 1 to the usual 180 plus the word
        // count. For example, a first limit of 200 with 10 seconds used and 30 words gives 200 -
        // 10 + 180 + 30 = 400.
        assertEquals(firstLimit - used + 180 + round.wordSet.getWords().size(), round.timeLimit);
        round.findViewById(R.id.image_view_finish).performClick();
        returnResult(round, level, started);
        // After its last round the level closes, and its stored row records both rounds.
        assertTrue(level.isFinishing());
        assertEquals(2, new LevelProgressDao(new DbHelper(level).getReadableDatabase()).findByLevel(2).getCompletedRounds());
    }

    @Test
    public void backWhileTheRoundLoadsStartsNoRound() {
        TimeLimitLevelActivity level = open(TimeLimitLevelActivity.class, tapLevel(openGrid(Screens.startApp()), 1).intent);
        // Pressing start begins loading the round in loadTask, and back is pressed before that
        // load completes.
        level.findViewById(R.id.button_start).performClick();
        AsyncTask task = level.loadTask;
        level.onBackPressed();
        // The task is marked FINISHED only when its completion runs on the main looper. The loop
        // therefore keeps draining the looper and yields to the background thread until that
        // happens.
        while (task.getStatus() != AsyncTask.Status.FINISHED) {
            shadowOf(getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(level.isFinishing());
        // No round screen may be started once back was pressed, even though the load still
        // completed.
        assertNull(shadowOf(level).getNextStartedActivityForResult());
    }

    @Test
    public void levelEndsEarlyWhenTheTimeRunsOut() {
        MainActivity menu = Screens.startApp();
        unlock(menu, 3);
        TimeLimitLevelActivity level = open(TimeLimitLevelActivity.class, tapLevel(openGrid(menu), 3).intent);
        ShadowActivity.IntentForResult started = press(level, R.id.button_start);
        RoundActivity round = open(RoundActivity.class, started.intent);
        // Letting the whole limit pass without submitting any word ends the round on time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(round.timeLimit));
        assertTrue(round.isFinishing());
        returnResult(round, level, started);

        // Running out of time ends level 3 after the first of its three rounds, and the stored row
        // records 1 completed round.
        assertTrue(level.isFinishing());
        assertEquals("1/3", text(level, R.id.text_view_step));
        assertEquals(1, new LevelProgressDao(new DbHelper(level).getReadableDatabase()).findByLevel(3).getCompletedRounds());
    }
}
