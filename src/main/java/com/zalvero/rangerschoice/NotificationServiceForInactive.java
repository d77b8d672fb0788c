/*
 * Posts a reminder notification whose text is picked from the player's saved progress.
 * onHandleIntent first lets BuildContent fill the strContent and strImage fields from the shared
 * preferences, then registers the inactive_channel channel on API 26+ and, on API 21+, has
 * NotifyInactive build and post notification 2 from those fields. BuildContent must run before
 * NotifyInactive, because the notification only reads the fields and never works out any text
 * itself. The fields are instance state, so a branch that assigns nothing keeps whatever the last
 * call on this instance left there.
 */
package com.zalvero.rangerschoice;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

public class NotificationServiceForInactive extends IntentService
{
    /**
     * Preferences file name, the same as in the daily and special reward services and in
     * RewardScreen, so all of them read and write one store of values.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Fallback text used when BuildContent assigns nothing, for example when currentVolume is
     * missing and reads as null_volume.
     */
    String strContent = "The gamebooks miss you!";
    /**
     * Drawable name that NotifyInactive resolves by name for the large icon, so it has to name a
     * drawable resource in this package.
     */
    String strImage = "act_like_succubus_icon";
    public NotificationServiceForInactive()
    {
        super("NotificationServiceForInactive");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String currentVolume = settings.getString("currentVolume","null_volume");
        String savedBookmark = settings.getString("savedBookmarkPaladins"+currentVolume,"null_bookmark");
        // Must come before NotifyInactive, which reads strContent and strImage; moving this call
        // after it would post stale or default text.
        BuildContent();

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // On API 26+ a notification posted to a channel that does not exist is not shown, so
            // the channel is registered before NotifyInactive runs; registering the same id on
            // every call does not create a second channel.
            createNotificationChannel();
        }

        // Below API 21 no notification is posted at all, although BuildContent has already run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            NotifyInactive();
        }
    }

    /**
     * Builds the low-importance inactive_channel channel, whose id has to match the one given to
     * NotificationCompat.Builder in NotifyInactive. The inner check limits the body to API 26+,
     * the level NotificationChannel needs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNotificationChannel()
    {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = "Reminders!";
            String description = "Reminders to come back and get cool stuff.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("inactive_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Posts the notification from the fields BuildContent filled; tapping it opens MainActivity,
     * and auto-cancel removes the notification after the tap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void NotifyInactive()
    {
        Intent to_main_activity = new Intent(this, MainActivity.class);
        // NEW_TASK lets the activity start from a service context, and CLEAR_TASK replaces any
        // existing task so the app comes up with MainActivity alone.
        to_main_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                  Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 2 matches the notification id and differs from the 1 and 3 used by the
        // daily and special reward services, so the three pending intents stay separate;
        // FLAG_ONE_SHOT lets this one be sent only once.
        PendingIntent initPendingIntent = PendingIntent.getActivity(this, 2, to_main_activity, PendingIntent.FLAG_ONE_SHOT);
        // Posting again with the same id replaces the earlier inactivity notification instead of
        // adding another.
        int notificationId = 2;
        // getIdentifier looks the drawable up at run time by the name in strImage and returns 0
        // when no drawable of that name exists.
        int id_drawable = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), id_drawable);
        // The channel id must be the one registered in createNotificationChannel; before API 26
        // NotificationCompat ignores it.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "inactive_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle("Medieval Fantasy RPG")
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(initPendingIntent)
                .setAutoCancel(true);

        // Notification ID cannot be 0.
        NotificationManagerCompat.from(this).notify(notificationId, mBuilder.build());
    }

    /**
     * Picks the notification text from the saved volume, bookmark and high score. A coin flip
     * through randInt(1,2) decides whether bookmark-specific messages are tried first; a matching
     * bookmark returns at once, and every other path falls through to the volume-based messages.
     */
    public void BuildContent()
    {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String currentVolume = settings.getString("currentVolume","null_volume");
        String savedBookmark = settings.getString("savedBookmarkPaladins"+currentVolume,"null_bookmark");
        // -999 is the default when no score key exists for this volume, and every check below
        // treats it as no recorded score.
        int savedHighScore = settings.getInt("highScore"+currentVolume,-999);
        // Joins volume and bookmark with a comma to form keys such as wcv1,intro; with nothing
        // saved the key is null_volume,null_bookmark, which matches no entry.
        String full_bookmark = ""+currentVolume+","+savedBookmark;
        // Inclusive on both ends, so iRand is 1 or 2, each about half the time.
        int iRand = randInt(1,2);

        // With 1 the bookmark table is skipped entirely; with 2 it is tried, and an unmatched
        // bookmark still reaches the volume checks below.
        if(iRand == 1)
        {
            // Falls through to the volume-based messages below.
        } else if(iRand == 6)
        {
            strContent = "The gamebooks miss you!";

            return;
        } else if(iRand == 2)
        {
            // Specific bookmarks
            if(full_bookmark.equalsIgnoreCase("wcv2,intro"))
            {
                // Matching ignores case on the whole key, so a saved WCV2,Intro picks this message
                // too.
                strContent = "Begin your city adventure!";
                strImage = "act_like_succubus_icon";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,firstChoice"))
            {
                strContent = "You smell goblins near!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv3,end"))
            {
                strContent = "What will it be like to be a vampire wizard?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueAwaken"))
            {
                strContent = "Ambush or follow them?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueReturnToRingCity"))
            {
                strContent = "What happened to Reginold?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("acv0,awakenInStairway"))
            {
                strContent = "A pity about Graxil.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueSeeLonePriest"))
            {
                strContent = "I suggest you attack without spells. Do you trust me? :)";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv2,confessToNarissa"))
            {
                strContent = "You made a good choice to confide in Narissa.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueFindSecretPassageInLibrary"))
            {
                strContent = "Bloody runes on the door? Of course you go in!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,intro"))
            {
                // The replay message depends on whether this volume already has a score: wcv1 with
                // highScorewcv1 saved as 50 gets the achievements text, while a missing score
                // reads as -999 and gets the plain one.
                if(savedHighScore != -999)
                {
                    strContent = "Give it another go! Make different choices and unlock more achievements.";
                } else {
                    strContent = "Give it another go! Adventure ahead!";
                }

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueApproachCastleInverness"))
            {
                strContent = "Jump the wall! Jump the wall!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueMeetCastleGhostGirl"))
            {
                strContent = "It's best to be polite to a ghost.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv2,continueOnYourWayToGorgon"))
            {
                strContent = "Street fighting time! Or maybe it's better to run?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv4,continueTheEnd"))
            {
                strContent = "The Dragon is eating virgins! Stop the madness!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,cutEarsChoice"))
            {
                strContent = "You have your goblin trophies! Now the others are closing in...";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueUnicornFreedom"))
            {
                strContent = "Save the unicorn! You have some luck left over to boost your stats, right? Plus, you can always go back.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueMeetCibah"))
            {
                strContent = "What to do with the merchant's daughter? Your heart or your head?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv3,firstChoice"))
            {
                strContent = "There are many unexpected twists in volume 3!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("rcv1,makeThePayment"))
            {
                strContent = "Nice job finishing chapter 1. Time for adventure on the streets!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueRunningFromOgreAndGoblins"))
            {
                strContent = "Investigate the crying? Is it a classic damsel in distress or a trap?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,followPriests"))
            {
                strContent = "You're outnumbered, so you will need to be clever...";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,followPriests"))
            {
                strContent = "You're outnumbered, so you will need to be clever...";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueRetreatToKeepAfterHoldingWall"))
            {
                strContent = "Safe from the goblins for now, it's time for a dungeon crawl!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,leaveDoorOpenChoice"))
            {
                strContent = "Ouch! BTW, you can use luck to go back one choice or just use a checkpoint. Worst case, you can start the chapter over.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,listenChoice"))
            {
                strContent = "Listening was a good choice. :) Ambushes are for suckers!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueEnterDemonSummoningRoom"))
            {
                strContent = "What horror is this? Do you just run or steal a few items before you go?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,shoutWarningToReginoldNew2"))
            {
                strContent = "Not a bad choice, but your shout warned the enemy! Recommend more discretion next time.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv3,continueScoutTempleCheckPoint"))
            {
                strContent = "How do you get into the cultist temple? It's good to learn as much as you can before attempting such a feat.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,searchEntranceRoomChoice"))
            {
                strContent = "Smart to search in this instance. The thing watching you doesn't know you know.";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv6,continueTreasureRoomEnd"))
            {
                strContent = "Nice job finishing the series! Now for the rest of the story!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,continueChooseLanternLightOrNot"))
            {
                strContent = "Hmm, the floor is dusty...Should you worry about being seen?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,goToCastle1Choice"))
            {
                strContent = "Yes! A wizard never fears a darkened ruin!";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv1,investigateFireChoice"))
            {
                strContent = "What a rip-off! Here you were brave and curious and got punished. But isn't that life sometimes?";

                return;
            } else if(full_bookmark.equalsIgnoreCase("wcv2,speakToCibah"))
            {
                strContent = "Oh, casting an illusion in the middle of the city sounds fun!";

                return;
            }
        }


        // Change chapter name based on progress.
        if(currentVolume.equalsIgnoreCase("wcv1"))
        {
            // These checks run in order and a high score moves currentVolume to the next volume,
            // whose own high score is read for the next check. E.g. "wcv1" with a score and no
            // "wcv2" score ends at "Vol 2: Uncover the conspiracy. Smite evil."
            if(savedHighScore != -999)
            {
                // Advances the volume and reads that volume's own score so the next if tests it;
                // for example wcv1 and wcv2 both scored with wcv3 unscored passes through wcv2 and
                // stops at the wcv3 text.
                currentVolume = "wcv2";
                savedHighScore = settings.getInt("highScore"+currentVolume,-999);
            } else {
                // Without a high score currentVolume stays wcv1 and no later check matches.
                strContent = "You're at the beginning of an epic tale!";
            }
        }

        // Runs both for a saved wcv2 and for a wcv1 that the step above advanced, so one call can
        // pass through several volumes.
        if(currentVolume.equalsIgnoreCase("wcv2"))
        {
            if(savedHighScore != -999)
            {
                currentVolume = "wcv3";
                savedHighScore = settings.getInt("highScore"+currentVolume,-999);
            } else {
                strContent = "Vol 2: Uncover the conspiracy. Smite evil.";
            }
        }

        if(currentVolume.equalsIgnoreCase("wcv3"))
        {
            if(savedHighScore != -999)
            {
                currentVolume = "wcv4";
                savedHighScore = settings.getInt("highScore"+currentVolume,-999);
            } else {
                strContent = "Vol 3: There's a surprise ending!";
            }
        }

        if(currentVolume.equalsIgnoreCase("wcv4"))
        {
            if(savedHighScore != -999)
            {
                currentVolume = "wcv5";
                savedHighScore = settings.getInt("highScore"+currentVolume,-999);
            } else {
                strContent = "How will you play a spell-casting vampire?";
            }
        }

        if(currentVolume.equalsIgnoreCase("wcv5"))
        {
            if(savedHighScore != -999)
            {
                currentVolume = "wcv6";
                savedHighScore = settings.getInt("highScore"+currentVolume,-999);
            } else {
                strContent = "Slay a dragon, finish your bucket list.";
            }
        }

        if(currentVolume.equalsIgnoreCase("wcv6"))
        {
            if(savedHighScore != -999)
            {
                // Last step of the wcv chain; currentVolume is not advanced further.
                strContent = "Victory! Now try being a demon!";
            } else {
                // Reached when the chain gets to wcv6 and no score is saved for it.
                strContent = "The Abyss is not what you expect.";
            }
        }

        // The rcv volumes never change currentVolume, so each gives only its own text; volumes
        // outside wcv1-6 and rcv1-9 leave strContent unchanged.
        if(currentVolume.equalsIgnoreCase("rcv1"))
        {
            // savedHighScore here is still the value read at the start for this rcv volume, since
            // none of the wcv steps match an rcv volume.
            if(savedHighScore != -999)
            {
                strContent = "Victory! Now a gritty city adventure!";
            } else {
                strContent = "Can you steal enough to save your sister?";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv2"))
        {
            if(savedHighScore != -999)
            {
                strContent = "You're in the city ONE NiGHT and already a vampire?!";
            } else {
                strContent = "This is a tough town! Can you survive?";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv3"))
        {
            if(savedHighScore != -999)
            {
                strContent = "Dungeon crawling, yeah!";
            } else {
                strContent = "Excellent rat fighting! What else will you find down here?";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv4"))
        {
            if(savedHighScore != -999)
            {
                strContent = "Is there some sort of conspiracy below the city?";
            } else {
                strContent = "How do you like being possessed by a naughty godling?";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv5"))
        {
            if(savedHighScore != -999)
            {
                strContent = "Is Egra trying to kill you?";
            } else {
                strContent = "Nice work keeping alive. Now go charm a vampire!";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv6"))
        {
            if(savedHighScore != -999)
            {
                strContent = "There are a lot of complicated women in your life!";
            } else {
                strContent = "Now it's getting medieval!";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv7"))
        {
            if(savedHighScore != -999)
            {
                strContent = "No adventure is complete without an evil cultist temple.";
            } else {
                strContent = "Now the hunted becomes the hunter!";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv8"))
        {
            if(savedHighScore != -999)
            {
                strContent = "Did you get to the awkward part yet?";
            } else {
                strContent = "Are you gonna join the party? Do not urinate in the moat.";
            }
        }

        if(currentVolume.equalsIgnoreCase("rcv9"))
        {
            if(savedHighScore != -999)
            {
                strContent = "Can you party like a dark elf?";
            } else {
                strContent = "Do you know who Azizella is? If not, you shall!";
            }
        }
    }

    /**
     * Returns a value from min to max, both included: randInt(1,2) calls nextInt(2), which gives 0
     * or 1, then adds 1. nextInt throws IllegalArgumentException when max is less than min,
     * because the bound is then zero or negative.
     */
    public static int randInt(int min, int max)
    {
        // NOTE: THIS IS INCLUSIVE WITH MIN AND MAX, IE IT INCLUDES BOTH
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
}
