/*
 * Holds one medicine reminder row: a key plus name and time strings. MyDBHandler inserts only the
 * name and time, so objects built with the two-argument constructor keep id 0 until a find or list
 * call fills it from the row's _id.
 */
package com.prirara.desun.Model;

public class Medicine_Details {

		//private variables
		private int _id;
		private String MedicineName;
		private String MedicineTime;

		
		public Medicine_Details() {

		}
		public Medicine_Details(String MedicineName, String MedicineTime) {
			super();
			this.MedicineName = MedicineName;
			this.MedicineTime = MedicineTime;
		}
		public Medicine_Details(int id, String MedicineName,
				String MedicineTime) {
			super();
			this._id = id;
			this.MedicineName = MedicineName;
			this.MedicineTime = MedicineTime;
		}
		public void setmedicineID(int id){
			this._id = id;
		}

		public int getmedicineID(){
			return this._id;
		}

		public void setmedicineName(String MedicineName){
			this.MedicineName = MedicineName;
		}

		public String getmedicineName(){
			return this.MedicineName;
		}

		public void setmedicineTime(String MedicineTime){
			this.MedicineTime = MedicineTime;
		}

		public String getmedicineTime(){
			return this.MedicineTime;
		}
		
	

}
