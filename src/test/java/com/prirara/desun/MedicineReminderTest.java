/*
 * Drives the medicine screen opened from the Medicine tile. Adding a name and a time through the
 * dialog and time picker stores the medicine, lists it and schedules a wake-up alarm whose pending
 * intent targets AlarmReceiver. Saving and deleting start the screen again, so tests follow the
 * started activity before reading its table. Alarms are read from Robolectric's alarm manager
 * shadow, matched to medicines by request code, and one is fired to check the reminder toast.
 */
package com.prirara.desun;

import static com.prirara.desun.Screens.assertRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirara.desun.DB.MyDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MedicineReminderTest {

	private static Activity reminders() {
		return Screens.tap(Screens.home(), R.id.Medicine);
	}

	/** Opens the add dialog, fills the name, picks the time if hour is not negative, taps SET. */
	private static void add(Activity screen, String name, int hour, int minute) {
		screen.findViewById(R.id.plusbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edt_medname)).setText(name);
		// A negative hour skips the picker, so the time field stays empty for the missing-time
		// case.
		if (hour >= 0) {
			dialog.findViewById(R.id.edt_medtime).performClick();
			TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
			// updateTime takes a 24-hour hour, so 14 with minute 5 means 2:05 in the afternoon.
			picker.updateTime(hour, minute);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling runs any work the picker posted to the main thread before SET is tapped.
			Screens.idle();
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/**
	 * The shadow records alarms instead of scheduling them, so tests can list, inspect and fire
	 * them.
	 */
	private static ShadowAlarmManager alarms(Activity screen) {
		return shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void withNoMedicineOnlyTheHeaderShowsAndItToastsNoAlarm() {
		TableLayout table = reminders().findViewById(R.id.main_table);
		assertEquals(1, table.getChildCount());
		assertRow(table, 0, "S.No", "Medicine Name", "Medicine Time", "Action");
		assertEquals("no alarm", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addingMedicinesStoresThemSetsTheirAlarmsAndListsThem() {
		Activity screen = reminders();
		// The clock is read before adding so that the expected trigger is built from the same
		// moment the screen saw or an earlier one.
		Calendar now = Calendar.getInstance();
		add(screen, "Aspirin", 14, 5);

		assertEquals("alarm added Succesfully", ShadowToast.getTextOfLatestToast());
		// Expected trigger is today at 14:05:00.000, moved to the next day when that moment is not
		// after now; adding at 15:00 gives tomorrow at 14:05.
		Calendar expected = (Calendar) now.clone();
		expected.set(Calendar.HOUR_OF_DAY, 14);
		expected.set(Calendar.MINUTE, 5);
		expected.set(Calendar.SECOND, 0);
		expected.set(Calendar.MILLISECOND, 0);
		if (!expected.after(now)) {
			expected.add(Calendar.DATE, 1);
		}
		ScheduledAlarm alarm = alarms(screen).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
		// The first medicine's pending intent uses request code 1, the same number the table shows
		// in its S.No cell.
		assertEquals(1, shadowOf(alarm.operation).getRequestCode());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		screen = Screens.follow(screen);
		add(screen, "Insulin", 8, 30);
		screen = Screens.follow(screen);
		// A set is compared so the check does not depend on the order in which the shadow lists
		// alarms.
		Set<Integer> requestCodes = new HashSet<>();
		for (ScheduledAlarm each : alarms(screen).getScheduledAlarms()) {
			requestCodes.add(shadowOf(each.operation).getRequestCode());
		}
		assertEquals(new HashSet<>(Arrays.asList(1, 2)), requestCodes);
		TableLayout table = screen.findViewById(R.id.main_table);
		assertEquals(3, table.getChildCount());
		// Times show on a 12-hour clock without zero padding, so 14:05 reads 2:5pm and 8:30 reads
		// 8:30am.
		assertRow(table, 1, "1", "Aspirin", "2:5pm", "DELETE");
		assertRow(table, 2, "2", "Insulin", "8:30am", "DELETE");
	}

	@Test
	public void setWithoutNameOrTimeToastsAndStoresNothing() {
		Activity screen = reminders();
		// An empty name with a valid time leaves only the name rule to fail.
		add(screen, "", 9, 0);
		assertEquals("Please enter the medicine name", ShadowToast.getTextOfLatestToast());
		add(screen, "Aspirin", -1, 0);
		assertEquals("Please enter the medicine time", ShadowToast.getTextOfLatestToast());
		// A null list and no recorded alarms show that neither rejected SET stored or scheduled
		// anything.
		assertNull(new MyDBHandler(screen, null, null, 1).GetAllAvailableMedicineList());
		assertTrue(alarms(screen).getScheduledAlarms().isEmpty());
	}

	@Test
	public void deleteRemovesOnlyThatMedicineAndItsAlarmEvenWithOneName() {
		Activity screen = reminders();
		// Both medicines share one name, so deletion has to go by row and not by name.
		add(screen, "Aspirin", 14, 5);
		screen = Screens.follow(screen);
		add(screen, "Aspirin", 8, 30);
		screen = Screens.follow(screen);
		assertEquals(2, alarms(screen).getScheduledAlarms().size());

		// Cell 3 of row 1 is the DELETE action of the first medicine.
		TableLayout table = screen.findViewById(R.id.main_table);
		((TableRow) table.getChildAt(1)).getChildAt(3).performClick();
		screen = Screens.follow(screen);
		assertSame(MedicineReminder.class, screen.getClass());
		table = screen.findViewById(R.id.main_table);
		assertEquals(2, table.getChildCount());
		// The remaining medicine keeps S.No 2, so the column shows its stored number rather than a
		// running position.
		assertRow(table, 1, "2", "Aspirin", "8:30am", "DELETE");
		List<ScheduledAlarm> left = alarms(screen).getScheduledAlarms();
		assertEquals(1, left.size());
		// Only the alarm with request code 2 is left, so deleting cancels the alarm whose code
		// matches the deleted row's number.
		assertEquals(2, shadowOf(left.get(0).operation).getRequestCode());
	}

	@Test
	public void theAlarmGoingOffRemindsTheUser() {
		Activity screen = reminders();
		add(screen, "Aspirin", 9, 0);
		ShadowAlarmManager alarms = alarms(screen);
		// Firing sends the alarm's pending intent to AlarmReceiver, and idling lets the receiver
		// run on the main looper before its toast is read.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Screens.idle();
		assertEquals("Time to take your medicine", ShadowToast.getTextOfLatestToast());
	}
}
