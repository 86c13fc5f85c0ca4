/*
 * Holds the single user profile: a key, name, mobile, email and an image string, each mirroring a
 * column of the profile table. adduserdetail writes the four strings, updateuserdetail uses only
 * mobile and image, and finduserdetail fills every field with setters. The shorter constructors
 * leave the other fields null and the id at 0. That suits the update path, which writes only
 * mobile and image and always targets row 1, whatever id this object holds.
 */
package com.prirara.desun.Model;

public class User_Details {

		//private variables
		private int _id;
		private String username;
		private String usermobile;
		private String useremail;
		private String col_user_image;
		
		public User_Details() {
	
		}
		public User_Details(String usermobile, String col_user_image) {
			super();
			this.usermobile = usermobile;
			this.col_user_image = col_user_image;
		}
		public User_Details(String col_user_image) {
			super();
			this.col_user_image = col_user_image;
		}
		public User_Details(String username, String usermobile,
				String useremail, String col_user_image) {
			super();
			this.username = username;
			this.usermobile = usermobile;
			this.useremail = useremail;
			this.col_user_image = col_user_image;
		}
		public User_Details(int id, String username, String usermobile,
				String useremail, String col_user_image) {
			super();
			this._id = id;
			this.username = username;
			this.usermobile = usermobile;
			this.useremail = useremail;
			this.col_user_image = col_user_image;
		}
		public void setID(int id){
			this._id = id;
		}
	
		public int getID(){
			return this._id;
		}
		
		public void setUserName(String username){
			this.username = username;
		}
	
		public String getUserName(){
			return this.username;
		}
	
		public void setUserEmail(String useremail){
			this.useremail = useremail;
		}
	
		public String getUserEmail(){
			return this.useremail;
		}
	
		public void setUserMobile(String usermobile){
			this.usermobile = usermobile;
		}
	
		public String getUserMobile(){
			return this.usermobile;
		}
			
		public void setUserProfile_Image(String col_user_image){
			this.col_user_image= col_user_image;
		}
	
		public String getUserProfile_Image(){
			return this.col_user_image;
		}
}
