/*
 * Arms a single wall-clock alarm 48 hours ahead that broadcasts back to this receiver, which then
 * starts NotificationServiceForInactive below API 26. CancelAlarm only finds the alarm because it
 * rebuilds the same Intent and request code 2 that SetAlarm used.
 */
package com.zalvero.rangerschoice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmForInactive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // On API 26 and above the broadcast is received but no service is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent service = new Intent(context, NotificationServiceForInactive.class);
            context.startService(service);
        }

    }

    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmForInactive.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 2, i, 0);
        // 172,800,000 ms is 48 × 3,600,000; RTC_WAKEUP wakes the device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 172800000L, pi); // 48 hours
    }

    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmForInactive.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 2, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
