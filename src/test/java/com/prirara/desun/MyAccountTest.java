/*
 * Checks the account screen and the profile store behind it. The screen fills its name and email
 * fields from the shared preferences file named username and loads the stored photo address into
 * its image view off the main thread; reopening the screen shows the same bitmap at once. With
 * nothing stored, the fields stay empty and the placeholder image stays. The store test works on
 * MyDBHandler directly.
 */
package com.prirara.desun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirara.desun.DB.MyDBHandler;
import com.prirara.desun.Model.User_Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

	private static Activity account() {
		return Screens.tap(Screens.home(), R.id.account);
	}

	private static String text(Activity screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStoredNameEmailAndPhotoAndTheCachedPhotoAtOnce() throws Exception {
		// A file URI to an image in the app's resources serves as the stored photo, so loading it
		// needs no network.
		String photo = new File("src/main/res/drawable/add.png").toURI().toString();
		// commit writes synchronously, so the values are in place before the screen reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("username", 0).edit()
				.putString("UserName", "Ann").putString("EmailId", "ann@clinic.example")
				.putString("UserPhoto", photo).commit();

		Activity screen = account();
		assertEquals("Ann", text(screen, R.id.edt_name));
		assertEquals("ann@clinic.example", text(screen, R.id.edt_email));
		ImageView view = screen.findViewById(R.id.userphoto);
		// The photo is decoded on another thread and set through a posted task, so the loop sleeps
		// and idles the main looper up to 500 times 10 ms, about 5 seconds, until a bitmap
		// appears.
		for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(10);
			Screens.idle();
		}
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(96, shown.getWidth());
		assertEquals(48, shown.getHeight());

		Activity home = Screens.tap(screen, R.id.bcakbtn);
		ImageView again = Screens.tap(home, R.id.account).findViewById(R.id.userphoto);
		// Getting the same Bitmap object on a new screen shows it came from the memory cache and
		// was not decoded again.
		assertSame(shown, ((BitmapDrawable) again.getDrawable()).getBitmap());

		// Both menu calls must report that they handled the menu.
		Menu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void withNothingStoredTheFieldsAreEmptyAndThePlaceholderStays() {
		Activity screen = account();
		assertEquals("", text(screen, R.id.edt_name));
		assertEquals("", text(screen, R.id.edt_email));
		Drawable photo = ((ImageView) screen.findViewById(R.id.userphoto)).getDrawable();
		// The drawable still comes from the placeholder resource, so no photo replaced it.
		assertEquals(R.drawable.userphoto, shadowOf(photo).getCreatedFromResId());
	}

	@Test
	public void theProfileStoreKeepsTheOneProfileRow() {
		MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
		// finduserdetail returns null while no profile is stored.
		assertNull(db.finduserdetail());

		db.adduserdetail(new User_Details("Ann", "5550100003", "ann@clinic.example", "a.png"));
		// This update carries only phone and image, and the checks below show that name and email
		// are kept.
		db.updateuserdetail(new User_Details("5550100004", "b.png"));
		User_Details user = db.finduserdetail();
		// The single profile row has id 1.
		assertEquals(1, user.getID());
		assertEquals("Ann", user.getUserName());
		assertEquals("ann@clinic.example", user.getUserEmail());
		assertEquals("5550100004", user.getUserMobile());
		assertEquals("b.png", user.getUserProfile_Image());

		// Each single-field update changes only its own column, as the unchanged name shows.
		db.updateuserdetailPhone("5550100005");
		db.updateuserdetailImage("c.png");
		user = db.finduserdetail();
		assertEquals("5550100005", user.getUserMobile());
		assertEquals("c.png", user.getUserProfile_Image());
		assertEquals("Ann", user.getUserName());
	}
}
