/*
 * Drives the readings screen opened from the Health tile through its add dialog, date picker and
 * DELETE cells, then checks the table rows, the toasts and what the store holds. Saving and
 * deleting each start the readings screen again, so tests follow that started activity before
 * reading the table. The store is read directly through MyDBHandler to show that rejected input
 * saves nothing.
 */
package com.prirara.desun;

import static com.prirara.desun.Screens.assertRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirara.desun.DB.MyDBHandler;
import com.prirara.desun.Model.Healthreading_Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthcheckReminderTest {

	private static Activity readings() {
		return Screens.tap(Screens.home(), R.id.Health);
	}

	/** Opens the add dialog, picks the date if year is positive, fills the values, taps SET. */
	private static AlertDialog add(Activity screen, int year, String fasting, String pp) {
		screen.findViewById(R.id.plusbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A year of zero or less skips the picker, so the date field stays empty for the
		// missing-date case.
		if (year > 0) {
			dialog.findViewById(R.id.edt_read_date).performClick();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from 0, so month 0 is January and year 2020 with day 5
			// becomes the text 05-01-2020 checked in the adding test.
			picker.updateDate(year, 0, 5);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling runs any work the picker posted to the main thread before the values are
			// typed and SET is tapped.
			Screens.idle();
		}
		((EditText) dialog.findViewById(R.id.edt_read_fasting)).setText(fasting);
		((EditText) dialog.findViewById(R.id.edt_read_pp)).setText(pp);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// The dialog is returned so a caller can read the date text the picker wrote.
		return dialog;
	}

	@Test
	public void withNoReadingOnlyTheHeaderShowsAndItToastsNoReading() {
		TableLayout table = readings().findViewById(R.id.main_table);
		assertEquals(1, table.getChildCount());
		assertRow(table, 0, "S.No", "Date", "Fasting", "PP", "Action");
		// The empty-store toast is raised while the screen is created, so it is already the latest
		// toast right after opening.
		assertEquals("no reading", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addingReadingsStoresAndListsThem() {
		Activity screen = readings();
		AlertDialog dialog = add(screen, 2020, "95", "140");
		assertEquals("05-01-2020",
				((EditText) dialog.findViewById(R.id.edt_read_date)).getText().toString());
		// Saving started the readings screen again, so the next add and the table check use the
		// started screen, not the old one.
		screen = Screens.follow(screen);
		add(screen, 2021, "90", "130");
		TableLayout table = Screens.follow(screen).findViewById(R.id.main_table);
		// Three children are the header plus one row per saved reading, numbered from 1 in the
		// S.No column.
		assertEquals(3, table.getChildCount());
		assertRow(table, 1, "1", "05-01-2020", "95", "140", "DELETE");
		assertRow(table, 2, "2", "05-01-2021", "90", "130", "DELETE");
	}

	@Test
	public void wrongFieldsToastWhichAndStoreNothing() {
		Activity screen = readings();
		// Year 0 leaves the date unset while both values are valid, so only the date rule can fail
		// here.
		add(screen, 0, "95", "140");
		assertEquals("Please enter the reading date", ShadowToast.getTextOfLatestToast());
		add(screen, 2020, "", "140");
		assertEquals("Please enter the fasting value", ShadowToast.getTextOfLatestToast());
		// A four-character fasting value raises the length toast as well as the fasting toast,
		// which ends up as the latest.
		add(screen, 2020, "1234", "140");
		assertEquals("Please enter the fasting value", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Cannot enter more than 3 char"));
		// Clearing the recorded toasts means the next showedToast check can only pass on a toast
		// raised by the pp case.
		ShadowToast.reset();
		add(screen, 2020, "95", "1400");
		assertEquals("Please enter the pp value", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Cannot enter more than 3 char"));
		// The list query returns null when nothing is stored, so null shows that none of the four
		// attempts saved a row.
		assertNull(new MyDBHandler(screen, null, null, 1).GetAllAvailableReading());
	}

	@Test
	public void deleteRemovesOnlyThatReading() {
		Activity screen = readings();
		// Readings are written straight to the store, and the screen is reopened through back and
		// Health so that it lists them.
		MyDBHandler db = new MyDBHandler(screen, null, null, 1);
		db.addhealthreading(new Healthreading_Details("05-01-2020", "95", "140"));
		db.addhealthreading(new Healthreading_Details("06-01-2020", "90", "130"));
		screen = Screens.tap(Screens.tap(screen, R.id.bcakbtn), R.id.Health);

		// Row 2 holds the second reading, and its cell 4 is that row's DELETE action.
		TableLayout table = screen.findViewById(R.id.main_table);
		((TableRow) table.getChildAt(2)).getChildAt(4).performClick();
		screen = Screens.follow(screen);
		assertSame(HealthcheckReminder.class, screen.getClass());
		table = screen.findViewById(R.id.main_table);
		assertEquals(2, table.getChildCount());
		// Only the first reading remains, still numbered 1.
		assertRow(table, 1, "1", "05-01-2020", "95", "140", "DELETE");
	}
}
