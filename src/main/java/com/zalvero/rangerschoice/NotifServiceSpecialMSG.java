/*
 * Background service that posts one fixed notification which reopens MainActivity as a fresh task.
 * On each intent it first registers the "special_msg_channel" channel on Android O and above,
 * because notifications built for a channel ID need that channel to exist there. Then, on Lollipop
 * and above, it posts notification 4 with text and a large icon that NotifySpecialMSG sets itself.
 * Below Lollipop nothing is posted. randInt is a separate static helper.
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

public class NotifServiceSpecialMSG extends IntentService {
    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * NotifySpecialMSG overwrites all three of these fields before building the notification.
     */
    String strTitle = "Hello, Govena!";
    String strContent = "The gamebooks miss you!";
    String strImage = "act_like_succubus_icon";

    public NotifServiceSpecialMSG() {
        super("NotifServiceSpecialMSG");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // look up the saved bookmark of the current volume, if any
        SharedPreferences settings = this.getSharedPreferences(PREFS_NAME, 0);

        String strCurrentVolume = settings.getString("currentVolume", "null_volume");
        String strBookmark = settings.getString("savedBookmarkPaladins" + strCurrentVolume, "null_bookmark");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NotifySpecialMSG();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void createNotificationChannel() {
        // The version check is repeated here because the annotation only promises Lollipop, while
        // NotificationChannel exists only from O. Creating a channel that already exists with the
        // same ID does not add a second one, so calling this on every intent is allowed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Special Messages";
            String description = "Get specific messages to you about your game through this notification channel.";
            // On O and above this low importance governs how the notification appears, and the
            // builder's priority applies only on older versions.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("special_msg_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public void NotifySpecialMSG() {
        strTitle = "Time for a Choice!";
        strContent = "Scroll down to make your first choice! :)";
        strImage = "act_like_succubus_icon";

        Intent i = new Intent(this, MainActivity.class);
        // The clear task flag makes a tap start MainActivity in a new task and drops any screens
        // stacked above it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets this pending intent be sent only once. Request code 4 keeps it apart
        // from other pending intents for the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 4, i, PendingIntent.FLAG_ONE_SHOT);

        // getIdentifier returns 0 if the named drawable does not exist.
        int drawable = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap largeNotifIcon = BitmapFactory.decodeResource(this.getResources(), drawable);

        // Builds the notification and issues it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "special_msg_channel")
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeNotifIcon)
                .setContentTitle(strTitle)
                .setContentText(strContent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // notificationId is a unique int for each notification that you must define
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // ID 4 is used each time, so a new post replaces the earlier notification instead of
        // adding another. setAutoCancel removes it once it is tapped.
        notificationManager.notify(4, builder.build());
    }

    /**
     * Returns a value from min to max inclusive. For example, randInt(1, 6) calls nextInt(6),
     * which gives 0 to 5, and adding 1 gives 1 to 6. max must be at least min, otherwise the bound
     * is 0 or less and nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
}
