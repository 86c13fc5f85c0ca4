/*
 * Shows the home screen, sends taps on its tiles to other screens, and places emergency calls down
 * a fixed list of numbers. A call tile dials the current entry and then registers a call-state
 * listener. call() records the dialed number's position in indx and moves num to the next entry.
 * When a call goes off hook and then back to idle, the listener dials num unless indx is 1, so
 * with the two numbers listed one tap rings both in turn. onDestroy unregisters the listener so it
 * stops redialing once the screen is gone.
 */
package com.prirara.desun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("NewApi")
public class DesunHome extends Activity
{
	LinearLayout emergency,ambulance,health,medicine,surgeries,tips;
	ImageView account;
	public String num;
	public int i,indx=0;
	@SuppressLint("NewApi")
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	String LOG_TAG = "EMERGENCY CALL";
	/**
	 * Dial order follows array order: phoneNumbers is built from this array when the activity
	 * object is constructed, and call() looks numbers up in that list.
	 */
	public String[] pnum = {"5550100001","5550100002"};
	ArrayList<String> phoneNumbers = new ArrayList<String>(Arrays.asList(pnum));
	RelativeLayout footer;
	/**
	 * One listener instance is shared by both call tiles and by onDestroy, which is what lets
	 * onDestroy detach it.
	 */
	PhoneCallListener phoneListener = new PhoneCallListener();
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.desun_home);	
		footer=(RelativeLayout)findViewById(R.id.footer);
		emergency=(LinearLayout)findViewById(R.id.emergency);
		ambulance=(LinearLayout)findViewById(R.id.Ambulance);
		medicine=(LinearLayout)findViewById(R.id.Medicine);
		health=(LinearLayout)findViewById(R.id.Health);
		account=(ImageView)findViewById(R.id.account);
		surgeries=(LinearLayout)findViewById(R.id.desun);
		tips=(LinearLayout)findViewById(R.id.Healthtips);
		health.setOnClickListener(new OnClickListener() 
		{
					
			@Override
			public void onClick(View arg0)
				{
						
								// Each navigation tile starts its screen and finishes this one, so
								// this screen is not left on the back stack; HealthcheckReminder's
								// back button starts a new DesunHome instead.
								Intent i = new Intent(DesunHome.this,HealthcheckReminder.class);
								startActivity(i);
							    finish();	
				}
			});
		
		tips.setOnClickListener(new OnClickListener() 
		{
					
			@Override
			public void onClick(View arg0)
				{
						
								Intent i = new Intent(DesunHome.this,Tips.class);
								startActivity(i);
							    finish();	
				}
			});
		ambulance.setOnClickListener(new OnClickListener() 
		{
			
		@Override
		public void onClick(View v) {
				// Index i is never assigned, so it stays 0 and the first tap
				// always dials the first entry of phoneNumbers.
				num=phoneNumbers.get(i);	
				call(num);
				// Every tap registers the same listener again, so repeated taps stack no redials.
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		}
		});
		emergency.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0)
			{
				// Same sequence as the ambulance tile: dial first, then start listening so that
				// the end of this call can trigger the next number.
				num=phoneNumbers.get(i);	
				call(num);
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
			}
		});
		medicine.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {

						Intent i = new Intent(DesunHome.this,MedicineReminder.class);
						startActivity(i);
					    finish();
						
			}
		});
		account.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {

						Intent i = new Intent(DesunHome.this,MyAccount.class);
						startActivity(i);
					    finish();
						
			}
		});
		footer.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {

						Intent i = new Intent(DesunHome.this,Contactus.class);
						startActivity(i);
					    finish();
						
			}
		});
		surgeries.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {

						Intent i = new Intent(DesunHome.this,Surgeries.class);
						startActivity(i);
					    finish();
						
			}
		});
		}
	@Override
	protected void onDestroy() {
		// LISTEN_NONE on the next line detaches the shared listener; without it, a call ending
		// after this screen is destroyed would still reach call().
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
	void call(String phoneNumber)
	{
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(callIntent);
		// Example: dialing 5550100001 gives indx 0, so num becomes 5550100002; dialing 5550100002
		// gives indx 1, the last index, and num keeps its value. A number not in the list gives
		// -1, and num becomes the first entry.
		indx=phoneNumbers.indexOf(phoneNumber);
		
		if(indx!=(phoneNumbers.size()-1))
		{			
			num=phoneNumbers.get(indx+1);
		}
		
	}
	
		private class PhoneCallListener extends PhoneStateListener {
		/**
		 * Records whether a call went off hook since the last idle state; only an
		 * off-hook-then-idle transition leads to a redial.
		 */
		private boolean isPhoneCalling = false;

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (TelephonyManager.CALL_STATE_RINGING == state) {
				// phone ringing
				Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
			}

			if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
				Log.i(LOG_TAG, "OFFHOOK");

				// phone on connection
				isPhoneCalling = true;
			}

			if (TelephonyManager.CALL_STATE_IDLE == state) {
				// run when class initial and phone call ended, need detect flag
				// from CALL_STATE_OFFHOOK
				Log.i(LOG_TAG, "IDLE");

				if (isPhoneCalling) {

					Log.i(LOG_TAG, "CALL...");

					Intent i = getBaseContext().getPackageManager()
							.getLaunchIntentForPackage(
									getBaseContext().getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					// Trace: the first call ends with indx 0, so num (the second number) is dialed
					// and indx becomes 1; when that call ends this check fails and dialing stops.
					if(indx!=1)
					{
						call(num);
					}
							
					isPhoneCalling = false;
				}

			}
		}

	}
}
