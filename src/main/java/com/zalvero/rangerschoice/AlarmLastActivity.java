/*
 * Arms an eight-hour wall-clock alarm that broadcasts back to this receiver, which starts
 * NotifServiceLastActivity on devices below API 26. SetAlarm and CancelAlarm share the Intent and
 * request code 3, and that is how the cancel finds the pending alarm.
 */
package com.zalvero.rangerschoice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmLastActivity extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From API 26 on, the broadcast arrives but nothing is started here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent service = new Intent(context, NotifServiceLastActivity.class);
            context.startService(service);
        }

    }

    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmLastActivity.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 3, i, 0);
        // 28,800,000 ms is 8 × 3,600,000; RTC_WAKEUP wakes the device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 28800000L, pi); // 8 hours
    }

    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmLastActivity.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 3, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
