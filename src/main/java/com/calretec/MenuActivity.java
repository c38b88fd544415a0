/*
 * Menu screen that loads the local menu page above a medium-rectangle banner and exposes
 * MenuInterface to its scripts. It has no interstitial, so back handling falls to the base
 * activity.
 */
package com.calretec;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

import infrastructure.OneBannerActivity;

public class MenuActivity extends OneBannerActivity {
	
	@Override
	public void initVariables(){
		
		AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";
		backgroundColor = "#8cc5da";
		backgroundColorAdmob = "#8cc5da";
		curUrl = "file:///android_asset/2048/menu.html";
		activityId = R.layout.activity_one_banner;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		// This screen uses a medium rectangle where the game screen uses a smart banner, while
		// both use the same layout and view ids.
		adsize = AdSize.MEDIUM_RECTANGLE;
	}
	
	@Override
	public void addJavascriptInterface(WebView currentWebview){
		
		MenuInterface mi = new MenuInterface(this);
		
		currentWebview.addJavascriptInterface(mi, "MenuInterface");
		super.addJavascriptInterface(currentWebview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
