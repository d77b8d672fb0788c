/*
 * Robolectric tests that play the "racv1" volume through MainActivity by tapping its story
 * buttons. They check the rendered section, the stat line, the status lines and what is saved in
 * "MyPrefsFile". Each test starts from a fresh launch through Screens, which goes through the
 * splash screen as the launcher does. Robolectric gives each test a new application, so the
 * preferences start empty. Other screens (GoBackScreen, RewardScreen) are built from the intent
 * MainActivity started and driven there, then MainActivity is resumed so it reacts to the response
 * they saved. The expected texts and numbers come from the racv1.xml asset.
 */
package com.zalvero.rangerschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Reassigned by tests that destroy the activity and launch again.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void start() {
        // Must run before launch, because MainActivity creates MediaPlayer instances that need
        // this media info under Robolectric.
        Screens.registerSounds();
        controller = Screens.launch();
        main = controller.get();
        prefs = Screens.prefs();
        // Drains the intents started during launch, so later next and messages calls only see what
        // the test itself triggers.
        Screens.started(main);
    }


    private String story() {
        return Screens.text(main.findViewById(R.id.layStoryContent));
    }

    private String status() {
        return Screens.text(main.findViewById(R.id.txtChange));
    }

    /** Opens GoBackScreen the way the menu does, picks an answer, says yes and returns. */
    private void goBack(String label) {
        // The order matters. Pausing first means the later resume runs MainActivity's resume
        // handling. The confirm dialog's click is processed only after the main looper idles, and
        // only then does GoBackScreen finish and save its answer.
        controller.pause();
        shadowOf(main).clickMenuItem(R.id.action_start_over);
        GoBackScreen screen = Screens.next(main, GoBackScreen.class).get();
        Screens.click(screen.findViewById(android.R.id.content), label);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the dialog click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.resume();
    }

    /**
     * Title of the most recent alert dialog, whichever screen showed it.
     */
    private String latestAlertTitle() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    /** Job 2: a choice renders its section, applies its stats with status lines and autosaves. */
    @Test
    public void choosingRendersSectionAppliesStatsAndSaves() {
        // The opening stats are Life 10, Morale 0 and Favor 8. A choice whose cost the player
        // cannot pay is disabled and drawn gray, while the 5-favor choice is allowed with favor 8.
        assertFalse(Screens.button(main, "Pay the ferryman (5 gold)").isEnabled());
        assertTrue(Screens.button(main, "Ask the elder for help (5 favor)").isEnabled());
        assertEquals(Color.GRAY, ((ColorDrawable) Screens.button(main, "Pay the ferryman (5 gold)").getBackground()).getColor());

        // Worked example: life 10 - 2 = 8, morale 0 + 3 = 3, gold 0 + 2 = 2. The section is saved
        // under the volume-suffixed bookmark key.
        Screens.tap(main, "Follow the river");

        assertTrue(story(), story().contains("Thorns scratch you"));
        assertTrue(status().contains("Life decreases 2."));
        assertTrue(status().contains("Morale increases 3."));
        assertTrue(status().contains("Gold increases 2."));
        assertEquals("Life: 8 Morale: 3 Favor: 8", Screens.stats(main));
        assertEquals("river", prefs.getString("savedBookmarkPaladinsracv1", ""));
        assertEquals(8, prefs.getInt("savedLiferacv1", 0));
        assertEquals(2, prefs.getInt("savedGoldracv1", 0));
        assertFalse(Screens.button(main, "Cast a spell to cross the ford (1 mana)").isEnabled());

        LinearLayout content = main.findViewById(R.id.layStoryContent);
        // The river section has exactly one picture among its views.
        int images = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            images += content.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        assertEquals(1, images);

        // A checkpoint section copies the state into "CP"-prefixed keys and shows the checkpoint
        // alert.
        Screens.tap(main, "Make camp");
        assertTrue(status().contains("Checkpoint reached. Good job!"));
        assertTrue(status().contains("Mana increases 1."));
        assertEquals("camp", prefs.getString("CPsavedBookmarkPaladinsracv1", ""));
        assertEquals(8, prefs.getInt("CPsavedLiferacv1", 0));
        assertEquals("You have reached a checkpoint, good job!", latestAlertTitle());
        assertTrue(Screens.button(main, "Scout ahead").isEnabled());
    }

    /** Header, rich text and the missing picture fall back to skulls_and_smoke. */
    @Test
    public void sectionContentRendersHeadersRichTextAndPictures() {
        LinearLayout content = main.findViewById(R.id.layStoryContent);
        // The header and body text are rendered into one styled TextView, the first child of the
        // story panel.
        CharSequence first = ((TextView) content.getChildAt(0)).getText();
        assertTrue(first.toString(), first.toString().startsWith("The River Road"));
        assertTrue(first.toString(), first.toString().contains("The wagon master points north. Choose well, he says, ranger."));
        // the bold header, the italic run and the bold run
        assertEquals(3, ((Spanned) first).getSpans(0, first.length(), StyleSpan.class).length);

        Screens.tap(main, "Follow the river");
        Screens.tap(main, "Make camp");
        ImageView picture = null;
        // Keeps the last ImageView in the panel, which is the camp section's picture.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                picture = (ImageView) content.getChildAt(i);
            }
        }
        // Compares the resource the shown bitmap was decoded from.
        assertEquals(R.drawable.skulls_and_smoke, shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    /** Job 3: starting again goes on at the saved section and stats. */
    @Test
    public void secondLaunchResumesSavedSectionAndStats() {
        Screens.tap(main, "Follow the river");
        // Destroying the activity means the next launch can only use what was saved in
        // preferences.
        controller.pause().stop().destroy();

        MainActivity again = Screens.launch().get();
        // The action bar title names the volume.
        assertEquals("Ranger's Choice 1", again.getSupportActionBar().getTitle());
        assertEquals("Life: 8 Morale: 3 Favor: 8", Screens.stats(again));
        String story = Screens.text(again.findViewById(R.id.layStoryContent));
        assertTrue(story, story.contains("Thorns scratch you"));
        // The counter rises once per launch, so this second launch makes it 2.
        assertEquals(2, prefs.getInt("PlayCounter", 0));
    }

    /** Job 4: life below 1 before a death tag shows the death scene, counts it and goes back. */
    @Test
    public void deathShowsSceneCountsItAndContinueOpensGoBack() {
        // This choice drops life below 1, so the death scene replaces the normal section and its
        // choices.
        Screens.tap(main, "Cut through the dark woods");

        assertTrue(story(), story().contains("Alas, you finally succumb to your wounds and collapse."));
        assertFalse(story().contains("Run back to the road"));
        assertEquals(1, prefs.getInt("dDeaths_RACV1", 0));
        assertTrue(prefs.getBoolean("first_death", false));
        assertFalse(prefs.getBoolean("nine_lives", false));
        // The first death also opened the reward screen. Its Continue returns here, and the resume
        // must redraw the death scene without counting it again.
        controller.pause();
        RewardScreen reward = Screens.next(main, RewardScreen.class).get();
        assertEquals("First Death", ((TextView) reward.findViewById(R.id.rew_title)).getText().toString());
        Screens.click(reward.findViewById(android.R.id.content), "Continue");
        controller.resume();
        assertTrue(story(), story().contains("Alas, you finally succumb to your wounds and collapse."));
        assertEquals("woods", prefs.getString("savedBookmarkPaladinsracv1", ""));
        assertEquals(1, prefs.getInt("dDeaths_RACV1", 0));

        // The death scene's Continue opens GoBackScreen and clears "show_go_back".
        Screens.tap(main, "Continue");
        Intent goBack = shadowOf(main).getNextStartedActivity();
        assertEquals(GoBackScreen.class.getName(), goBack.getComponent().getClassName());
        assertFalse(prefs.getBoolean("show_go_back", true));
    }

    @Test
    public void ninthDeathGrantsNineLivesAndStartOverShowsNoSkulls() {
        // Seeds eight deaths and then relaunches, so the activity starts with the seeded count.
        prefs.edit().putInt("dDeaths_RACV1", 8).apply();
        controller.pause().stop().destroy();
        controller = Screens.launch();
        main = controller.get();

        Screens.tap(main, "Cut through the dark woods");
        assertEquals(9, prefs.getInt("dDeaths_RACV1", 0));
        assertTrue(prefs.getBoolean("nine_lives", false));

        // After starting over, this path ends in a second death, which raises the count from 9 to
        // 10. That death scene shows no ImageView and its Continue stays enabled.
        goBack("Start volume over");
        Screens.tap(main, "Set out with the caravan");
        Screens.tap(main, "Ask the elder for help (5 favor)");
        Screens.tap(main, "Swear the oath");
        LinearLayout content = main.findViewById(R.id.layStoryContent);
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse(content.getChildAt(i) instanceof ImageView);
        }
        assertTrue(Screens.button(main, "Continue").isEnabled());
        assertEquals(10, prefs.getInt("dDeaths_RACV1", 0));
    }

    /** Job 5: each answer of the go-back screen reaches the reading screen. */
    @Test
    public void goBackScreenStartsOverLoadsCheckpointAndGoesBackOneChoice() {
        // With no choice made yet, both answers end in an alert titled "No ..." rather than a
        // move.
        goBack("Load last checkpoint");
        assertEquals("No checkpoint", latestAlertTitle());

        goBack("Go back to last choice");
        assertEquals("No last choice", latestAlertTitle());

        Screens.tap(main, "Follow the river");
        // Luck is read after the river tap, because that tap unlocks an achievement that itself
        // adds luck.
        int luck = prefs.getInt("luck", 0);
        goBack("Go back to last choice");
        // Going back one choice restores the earlier section and its stats, and costs one luck.
        assertTrue(story(), story().contains("The caravan stops where the road splits."));
        assertEquals("Life: 10 Morale: 0 Favor: 8", Screens.stats(main));
        assertEquals(luck - 1, prefs.getInt("luck", 0));

        // Only one step is remembered. A second go-back finds nothing and charges no luck.
        goBack("Go back to last choice");
        assertEquals("No last choice", latestAlertTitle());
        assertEquals(luck - 1, prefs.getInt("luck", 0));

        Screens.tap(main, "Follow the river");
        Screens.tap(main, "Make camp");
        Screens.tap(main, "Press on");
        assertTrue(story().contains("At the mountain pass"));
        // Loading the checkpoint returns to the camp section with the stats saved there, even
        // after moving on to the pass.
        goBack("Load last checkpoint");
        assertTrue(story(), story().contains("By the fire the travellers thank you."));
        assertEquals("Life: 9 Morale: 3 Favor: 10", Screens.stats(main));

        // Starting over restores the opening section and stats.
        goBack("Start volume over");
        assertTrue(story(), story().contains("A caravan waits at the edge of the wild"));
        assertEquals("Life: 10 Morale: 0 Favor: 8", Screens.stats(main));

        controller.pause();
        shadowOf(main).clickMenuItem(R.id.action_start_over);
        // Close sends no action, so the story stays where it was.
        Screens.click(Screens.next(main, GoBackScreen.class).get().findViewById(android.R.id.content), "Close");
        controller.resume();
        assertTrue(story(), story().contains("A caravan waits at the edge of the wild"));

        // With no luck saved, the go-back-one-choice button starts disabled.
        prefs.edit().remove("luck").apply();
        GoBackScreen noLuck = Robolectric.buildActivity(GoBackScreen.class).setup().get();
        assertFalse(noLuck.findViewById(R.id.go_back_choice_button).isEnabled());
    }

    /** A restart redraws the checkpoint section without saving the checkpoint again. */
    @Test
    public void checkpointLoadedAfterRedrawHoldsStatsFromBeforeIt() {
        // Reaching camp and then relaunching redraws the camp section. Loading the checkpoint
        // afterwards must still give the camp stats.
        Screens.tap(main, "Follow the river");
        Screens.tap(main, "Make camp");
        controller.pause().stop().destroy();
        controller = Screens.launch();
        main = controller.get();

        Screens.tap(main, "Press on");
        goBack("Load last checkpoint");
        assertEquals("Life: 9 Morale: 3 Favor: 10", Screens.stats(main));
    }

    @Test
    public void everyChoiceNamesASection() throws Exception {
        // Each choice's "name" attribute must match the tag of exactly one element in the volume,
        // or that choice would lead nowhere.
        Document volume = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(main.getAssets().open("racv1.xml"));
        NodeList choices = volume.getElementsByTagName("choice");
        for (int i = 0; i < choices.getLength(); i++) {
            String name = ((Element) choices.item(i)).getAttribute("name");
            assertEquals(name, 1, volume.getElementsByTagName(name).getLength());
        }
    }

    /** Job 6: the end of the volume opens the scoreboard. */
    @Test
    public void statsButtonShowsScoreboardRankAndHighScore() {
        Screens.tap(main, "Follow the river");
        Screens.tap(main, "Make camp");
        Screens.tap(main, "Press on");
        // Opening the mountain pass section also starts the "promo_medieval" message screen.
        assertTrue(Screens.messages(main).contains("promo_medieval"));
        Screens.tap(main, "Lead them down to the valley");
        // This final choice, at the volume's end, hides the story panel and shows the scoreboard.
        Screens.tap(main, "Show stats for this volume");

        assertEquals(View.VISIBLE, main.findViewById(R.id.layScoreBoard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layStoryContent).getVisibility());
        // morale 2 x 30 + favor 9 x 10 + life 9 x 10 + deathless bonus 100
        assertEquals("340", ((TextView) main.findViewById(R.id.txtFinalTotal)).getText().toString());
        assertEquals("Bonus!", ((TextView) main.findViewById(R.id.txtFourthScoreMult)).getText().toString());
        assertEquals("Ranger", ((TextView) main.findViewById(R.id.txtRankTitle)).getText().toString());
        // The row of the reached rank is highlighted. "Ranger" is saved as "3rd", and the
        // highest-rank flag stays false.
        assertEquals(0xff007711, ((ColorDrawable) main.findViewById(R.id.row3).getBackground()).getColor());
        assertEquals("New high score!", ((TextView) main.findViewById(R.id.txtStatHighScore)).getText().toString());
        assertEquals(340, prefs.getInt("highScoreracv1", 0));
        assertEquals("3rd", prefs.getString("highScoreRankracv1", ""));
        assertTrue(prefs.getBoolean("racv1_done", false));
        assertTrue(prefs.getBoolean("untouchable", false));
        assertFalse(prefs.getBoolean("racv1_highest_rank", false));

        assertEquals(View.VISIBLE, main.findViewById(R.id.button_prompt_for_rating).getVisibility());
        // Drains the earlier intents, so the next-volume button's only message is the promo.
        Screens.started(main);
        main.findViewById(R.id.button_next_volume).performClick();
        assertEquals("[promo_medieval]", Screens.messages(main).toString());
    }

    /** Job 7: an achievement unlocks once and the reward screen shows it. */
    @Test
    public void achievementUnlocksOnceAndRewardScreenShowsIt() {
        Screens.tap(main, "Follow the river");
        // A choice plays the click sound, which works here because sounds were registered in
        // start.
        assertTrue(main.mp_sound_effect.isPlaying());
        assertTrue(prefs.getBoolean("focus", false));
        // The "focus" achievement gives 3 points and 3 luck.
        assertEquals(3, prefs.getInt("points", 0));
        assertEquals(3, prefs.getInt("luck", 0));

        controller.pause();
        RewardScreen reward = Screens.next(main, RewardScreen.class).get();
        assertEquals("Focus", ((TextView) reward.findViewById(R.id.rew_title)).getText().toString());
        assertEquals("You kept the caravan together.", ((TextView) reward.findViewById(R.id.rew_desc)).getText().toString());
        assertEquals("+ 3 (3 total)", ((TextView) reward.findViewById(R.id.txtPoints)).getText().toString());
        // With "premium_ranger" unset, no coins are shown. The next test sets it false and gets
        // coins.
        assertEquals(View.GONE, reward.findViewById(R.id.coin_container).getVisibility());
        assertEquals(R.drawable.a_trophy, shadowOf(((ImageView) reward.findViewById(R.id.rew_image)).getDrawable()).getCreatedFromResId());
        Screens.click(reward.findViewById(android.R.id.content), "Continue");
        assertTrue(reward.isFinishing());
        controller.resume();

        // The section is rendered again, but its stat change and reward are not applied twice.
        assertTrue(story(), story().contains("Thorns scratch you"));
        assertEquals("Life: 8 Morale: 3 Favor: 8", Screens.stats(main));
        assertEquals(3, prefs.getInt("points", 0));
        assertEquals(3, prefs.getInt("luck", 0));
        // No checkpoint or other alert was shown along the way.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playersWhoAreNotPremiumGetCoinsForAnAchievement() {
        // With "premium_ranger" false, the same achievement also grants coins: 2 x 2 = 4.
        prefs.edit().putBoolean("premium_ranger", false).apply();
        Screens.tap(main, "Follow the river");
        assertEquals(4, prefs.getInt("coins", 0));

        controller.pause();
        RewardScreen reward = Screens.next(main, RewardScreen.class).get();
        assertEquals("+ 2 x 2 = 4 (4)", ((TextView) reward.findViewById(R.id.txtCoins)).getText().toString());
    }
}
