package com.prirara.desun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherIntentStartsDesunHomeWithEveryTile() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prirara.desun");
		assertEquals(DesunHome.class.getName(), launch.getComponent().getClassName());

		Activity home = Robolectric.buildActivity(DesunHome.class, launch).setup().get();
		for (int id : new int[] {R.id.emergency, R.id.Ambulance, R.id.Medicine, R.id.Health,
				R.id.desun, R.id.Healthtips, R.id.account, R.id.footer}) {
			View tile = home.findViewById(id);
			assertTrue(tile.isShown());
			assertTrue(tile.hasOnClickListeners());
		}
	}
}
