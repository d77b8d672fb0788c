package com.zalvero.rangerschoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helpers: start the app as the launcher does, read what a screen shows and tap it. */
final class Screens {
    private Screens() {
    }

    /** The host's part: media info so that MediaPlayer.create works under Robolectric. */
    static void registerSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /** Starts SplashActivity and then the MainActivity that it opens. */
    static ActivityController<MainActivity> launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Opens the screen that the activity started last, if it is of the given class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The text of every shown TextView (buttons too) below the view, one per line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The buttons of the story panel, in order. */
    static List<Button> buttons(Activity activity) {
        ViewGroup story = activity.findViewById(R.id.layStoryContent);
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < story.getChildCount(); i++) {
            if (story.getChildAt(i) instanceof Button) {
                buttons.add((Button) story.getChildAt(i));
            }
        }
        return buttons;
    }

    static Button button(Activity activity, String label) {
        for (Button b : buttons(activity)) {
            if (b.getText().toString().equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no button '" + label + "' in:\n" + text(activity.findViewById(R.id.layStoryContent)));
    }

    /** Taps the story button with this label. */
    static void tap(Activity activity, String label) {
        Button b = button(activity, label);
        if (!b.performClick()) {
            throw new AssertionError("button '" + label + "' did nothing");
        }
    }

    static String stats(Activity activity) {
        return text(activity.findViewById(R.id.layStats)).replaceAll("\\s+", " ").trim();
    }

    /** The screens the activity has started since the last call, oldest first. */
    static List<Intent> started(Activity activity) {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        return started;
    }

    /** The ids of the messages the activity has opened since the last call. */
    static List<String> messages(Activity activity) {
        List<String> ids = new ArrayList<>();
        for (Intent intent : started(activity)) {
            ids.add(intent.getStringExtra("strID"));
        }
        return ids;
    }

    /** Clicks the button with this label anywhere below the view. */
    static void click(View root, String label) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                click(group.getChildAt(i), label);
            }
        }
    }
}
