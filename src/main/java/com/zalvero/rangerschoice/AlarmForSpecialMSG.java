/*
 * Arms a one-hour wall-clock alarm that broadcasts back to this receiver, which starts
 * NotifServiceSpecialMSG on devices below API 26. SetAlarm and CancelAlarm must build the same
 * Intent and request code 2 for the cancel to match the pending alarm.
 */
package com.zalvero.rangerschoice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmForSpecialMSG extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From API 26 on, the broadcast arrives but this receiver starts nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent service = new Intent(context, NotifServiceSpecialMSG.class);
            context.startService(service);
        }

    }

    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmForSpecialMSG.class);
        // Request code 2 is also used by other receivers, but the PendingIntents stay distinct
        // because the Intents name different component classes.
        PendingIntent pi = PendingIntent.getBroadcast(context, 2, i, 0);
        // 3,600,000 ms is one hour from now on the wall clock.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000L, pi); // 1 hour
    }

    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmForSpecialMSG.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 2, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
