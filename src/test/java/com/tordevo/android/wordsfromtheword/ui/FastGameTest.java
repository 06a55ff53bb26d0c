/*
 * Tests the fast game flow through the real screens: the list of word sets, the result screen for
 * one set, and the round screen. Each screen is started from the intent the one before it sent,
 * through Screens, and results are handed back the same way. The static helpers below wrap the
 * list and title view ids, and MenuTest uses them too.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.tordevo.android.wordsfromtheword.ui.Screens.item;
import static com.tordevo.android.wordsfromtheword.ui.Screens.open;
import static com.tordevo.android.wordsfromtheword.ui.Screens.press;
import static com.tordevo.android.wordsfromtheword.ui.Screens.returnResult;
import static com.tordevo.android.wordsfromtheword.ui.Screens.submit;
import static com.tordevo.android.wordsfromtheword.ui.Screens.tap;
import static com.tordevo.android.wordsfromtheword.ui.Screens.text;
import static com.tordevo.android.wordsfromtheword.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastGameTest {

    static FastGameActivity openList(MainActivity menu) {
        return open(FastGameActivity.class, press(menu, R.id.button_fast_game).intent);
    }

    /**
     * Position counts among the child views the list has created, not among all adapter items.
     */
    static View row(FastGameActivity list, int position) {
        return item(list, R.id.list_view_items, position);
    }

    static ShadowActivity.IntentForResult tapSet(FastGameActivity list, int position) {
        return tap(list, R.id.list_view_items, position);
    }

    static String title(View row) {
        return text(row, R.id.text_view_title);
    }

    @Test
    public void listShowsStoredResultsBestFirstAndOpensTheTappedSet() {
        FastGameActivity list = openList(Screens.startApp());
        ListView listView = list.findViewById(R.id.list_view_items);
        // 20 sets are listed.
        assertEquals(20, listView.getCount());
        // The last row on screen is chosen so the reorder below is visible.
        String lastSet = title(row(list, listView.getChildCount() - 1));
        WordSetRecord record = list.wordSetDao.findByWord(lastSet);
        record.setBestWordScore(300);
        record.setBestTimeScore(200);
        // insert updates the stored set because the record already has an id.
        list.wordSetDao.insert(record);
        // Calling onActivityResult by hand makes the list reload from the database, as it would
        // when a screen returns.
        list.onActivityResult(1, 0, null);

        View first = row(list, 0);
        // The set with a stored result moves to the top, with its total 300 + 200 shown as 500.
        assertEquals(lastSet, title(first));
        assertEquals("500", text(first, R.id.text_view_high_score));
        assertEquals(1.5f, ((RatingBar) first.findViewById(R.id.rating_bar_stars)).getRating(), 0.01f);
        RoundResultActivity set = open(RoundResultActivity.class, tapSet(list, 0).intent);
        assertEquals(lastSet, set.round.getWordSetName());
        // A set with no session yet shows Start, and restart is hidden.
        assertEquals("Start", text(set, R.id.button_start));
        assertEquals(View.GONE, set.findViewById(R.id.button_restart).getVisibility());
    }

    @Test
    public void randomPicksTheOnlySetListed() {
        MainActivity menu = Screens.startApp();
        // The delete ignores locale and keeps only rows named like the first listed set, so the
        // reopened list has exactly one row.
        new DbHelper(menu).getWritableDatabase().delete("table_round", "_word <> ?",
                new String[]{title(row(openList(menu), 0))});
        FastGameActivity list = openList(menu);
        assertEquals(1, ((ListView) list.findViewById(R.id.list_view_items)).getCount());
        list.findViewById(R.id.button_select_random_word).performClick();
        // The random pick with a single candidate must not close the list.
        assertFalse(list.isFinishing());
    }

    @Test
    public void roundBuildsChecksAndUndoesWords() {
        RoundResultActivity set = open(RoundResultActivity.class, tapSet(openList(Screens.startApp()), 0).intent);
        RoundActivity round = open(RoundActivity.class, press(set, R.id.button_start).intent);
        String letters = round.wordSet.getLetters();
        // The set name itself is the source word, and each of its letters gets its own button.
        assertEquals(set.round.getWordSetName(), letters);
        assertEquals(letters.length(), ((android.widget.LinearLayout) round.findViewById(R.id.layout_source_word)).getChildCount());

        // Remove drops only the last letter, and typing it again restores the pair. Clear empties
        // the whole word.
        type(round, letters.substring(0, 2));
        assertEquals(letters.substring(0, 2), text(round, R.id.text_view_current));
        round.findViewById(R.id.image_view_remove_char).performClick();
        assertEquals(letters.substring(0, 1), text(round, R.id.text_view_current));
        type(round, letters.substring(1, 2));
        assertEquals(letters.substring(0, 2), text(round, R.id.text_view_current));
        round.findViewById(R.id.image_view_clear).performClick();
        assertEquals("", text(round, R.id.text_view_current));

        // The first two letters are expected not to form a word, so the check shows the toast and
        // the current word is cleared.
        submit(round, letters.substring(0, 2));
        assertEquals(round.getString(R.string.word_does_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(round, R.id.text_view_current));

        String word = round.wordSet.getWords().get(0);
        // A real word is added once: the score becomes positive and is shown, and the counter
        // reads "1 of" the set's word total.
        submit(round, word);
        assertEquals(1, round.round.getWords().size());
        assertTrue(round.round.getScore() > 0);
        assertEquals(String.valueOf(round.round.getScore()), text(round, R.id.text_view_word_score));
        assertEquals("1 of " + round.wordSet.getWords().size(), text(round, R.id.text_view_detected_words));
        // A second submit of the same word changes nothing but the toast.
        submit(round, word);
        assertEquals(round.getString(R.string.word_already_added), ShadowToast.getTextOfLatestToast());
        assertEquals(1, round.round.getWords().size());

        int elapsed = round.round.getDuration();
        // Letting one second pass on the main looper must advance the round timer by one. The time
        // text uses "00:%02d", so 0 seconds elapsed becomes "00:01".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(elapsed + 1, round.round.getDuration());
        assertEquals(String.format("00:%02d", elapsed + 1), text(round, R.id.text_view_time));
    }

    /**
     * Plays one more word in the set's session. wordIndex must equal the number of words already
     * found, which shows that a continued round keeps earlier words. A different index each time
     * avoids the duplicate-word toast.
     */
    static void play(RoundResultActivity set, int wordIndex) {
        ShadowActivity.IntentForResult started = press(set, R.id.button_start);
        RoundActivity round = open(RoundActivity.class, started.intent);
        assertEquals(wordIndex, round.round.getWords().size());
        submit(round, round.wordSet.getWords().get(wordIndex));
        round.findViewById(R.id.image_view_finish).performClick();
        // Finish closes the round. Its result is then handed back to the result screen, which
        // updates its counts.
        assertTrue(round.isFinishing());
        returnResult(round, set, started);
    }

    @Test
    public void finishedSessionIsStoredRecordedAndContinued() {
        FastGameActivity list = openList(Screens.startApp());
        String name = title(row(list, 5));
        ShadowActivity.IntentForResult openedSet = tapSet(list, 5);
        RoundResultActivity set = open(RoundResultActivity.class, openedSet.intent);

        play(set, 0);
        // After one stored session the start button reads Continue and restart appears.
        assertEquals("1", text(set, R.id.text_view_word_count));
        assertEquals("Continue", text(set, R.id.button_start));
        assertEquals(View.VISIBLE, set.findViewById(R.id.button_restart).getVisibility());
        play(set, 1);
        assertEquals("2", text(set, R.id.text_view_word_count));
        // The best total is the session score plus bonus, and the list is expected to show that
        // number.
        int best = set.round.getScore() + set.round.getBonus();

        set.findViewById(R.id.button_back).performClick();
        // Back returns to the list, which reorders and puts this set first.
        returnResult(set, list, openedSet);
        View first = row(list, 0);
        assertEquals(name, title(first));
        assertEquals(String.valueOf(best), text(first, R.id.text_view_high_score));

        RoundResultActivity reopened = open(RoundResultActivity.class, tapSet(list, 0).intent);
        assertEquals("2", text(reopened, R.id.text_view_word_count));
        RoundActivity round = open(RoundActivity.class, press(reopened, R.id.button_restart).intent);
        assertTrue(round.round.getWords().isEmpty());
        // Restart starts a round with no words, but it keeps the same session id, so the stored
        // session row is reused.
        assertEquals(reopened.round.getId(), round.round.getId());
    }
}
