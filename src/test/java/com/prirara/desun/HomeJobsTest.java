/*
 * Checks what each home tile does. The two call tiles dial the first number and dial the second
 * only after the phone's call state shows a call ending, then dial nothing more. The other tiles
 * and the footer open their screens, whose back control starts home again, and the three web
 * screens load their pages with JavaScript on and keep links inside the WebView.
 */
package com.prirara.desun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void emergencyAndAmbulanceDialTheFirstNumberThenTheSecondThenStop() {
		// A fresh home screen per tile keeps each tile's started intents in its own shadow.
		for (int tile : new int[] {R.id.emergency, R.id.Ambulance}) {
			DesunHome home = Screens.home();
			ShadowActivity shadowHome = shadowOf(home);
			ShadowTelephonyManager phone = shadowOf(
					(TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE));

			home.findViewById(tile).performClick();
			assertCall("tel:5550100001", shadowHome.getNextStartedActivity());
			// The tap dials only the first number; the second waits until a call ends.
			assertNull(shadowHome.getNextStartedActivity());

			// Going off-hook and then idle stands for a finished call, which makes the screen dial
			// the next number.
			phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
			assertCall("tel:5550100002", shadowHome.getNextStartedActivity());

			phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
			// Once the second number has been dialed, another finished call starts nothing.
			assertNull(shadowHome.getNextStartedActivity());
		}
	}

	/**
	 * ACTION_CALL places the call directly, unlike ACTION_DIAL, which only opens the dialer.
	 */
	private static void assertCall(String number, Intent intent) {
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals(number, intent.getDataString());
	}

	@Test
	public void tilesIconAndFooterOpenTheirScreensAndBackReturnsHome() {
		// Each pair is a tile id and the screen class its tap must start.
		Object[][] moves = {{R.id.Medicine, MedicineReminder.class},
				{R.id.Health, HealthcheckReminder.class}, {R.id.desun, Surgeries.class},
				{R.id.Healthtips, Tips.class}, {R.id.account, MyAccount.class},
				{R.id.footer, Contactus.class}};
		for (Object[] move : moves) {
			Activity screen = Screens.tap(Screens.home(), (Integer) move[0]);
			assertSame(move[1], screen.getClass());
			assertSame(DesunHome.class, Screens.tap(screen, R.id.bcakbtn).getClass());
		}
		// The two reminder screens also carry the account and footer controls, which open the same
		// screens they open from home.
		for (int tile : new int[] {R.id.Medicine, R.id.Health}) {
			assertSame(MyAccount.class,
					Screens.tap(Screens.tap(Screens.home(), tile), R.id.account).getClass());
			assertSame(Contactus.class,
					Screens.tap(Screens.tap(Screens.home(), tile), R.id.footer).getClass());
		}
	}

	@Test
	public void webScreensShowTheirPagesWithJavaScriptAndKeepLinks() {
		Object[][] pages = {{R.id.desun, "https://clinic.example/mobile/health-checks.php"},
				{R.id.Healthtips, "https://clinic.example/mobile/health-tips.php"},
				{R.id.footer, "https://clinic.example/mobile/contact-us.php"}};
		for (Object[] page : pages) {
			WebView web = Screens.tap(Screens.home(), (Integer) page[0]).findViewById(R.id.webView1);
			assertEquals(page[1], shadowOf(web).getLastLoadedUrl());
			assertTrue(web.getSettings().getJavaScriptEnabled());
			// Returning false lets the WebView load the link itself instead of passing it to
			// another app.
			assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://clinic.example/x"));
		}
	}
}
