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

/**
 * IntentService that marks the stored special reward as ready and posts one notification for it on
 * "special_reward_channel".
 */
public class NotifServiceSpecialReward extends IntentService
{
    public static final String PREFS_NAME = "MyPrefsFile";
    String strTitle = "Hello, Govena!";
    String strContent = "The gamebooks miss you!";
    String strImage = "act_like_succubus_icon";

    public NotifServiceSpecialReward()
    {
        super("NotifServiceSpecialReward");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Special Reward notifications.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String special_reward = settings.getString("specialRewardStatus","coins");
        // Appends to whatever status is stored, defaulting to "coins"; e.g. "coins" becomes
        // "coins_ready", and a second run without a reset gives "coins_ready_ready".
        special_reward += "_ready";
        // apply() writes in the background; the local special_reward passed on below decides the
        // text, not a fresh read.
        settings.edit().putString("specialRewardStatus",special_reward).apply();
        String currentVolume = settings.getString("currentVolume","null_volume");
        String savedBookmark = settings.getString("savedBookmarkPaladins"+currentVolume,"null_bookmark");

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            createNotificationChannel();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Below API 21 the status is still marked ready, but no notification is posted.
            NotifySpecialReward(special_reward);
        }
    }

    /**
     * On API 26+ re-creating an existing channel id keeps the user's importance setting, so
     * changing importance here affects only new installs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNotificationChannel()
    {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = "Free Offers!";
            String description = "Get free offers like coins!";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("special_reward_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void NotifySpecialReward(String special_reward)
    {
        // replace removes every "_ready", so "coins", "coins_ready" and "coins_ready_ready" all
        // count as coins, case ignored; any other status gets the unlocked chapter texts.
        if(special_reward.replace("_ready","").equalsIgnoreCase("coins"))
        {
            strTitle = "Free Coins and Luck!";
            strContent = "Tap to take it!";
            strImage = "medium_coins";
        } else {
            strTitle = "Free Unlocked Chapter!";
            strContent = "Free unlocked chapter for you! Tap now to play!";
            strImage = "a_lmao";
        }

        Intent to_main_activity = new Intent(this, MainActivity.class);
        to_main_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                  Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent initPendingIntent = PendingIntent.getActivity(this, 3, to_main_activity, PendingIntent.FLAG_ONE_SHOT);

        // Notification id 3, kept apart from 1 (daily) and 2 (inactive), so reposting replaces
        // only the previous special reward notification.
        int notificationId = 3;
        // Drawable looked up by name at run time, so renaming the resource breaks this without a
        // compile error.
        int id_drawable = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), id_drawable);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "special_reward_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(strTitle)
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(initPendingIntent)
                .setAutoCancel(true);

        // Notification ID cannot be 0.
        NotificationManagerCompat.from(this).notify(notificationId, mBuilder.build());
    }

    /**
     * Returns min to max inclusive, e.g. randInt(1,5) gives 1..5; max must be at least min or
     * nextInt gets a non-positive bound and throws.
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
