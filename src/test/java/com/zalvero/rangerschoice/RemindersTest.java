/*
 * Tests for the reminder notifications. Stopping MainActivity schedules four JobScheduler jobs
 * with fixed delays, and starting it again cancels them. Each job service, and each older intent
 * service, posts a notification with its own id and channel. The text is chosen from saved
 * preferences such as the current volume and its high score, and a tap opens the app. The
 * special-reward status these reminders set is later turned into a reward when MainActivity
 * resumes.
 */
package com.zalvero.rangerschoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * One hour in milliseconds, the unit of the expected job delays.
     */
    private static final long HOUR = 3600000L;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app uses.
     */
    private final SharedPreferences prefs = Screens.prefs();

    private JobScheduler jobs() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private Notification posted(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String target(Notification notification) {
        // Class of the activity that the notification's PendingIntent would open.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /** Job 15: leaving the reading screen schedules the four jobs, coming back cancels them. */
    @Test
    public void stoppingTheReadingScreenSchedulesRemindersAndStartingCancelsThem() {
        ActivityController<MainActivity> controller = Screens.launch();
        assertTrue(jobs().getAllPendingJobs().isEmpty());

        // Stopping schedules jobs 10 to 13. The whole map is compared, so an extra or missing job
        // fails as well.
        controller.pause().stop();
        Map<Integer, Long> delays = new HashMap<>();
        for (JobInfo job : jobs().getAllPendingJobs()) {
            delays.put(job.getId(), job.getMinLatencyMillis());
        }
        Map<Integer, Long> expected = new HashMap<>();
        expected.put(10, 4 * HOUR);
        expected.put(11, 48 * HOUR);
        expected.put(12, 72 * HOUR);
        expected.put(13, HOUR);
        assertEquals(expected, delays);

        // Coming back to the screen cancels every pending reminder job.
        controller.restart().resume();
        assertTrue(jobs().getAllPendingJobs().isEmpty());
    }

    /** Job 15: each reminder job posts its notification, and a tap opens the app. */
    @Test
    public void reminderJobsPostTheirNotifications() {
        // A volume with a saved high score chooses the "victory" text for the inactive reminder.
        prefs.edit().putString("currentVolume", "rcv1").putInt("highScorercv1", 300).apply();

        // JobService.onStartJob returning false means the work is finished when the method
        // returns.
        assertFalse(Robolectric.buildService(AlarmDailyRewardNew.class).create().get().onStartJob(null));
        Notification daily = posted(1);
        assertEquals("daily_channel", daily.getChannelId());
        assertEquals("Rewarded videos are available!", text(daily));
        assertEquals(MainActivity.class.getName(), target(daily));

        assertFalse(Robolectric.buildService(AlarmForInactiveNew.class).create().get().onStartJob(null));
        assertEquals("inactive_channel", posted(2).getChannelId());
        assertEquals("Victory! Now a gritty city adventure!", text(posted(2)));
        // Switching the current volume to wcv1 changes the inactive text to the volume-2 teaser.
        prefs.edit().putString("currentVolume", "wcv1").putInt("highScorewcv1", 300).apply();
        Robolectric.buildService(AlarmForInactiveNew.class).create().get().onStartJob(null);
        assertEquals("Vol 2: Uncover the conspiracy. Smite evil.", text(posted(2)));

        assertFalse(Robolectric.buildService(AlarmForSpecialRewardNew.class).create().get().onStartJob(null));
        assertEquals("special_rewards_channel", posted(3).getChannelId());
        assertEquals("Tap to take it!", text(posted(3)));
        // The special-reward job marks coins as ready for the next resume.
        assertEquals("coins_ready", prefs.getString("specialRewardStatus", ""));

        assertFalse(Robolectric.buildService(AlarmForSpecialMSGNew.class).create().get().onStartJob(null));
        assertEquals("special_msg_channel", posted(4).getChannelId());
        assertEquals(MainActivity.class.getName(), target(posted(4)));
    }

    /** Job 15 below API 26: the alarms start the services, which post the same reminders. */
    @Test
    public void reminderServicesPostTheirNotifications() {
        // A status naming a volume makes the special-reward service mark that volume as ready.
        prefs.edit().putString("currentVolume", "wcv1").putInt("highScorewcv1", 300).putString("specialRewardStatus", "racv1").apply();

        Robolectric.buildIntentService(NotificationServiceDailyReward.class).create().get().onHandleIntent(new Intent());
        assertEquals("daily_channel", posted(1).getChannelId());

        Robolectric.buildIntentService(NotificationServiceForInactive.class).create().get().onHandleIntent(new Intent());
        assertEquals("inactive_channel", posted(2).getChannelId());
        assertEquals("Vol 2: Uncover the conspiracy. Smite evil.", text(posted(2)));
        // Each reminder has its own pending intent: the daily extra stays on the daily one alone.
        assertEquals("daily", shadowOf(posted(1).contentIntent).getSavedIntent().getStringExtra("strNotification"));
        assertNull(shadowOf(posted(2).contentIntent).getSavedIntent().getStringExtra("strNotification"));

        Robolectric.buildIntentService(NotifServiceSpecialReward.class).create().get().onHandleIntent(new Intent());
        assertEquals("racv1_ready", prefs.getString("specialRewardStatus", ""));
        assertEquals("special_reward_channel", posted(3).getChannelId());

        Robolectric.buildIntentService(NotifServiceLastActivity.class).create().get().onHandleIntent(new Intent());
        // The last-activity reminder reuses id 3, replacing the special-reward notification. It
        // opens SplashActivity and sets "intro_reward".
        assertEquals("Intro reward! Claim it!", text(posted(3)));
        assertEquals(SplashActivity.class.getName(), target(posted(3)));
        assertTrue(prefs.getBoolean("intro_reward", false));

        Robolectric.buildIntentService(NotifServiceSpecialMSG.class).create().get().onHandleIntent(new Intent());
        assertEquals("special_msg_channel", posted(4).getChannelId());

        // Pretends to run on API 25 so the receiver takes its pre-Oreo path. The static field is
        // restored in finally so later tests see the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            new AlarmLastActivity().onReceive(context, new Intent());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Compares null-safely, so a missing service start fails with a readable message.
        assertEquals(NotifServiceLastActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** Job 14: a ready special reward grants came_back once on the next resume. */
    @Test
    public void readyCoinRewardGrantsCameBackOnce() {
        ActivityController<MainActivity> controller = Screens.launch();
        // The job runs while the screen is paused, as if it fired in the background.
        controller.pause();
        Robolectric.buildService(AlarmForSpecialRewardNew.class).create().get().onStartJob(null);
        int luck = prefs.getInt("luck", 0);

        controller.resume();
        assertTrue(prefs.getBoolean("came_back", false));
        assertEquals("done", prefs.getString("specialRewardStatus", ""));
        // On resume, "coins_ready" grants came_back once: luck rises by 4 and the status becomes
        // "done".
        assertEquals(luck + 4, prefs.getInt("luck", 0));

        // A second resume finds "done" and adds nothing.
        controller.pause().resume();
        assertEquals(luck + 4, prefs.getInt("luck", 0));
    }

    /** Job 14: a remembered volume is unlocked and restarted with the came_back message. */
    @Test
    public void readyVolumeRewardUnlocksAndRestartsThatVolume() {
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity main = controller.get();
        Screens.tap(main, "Follow the river");
        controller.pause();
        prefs.edit().putString("specialRewardStatus", "racv1_ready").apply();
        // Drains earlier intents, so the next started activity is the came_back message.
        Screens.started(main);

        controller.resume();
        // A "racv1_ready" status unlocks that volume, sets the status to "done" and restarts it at
        // its opening section.
        assertTrue(prefs.getBoolean("bPurchased_racv1", false));
        assertEquals("done", prefs.getString("specialRewardStatus", ""));
        assertTrue(Screens.text(main.findViewById(R.id.layStoryContent)).contains("A caravan waits at the edge of the wild"));
        assertEquals("came_back", shadowOf(main).getNextStartedActivity().getStringExtra("strID"));
    }
}
