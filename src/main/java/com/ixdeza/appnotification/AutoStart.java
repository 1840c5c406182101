/*
 * Runs on any broadcast it receives: it sets NotifiService to an hourly repeat after a 30-second
 * delay and then schedules the alarm.
 */
package com.ixdeza.appnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStart extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
	  // These static values must be set before startAlarm, because startAlarm reads them only on
	  // the first call in a process. An hour is 3,600,000 ms.
	  NotifiService.repeatTime = 60 * 60 * 1000L;
	  NotifiService.startDelayMillis = 30 * 1000;
	  NotifiService.startAlarm(context);
    Log.i("Starting Service when boot is compeleting", "Started");
  }
}
