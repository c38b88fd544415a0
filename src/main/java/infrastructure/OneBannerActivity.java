/*
 * Base activity that shows a local HTML page in a WebView, with an optional AdMob banner. onCreate
 * calls the subclass hook initVariables before inflating the layout, so that overrides of
 * activityId and the other ids and colors take effect. It then configures the WebView, registers
 * any JavaScript bridge through addJavascriptInterface, and loads curUrl. The banner is created
 * only when a network is reported, and it is resumed, paused and destroyed along with the
 * activity.
 */
package infrastructure;

import analytics.AnalyticsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calretec.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class OneBannerActivity extends AnalyticsActivity {

	/**
	 * Both fields refer to this instance, so inner classes and subclasses can reach it without
	 * qualifying this.
	 */
	public Activity currentActivity = this;
	public Context context = this;

	// Default values
	protected String curUrl = "file:///android_asset/menu.html";
	protected String backgroundColor = "#ff0000";
	protected String backgroundColorAdmob = "#d00000";
	protected int activityId = R.layout.activity_one_banner;
	protected int linearLayoutId = R.id.linearLayout;
	protected int webviewId = R.id.webview;
	protected int progressBarAdmobId = R.id.progressBarAdmob;
	protected String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	protected AdSize adsize = AdSize.MEDIUM_RECTANGLE;

	protected WebView webView;
	private AdView adView;

	/**
	 * Hook that lets subclasses overwrite the fields above. onCreate runs it before setContentView
	 * reads activityId.
	 */
	public void initVariables() {
	}

	public void addJavascriptInterface(final WebView currentWebview) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initVariables();

		setContentView(activityId);

		initWebViewAndBanner();
	}

	private void initWebViewAndBanner() {

		// keep the screen from locking up
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		CookieManager.getInstance().setAcceptCookie(true);

		// get the view to be used as the main content of the activity
		webView = findViewById(webviewId);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Storage for the WebView's database API is placed under the app's files directory.
		webView.getSettings().setDatabasePath(
				getFilesDir().getPath() + "/data/" + getPackageName()
						+ "/databases/");
		// Interfaces are attached before JavaScript is enabled and before any page loads, so they
		// are present when the first script runs.
		addJavascriptInterface(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebChromeClient(new WebChromeClient(){
			});

		// set the background color to the main color
		webView.setBackgroundColor(Color.parseColor(backgroundColor));

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				boolean result = false;
				// web and store links open outside the app
				if (url != null
						&& (url.startsWith("http") || url
								.startsWith("market://"))) {
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
					result = true;
				}
				return result;
			}
		});

		// Show banner only if there is an Internet Connection
		if (isNetworkAvailable()) {
			// The page loads in both branches; only the banner depends on connectivity.
			webView.loadUrl(curUrl);
			createAdMobAd();
		} else {
			webView.loadUrl(curUrl);
		}
	}

	protected boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// This only checks that an active network is reported, not that it is connected.
		return activeNetwork != null;
	}

	private void showProgressBarAdmob() {
		ProgressBar progressBarAdmob = findViewById(progressBarAdmobId);
		progressBarAdmob.setVisibility(View.VISIBLE);
	}

	private void hideProgressBarAdmob() {
		ProgressBar progressBarAdmob = findViewById(progressBarAdmobId);
		progressBarAdmob.setVisibility(View.GONE);
	}

	private void createAdMobAd() {

		// The spinner stays visible until the ad either loads or fails, because both listener
		// callbacks hide it.
		showProgressBarAdmob();

		adView = new AdView(this);
		adView.setAdSize(adsize);
		adView.setAdUnitId(AD_UNIT_ID);
		final LinearLayout layout = findViewById(linearLayoutId);
		layout.setBackgroundColor(Color.parseColor(backgroundColorAdmob));
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				afterAdLoaded();

				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = "onAdFailedToLoad: "
						+ getErrorReason(errorCode);
				// A failed banner is only logged, and the empty ad view stays in the layout.
				System.err.println("BannerAdListener: " + message);
				afterAdLoaded();
			}
		});
		adView.loadAd(adRequest);

	}

	private void afterAdLoaded() {
		hideProgressBarAdmob();
	}

	/**
	 * Gets a string error reason from an error code.
	 */
	private String getErrorReason(int errorCode) {
		// Error codes not listed below give an empty reason.
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	/** Called when the activity resumes. */
	@Override
	protected void onResume() {
		super.onResume();

		// Resume the AdView.
		if (adView != null)
			adView.resume();

	}

	/** Called when the activity is paused. */
	@Override
	protected void onPause() {

		// Pause the AdView.
		if (adView != null)
			adView.pause();

		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {

		// The ad view is detached from its layout before it is destroyed. The null check covers
		// launches without a network, where no banner was created.
		if (adView != null) {
			LinearLayout layout = findViewById(linearLayoutId);
			layout.removeView(adView);

			adView.removeAllViews();
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void finish() {
		// Clears the WebView's history and cache and loads a blank page before the activity
		// finishes; after this, webView is null.
		killWebView();
		super.finish();
	}

	public void killWebView() {
		if (webView != null) {
			webView.removeAllViews();
			webView.clearHistory();
			webView.clearCache(true);
			webView.loadUrl("about:blank");
			webView = null;
		}
	}
	
	public String getDeviceLanguage(){
		// Returns the language code of the default locale, such as "en".
		return Locale.getDefault().getLanguage();
	}
	

	@Override
	public void onBackPressed() {

		if (this.webView.canGoBack()) {
			// While the WebView has history, back calls the page's hideBgBox function instead of
			// navigating back or leaving the activity.
			this.webView.loadUrl("javascript:hideBgBox()");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

}
