/*
 * Marks a special reward as ready and announces it, from a JobScheduler job that SetAlarm books
 * three days ahead under job ID 12. When the job runs, onStartJob appends "_ready" to the stored
 * specialRewardStatus preference, registers the "special_rewards_channel" channel on API 26 and
 * above, and passes the new status to NotifySpecialReward. That method picks a coin or
 * unlocked-chapter title, text and drawable from the status, then posts a notification that opens
 * MainActivity in a fresh task. CancelAlarm removes a pending job by the same ID.
 */
package com.zalvero.rangerschoice;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AlarmForSpecialRewardNew extends JobService {
    private static final int ONE_MIN = 60000; //ms
    private static final int ONE_HOUR = 3600000; //ms
    private static final int TEST = 10000;
    /**
     * Scheduling with this ID again replaces the pending job rather than adding a second one.
     */
    int JOB_ID = 12;
    public static final String PREFS_NAME = "MyPrefsFile";

    //Custom
    String strTitle = "Hello, Alden!";
    /**
     * NotifySpecialReward overwrites all three values in both of its branches before building the
     * notification.
     */
    String strContent = "The gamebooks miss you!";
    String strImage = "act_like_succubus_icon";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // An absent preference counts as "coins". For example, stored "coins" becomes
        // "coins_ready", and a second run on that value writes "coins_ready_ready".
        String specialRewardStatus = prefs.getString("specialRewardStatus", "coins");
        specialRewardStatus += "_ready";
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // the local string is what gets passed on below.
        prefs.edit().putString("specialRewardStatus", specialRewardStatus).apply();
        String currentVolume = prefs.getString("currentVolume", "null_volume");
        String savedBookmark = prefs.getString("savedBookmarkPaladins" + currentVolume, "null_bookmark");

        // The channel must exist before a notification is posted to it on API 26 and above, so it
        // is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NotifySpecialReward(specialRewardStatus);
        }

        // The work is done here at once, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job if it is stopped early.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void SetAlarm(Context context) {
        ComponentName serviceComponent = new ComponentName(context, AlarmForSpecialRewardNew.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceComponent);
        // 3 × 24 × 3,600,000 = 259,200,000 ms, which still fits in an int; it is used as both the
        // earliest and the latest start.
        builder.setMinimumLatency(ONE_HOUR*24*3);
        builder.setOverrideDeadline(ONE_HOUR*24*3); // Maximum delay
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void CancelAlarm(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JOB_ID);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Special Rewards!";
            String description = "You get free special rewards (e.g. coins) through this notification channel.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("special_rewards_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void NotifySpecialReward(String specialRewardStatus) {
        // replace removes every "_ready", so "coins_ready_ready" still selects the coin branch;
        // any other base value takes the chapter branch.
        if (specialRewardStatus.replace("_ready", "").equalsIgnoreCase("coins")) {
            strTitle = "Free Coins and Luck!";
            strContent = "Tap to take it!";
            strImage = "medium_coins";
        }
        else {
            strTitle = "Free Unlocked Chapter!";
            strContent = "Free unlocked chapter for you! Tap now to play!";
            strImage = "a_lmao";
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 3 with FLAG_ONE_SHOT gives a PendingIntent that can be sent once; the task
        // flags start MainActivity as the root of a cleared task.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_ONE_SHOT);

        // getIdentifier returns 0 when no drawable has this name, so both strImage values must
        // match existing drawable names.
        int imageRes = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "special_rewards_channel")
                        .setSmallIcon(R.drawable.tiny_icon)
                        .setLargeIcon(bitmap)
                        .setContentTitle(strTitle)
                        .setContentText(strContent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // ID 3 replaces a reward notification from an earlier run that is still showing.
        notificationManager.notify(3, mBuilder.build());
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     * @param min Minimum value
     * @param max Maximum value. Must be greater than min.
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        // For example randInt(0, 2) calls nextInt(3) and returns 0, 1 or 2; max below min makes
        // nextInt throw.
        return randomNum;
    }

    /**
     * Empty, and nothing in this class calls it.
     */
    public void BuildContent() {
    }
}
