/*
 * Checks the first launch for a new player and the JSON form of SavedGame. The launch test reads
 * the starting preferences, the title, stats, story and choice buttons, then the intro message the
 * reading screen opens. The Gson test checks field names and order, the value used when data is
 * absent, and that equality and hashing follow uniqueName alone.
 */
package com.zalvero.rangerschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Job 1: the launcher opens the reading screen on racv1's firstChoice for a new player. */
    @Test
    public void newPlayerStartsRangersChoiceAtFirstChoice() {
        MainActivity main = Screens.launch().get();

        SharedPreferences prefs = Screens.prefs();
        // A new player starts with premium_ranger on, no allowance and one point of luck.
        assertTrue(prefs.getBoolean("premium_ranger", false));
        assertFalse(prefs.getBoolean("bAddAllowance", true));
        assertEquals(1, prefs.getInt("luck", 0));
        assertEquals("Ranger's Choice 1", main.getSupportActionBar().getTitle());
        assertEquals("Life: 10 Morale: 0 Favor: 8", Screens.stats(main));
        String story = Screens.text(main.findViewById(R.id.layStoryContent));
        assertTrue(story, story.contains("The caravan stops where the road splits."));
        assertEquals(4, Screens.buttons(main).size());
        assertEquals("Follow the river", Screens.buttons(main).get(0).getText().toString());

        // The first activity started is the message screen with the intro id.
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgScreen.class.getName(), msg.getComponent().getClassName());
        assertEquals("intro", msg.getStringExtra("strID"));
    }

    /** Job 17: SavedGame through Gson. */
    @Test
    public void savedGameMapsToJsonAndIsEqualByUniqueName() {
        Gson gson = new Gson();
        // Gson writes the fields in the order uniqueName, data, id.
        String json = gson.toJson(new SavedGame("slot1", "racv1,river", "7"));
        assertEquals("{\"uniqueName\":\"slot1\",\"data\":\"racv1,river\",\"id\":\"7\"}", json);

        // With the data key absent, the value the class sets itself, "nothing", remains.
        SavedGame noData = gson.fromJson("{\"uniqueName\":\"slot1\",\"id\":\"8\"}", SavedGame.class);
        assertEquals("nothing", noData.getData());
        assertEquals("8", noData.getId());
        // Data and id differ here, so equality is decided by uniqueName only.
        assertEquals(new SavedGame("slot1", "other", "9"), noData);
        assertNotEquals(new SavedGame("slot2", "racv1,river", "7"), noData);
        assertEquals(new SavedGame(), new SavedGame());
        // Both objects land in one set entry, so hashCode agrees with equals.
        assertEquals(1, new HashSet<>(Arrays.asList(noData, new SavedGame("slot1", "other", "9"))).size());
    }
}
