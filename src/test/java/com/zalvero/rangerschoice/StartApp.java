/*
 * Starts the app in Robolectric and prints the reading screen for manual play rather than checking
 * results. The choices system property lists 1-based button numbers; each is tapped in turn and
 * the screen is printed again after every tap.
 */
package com.zalvero.rangerschoice;

import android.content.Intent;
import java.util.List;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host and prints the reading screen; -Dchoices=1,2 taps those choice
 * buttons in turn. Run: mvn -B test -Dtest=StartApp [-Dchoices=1,2]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity main = controller.get();
        print(main);
        // With no property the string is empty, and splitting it yields one blank entry that the
        // loop skips.
        String choices = System.getProperty("choices", "");
        for (String number : choices.split(",")) {
            if (number.trim().isEmpty()) {
                continue;
            }
            // Buttons are read again on each step because the previous tap changes the screen.
            List<Button> buttons = Screens.buttons(main);
            // Numbers are 1-based; a value out of range throws IndexOutOfBoundsException and a
            // non-number throws NumberFormatException.
            Button button = buttons.get(Integer.parseInt(number.trim()) - 1);
            System.out.println("> tap " + number.trim() + ": " + button.getText());
            button.performClick();
            print(main);
        }
    }

    /**
     * Prints any screens the last step opened, then the title, stats, change text, story,
     * scoreboard and the labels of disabled buttons.
     */
    private static void print(MainActivity main) {
        for (Intent started : Screens.started(main)) {
            System.out.println("[opens " + started.getComponent().getShortClassName() + "]");
        }
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        System.out.println(Screens.stats(main));
        System.out.print(Screens.text(main.findViewById(R.id.txtChange)));
        System.out.print(Screens.text(main.findViewById(R.id.layStoryContent)));
        System.out.print(Screens.text(main.findViewById(R.id.layScoreBoard)));
        for (Button b : Screens.buttons(main)) {
            if (!b.isEnabled()) {
                System.out.println("(disabled: " + b.getText() + ")");
            }
        }
        System.out.println();
    }
}
