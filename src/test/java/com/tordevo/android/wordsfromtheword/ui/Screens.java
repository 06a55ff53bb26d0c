/*
 * Helpers that stand in for the host system in Robolectric tests. They build screens from the
 * intents the app sends, wait for each next screen start, tap buttons and list items, type letters
 * in a round, and deliver results back. Each step that starts a screen waits in nextStarted, which
 * drains the main looper until the start is queued.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part in tests: starts screens from the intents the app sends, and waits for the
 * app's background tasks.
 */
final class Screens {

    /**
     * The intent the activity started next, after its background work and the main looper have
     * run; null if it started none within a minute.
     */
    static ShadowActivity.IntentForResult nextStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // A deadline of 60 seconds bounds the wait for background work.
        long deadline = System.currentTimeMillis() + 60000;
        // Peek does not consume the start, so the loop can check it. The main looper is drained
        // and other threads get a turn so their posts arrive.
        while (shadow.peekNextStartedActivityForResult() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Get consumes the entry, so the next call waits for the start after this one.
        return shadow.getNextStartedActivityForResult();
    }

    static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup runs the activity through create, start and resume, and each call makes a new
        // instance.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * The start as the host runs it: the splash, its warm-up and billing check, then the main
     * menu it opens.
     */
    static MainActivity startApp() {
        ActivityController<StartupSplashActivity> splash =
                Robolectric.buildActivity(StartupSplashActivity.class).setup();
        // The menu is built from the intent the splash sent, so its extras are kept.
        return open(MainActivity.class, nextStarted(splash.get()).intent);
    }

    /**
     * Taps the button and returns the screen it started.
     */
    static ShadowActivity.IntentForResult press(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return nextStarted(activity);
    }

    /**
     * The row or cell shown at the position of a list or grid.
     */
    static View item(Activity activity, int listId, int position) {
        // populateItems makes the adapter's rows into child views, so getChildAt returns null
        // beyond the rows created.
        AbsListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Taps the row or cell at the position and returns the screen it started.
     */
    static ShadowActivity.IntentForResult tap(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        // The click goes through the list's item listener, the same path as a real tap.
        shadowOf(list).performItemClick(position);
        return nextStarted(activity);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps the first enabled letter button of each letter of the word.
     */
    static void type(RoundActivity round, String word) {
        LinearLayout letters = round.findViewById(R.id.layout_source_word);
        // For each letter the first enabled button with that label is tapped, so a repeated letter
        // moves on to another button. A letter with no match is skipped without error.
        for (char letter : word.toCharArray()) {
            for (int i = 0; i < letters.getChildCount(); i++) {
                Button button = (Button) letters.getChildAt(i);
                if (button.isEnabled() && button.getText().charAt(0) == letter) {
                    button.performClick();
                    break;
                }
            }
        }
    }

    /**
     * Types the word and taps check.
     */
    static void submit(RoundActivity round, String word) {
        type(round, word);
        round.findViewById(R.id.image_view_check).performClick();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Hands the screen's result back to the screen that started it, as the host does.
     */
    static void returnResult(Activity from, Activity to, ShadowActivity.IntentForResult started) {
        ShadowActivity shadow = shadowOf(from);
        // The result code and intent that from set are delivered to to with the original intent,
        // as onActivityResult would get them. from must have set its result first.
        shadowOf(to).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Only static helpers, so no instance is made.
     */
    private Screens() {
    }
}
