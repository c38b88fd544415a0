package com.calretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static WebView webView(Activity screen) {
		return screen.findViewById(R.id.webview);
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertMenuOpensOnce(MainActivity main) {
		main.onBackPressed();
		assertEquals(MenuActivity.class.getName(), next().getComponent().getClassName());
		assertNull(next());
	}

	private static void setNetwork(NetworkInfo network) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
	}

	@Test
	public void launcherShowsTheGamePage() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.calretec");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = start(MainActivity.class);
		ShadowWebView web = shadowOf(webView(main));
		assertEquals("file:///android_asset/2048/index.html", web.getLastLoadedUrl());
		assertTrue(web.getJavascriptInterface("MenuInterface") instanceof MainInterface);
		assertTrue(webView(main).getSettings().getJavaScriptEnabled() && webView(main).getSettings().getDomStorageEnabled());
		assertEquals(0xff8cc5da, web.getBackgroundColor());
		String hits = ShadowLog.getLogsForTag("GAv4").toString();
		assertTrue(hits, hits.contains("UA-00000000-1 MainActivity {&t=screenview}"));
	}

	@Test
	public void bannerLoadsUnderEachPage() {
		for (Activity screen : new Activity[] {start(MainActivity.class), start(MenuActivity.class)}) {
			assertTrue(((ViewGroup) screen.findViewById(R.id.linearLayout)).getChildAt(1) instanceof AdView);
			assertEquals(View.GONE, screen.findViewById(R.id.progressBarAdmob).getVisibility());
		}
	}

	@Test
	public void withoutNetworkThePageLoadsWithoutAdAndBackOpensTheMenu() {
		setNetwork(null);
		MainActivity main = start(MainActivity.class);
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.linearLayout)).getChildCount());
		assertEquals("file:///android_asset/2048/index.html", shadowOf(webView(main)).getLastLoadedUrl());
		assertMenuOpensOnce(main);
	}

	@Test
	public void unconnectedNetworkFailsTheAds() {
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		MainActivity main = start(MainActivity.class);
		System.setErr(err);
		assertTrue(printed.toString().contains("BannerAdListener: onAdFailedToLoad: Network Error"));
		assertEquals(View.GONE, main.findViewById(R.id.progressBarAdmob).getVisibility());
		assertMenuOpensOnce(main);
	}

	@Test
	public void backShowsTheInterstitialThenTheMenuAndLeavesTheGame() {
		MainActivity main = start(MainActivity.class);
		assertMenuOpensOnce(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWithPageHistoryHidesTheBoxAndOpensTheMenu() {
		MainActivity main = start(MainActivity.class);
		shadowOf(webView(main)).setCanGoBack(true);
		assertMenuOpensOnce(main);
		assertEquals("javascript:hideBgBox()", shadowOf(webView(main)).getLastLoadedUrl());
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuPlaysTheGameAndBackLeaves() {
		MenuActivity menu = start(MenuActivity.class);
		ShadowWebView web = shadowOf(webView(menu));
		assertEquals("file:///android_asset/2048/menu.html", web.getLastLoadedUrl());
		((MenuInterface) web.getJavascriptInterface("MenuInterface")).play();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		assertEquals("about:blank", web.getLastLoadedUrl());
		menu = start(MenuActivity.class);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void webAndStoreLinksOpenOutside() {
		WebView webView = webView(start(MainActivity.class));
		for (String url : new String[] {"https://example.org/", "market://details?id=com.calretec"}) {
			assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
			assertEquals(url, next().getDataString());
		}
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/2048/menu.html"));
		assertNull(next());
	}

	@Test
	public void gameBridgeToastsAtTheTop() {
		((MainInterface) shadowOf(webView(start(MainActivity.class))).getJavascriptInterface("MenuInterface")).showToast("2048!");
		assertEquals("2048!", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
	}

	@Test
	public void bannerLeavesWithItsScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		View ad = ((ViewGroup) controller.get().findViewById(R.id.linearLayout)).getChildAt(1);
		controller.pause().resume().pause().stop().destroy();
		assertNull(ad.getParent());
	}
}
