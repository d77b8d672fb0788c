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

/**
 * Job that posts the inactivity reminder after two days. Its text is picked by BuildContent from
 * the saved volume and high score.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AlarmForInactiveNew extends JobService {
    private static final int ONE_MIN = 60000; //ms
    private static final int ONE_HOUR = 3600000; //ms
    public static final String PREFS_NAME = "MyPrefsFile";
    private static final int TEST = 10000;
    String strInactiveTypeConfig = "custom";
    String strContent = "The gamebooks miss you!";
    String strImage = "act_like_succubus_icon";
    int JOB_ID = 11;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currentVolume = prefs.getString("currentVolume", "null_volume");
        String savedBookmark = prefs.getString("savedBookmarkPaladins" + currentVolume, "null_bookmark");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NotifyInactive();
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
        ComponentName serviceComponent = new ComponentName(context, AlarmForInactiveNew.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceComponent);
        // 24 × 2 × 3,600,000 = 172,800,000 ms, which still fits in an int. Because min latency
        // equals the deadline, the run time is fixed.
        builder.setMinimumLatency(ONE_HOUR*24*2);
        builder.setOverrideDeadline(ONE_HOUR*24*2); // Maximum delay
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void CancelAlarm(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancels by ID alone, so JOB_ID 11 must match SetAlarm.
        jobScheduler.cancel(JOB_ID);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Ranger's Choice Reminders";
            String description = "Reminders for Ranger's Choice readers/players.";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // "inactive_channel" must match the channel ID given to the builder in NotifyInactive.
            NotificationChannel channel = new NotificationChannel("inactive_channel", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void NotifyInactive() {
        // BuildContent must run first, because it sets strContent, which the builder reads below.
        BuildContent();

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required when starting an activity from a service. CLEAR_TASK starts
        // MainActivity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_ONE_SHOT);

        // getIdentifier returns 0 when no drawable named strImage exists.
        int imageRes = this.getResources().getIdentifier(strImage, "drawable", this.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "inactive_channel")
                        .setSmallIcon(R.drawable.tiny_icon)
                        .setLargeIcon(bitmap)
                        .setContentTitle("Ranger's Choice")
                        .setContentText(strContent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // ID 2 replaces an earlier inactivity notification still showing.
        notificationManager.notify(2, mBuilder.build());
    }

    /**
     * Chooses strContent from the stored volume. An unknown or missing volume, including the
     * "null_volume" default, leaves the field default "The gamebooks miss you!".
     */
    public void BuildContent() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currentVolume = prefs.getString("currentVolume", "null_volume");
        String savedBookmark = prefs.getString("savedBookmarkPaladins" + currentVolume, "null_bookmark");
        // -999 marks "no score saved" and is tested in every branch. It is read for the stored
        // volume and read again for the new volume after each swap below.
        int savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
        //If is first volume then it's a conversation hook.
        if (currentVolume.equalsIgnoreCase("wcv1")) {
            // The wcv checks are separate ifs in ascending order, so a saved score moves
            // currentVolume on and the next check fires too, with that volume's own score. For
            // example, "wcv3" with a score and no "wcv4" score gives "How will you play a
            // spell-casting vampire?". Without a score it stops at "Vol 3: There's a surprise
            // ending!". Reordering the blocks or making them else-if breaks this chain.
            if (savedHighScore != -999) {
                currentVolume = "wcv2"; //swap vol number.
                savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
            } else
                strContent = "You're at the beginning of an epic tale!";
        }

        if (currentVolume.equalsIgnoreCase("wcv2")) {
            if (savedHighScore != -999) {
                currentVolume = "wcv3"; //swap vol number.
                savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
            } else
                strContent = "Vol 2: Uncover the conspiracy. Smite evil.";
        }

        if (currentVolume.equalsIgnoreCase("wcv3")) {
            if (savedHighScore != -999) { //has save or not
                currentVolume = "wcv4"; //swap vol number.
                savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
            }
            else {
                strContent = "Vol 3: There's a surprise ending!";
            }
        }

        if (currentVolume.equalsIgnoreCase("wcv4")) {
            if (savedHighScore != -999) { //has save or not
                currentVolume = "wcv5"; //swap vol number.
                savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
            }
            else {
                strContent = "How will you play a spell-casting vampire?";
            }
        }

        if (currentVolume.equalsIgnoreCase("wcv5")) {
            if (savedHighScore != -999) { //has save or not
                currentVolume = "wcv6"; //swap vol number.
                savedHighScore = prefs.getInt("highScore" + currentVolume, -999);
            }
            else {
                strContent = "Slay a dragon, finish your bucket list.";
            }
        }

        // wcv6 ends the chain: both branches set a message and currentVolume is not advanced.
        if (currentVolume.equalsIgnoreCase("wcv6")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Victory! Now try being a demon!";
            }
            else {
                strContent = "The Abyss is not what you expect.";
            }
        }

        // The rcv volumes do not chain; each picks its message directly from whether a score is
        // saved. All matches ignore case.
        if (currentVolume.equalsIgnoreCase("rcv1")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Victory! Now a gritty city adventure!";
            }
            else {
                strContent = "Can you steal enough to save your sister?";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv2")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "You're in the city ONE NiGHT and already a vampire?!";
            }
            else {
                strContent = "This is a tough town! Can you survive?";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv3")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Dungeon crawling, yeah!";
            }
            else {
                strContent = "Excellent rat fighting! What else will you find down here?";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv4")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Is there some sort of conspiracy below the city?";
            }
            else {
                strContent = "How do you like being possessed by a naughty godling?";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv5")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Is Egra trying to kill you?";
            }
            else {
                strContent = "Nice work keeping alive. Now go charm a vampire!";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv6")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "There are a lot of complicated women in your life!";
            }
            else {
                strContent = "Now it's getting medieval!";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv7")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "No adventure is complete without an evil cultist temple.";
            }
            else {
                strContent = "Now the hunted becomes the hunter!";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv8")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Did you get to the awkward part yet?";
            }
            else {
                strContent = "Are you gonna join the party? Do not urinate in the moat.";
            }
        }

        if (currentVolume.equalsIgnoreCase("rcv9")) {
            if (savedHighScore != -999) { //has save or not
                strContent = "Can you party like a dark elf?";
            }
            else {
                strContent = "Do you know who Azizella is? If not, you shall!";
            }
        }
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     * @param min Minimum value
     * @param max Maximum value. Must be greater than min.
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int randInt(int min, int max) {

        // (max - min) + 1 must be positive or nextInt throws. For example, randInt(1, 2) calls
        // nextInt(2) and returns 1 or 2.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

}
