/*
 * Tests the main menu flows on the real screens: opening the game screens and coming back, the
 * one-time rate prompt, the disable-ads purchase button, whether the banner and the disable-ads
 * button show, and how settings carry over a restart. The helpers reuse the FastGameTest and
 * Screens steps.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.ListPreference;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.a.a.a.a_2;
import com.a.a.a.a.a.a.d;
import com.a.a.a.a.a.a.l;
import com.google.android.gms.ads.AdView;
import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.wordsfromtheword.ProductId;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.logic.ScoreCalculator;
import com.tordevo.android.wordsfromtheword.model.GameSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.tordevo.android.wordsfromtheword.ui.FastGameTest.openList;
import static com.tordevo.android.wordsfromtheword.ui.FastGameTest.tapSet;
import static com.tordevo.android.wordsfromtheword.ui.FastGameTest.title;
import static com.tordevo.android.wordsfromtheword.ui.FastGameTest.row;
import static com.tordevo.android.wordsfromtheword.ui.Screens.open;
import static com.tordevo.android.wordsfromtheword.ui.Screens.press;
import static com.tordevo.android.wordsfromtheword.ui.Screens.returnResult;
import static com.tordevo.android.wordsfromtheword.ui.Screens.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Checks that the button starts the given screen class. It then leaves the screen with its
     * main menu button and hands the result back to the menu.
     */
    static void openAndLeave(MainActivity menu, int buttonId, Class screenClass) {
        ShadowActivity.IntentForResult started = press(menu, buttonId);
        assertEquals(screenClass.getName(), started.intent.getComponent().getClassName());
        android.app.Activity screen = open(screenClass, started.intent);
        screen.findViewById(R.id.button_main_menu).performClick();
        returnResult(screen, menu, started);
    }

    static Intent roundIntent(MainActivity menu) {
        RoundResultActivity set = open(RoundResultActivity.class, tapSet(openList(menu), 0).intent);
        return press(set, R.id.button_start).intent;
    }

    /**
     * Each call opens a new round screen, so the ad state is read again at creation.
     */
    static LinearLayout bottomPanel(Intent roundIntent) {
        return open(RoundActivity.class, roundIntent).findViewById(R.id.layout_bottom_panel);
    }

    /**
     * A new main menu is opened, so the button visibility reflects the current purchase and
     * network state.
     */
    static int disableAdsVisibility() {
        return open(MainActivity.class, new Intent()).findViewById(R.id.button_disable_ads).getVisibility();
    }

    @Test
    public void gameScreensOpenAndTheRatePromptShowsOnceAndYesOpensTheStore() {
        MainActivity menu = Screens.startApp();
        openAndLeave(menu, R.id.button_fast_game, FastGameActivity.class);

        // After the first return to the menu, the test expects a rate prompt to be showing.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Yes must start a view intent for the store page of this app's package.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = Screens.nextStarted(menu).intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tordevo.android.wordsfromtheword", store.getDataString());

        // The dialog record is cleared so that a null result after the second screen proves the
        // prompt did not show again.
        ShadowAlertDialog.reset();
        openAndLeave(menu, R.id.button_time_limit, TimeLimitActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disableAdsPurchaseAnswersUnpaidAndBillingFailureToasts() {
        MainActivity menu = Screens.startApp();
        View disableAds = menu.findViewById(R.id.button_disable_ads);
        assertEquals(View.VISIBLE, disableAds.getVisibility());
        // Clicking leaves the button visible, and the a_2.b check on ProductId.DISABLE_ADS stays
        // false.
        disableAds.performClick();
        assertEquals(View.VISIBLE, disableAds.getVisibility());
        assertFalse(a_2.b(ProductId.DISABLE_ADS));

        // Passing the listener an l made from l.ERROR must show the billing_unavailable toast.
        new PurchaseLaunchListener(menu, new d("key")).a(new l(l.ERROR));
        assertEquals(menu.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtOrOfflineHidesDisableAdsAndTheBanner() {
        MainActivity menu = Screens.startApp();
        Intent round = roundIntent(menu);
        // By default the round's bottom panel holds an AdView as its first child.
        assertTrue(bottomPanel(round).getChildAt(0) instanceof AdView);

        // Once a_2.a is called with ProductId.DISABLE_ADS and true, new screens hide the button
        // and the banner.
        a_2.a(ProductId.DISABLE_ADS, true);
        assertEquals(View.GONE, disableAdsVisibility());
        assertEquals(0, bottomPanel(round).getChildCount());

        // The flag is set back before the network is removed, so the second check shows that
        // having no active network alone hides both.
        a_2.a(ProductId.DISABLE_ADS, false);
        ConnectivityManager connectivity = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, disableAdsVisibility());
        assertEquals(0, bottomPanel(round).getChildCount());
    }

    @Test
    public void settingsLanguageAndDifficultyStayOverARestartAndApplyToNewScreens() {
        MainActivity menu = Screens.startApp();
        SettingsActivity settings = open(SettingsActivity.class, press(menu, R.id.button_settings).intent);
        ((ListPreference) settings.findPreference("PREF_LANGUAGE")).setValue("ru");
        ((ListPreference) settings.findPreference("PREF_DIFFICULTY")).setValue("3");
        menu = Screens.startApp();

        assertTrue(title(row(openList(menu), 0)).matches("[а-яё]+"));
        RoundActivity round = open(RoundActivity.class, roundIntent(menu));
        assertTrue(round.wordSet.getLetters().matches("[а-яё]+"));
        submit(round, round.wordSet.getWords().get(0));

        PreferenceWriter.putString("PREF_DIFFICULTY", "1");
        GameSession normal = new GameSession();
        normal.getWords().addAll(round.round.getWords());
        ScoreCalculator.computeScores(normal, round.wordSet.getWords().size());
        // The same words are scored again at difficulty 1. At difficulty 3 the round score must be
        // three times that, within 3, so a normal score of 100 means about 300.
        assertEquals(3 * normal.getScore(), round.round.getScore(), 3);
    }
}
