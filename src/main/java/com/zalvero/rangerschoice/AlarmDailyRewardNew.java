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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Random;

/**
 * Job that posts the daily reward reminder. Job ID 10 and notification ID 1 keep it apart from the
 * other reminder jobs (11 to 13) and notifications (2 to 4).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AlarmDailyRewardNew extends JobService {
    private static final int ONE_MIN = 60000; //ms
    private static final int ONE_HOUR = 3600000; //ms
    private static final int TEST = 10000;
    int JOB_ID = 10;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        int sdkInt = Build.VERSION.SDK_INT;
        // JobScheduler only exists from API 21, so both checks always pass when this job runs.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            createNotificationChannel();
        }
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            NotifyForDailyStuff();
        }

        // The work is done here at once, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job if it is stopped before
        // finishing.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void SetAlarm(Context context) {
        ComponentName serviceComponent = new ComponentName(context, AlarmDailyRewardNew.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceComponent);
        // Minimum latency equals the override deadline, so the job runs after 4 × 3,600,000 =
        // 14,400,000 ms whatever the constraints. Scheduling again with the same JOB_ID replaces
        // the pending job.
        builder.setMinimumLatency(ONE_HOUR*4);
        builder.setOverrideDeadline(ONE_HOUR*4); // Maximum delay
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    public void CancelAlarm(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancels by ID alone, so JOB_ID must stay equal to the ID used in SetAlarm.
        jobScheduler.cancel(JOB_ID);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Reminder for Rewards!";
            String description = "Reminder for when there is a rewarded video available.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // The channel ID must match the one given to NotificationCompat.Builder below. On API
            // 26+ a notification on an unregistered channel is not shown.
            NotificationChannel channel = new NotificationChannel("daily_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void NotifyForDailyStuff() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service. CLEAR_TASK makes MainActivity
        // start in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("strNotification", "daily");
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);

        // Random rolls for title and content; the results are currently unused.
        randInt(1, 5);
        randInt(1, 5);
        String strImage = "coins_small";
        // getIdentifier returns 0 when no drawable has this name.
        int imageRes = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "daily_channel")
                        .setSmallIcon(R.drawable.tiny_icon)
                        .setLargeIcon(bitmap)
                        .setContentTitle("Medieval Fantasy RPG")
                        .setContentText("Rewarded videos are available!")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // ID 1 replaces a daily notification that is still showing instead of adding a second one.
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Both parameters are ignored. The local string never equals "title", so this always returns
     * the second message.
     */
    public String randModified(int x, String title) {
        String strTitle = "Daily Rewarded Video!";
        if (strTitle.equalsIgnoreCase("title")) return "A reward video is available!";
        else return "Rewarded videos are available!";
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     * @param min Minimum value
     * @param max Maximum value. Must be greater than min.
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int randInt(int min, int max) {

        // (max - min) + 1 must be positive or nextInt throws. For example, randInt(1, 5) calls
        // nextInt(5), which gives 0..4, shifted to 1..5. If min equals max, this returns min.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
}
