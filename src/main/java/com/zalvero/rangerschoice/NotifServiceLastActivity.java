package com.zalvero.rangerschoice;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a single fixed reward notification with ID 3.
 */
public class NotifServiceLastActivity extends IntentService {
    public static final String PREFS_NAME = "MyPrefsFile";

    public NotifServiceLastActivity() {
        super("NotificationServiceForSpecialReward");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Below Jelly Bean nothing happens, and "intro_reward" is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotifySpecialReward();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void NotifySpecialReward() {
        // Mark intro_reward as true.
        getSharedPreferences(PREFS_NAME, 0).edit().putBoolean("intro_reward", true).apply();

        int drawable = getResources().getIdentifier("medium_coins" , "drawable", getPackageName());
        // getIdentifier returns 0 when the name is not found, which triggers the fallback.
        if (drawable == 0) {
            // If medium_coins icon is missing, use default icon
            drawable = getResources().getIdentifier("tiny_icon" , "drawable", getPackageName());
        }
        Bitmap largeNotifIcon = BitmapFactory.decodeResource(getResources(), drawable);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.tiny_icon)
                .setLargeIcon(largeNotifIcon)
                .setContentTitle("Ranger's Choice")
                .setContentText("Intro reward! Claim it!");

        // This intent is used by the user to get back to the app
        // if the notification is clicked on
        Intent notifIntent = new Intent(this, SplashActivity.class);
        // MAIN plus LAUNCHER makes a tap behave like opening the app from the launcher.
        notifIntent.setAction(Intent.ACTION_MAIN);
        notifIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        stackBuilder.addNextIntent(notifIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means posting again reuses the same
        // PendingIntent and updates its extras.
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        // mNotificationId is a unique integer your app uses to identify the
        // notification. For example, to cancel the notification, you can pass its ID
        // number to NotificationManager.cancel().
        int mNotificationId = 3;
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(mNotificationId, builder.build());
    }
}
