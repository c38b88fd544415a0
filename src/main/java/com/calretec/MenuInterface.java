package com.calretec;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The menu page's bridge.
 */
public class MenuInterface {

	private final MenuActivity activity;

	public MenuInterface(MenuActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void play() {
		// finish() tears the WebView down, which must happen on the UI thread, not the bridge's.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, MainActivity.class));
				activity.finish();
			}
		});
	}

	@JavascriptInterface
	public String getDeviceLanguage() {
		return activity.getDeviceLanguage();
	}
}
