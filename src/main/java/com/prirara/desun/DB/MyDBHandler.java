/*
 * Stores the app's local data in one SQLite database with three tables: a user profile, medicine
 * reminders (name and time) and health readings (date, fasting and pp values). onCreate builds all
 * three tables the first time the database is opened. The add, update, find and delete methods
 * each open the database, run one statement, close it again, and convert rows to and from the
 * Model classes. The profile methods always address the row whose _id is 1, so the profile must
 * first be inserted into an empty table for them to find it. Missing rows come back as null rather
 * than as empty objects or lists.
 */
package com.prirara.desun.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prirara.desun.Model.Healthreading_Details;
import com.prirara.desun.Model.Medicine_Details;
import com.prirara.desun.Model.User_Details;

import java.util.ArrayList;

public class MyDBHandler extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "desun.db";
	public static final String TABLE_UserDetails = "UserDetails";
	public static final String TABLE_MEDICINE_REMINDER = "MedicineReminder";
	public static final String TABLE_HEALTH_CHECK_REMINDER="HealthcheckReminder";
	/**
	 * All three tables name their key column _id, so these three id constants hold the same text
	 * and any of them matches the key of any table.
	 */
	public static final String COLUMN_MEDICINE_ID = "_id";
	public static final String COLUMN_MEDICINE_NAME = "MedicineName";
	public static final String COLUMN_MEDICINE_TIME = "MedicineTime";
	public static final String COLUMN_USER_ID = "_id";
	public static final String COLUMN_USER_NAME = "username";
	public static final String COLUMN_USER_MOBILE ="usermobile";
	public static final String COLUMN_USER_EMAIL= "useremail";
	private static final String COLUMN_USER_IMAGE = "col_user_image";
	public static final String COLUMN_READING_ID = "_id";
	public static final String COLUMN_READING_DATE = "reading_date";
	public static final String COLUMN_READING_FASTING = "reading_fasting";
	public static final String COLUMN_READING_PP = "reading_pp";
	
	

	public MyDBHandler(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE_NAME, factory,  DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are created in the order id, name, mobile, email, image; finduserdetail reads
		// them back by these positions, so reordering them here changes what it returns.
		String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_UserDetails + "("
				+ COLUMN_USER_ID + " INTEGER PRIMARY KEY," + COLUMN_USER_NAME
				+ " TEXT," + COLUMN_USER_MOBILE + " TEXT,"
				+ COLUMN_USER_EMAIL + " TEXT," + COLUMN_USER_IMAGE + " TEXT"+ ")";
		db.execSQL(CREATE_USER_TABLE);
		// Medicine and reading ids are INTEGER PRIMARY KEY, so SQLite fills them in when an insert
		// leaves them out, as addmeddetail and addhealthreading do.
		String CREATE_MEDICINE_TABLE = "CREATE TABLE " + TABLE_MEDICINE_REMINDER + "("
				+ COLUMN_MEDICINE_ID + " INTEGER PRIMARY KEY NOT NULL," + COLUMN_MEDICINE_NAME
				+ " TEXT," + COLUMN_MEDICINE_TIME + " TEXT"+ ")";
		db.execSQL(CREATE_MEDICINE_TABLE);
		String CREATE_READING_TABLE = "CREATE TABLE " + TABLE_HEALTH_CHECK_REMINDER + "("
				+ COLUMN_READING_ID + " INTEGER PRIMARY KEY NOT NULL," + COLUMN_READING_DATE
				+ " TEXT," + COLUMN_READING_FASTING + " TEXT,"
				+ COLUMN_READING_PP + " TEXT" + ")";
		db.execSQL(CREATE_READING_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/**
		 * Upgrade is yet to come....
		 */
		if (oldVersion < newVersion) {

			// Only logs: no table is altered and no row is copied, so a schema change would need
			// its own statements here. Case 1 covers an upgrade from the first version.
			switch (oldVersion) {

			case 1:
				Log.d("New Version", "Datas can be upgraded");
			}
			Log.d("Sample Data", "onUpgrade : " + newVersion);
		}
	}
	
	/**
	 * Inserts a profile row without an _id, so SQLite assigns one; in an empty table that is 1,
	 * the id every other profile method looks up. A second call adds a row with _id 2, which those
	 * methods never reach.
	 */
	public void adduserdetail(User_Details userdetails) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_NAME, userdetails.getUserName());
		values.put(COLUMN_USER_MOBILE, userdetails.getUserMobile());
		values.put(COLUMN_USER_EMAIL, userdetails.getUserEmail());
		values.put(COLUMN_USER_IMAGE, userdetails.getUserProfile_Image());
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(TABLE_UserDetails, null, values);
		db.close();
	}
	
	/**
	 * Overwrites only mobile and image in row 1 and leaves name and email as stored; if row 1 does
	 * not exist, no row changes and no error is raised.
	 */
	public void updateuserdetail(User_Details userdetails) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_MOBILE, userdetails.getUserMobile());
		values.put(COLUMN_USER_IMAGE, userdetails.getUserProfile_Image());
		SQLiteDatabase db = this.getWritableDatabase(); 
		db.update(TABLE_UserDetails, 
		values,
		COLUMN_USER_ID + " =1",
		null);
		db.close();
	}
	/**
	 * Same single-row update as updateuserdetail, but for the mobile column alone.
	 */
	public void updateuserdetailPhone(String phone) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_MOBILE, phone);
		SQLiteDatabase db = this.getWritableDatabase(); 
		db.update(TABLE_UserDetails, 
		values,
		COLUMN_USER_ID + " =1",
		null);
		db.close();
	}
	/**
	 * Same single-row update, for the image column alone.
	 */
	public void updateuserdetailImage(String image) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_IMAGE, image);
		SQLiteDatabase db = this.getWritableDatabase(); 
		db.update(TABLE_UserDetails, 
		values,
		COLUMN_USER_ID + " =1",
		null);
		db.close();
	}
	
	/**
	 * Returns a new User_Details filled from row 1, reading columns by position in onCreate's
	 * order, or null when that row is missing.
	 */
	public User_Details finduserdetail() {
		String query = "Select * FROM " + TABLE_UserDetails + " WHERE "
				+ COLUMN_USER_ID + "=\"1\"" ;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		User_Details user_details = new User_Details();
		if (cursor.moveToFirst()) {
			cursor.moveToFirst();
			// The key is read as text and parsed back to an int.
			user_details.setID(Integer.parseInt(cursor.getString(0)));
			user_details.setUserName(cursor.getString(1));
			user_details.setUserMobile(cursor.getString(2));
			user_details.setUserEmail(cursor.getString(3));
			user_details.setUserProfile_Image(cursor.getString(4));
		} else {
			user_details = null;
		}
		cursor.close();
		db.close();
		return user_details;
	}
    //Delete a medicine reminder from the database
    public boolean deleteProduct(String medid) {

        // Returns true only when a row with the given id existed and a delete was issued for it;
        // an id with no row leaves the table untouched and returns false.
        boolean result = false;

        String query = "Select * FROM " + TABLE_MEDICINE_REMINDER + " WHERE " + COLUMN_MEDICINE_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(medid)});

        Medicine_Details med_details = new Medicine_Details();

        if (cursor.moveToFirst()) {
        	// The id passed to delete is the one read back from the row and parsed from its text,
        	// not the caller's string; for a matching row both give the same key, so "7" finds row
        	// 7 and deletes _id 7.
        	med_details.setmedicineID(Integer.parseInt(cursor.getString(0)));
            db.delete(TABLE_MEDICINE_REMINDER, COLUMN_MEDICINE_ID + " = ?",
                    new String[]{String.valueOf(med_details.getmedicineID())});
            result = true;
        }
        cursor.close();
        db.close();
        return result;
    }
    
	/**
	 * Matches on the exact medicine name and returns only the last row found, the newest with that
	 * name. It returns null when no row matches.
	 */
	public Medicine_Details findmeddetail(String medname) {
		// Passing the name as a bound ? argument means quotes or other characters in it are
		// compared literally rather than parsed as SQL.
		String query = "Select * FROM " + TABLE_MEDICINE_REMINDER + " WHERE "
				+ COLUMN_MEDICINE_NAME + "=?" ;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(medname)});
		Medicine_Details med_details = new Medicine_Details();
		if (cursor.moveToLast()) {
			cursor.moveToLast();
			// The id is read by column name, while name and time are read by positions 1 and 2,
			// which relies on onCreate's column order.
			med_details.setmedicineID(cursor.getInt(cursor.getColumnIndex("_id")));
			med_details.setmedicineName(cursor.getString(1));
			med_details.setmedicineTime(cursor.getString(2));
		} else {
			med_details = null;
		}
		cursor.close();
		db.close();
		return med_details;
	}
	
	/**
	 * No _id is put, so SQLite assigns a new key, and repeated names or times each become separate
	 * rows.
	 */
	public void addmeddetail(Medicine_Details med_details) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_MEDICINE_NAME, med_details.getmedicineName());
		values.put(COLUMN_MEDICINE_TIME, med_details.getmedicineTime());
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(TABLE_MEDICINE_REMINDER, null, values);
		db.close();
	}
	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null. Otherwise each row becomes one Medicine_Details, added in the order the cursor returns
	 * them, with columns found by name.
	 */
	public ArrayList<Medicine_Details> GetAllAvailableMedicineList() {

		SQLiteDatabase db = this.getReadableDatabase();
		String SQL = "Select * FROM  "+TABLE_MEDICINE_REMINDER+" ";

		Cursor cursor = db.rawQuery(SQL, null);
		ArrayList<Medicine_Details> medicine_details = null;
		System.out.println("====================>>>>>>>>>..."+"before");
		
		if (cursor.getCount() > 0) {
			medicine_details = new ArrayList<Medicine_Details>(); 
			Medicine_Details  medicinelistdata = null;
			// A fresh cursor sits before the first row, so moveToNext visits every row once,
			// starting with the first.
			while (cursor.moveToNext()) {
				try {
					System.out.println("====================>>>>>>>>>..."+"after");
					medicinelistdata = new Medicine_Details();
					medicinelistdata.setmedicineID(cursor.getInt(cursor.getColumnIndex(COLUMN_MEDICINE_ID)));
					medicinelistdata.setmedicineName(cursor.getString(cursor.getColumnIndex(COLUMN_MEDICINE_NAME)));
					medicinelistdata.setmedicineTime(cursor.getString(cursor.getColumnIndex(COLUMN_MEDICINE_TIME)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				medicine_details.add(medicinelistdata);
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return medicine_details;
	}
	
	/*
	 * Health check Reminder
	 */
	public void addhealthreading(Healthreading_Details healthreading_details) {
		// Stores date, fasting and pp exactly as the strings given, with no format check; SQLite
		// assigns the key.
		ContentValues values = new ContentValues();
		values.put(COLUMN_READING_DATE, healthreading_details.getreadingDate());
		values.put(COLUMN_READING_FASTING, healthreading_details.getreadingFasting());
		values.put(COLUMN_READING_PP, healthreading_details.getreadingPP());
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(TABLE_HEALTH_CHECK_REMINDER, null, values);
		db.close();
	}
	//Delete a reading from the database
    public boolean deleteReading(String readingid) {

        // Mirrors deleteProduct for the readings table: returns true only when the id matched a
        // row that was then deleted.
        boolean result = false;

        String query = "Select * FROM " + TABLE_HEALTH_CHECK_REMINDER + " WHERE " + COLUMN_READING_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(readingid)});

        Healthreading_Details healthreading_details = new Healthreading_Details();

        if (cursor.moveToFirst()) {
        	healthreading_details.setreadingID(Integer.parseInt(cursor.getString(0)));
            db.delete(TABLE_HEALTH_CHECK_REMINDER, COLUMN_READING_ID + " = ?",
                    new String[]{String.valueOf(healthreading_details.getreadingID())});
            result = true;
        }
        cursor.close();
        db.close();
        return result;
    }
  //retrieve all the reading Availablelist
	public ArrayList<Healthreading_Details> GetAllAvailableReading() {

		// Like GetAllAvailableMedicineList, returns null rather than an empty list when no
		// readings are stored; otherwise each row becomes a Healthreading_Details with all four
		// columns read by name.
		SQLiteDatabase db = this.getReadableDatabase();
		String SQL = "Select * FROM  "+TABLE_HEALTH_CHECK_REMINDER+" ";

		Cursor cursor = db.rawQuery(SQL, null);
		ArrayList<Healthreading_Details> healthread_details = null;
		System.out.println("====================>>>>>>>>>..."+"before");
		
		if (cursor.getCount() > 0) {
			healthread_details = new ArrayList<Healthreading_Details>(); 
			Healthreading_Details  readinglistdata = null;
			while (cursor.moveToNext()) {
				try {
					System.out.println("====================>>>>>>>>>..."+"after");
					readinglistdata = new Healthreading_Details();
					readinglistdata.setreadingID(cursor.getInt(cursor.getColumnIndex(COLUMN_READING_ID)));
					readinglistdata.setreadingDate(cursor.getString(cursor.getColumnIndex(COLUMN_READING_DATE)));
					readinglistdata.setreadingFasting(cursor.getString(cursor.getColumnIndex(COLUMN_READING_FASTING)));
					readinglistdata.setreadingPP(cursor.getString(cursor.getColumnIndex(COLUMN_READING_PP)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				healthread_details.add(readinglistdata);
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return healthread_details;
	}
}
