/*
 * Shows the stored medicines in a table built in code and lets the user add or delete reminders,
 * each paired with a one-shot alarm. The plus button opens displayAlertDialog. Tapping its time
 * field calls showDialog, onCreateDialog builds a TimePickerDialog, and mTimeSetListener writes
 * the time label and computes calSet. SET then calls newProduct, which saves the record, looks up
 * its id into findmedid and passes calSet to setAlarm. Adding or deleting restarts this activity,
 * because the table rows are only built in onCreate.
 */
package com.prirara.desun;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.prirara.desun.DB.MyDBHandler;
import com.prirara.desun.Model.Medicine_Details;

import java.util.ArrayList;
import java.util.Calendar;

public class MedicineReminder extends Activity {

	MyDBHandler dbHandler;
	/**
	 * Next trigger time. It is computed only by mTimeSetListener and read by newProduct when SET
	 * is pressed.
	 */
	Calendar calSet;
	EditText edt_medname, edt_medtime;
	Button btn_set;
	int pDay;
	ArrayList<Medicine_Details> medicineList;
	int j = 0;
	int i;
	int c = 0;
	/**
	 * Id of the record just saved. newProduct writes it before setAlarm uses it as the alarm's
	 * request code.
	 */
	int findmedid = 0;
	String medicnname;
	String mtime;
	String maction;
	String medicineid;
	int medid;
	String findmedname = "";
	String findmedtime = "";
	ImageView btnAlertDialog;
	ImageView backbtn;
	ImageView account;
	RelativeLayout footer;
	TableLayout tl;
	TextView sno;
	TextView txtmedname;
	TextView txtmedtime;
	TextView action;
	TextView label_id, label_name, label_time, label_action;
	String medname, medtime;
	/**
	 * Key passed to showDialog and matched in onCreateDialog to build the time picker.
	 */
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Last time picked, in 24-hour form. Both start at 0 because int fields default to zero, and
	 * onCreateDialog passes them as the picker's initial time.
	 */
	int pHour;
	int pMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_reminder);

		btnAlertDialog = (ImageView) findViewById(R.id.plusbtn);
		backbtn = (ImageView) findViewById(R.id.bcakbtn);
		account = (ImageView) findViewById(R.id.account);
		footer = (RelativeLayout) findViewById(R.id.footer);

		tl = (TableLayout) findViewById(R.id.main_table);

		// The header row is added to the table first, so every medicine row appears beneath the
		// column titles.
		TableRow tr_head = new TableRow(this);
		tr_head.setId(1);
		tr_head.setBackgroundColor(Color.BLACK);
		tr_head.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		sno = new TextView(this);
		txtmedname = new TextView(this);
		txtmedtime = new TextView(this);
		action = new TextView(this);

		sno.setId(1);
		sno.setText("S.No");
		sno.setTextColor(Color.WHITE);
		sno.setPadding(5, 5, 5, 5);
		tr_head.addView(sno);

		txtmedname.setId(2);
		txtmedname.setText("Medicine Name");
		txtmedname.setTextColor(Color.WHITE);
		txtmedname.setPadding(5, 5, 10, 5);
		tr_head.addView(txtmedname);

		txtmedtime.setId(3);
		txtmedtime.setText("Medicine Time");
		txtmedtime.setTextColor(Color.WHITE);
		txtmedtime.setPadding(5, 5, 10, 5);
		tr_head.addView(txtmedtime);

		action.setId(4);
		action.setText("Action");
		action.setTextColor(Color.WHITE);
		action.setPadding(5, 5, 5, 5);
		tr_head.addView(action);

		tl.addView(tr_head, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		dbHandler = new MyDBHandler(this, null, null, 1);

		btnAlertDialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayAlertDialog();
			}
		});

		// A null result shows the toast. A non-null empty list leaves the table with only its
		// header.
		medicineList = dbHandler.GetAllAvailableMedicineList();
		if (medicineList == null) {

			Toast.makeText(MedicineReminder.this, "no alarm",
					Toast.LENGTH_LONG).show();
		} else {

			// Each record becomes one row of four cells: id, name, time, and a DELETE label that
			// acts as the row's button.
			for (int i = 0; i < medicineList.size(); i++) {

				j = 1;
				c = 100;

				medid = medicineList.get(i).getmedicineID();
				medicineid = String.valueOf(medid);
				medicnname = medicineList.get(i).getmedicineName();
				mtime = medicineList.get(i).getmedicineTime();

				TableRow tr = new TableRow(this);
				System.out.println("===fid==>" + medid);

				// The row id is the medicine's database id, so rows are told apart by record
				// rather than by position.
				tr.setId(medid);
				tr.setBackgroundColor(Color.WHITE);
				tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));

				label_id = new TextView(this);
				label_name = new TextView(this);
				label_time = new TextView(this);
				label_action = new TextView(this);

				label_id.setText(medicineid);
				label_id.setTextColor(Color.BLACK);
				label_id.setPadding(5, 5, 5, 5);
				tr.addView(label_id);

				label_id.setId(i);
				label_name.setText(medicnname);
				label_name.setTextColor(Color.BLACK);
				label_name.setPadding(10, 5, 5, 5);
				tr.addView(label_name);

				label_name.setId(i);
				label_time.setText(mtime);
				label_time.setTextColor(Color.BLACK);
				label_time.setPadding(20, 5, 5, 5);

				tr.addView(label_time);

				label_time.setId(i);
				label_action.setText("DELETE");
				label_action.setTextColor(Color.BLACK);
				label_action.setPadding(5, 5, 5, 5);
				tr.addView(label_action);

				label_action.setId(i);

				tl.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				// each row deletes its own medicine, not the last one listed
				final String rowMedicineId = medicineid;

				label_action.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Deleting the record also cancels the alarm that setAlarm keyed by its id.
						dbHandler.deleteProduct(rowMedicineId);
						((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(
								alarmIntent(Integer.parseInt(rowMedicineId)));

						// Restarting this activity re-reads the database, which is how the deleted
						// row disappears from the table.
						Intent i = new Intent(MedicineReminder.this,
								MedicineReminder.class);
						startActivity(i);
						finish();

					}
				});

				j++;
			}

		}

		// The account, back and footer handlers each start another activity and finish this one,
		// so it is not left on the back stack.
		account.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(MedicineReminder.this, MyAccount.class);
				startActivity(i);
				finish();

			}
		});
		// for back button
		backbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(MedicineReminder.this, DesunHome.class);
				startActivity(i);
				finish();

			}

		});
		// for footer

		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MedicineReminder.this, Contactus.class);
				startActivity(i);
				finish();
			}

		});

	}

	/**
	 * Inflates a fresh layout on every call and rebinds edt_medname and edt_medtime, so the time
	 * listener writes into whichever dialog was opened last.
	 */
	public void displayAlertDialog() {
		View alertLayout = getLayoutInflater().inflate(R.layout.alertlayout,
				null);

		edt_medname = (EditText) alertLayout.findViewById(R.id.edt_medname);
		edt_medtime = (EditText) alertLayout.findViewById(R.id.edt_medtime);

		edt_medtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog(TIME_DIALOG_ID);

			}
		});

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Medicine Reminder");
		alert.setView(alertLayout);
		// With cancel disabled, only the two buttons close the dialog. Pressing back or tapping
		// outside does nothing.
		alert.setCancelable(false);
		alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// The name is checked before the time. If either is empty, a toast names the missing field
		// and, as with any button click, the dialog closes without saving.
		alert.setPositiveButton("SET", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				medname = edt_medname.getText().toString();
				medtime = edt_medtime.getText().toString();

				if (!medname.equalsIgnoreCase("")) {
					if (!medtime.equalsIgnoreCase("")) {
						newProduct();

					} else {
						Toast.makeText(MedicineReminder.this,
								"Please enter the medicine time",
								Toast.LENGTH_LONG).show();
					}

				} else {

					Toast.makeText(MedicineReminder.this,
							"Please enter the medicine name",
							Toast.LENGTH_LONG).show();

				}

			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	/**
	 * Turns the picked 24-hour time into a 12-hour label without zero-padding the minutes: 13:05
	 * shows "1:5pm", 12:30 shows "12:30pm", 0:15 shows "12:15am" and 9:45 shows "9:45am".
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			pHour = hourOfDay;
			pMinute = minute;
			if (pHour > 12) {

				edt_medtime.setText(String.valueOf(pHour - 12) + ":"
						+ String.valueOf(pMinute) + "pm");
			}

			if (pHour == 12) {

				edt_medtime.setText(String.valueOf(pHour) + ":"
						+ String.valueOf(pMinute) + "pm");
			}

			if (pHour < 12) {

				if (pHour != 0) {
					edt_medtime.setText(String.valueOf(pHour) + ":"
							+ String.valueOf(pMinute) + "am");
				} else {
					edt_medtime.setText(String.valueOf(pHour + 12) + ":"
							+ String.valueOf(pMinute) + "am");
				}
			}

			// Starts from the current moment, keeping today's date, then replaces hour and minute
			// and zeroes seconds and milliseconds.
			Calendar calNow = Calendar.getInstance();
			calSet = (Calendar) calNow.clone();

			calSet.set(Calendar.HOUR_OF_DAY, pHour);
			calSet.set(Calendar.MINUTE, pMinute);
			calSet.set(Calendar.SECOND, 0);
			calSet.set(Calendar.MILLISECOND, 0);

			// A time at or before now moves to tomorrow. At 18:00, picking 8:00 gives 08:00 the
			// next day. Picking 18:00 itself also rolls over, because the zeroed seconds put it at
			// or before now.
			if (calSet.compareTo(calNow) <= 0) {
				// Today Set time passed, count to tomorrow
				calSet.add(Calendar.DATE, 1);

			}

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the picker from the last picked hour and minute. The final false selects 12-hour
		// mode.
		switch (id) {

		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute,
					false);

		}

		// Any id other than TIME_DIALOG_ID produces no dialog.
		return null;
	}

	/**
	 * Saves the name and time, then gets the new record's id by looking the record up by name,
	 * because the alarm's request code must match the stored id.
	 */
	public void newProduct() {

		Medicine_Details med_details_add = new Medicine_Details(medname,
				medtime);

		dbHandler.addmeddetail(med_details_add);

		Medicine_Details med_detailss = dbHandler.findmeddetail(medname);
		findmedid = med_detailss.getmedicineID();
		System.out.println("=========================>>>>>>" + findmedid);
		// calSet is assigned only in onTimeSet; the time field takes no typing (alertlayout), so
		// a non-empty time means the picker has been used.
		setAlarm(calSet);

		// Restarting this activity shows the new row, since rows are only built in onCreate.
		Intent i = new Intent(MedicineReminder.this, MedicineReminder.class);

		startActivity(i);
		finish();

	}

	private void updateDisplaytime() {

		edt_medtime.setText(new StringBuilder().append(pHour).append(":")
				.append(pMinute).append(" "));

	}

	/**
	 * Same intent plus same request code returns the existing PendingIntent. A distinct medicine
	 * id therefore keeps alarms from replacing each other, and lets a delete cancel its own alarm.
	 */
	private PendingIntent alarmIntent(int medicineId) {
		Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
		return PendingIntent.getBroadcast(getBaseContext(), medicineId, intent, 0);
	}

	/**
	 * Schedules a single, non-repeating broadcast to AlarmReceiver at targetCal's wall-clock time.
	 * RTC_WAKEUP wakes the device if it is asleep.
	 */
	private void setAlarm(Calendar targetCal) {

		PendingIntent pendingIntent = alarmIntent(findmedid);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
				pendingIntent);

		Toast.makeText(MedicineReminder.this, "alarm added Succesfully",
				Toast.LENGTH_LONG).show();

	}

}
