/*
 * Game screen that loads the local 2048 page with a smart banner and an interstitial, and exposes
 * MainInterface to the page. Pressing back tries the interstitial and then opens the menu
 * activity.
 */
package com.calretec;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

import infrastructure.OneBannerAndInterstitialActivity;

public class MainActivity extends OneBannerAndInterstitialActivity {
	
	@Override
	public void initVariables(){
		AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
		INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
		backgroundColor = "#8cc5da";
		backgroundColorAdmob = "#8cc5da";
		curUrl = "file:///android_asset/2048/index.html";
		activityId = R.layout.activity_one_banner;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		adsize = AdSize.SMART_BANNER;
	}
	
	@Override
	public void addJavascriptInterface(WebView currentWebview){
		
		MainInterface mi = new MainInterface(this);
		
		// Registered under the name "MenuInterface", the same name the menu screen uses, so page
		// scripts reach either bridge through one object name.
		currentWebview.addJavascriptInterface(mi, "MenuInterface");
		super.addJavascriptInterface(currentWebview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		
		showInterstitial();
		
		// When no interstitial exists or none has loaded yet, the closed handler runs at once so
		// that the menu still opens.
		if(interstitial == null){
			whenInterstitialClosed();
		}else if(!interstitial.isLoaded()){
			whenInterstitialClosed();
		}
		
		super.onBackPressed();
	}
	
	@Override
	protected void whenInterstitialClosed(){
		super.whenInterstitialClosed();
		
		showMenuActivity();
	}
	
	
	private void showMenuActivity(){
		
		Intent intent = new Intent(".MenuActivity");
	    intent.setComponent(new ComponentName(context.getPackageName(), MenuActivity.class.getName()));
	    // This flag is needed because the activity is started through the application context,
	    // which is not an activity.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.getApplicationContext().startActivity(intent);
	}
}
