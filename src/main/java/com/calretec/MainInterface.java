package com.calretec;

import android.webkit.JavascriptInterface;

/**
 * The game page's bridge, added as "MenuInterface".
 */
public class MainInterface {

	private final MainActivity activity;

	public MainInterface(MainActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showToast(final String msg) {
		// Bridge calls come on a background thread; toasts belong on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomToast.showToast(activity, msg);
			}
		});
	}

	@JavascriptInterface
	public String getDeviceLanguage() {
		return activity.getDeviceLanguage();
	}
}
