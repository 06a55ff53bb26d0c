/*
 * Starts the app under Robolectric with native graphics, prints the labels of the main menu's
 * visible buttons and renders the whole window into a PNG file. The button container is reached
 * through the parent of the fast-game button, so every visible sibling in that layout gets listed.
 * It asserts nothing; its output is for a person to read or look at.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example start: the host opens the launcher screen, the app warms up and shows its main menu.
 * Run by `mvn -B test -Dtest=StartApp`; prints the menu and writes target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity menu = Screens.startApp();
        // Drains the main looper so that work posted during start-up has run before the buttons
        // and the window are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout buttons = (LinearLayout) ((Button) menu.findViewById(
                com.tordevo.android.wordsfromtheword.R.id.button_fast_game)).getParent();
        System.out.println("Main menu of " + menu.getTitle() + ":");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE) {
                System.out.println("  [" + ((Button) button).getText() + "]");
            }
        }
        View screen = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, and createBitmap throws if either side
        // is 0. Native graphics mode is what makes draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-menu.png");
    }
}
