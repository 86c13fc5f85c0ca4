package com.prirara.desun;

/**
 * Contact us page, shown in the same WebView screen as Surgeries.
 */
public class Contactus extends Surgeries {

	@Override
	String pageUrl() {
		// This is the only override, and HomeJobsTest expects this exact address to be loaded.
		return "https://clinic.example/mobile/contact-us.php";
	}

}
