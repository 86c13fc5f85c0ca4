package com.prirara.desun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the alarm that MedicineReminder.setAlarm schedules and reminds the user to take the
 * medicine.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every alarm shows the same fixed text, since the intent and its extras are never read.
		Toast.makeText(context, "Time to take your medicine", Toast.LENGTH_LONG).show();
	}

}
