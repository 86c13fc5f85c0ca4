/*
 * Fills the account screen from values saved in the app's private "username" preferences. The name
 * and email go into their fields, and the photo string is handed to ImageLoader to show in the
 * image view. The back button starts another activity and finishes this one, so this screen is not
 * left on the back stack.
 */
package com.prirara.desun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirara.desun.imageCache.ImageLoader;

public class MyAccount extends Activity {

	EditText edt_name, edt_email, edt_phone;
	ImageView backbtn;
	ImageView userphotos;
	Context mContext;
	public  ImageLoader  imageLoader;
	SharedPreferences userpref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_account);
		edt_name = (EditText) findViewById(R.id.edt_name);
	    // Created before the DisplayImage call below, which uses it to load the stored photo into
	    // userphotos.
	    imageLoader=new ImageLoader(getBaseContext());
		edt_email = (EditText) findViewById(R.id.edt_email);
		backbtn = (ImageView) findViewById(R.id.bcakbtn);
		userphotos=(ImageView)findViewById(R.id.userphoto);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		// The preferences file is private to the app. Missing keys fall back to empty strings.
		userpref=getSharedPreferences("username", MODE_PRIVATE);
		String name=userpref.getString("UserName", "");
		String email=userpref.getString("EmailId", "");
		String userphoto=userpref.getString("UserPhoto", "");
		System.out.println("=====================>>>>>>>>>>>>userphoto"+userphoto);
		edt_name.setText(name);
		edt_email.setText(email);
		
		imageLoader.DisplayImage(userphoto, userphotos);

		// for back button
		backbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(MyAccount.this, DesunHome.class);
				startActivity(i);
				finish();

			}

		});

	}

	/**
	 * Inflating the menu resource and returning true makes the options menu appear.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_account, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without any action. Every other item goes to the default
		// handling in the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
