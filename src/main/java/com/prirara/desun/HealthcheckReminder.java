/*
 * Shows stored readings (date, fasting and PP values) in a table and lets the user add or delete
 * them. onCreate builds a black header row, then loads the readings from MyDBHandler and adds one
 * white row per reading whose DELETE cell removes that reading by id. The plus button opens a
 * dialog whose date field launches a date picker. SET checks the three inputs before newProduct
 * stores them. Adding and deleting both restart this activity and finish the current one, so the
 * table is rebuilt from the database rather than edited in place.
 */
package com.prirara.desun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.prirara.desun.DB.MyDBHandler;
import com.prirara.desun.Model.Healthreading_Details;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Deprecation warnings are suppressed for showDialog, onCreateDialog and FILL_PARENT, all used
 * below.
 */
@SuppressWarnings("deprecation")
public class HealthcheckReminder extends Activity {
	/**
	 * Holds whatever GetAllAvailableReading returned; null is treated as no readings, while an
	 * empty list leaves a table with only the header.
	 */
	ArrayList<Healthreading_Details> readingList;
	TextView sno,txtdate,txtfasting,textpp,action,label_id,label_date,label_fasting,label_pp,label_action;
	String readingid,readfasting,readpp,maction,readdate;
	EditText edt_read_date,edt_read_fasting,edt_read_pp;
	ImageView account;
	Date date2;
    SimpleDateFormat formatter2;
    TableLayout tl;
    RelativeLayout footer;
    int j=0,c=0;
    String readingdate;
    String readingfasting;
    String readingpp;
    int pHour,pMinute,pDay;
    int readid;
    static final int TIME_DIALOG_ID = 1;
    ImageView backbtn;
    Button btn_set;
	MyDBHandler dbHandler;
	int i;
	ImageView btnAlertDialog;
	/**
	 * Key passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_PICKER_ID_1 = 1111;
	Calendar calSet ;
	
   	   /**
   	    * Date the picker opens at: seeded with today at the end of onCreate and replaced by each
   	    * selection in pickerListener1.
   	    */
   	   private int datepickeryear;
   	   private int datepickermonth;
   	   private int datepickerday;
   	   String dateString;
   	   

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must run before setContentView adds content, otherwise the
		// framework throws; here it even precedes super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthcheck_reminder);				
		btnAlertDialog = (ImageView) findViewById(R.id.plusbtn);
		backbtn=(ImageView) findViewById(R.id.bcakbtn);
		footer=(RelativeLayout)findViewById(R.id.footer);
		account=(ImageView)findViewById(R.id.account);
		tl = (TableLayout) findViewById(R.id.main_table);
	   	// The header row is built in code rather than in the layout, with five columns whose order
	   	// must match the cells added per reading below: id, date, fasting, PP, action.
	   	TableRow tr_head = new TableRow(this);
	    tr_head.setId(1);
	    
	    tr_head.setBackgroundColor(Color.BLACK);
	    tr_head.setLayoutParams(new LayoutParams(
	                        LayoutParams.FILL_PARENT,
	                        LayoutParams.WRAP_CONTENT));
	   	sno= new TextView(this);
	    txtdate = new TextView(this);
	    txtfasting = new TextView(this);
	    textpp = new TextView(this);
	     action = new TextView(this);

	             sno.setId(1);// define id that must be unique
	             sno.setText("S.No"); // set the text for the header
	             sno.setTextColor(Color.WHITE); // set the color
	             sno.setPadding(5, 5, 5, 5); // set the padding (if required)
	    tr_head.addView(sno); // add the column to the table row here
	
	    
	    txtdate.setId(2);// define id that must be unique
	    txtdate.setText("Date"); // set the text for the header
	    txtdate.setTextColor(Color.WHITE); // set the color
	    txtdate.setPadding(5, 5, 0, 5); // set the padding (if required)
	tr_head.addView(txtdate); // add the column to the table row here

	txtfasting.setId(3);// define id that must be unique
	txtfasting.setText("Fasting"); // set the text for the header
	txtfasting.setTextColor(Color.WHITE); // set the color
	txtfasting.setPadding(0, 5, 15, 5); // set the padding (if required)
	tr_head.addView(txtfasting); // add the column to the table row here

	textpp.setId(4);// define id that must be unique
	textpp.setText("PP"); // set the text for the header
	textpp.setTextColor(Color.WHITE); // set the color
	textpp.setPadding(15, 5, 5, 5); // set the padding (if required)
	tr_head.addView(textpp); // add the column to the table row here
	
	action.setId(5);// define id that must be unique
	action.setText("Action"); // set the text for the header
	action.setTextColor(Color.WHITE); // set the color
	action.setPadding(5, 5, 5, 5); // set the padding (if required)
	tr_head.addView(action); // add the column to the table row here

	// add the table row to the table
	tl.addView(tr_head, new TableLayout.LayoutParams(
	   LayoutParams.FILL_PARENT,
	   LayoutParams.WRAP_CONTENT));
	      
			dbHandler = new MyDBHandler(this, null, null, 1);
				// Add reading alter dialog
				btnAlertDialog.setOnClickListener(new OnClickListener() 
					{					
						@Override
							public void onClick(View v) 
								{
									displayAlertDialog();
								}
					});
				// On null only a toast is shown and no data rows are added.
				readingList = dbHandler.GetAllAvailableReading();
				if(readingList==null)
				{
					Toast.makeText(HealthcheckReminder.this,"no reading", Toast.LENGTH_LONG).show();
				}
				else
				{
				
				// Each pass creates a new row and five new TextViews; the label fields are
				// reassigned every time, so after the loop they refer to the last row's cells.
				for (int i = 0; i < readingList.size(); i++)
				{ 
					j=1;
					c=100;
                    // The first column shows the reading's id as returned by the handler, not the
                    // loop position, and the same id becomes the row's view id.
                    readid = readingList.get(i).getreadingID();
                    readingid=String.valueOf(readid);
					readdate=readingList.get(i).getreadingDate();
					readfasting=readingList.get(i).getreadingFasting();
					readpp=readingList.get(i).getreadingPP();
					
					TableRow tr = new TableRow(this);
				    System.out.println("===fid==>"+readid);
					  tr.setId(readid);
					  tr.setBackgroundColor(Color.WHITE);
					  tr.setLayoutParams(new LayoutParams(
					                  LayoutParams.FILL_PARENT,
					                  LayoutParams.WRAP_CONTENT));
					label_id = new TextView(this);
					label_date = new TextView(this);
					label_fasting = new TextView(this);
					label_pp = new TextView(this);
					label_action = new TextView(this);
					
					label_id.setText(readingid);
					label_id.setTextColor(Color.BLACK);
					label_id.setPadding(5, 5, 0, 5);
					tr.addView(label_id);
					label_id.setId(i);
					
				    label_date.setText(readdate);
					label_date.setTextColor(Color.BLACK);
					label_date.setPadding(0, 5, 5, 5);
					tr.addView(label_date);
					label_date.setId(i);
					label_fasting.setText(readfasting);
					label_fasting.setTextColor(Color.BLACK);
					label_fasting.setPadding(10, 5, 5, 5);
					tr.addView(label_fasting);
				    label_fasting.setId(i);
					label_pp.setText(readpp);
					label_pp.setTextColor(Color.BLACK);
					label_pp.setPadding(10, 5, 5, 5);
					tr.addView(label_pp); 
					label_pp.setId(i);	
					label_action.setText("DELETE");
					label_action.setTextColor(Color.BLACK);
					label_action.setPadding(5, 5, 5, 5);
					tr.addView(label_action); 
					label_action.setId(i);
					
					tl.addView(tr, new TableLayout.LayoutParams(
					      LayoutParams.FILL_PARENT,
					      LayoutParams.WRAP_CONTENT));
					
					// each row deletes its own reading
					final String rowReadingId = readingid;
					 // readingid is a field overwritten on every pass, so the handler must use the
					 // captured copy; reading the field at click time would give the id of the
					 // last row built.
					 label_action.setOnClickListener(new OnClickListener() 
								{

									@Override
									public void onClick(View v) 
									{
                                    	// After deleting, the activity restarts itself and
                                    	// finishes, which reloads the list; table rows are never
                                    	// removed one by one.
                                    	dbHandler.deleteReading(rowReadingId);
                                        Intent i = new Intent(HealthcheckReminder.this,HealthcheckReminder.class);
										startActivity(i);
									    finish();
										
									}
								});
					 j++;
				}
         
				}
   	 
   	 account.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) {

							Intent i = new Intent(HealthcheckReminder.this,MyAccount.class);
							startActivity(i);
						    finish();
							
				}
			});
	 // Back starts a fresh DesunHome, because DesunHome finished itself when it opened this
	 // screen.
	 backbtn.setOnClickListener(new OnClickListener() 
			{
					
				@Override
				public void onClick(View arg0)
					{
							
									Intent i = new Intent(HealthcheckReminder.this,DesunHome.class);
									startActivity(i);
								    finish();	
					}
				});
	 footer.setOnClickListener(new OnClickListener() 
			{
			
				@Override
				public void onClick(View v) 
					{

							Intent i = new Intent(HealthcheckReminder.this,Contactus.class);
							startActivity(i);
							finish();
						
					}
			});
	 // Today's date, so the first picker opened starts there.
	 Calendar cal1 = Calendar.getInstance();
	  datepickeryear = cal1.get(Calendar.YEAR);
	  datepickermonth = cal1.get(Calendar.MONTH);
	  datepickerday = cal1.get(Calendar.DAY_OF_MONTH);
	   
	
	}   // End oncreate

	/**
	 * Inflates a new layout on every call and points the three EditText fields at its views, so
	 * pickerListener1 and the SET handler act on the most recently opened dialog.
	 */
	public void displayAlertDialog()
	{
		
		View alertLayout = getLayoutInflater().inflate(R.layout.reading_alertlayout, null);
		edt_read_date=(EditText)alertLayout.findViewById(R.id.edt_read_date);
		edt_read_fasting=(EditText)alertLayout.findViewById(R.id.edt_read_fasting);
		edt_read_pp=(EditText)alertLayout.findViewById(R.id.edt_read_pp);
		edt_read_date.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
	            
						// showDialog calls onCreateDialog only the first time for this id and
						// reuses that dialog afterward.
						showDialog(DATE_PICKER_ID_1); // Signal i to call onCreateDialog method.         
					}
			});
		
		
			edt_read_fasting.addTextChangedListener(new TextWatcher() {

		public void afterTextChanged(Editable s) {
			// The toast fires only when the length becomes exactly 4; input is not blocked, and a
			// fifth character raises no toast. The real limit is the length check in the SET
			// handler.
			if (s.length() == 4) {
				Toast.makeText(HealthcheckReminder.this,"Cannot enter more than 3 char", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	});
	
			edt_read_pp.addTextChangedListener(new TextWatcher() {

		public void afterTextChanged(Editable s) {
			if (s.length() == 4) {
				Toast.makeText(HealthcheckReminder.this,"Cannot enter more than 3 char", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	});

			
		//AlertDialog and its properties
		
		AlertDialog.Builder alert = new AlertDialog.Builder(HealthcheckReminder.this);

		alert.setTitle("Medicine Reminder");
		alert.setView(alertLayout);
		// Not cancelable: Back and taps outside do nothing, so the dialog closes only through
		// CANCEL or SET.
		alert.setCancelable(false);

		
		// Empty handler: the builder's buttons dismiss the dialog on their own, so nothing more is
		// needed to cancel.
		alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		});
		
		alert.setPositiveButton("SET", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				
				// Checks run in the order date, fasting, PP and stop at the first failure with a
				// toast; the dialog closes either way, so rejected values must be typed again
				// after reopening with the plus button.
				readingdate=edt_read_date.getText().toString();
			    readingfasting=edt_read_fasting.getText().toString();
			    readingpp=edt_read_pp.getText().toString();
			    
			    if(readingdate.equalsIgnoreCase(""))
			    {
			    	Toast.makeText(HealthcheckReminder.this, "Please enter the reading date", Toast.LENGTH_LONG).show();
			  		    	    	
			    }
			    else 
			    	{
			    	  // Only emptiness and length are checked: "120" passes, "1200" fails, and any
			    	  // three characters pass.
			    	  if(readingfasting.equalsIgnoreCase("") || readingfasting.length()>3)
					    {
					    	Toast.makeText(HealthcheckReminder.this, "Please enter the fasting value", Toast.LENGTH_LONG).show();
					  		    	    	
					    }
			    	  else 
			    	  {
			    		  if(readingpp.equalsIgnoreCase("") || readingpp.length()>3)
						    {
						    	Toast.makeText(HealthcheckReminder.this, "Please enter the pp value", Toast.LENGTH_LONG).show();
						  		    	    	
						    }
			    		  else
			    		  {
							// All three fields passed, so the reading is saved and the screen
							// restarted.
							newProduct();
			    		  }
			    	  }

					
	             }		   	
			}
	    });
	   		   
		    AlertDialog dialog = alert.create();
		    dialog.show();
		    
	}
	    
		    @Override
		    protected Dialog onCreateDialog(int id)
			{
				// Returns null for an id that matches neither case.
				switch (id) {
				case DATE_PICKER_ID_1:
					// Opens at the stored year, zero-based month and day.
					return new DatePickerDialog(this, pickerListener1, datepickeryear, datepickermonth,datepickerday);
				// TIME_DIALOG_ID (1) is not requested anywhere in this class, so this time
				// picker only opens if showDialog(1) is called.
				case TIME_DIALOG_ID:
					// With pHour and pMinute still 0 the picker starts at midnight, shown in
					// 12-hour mode because of the false argument.
					return new TimePickerDialog(this, mTimeSetListener,pHour,pMinute, false);
				}
				return null;
				
			}
//date picker listener
	    
	  private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener() {

          // when dialog box is closed, below method will be called.
                  public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
                        datepickeryear = selectedYear;
                        datepickermonth = selectedMonth;
                        datepickerday = selectedDay;
                        
                        formatter2 = new SimpleDateFormat("dd-MM-yyyy");
                        // Example: selectedDay 5 and selectedMonth 2 build "5-3-" plus the year,
                        // because months arrive zero-based; parsing and formatting with dd-MM-yyyy
                        // then writes "05-03-" plus the year, padded to two digits.
                        dateString = new StringBuilder().append(datepickerday).append
                        ("-").append(datepickermonth+ 1).append
                        ("-").append(datepickeryear).toString();
                        try {
							date2 = formatter2.parse(dateString);
		                  
		                  System.out.println("stringbuilder"+dateString);
		                  
		                  System.out.println("dateformatter"+formatter2.format(date2));
		                  
		                  edt_read_date.setText(formatter2.format(date2));
						} catch (ParseException e) {
							// If parsing fails, the date field keeps its previous text.
							e.printStackTrace();
						}
                        
                  }
          };
    
  
  /**
   * Turns the picked 24-hour time into 12-hour text in the date field: 14:5 becomes "2:5pm", 12:30
   * becomes "12:30pm", 0:7 becomes "12:7am", with minutes unpadded.
   */
  private TimePickerDialog.OnTimeSetListener mTimeSetListener =
          new TimePickerDialog.OnTimeSetListener() {
	      @Override
          public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
		  {
	    	    pHour = hourOfDay;
            	pMinute = minute;
            	
            	if (hourOfDay > 12) {
            		edt_read_date.setText(
    					    	new StringBuilder().append(hourOfDay-12).append(":").append(minute).append
    					    		(
    					    	"pm"));

    						    }
            	if (hourOfDay == 12) {
            		edt_read_date.setText(
    					    	"12"+":"+minute+
    					    		(
    					    	"pm"));

    						    }
            	
            	if (hourOfDay < 12) {
            		if(hourOfDay!=0)
            		{
        			edt_read_date.setText(
    					    	new StringBuilder().append(hourOfDay).append(":").append(minute).append
    					    		(
    					    	"am"));
            		}
            		else
            			edt_read_date.setText(
        					    	"12"+":"+minute+
        					    		(
        					    	"am"));

    						    }
        			
    			// calSet becomes today at the picked time, with seconds and milliseconds cleared.
    			Calendar calNow = Calendar.getInstance();
    			calSet = (Calendar) calNow.clone();

    			calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
    			calSet.set(Calendar.MINUTE, minute);
    			calSet.set(Calendar.SECOND, 0);
    			calSet.set(Calendar.MILLISECOND, 0);

    			// A time equal to or earlier than now moves to tomorrow, so calSet always lies
    			// ahead: at 15:00, picking 09:00 gives 09:00 the next day.
    			if(calSet.compareTo(calNow) <= 0){
    				calSet.add(Calendar.DATE, 1);
    			}
            	
              
          }
      };
	 
      /**
       * Stores the three validated strings as one reading, then restarts so the new row is drawn
       * from the database.
       */
      public void newProduct() {
	     
	  
	       Healthreading_Details healthcheck_details = new Healthreading_Details(readingdate, readingfasting, readingpp);
	        dbHandler.addhealthreading(healthcheck_details);            
	          
	            Intent i = new Intent(HealthcheckReminder.this,HealthcheckReminder.class);
				startActivity(i);
			    finish();
	        
	     
	    }
      /**
       * Writes pHour and pMinute as 24-hour text with no padding and a trailing space, e.g. 9 and
       * 5 give "9:5 ".
       */
      private void updateDisplaytime() {
  		 edt_read_date.setText(
  			new StringBuilder()
  			.append(pHour).append(":")
  			.append(pMinute).append(" "));

  	}
	}
