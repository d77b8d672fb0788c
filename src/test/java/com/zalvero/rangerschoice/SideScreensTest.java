/*
 * Exercises the screens beside the reading screen under Robolectric: profile, settings, library
 * panel, booster, messages, series and news screens, plus the mail and link intents. Each test
 * seeds shared preferences, launches MainActivity through Screens, drives it by menu clicks or
 * taps, then takes the started screen with Screens.next and checks its views and the preferences
 * it writes. Preferences are the shared state: values written before launch set the starting
 * condition, and values read after a screen finishes show what was kept. Pausing the controller
 * before a side screen opens and resuming it afterwards gives MainActivity the return path on
 * which it reapplies settings and responses.
 */
package com.zalvero.rangerschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

    /**
     * Set by launch or directly in a test; the controller is kept so a test can pause and resume
     * the same reading screen.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    SharedPreferences prefs;

    /**
     * Runs before every test, so sounds are registered before any activity starts and prefs is the
     * store the app under test reads.
     */
    @Before
    public void start() {
        Screens.registerSounds();
        prefs = Screens.prefs();
    }

    /**
     * After launching, the list of activities started so far is read and dropped, so a test checks
     * only the screens it opens itself.
     */
    private void launch() {
        controller = Screens.launch();
        main = controller.get();
        Screens.started(main);
    }

    /**
     * Casts whatever view has the id, so a wrong id fails with a cast or null error rather than a
     * false mismatch.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow records the resource id a drawable was built from, so the result can be
     * compared with an R.drawable constant.
     */
    private static int picture(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Job 8: the profile lists the series' achievements and toggles to the chapter's list. */
    @Test
    public void profileShowsAchievementsAndTogglesToChapterList() {
        launch();
        // After this first choice the profile is expected to count one achievement and 3 points.
        Screens.tap(main, "Follow the river");
        Screens.started(main);
        shadowOf(main).clickMenuItem(R.id.action_profile);
        ProfileScreen profile = Screens.next(main, ProfileScreen.class).get();

        assertEquals("Series Achievements:", text(profile, R.id.achievement_header));
        assertEquals("1/19 Achievements Complete for the Entire Ranger's Choice Series!", text(profile, R.id.achievement_ratio));
        // 3 of 70 is about 4.3 percent, shown as 4%.
        assertEquals(" 3 / 70 (4%)", text(profile, R.id.txtTotalProfileScore));
        assertEquals("I see you're just starting off. Hello, baby human!", text(profile, R.id.level));
        assertEquals(R.drawable.a_trophy, picture(profile, R.id.focus));
        assertEquals("Focus", text(profile, R.id.focus_title));
        assertEquals(R.drawable.crossed_out, picture(profile, R.id.awkward));
        assertEquals("Hidden Achievement!", text(profile, R.id.breaking_bad_title));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.first_death_top).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.rcv1_done_top).getVisibility());

        // The button switches between the series list and this chapter's list; a second click must
        // restore the series header and the points row hidden in chapter view.
        Button toggle = profile.findViewById(R.id.btnShowHideRewards);
        toggle.performClick();
        assertEquals("Ranger's Choice 1 Achievements:", text(profile, R.id.achievement_header));
        assertEquals("1/19 Achievements Completed of this Chapter", text(profile, R.id.achievement_ratio));
        assertEquals(View.GONE, profile.findViewById(R.id.pointsLayout).getVisibility());
        toggle.performClick();
        assertEquals("Series Achievements:", text(profile, R.id.achievement_header));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.pointsLayout).getVisibility());
    }

    /** Job 9: settings toggle and are kept; the reading screen applies them on return. */
    @Test
    public void settingsAreKeptAndAppliedOnReturn() {
        // Reminders start off so that clicking btnVideoRemindersOn below must turn them on, and
        // the later check can tell the write happened.
        prefs.edit().putBoolean("bShowVideoReminders", false).apply();
        launch();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Pausing here means the resume below runs the reading screen's return path, where the new
        // settings are applied.
        controller.pause();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsScreen settings = Screens.next(main, SettingsScreen.class).get();

        Button save = settings.findViewById(R.id.btnSave);
        // Save stays disabled until a setting changes.
        assertFalse(save.isEnabled());
        // Each click flips one setting from its starting value; the checks below use the opposite
        // default in getBoolean so a setting that was never written fails.
        settings.findViewById(R.id.btnSound).performClick();
        settings.findViewById(R.id.btnFullScreen).performClick();
        settings.findViewById(R.id.btnTheme).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnVideoRemindersOn).getVisibility());
        settings.findViewById(R.id.btnVideoRemindersOn).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(settings.isFinishing());

        assertFalse(prefs.getBoolean("bVolumeOn", true));
        assertFalse(prefs.getBoolean("bFullScreen", true));
        assertEquals("white", prefs.getString("strTheme", ""));
        assertTrue(prefs.getBoolean("bShowVideoReminders", false));

        controller.resume();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.root).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) main.findViewById(R.id.life_stat)).getCurrentTextColor());
        // A freshly built settings screen reads the stored white theme and offers the switch back
        // to black.
        assertEquals("Read using black background", ((Button) Robolectric.buildActivity(SettingsScreen.class).setup().get().findViewById(R.id.btnTheme)).getText().toString());
    }

    /** Job 10: the library panel, its picture, the Library/Resume item, Back and screen taps. */
    @Test
    public void libraryOpensFromMenuAndBackAndResumesReading() {
        // Score and rank keys end with the volume id, so these values belong to racv1.
        prefs.edit().putInt("highScoreracv1", 340).putString("highScoreRankracv1", "3rd").apply();
        launch();
        // The same menu item opens the library and, clicked again, resumes reading; its title
        // flips between Library and Resume.
        shadowOf(main).clickMenuItem(R.id.action_library);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layLibrary).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layStoryContent).getVisibility());
        assertEquals("Main Library", main.getSupportActionBar().getTitle());
        assertEquals("Resume", main.mainMenu.findItem(R.id.action_library).getTitle().toString());
        assertEquals(R.drawable.racv1_gallery, picture(main, R.id.play_RACV1_image));
        assertEquals("High score: 340", text(main, R.id.racv1HighScore));
        assertEquals("Rank: 3rd", text(main, R.id.racv1Rank));

        shadowOf(main).clickMenuItem(R.id.action_library);
        assertEquals("Library", main.mainMenu.findItem(R.id.action_library).getTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layStoryContent).getVisibility());
        assertEquals("Ranger's Choice 1", main.getSupportActionBar().getTitle());

        // Back from the reading view returns to the library panel.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layLibrary).getVisibility());
        main.findViewById(R.id.play_RACV1_image).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.layLibrary).getVisibility());
        assertTrue(Screens.text(main.findViewById(R.id.layStoryContent)).contains("The caravan stops where the road splits."));

        // Each tap on the story area toggles the action bar; idling the main looper for a second
        // lets the posted hide or show run before the check.
        main.findViewById(R.id.linearLayout1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.getSupportActionBar().isShowing());
        main.findViewById(R.id.linearLayout1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getSupportActionBar().isShowing());
        // After the second tap the bar is shown again and show_hide_menu is stored as false.
        assertFalse(prefs.getBoolean("show_hide_menu", true));
    }

    /** Job 11: low stats bring the boost notice and button; a boost spends luck on the stats. */
    @Test
    public void boostSpendsLuckAndRaisesTheShownStats() {
        // Life 3 for racv1 is low enough to raise the boost notice and set bShowBooster.
        prefs.edit().putInt("savedLiferacv1", 3).apply();
        controller = Screens.launch();
        main = controller.get();
        List<String> messages = Screens.messages(main);
        assertTrue(messages.toString(), messages.contains("boost_notify"));
        assertTrue(prefs.getBoolean("bShowBooster", false));

        controller.pause();
        Screens.tap(main, "Boost Survival Stats");
        BoosterScreen booster = Screens.next(main, BoosterScreen.class).get();
        // The one luck point is the new player's starting luck.
        assertEquals(" 1", text(booster, R.id.txtTotalProfileLuck));
        booster.findViewById(R.id.btnBoost).performClick();
        assertTrue(booster.isFinishing());
        controller.resume();

        // The boost spends luck from 1 to 0 and raises Life from 3 to 6 and Favor from the
        // starting 8 to 11, while Morale stays 0.
        assertEquals(0, prefs.getInt("luck", -1));
        assertEquals("Life: 6 Morale: 0 Favor: 11", Screens.stats(main));

        controller.pause();
        // With no luck left, the booster opens with its Boost button disabled.
        shadowOf(main).clickMenuItem(R.id.action_booster);
        BoosterScreen broke = Screens.next(main, BoosterScreen.class).get();
        assertFalse(broke.findViewById(R.id.btnBoost).isEnabled());
    }

    /** Job 12: messages come from msgs.xml by id, or from the caller, and clear their show_ flag. */
    @Test
    public void messagesShowByIdOrGivenTextAndTipsOpenByReadCount() {
        // With strID the title, text and picture are taken from the message with that id, and its
        // show_ flag is set to false.
        Intent byId = new Intent().putExtra("strID", "promo_medieval");
        MsgScreen promo = Robolectric.buildActivity(MsgScreen.class, byId).setup().get();
        assertEquals("More adventures", text(promo, R.id.msg_title));
        assertEquals("Get the whole library of gamebooks.", text(promo, R.id.msg_desc));
        assertEquals(R.drawable.racv1_gallery, picture(promo, R.id.msg_image));
        assertEquals(View.VISIBLE, promo.findViewById(R.id.button_get_library).getVisibility());
        assertEquals("Later", text(promo, R.id.btnClose));
        assertFalse(prefs.getBoolean("show_promo_medieval", true));
        promo.findViewById(R.id.btnClose).performClick();
        // Closing the promotion leaves "info" as the response the reading screen handles on
        // resume.
        assertEquals("info", prefs.getString("onResumeResponse", ""));

        // Without strID the caller's title, text and art name are shown; the art name is matched
        // to the drawable of that name, and no library button appears.
        Intent given = new Intent().putExtra("strTitle", "Nice work!").putExtra("strDesc", "Half way.").putExtra("strArt", "a_lmao");
        MsgScreen custom = Robolectric.buildActivity(MsgScreen.class, given).setup().get();
        assertEquals("Nice work!", text(custom, R.id.msg_title));
        assertEquals(R.drawable.a_lmao, picture(custom, R.id.msg_image));
        assertEquals(View.GONE, custom.findViewById(R.id.button_get_library).getVisibility());

        // A read count of 100 with show_hide_menu false brings the go_back message but not
        // library_tip.
        prefs.edit().putInt("iTotalReadCounter", 100).putBoolean("show_hide_menu", false).apply();
        controller = Screens.launch();
        main = controller.get();
        List<String> messages = Screens.messages(main);
        assertTrue(messages.toString(), messages.contains("go_back"));
        assertFalse(messages.contains("library_tip"));
    }

    /** Job 13: the series screens carry the choice back and the reading screen starts it. */
    @Test
    public void seriesScreensCarryTheChoiceBackToTheReadingScreen() {
        launch();
        Screens.tap(main, "Follow the river");
        controller.pause();
        // The series key passed here comes back as onResumeResponse when the series screen's
        // choice is taken.
        main.OpenNextSeries("rac_from_rc");
        NextSeriesScreen next = Screens.next(main, NextSeriesScreen.class).get();
        assertEquals("Now Play a Ranger!", text(next, R.id.msg_title));
        assertEquals(R.drawable.racv1_gallery, picture(next, R.id.msg_image));
        // goToSeries is called directly with a null view instead of through a click.
        next.goToSeries(null);
        assertEquals("rac_from_rc", prefs.getString("onResumeResponse", ""));
        // Setting another volume first proves that resuming switches to racv1 from the stored
        // response rather than keeping the old value.
        main.strCurrentVolume = "rcv9";
        controller.resume();
        assertEquals("racv1", main.strCurrentVolume);
        assertEquals("Ranger's Choice 1", main.getSupportActionBar().getTitle());
        assertTrue(Screens.text(main.findViewById(R.id.layStoryContent)).contains("Thorns scratch you"));

        controller.pause();
        main.OpenNews("racv1");
        NewsScreen news = Screens.next(main, NewsScreen.class).get();
        assertTrue(text(news, R.id.topText).contains("you haven't yet completed Ranger's Choice 1."));
        assertEquals("Play Ranger's Choice 1 now!", text(news, R.id.promoBtn));
        news.findViewById(R.id.promoBtn).performClick();
        assertEquals("racv1", prefs.getString("unreadBook", ""));
        // The news promotion stores its volume in unreadBook, which the resume below uses to
        // switch back to racv1.
        main.strCurrentVolume = "rcv9";
        controller.resume();
        assertEquals("racv1", main.strCurrentVolume);
    }

    /** Job 16: contact and subscribe open an e-mail chooser, the links a view intent. */
    @Test
    public void contactSubscribeAndLinksOpenIntents() {
        launch();
        shadowOf(main).clickMenuItem(R.id.action_contact_us);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@samplestudio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Screens.click finds the button by its text inside the given layout.
        Screens.click(main.findViewById(R.id.layLibrary), "Subscribe");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(prefs.getBoolean("bSubscribed", false));

        shadowOf(main).clickMenuItem(R.id.action_tips);
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tips.getAction());
        assertEquals("http://www.storystudio.example/tips-library", tips.getDataString());

        Screens.click(main.findViewById(R.id.layScoreBoard), "Credits");
        assertEquals("http://www.studio.example/credits-racv1", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.button_prompt_for_rating).performClick();
        assertEquals("market://details?id=com.zalvero.rangerschoice", shadowOf(main).getNextStartedActivity().getDataString());
        // Opening the rating page writes a "shown" value.
        assertNotNull(prefs.getString("shown", null));
    }
}
