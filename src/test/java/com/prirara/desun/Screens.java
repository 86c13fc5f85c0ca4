package com.prirara.desun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from the launcher intent, screen by screen through taps. */
final class Screens {

	private Screens() {
	}

	static DesunHome home() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prirara.desun");
		// setup runs create, start and resume, so views and click listeners exist before any tap.
		return Robolectric.buildActivity(DesunHome.class, launch).setup().get();
	}

	/** Taps the view and returns the screen that the tap starts. */
	static Activity tap(Activity from, int id) {
		from.findViewById(id).performClick();
		return follow(from);
	}

	/** Starts the screen that the activity started last. */
	static Activity follow(Activity from) {
		// If the tap started nothing, this is null and the test fails at that step.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// Resolved by class name from the intent, so any screen the app starts can be
			// followed.
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		// Runs the tasks already posted to the main looper, such as dialog callbacks and image
		// sets.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Asserts the texts of the table's row at that index. */
	static void assertRow(TableLayout table, int index, String... cells) {
		TableRow row = (TableRow) table.getChildAt(index);
		// The cell count is checked first, so a missing or extra column fails on its own.
		assertEquals(cells.length, row.getChildCount());
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i], ((TextView) row.getChildAt(i)).getText().toString());
		}
	}
}
