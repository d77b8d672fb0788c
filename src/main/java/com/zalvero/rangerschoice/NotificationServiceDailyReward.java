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
 * IntentService that reminds the user that rewarded videos are available, on "daily_channel" with
 * notification id 1.
 */
public class NotificationServiceDailyReward extends IntentService
{
    public static final String PREFS_NAME = "MyPrefsFile";
    public NotificationServiceDailyReward()
    {
        super("NotificationServiceDailyReward");

    }

    @Override
    protected void onHandleIntent(Intent intent)
    {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // On API 26+ the channel has to exist before notify, or the notification is not shown.
            createNotificationChannel();
        }

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            NotifyForDailyStuff();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNotificationChannel()
    {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = "Reminder for Rewards!";
            String description = "Reminder that there is a rewarded video available.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("daily_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void NotifyForDailyStuff()
    {
        Intent to_main_activity = new Intent(this, MainActivity.class);
        to_main_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                  Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This extra marks the launch as coming from the daily reminder; the other services'
        // intents carry no extra.
        to_main_activity.putExtra("strNotification","daily");
        // Extras are not part of pending intent identity, so the request code is the notification
        // id: each reminder keeps its own pending intent and extras.
        PendingIntent initPendingIntent = PendingIntent.getActivity(this, 1, to_main_activity, PendingIntent.FLAG_ONE_SHOT);

        String strTitle = "Ranger's Choice";
        String strContent = "Rewarded videos are available!";
        int iPart1 = randInt(1,5);
        int iPart2 = randInt(1,5);
        // Looked up by name at run time; renaming the drawable breaks it without a compile error.
        int id_drawable = this.getResources().getIdentifier("coins_small", "drawable", this.getPackageName());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), id_drawable);
        // Posted with id 1, so a new reminder replaces the previous one instead of stacking.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "daily_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(strTitle)
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(initPendingIntent)
                .setAutoCancel(true);

        // Notification ID cannot be 0.
        NotificationManagerCompat.from(this).notify(1, mBuilder.build());
    }

    /**
     * Builds a plain notification with no channel, large icon or tap action; it shares id 1 with
     * the daily reminder and replaces it.
     */
    public void NotifyForDailyStuffOld()
    {
        String strTitle = "Delight Games";
        String strContent = "Missed your reward videos? Play some of our fun games!";
        int iPart1 = randInt(1,5);
        int iPart2 = randInt(1,5);
        // randModified returns fixed text, so strContent ends the same whatever iPart2 is.
        strContent = randModified(iPart2,"desc");

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.tiny_icon)
                        .setContentTitle(strTitle)
                        .setContentText(strContent);
        // Notification ID cannot be 0.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(1, mBuilder.build());
    }


    /**
     * Returns min to max inclusive, e.g. randInt(1,5) gives 1..5; max must be at least min.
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

    /**
     * Returns the same text for any arguments.
     */
    public String randModified(int val, String strParam)
    {
        return "Reward videos should be available!";
    }
}
