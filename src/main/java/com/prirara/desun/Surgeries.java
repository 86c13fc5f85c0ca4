/*
 * Shows a web page in a title-less WebView with JavaScript enabled, plus a back button that starts
 * another activity and finishes this one.
 */
package com.prirara.desun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

/**
 * Silences the lint warning that the setJavaScriptEnabled call below would otherwise raise.
 */
@SuppressLint("SetJavaScriptEnabled")
public class Surgeries extends Activity {
	
	WebView browser;
	ImageView backbtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gameswebview);
				
		browser = (WebView) findViewById(R.id.webView1);
		backbtn = (ImageView) findViewById(R.id.bcakbtn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Surgeries.this, DesunHome.class);
				startActivity(i);
				finish();
			}
		});
		 
		// Returning false keeps every followed link loading inside this WebView instead of handing
		// it to an external browser.
		browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
		
		 // Settings are applied before loadUrl, so the first page already runs its scripts.
		 browser.getSettings().setJavaScriptEnabled(true);
		browser.loadUrl(pageUrl());
	}

	/** The page this screen shows; Tips and Contactus show theirs in the same form. */
	String pageUrl() {
		return "https://clinic.example/mobile/health-checks.php";
	}

}
