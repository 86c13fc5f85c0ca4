/*
 * Holds one health reading as MyDBHandler stores it: a key plus three strings for the date,
 * fasting and pp values, all kept as text. addhealthreading reads the three strings to insert a
 * row, and GetAllAvailableReading fills every field with setters. The three-argument constructor
 * leaves the id at 0 for new readings, whose key the database assigns.
 */
package com.prirara.desun.Model;

public class Healthreading_Details {

	//private variables
	private int _id;
	private String reading_date;
	private String reading_fasting;
	private String reading_pp;


	
	public Healthreading_Details() {

	}
	public Healthreading_Details(String reading_date, String reading_fasting,
			String reading_pp) {
		super();
		this.reading_date = reading_date;
		this.reading_fasting = reading_fasting;
		this.reading_pp = reading_pp;
	}
	public Healthreading_Details(int id, String reading_date,
			String reading_fasting, String reading_pp) {
		super();
		this._id = id;
		this.reading_date = reading_date;
		this.reading_fasting = reading_fasting;
		this.reading_pp = reading_pp;
	}
	public void setreadingID(int id){
		this._id = id;
	}

	public int getreadingID(){
		return this._id;
	}

	public void setreadingDate(String reading_date){
		this.reading_date = reading_date;
	}

	public String getreadingDate(){
		return this.reading_date;
	}

	public void setreadingFasting(String reading_fasting){
		this.reading_fasting = reading_fasting;
	}

	public String getreadingFasting(){
		return this.reading_fasting;
	}

	public void setreadingPP(String reading_pp){
		this.reading_pp = reading_pp;
	}

	public String getreadingPP(){
		return this.reading_pp;
	}
	
}
