package com.prirara.desun;

/**
 * Health tips page, shown in the same WebView screen as Surgeries.
 */
public class Tips extends Surgeries {

	@Override
	String pageUrl() {
		// This is the only override, and HomeJobsTest expects this exact address to be loaded.
		return "https://clinic.example/mobile/health-tips.php";
	}

}
