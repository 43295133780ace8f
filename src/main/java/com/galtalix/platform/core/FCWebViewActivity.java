/*
 * Shows the page that FCManager.WebView asks for, in a WebView that fills this screen.
 */
package com.galtalix.platform.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView screen that FCManager.WebView opens.
 */
public class FCWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WebView webView = new WebView(this);
		// Missing extras read as false, so scripts stay off and, with no WebViewClient set,
		// clicked links leave this view for the system to handle.
		webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("javaScript", false));
		if (intent.getBooleanExtra("inApp", false)) {
			webView.setWebViewClient(new WebViewClient());
		}
		setContentView(webView);
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
