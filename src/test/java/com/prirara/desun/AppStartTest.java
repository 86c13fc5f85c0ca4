/*
 * Checks that the home screen reached through the launcher intent shows each of the eight tiles,
 * including the footer, on screen and that each one has a click listener.
 */
package com.prirara.desun;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherIntentStartsDesunHomeWithEveryTile() {
		Activity home = Screens.home();
		for (int id : new int[] {R.id.emergency, R.id.Ambulance, R.id.Medicine, R.id.Health,
				R.id.desun, R.id.Healthtips, R.id.account, R.id.footer}) {
			// findViewById returns null for an id missing from the layout, so a missing tile fails
			// at the next line.
			View tile = home.findViewById(id);
			assertTrue(tile.isShown());
			assertTrue(tile.hasOnClickListeners());
		}
	}
}
