/*
 * Arms a single wall-clock alarm 24 hours ahead that broadcasts back to this receiver, which then
 * starts NotificationServiceDailyReward on devices below API 26. SetAlarm and CancelAlarm build
 * the same Intent and request code 1, and that match is what lets the cancel find the pending
 * alarm.
 */
package com.zalvero.rangerschoice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmDailyReward extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From API 26 on, the broadcast still arrives but nothing is started here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent service = new Intent(context, NotificationServiceDailyReward.class);
            context.startService(service);
        }

    }

    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmDailyReward.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, 0);
        // RTC_WAKEUP wakes the device at that wall-clock time; 86,400,000 ms is 24 × 3,600,000.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000L, pi); // 24 hours
    }

    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmDailyReward.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
