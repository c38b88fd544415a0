/*
 * Robolectric tests that build the app's screens and check what they leave behind through shadows:
 * the WebView's loaded URL, its JavaScript bridges and client, intents queued by startActivity,
 * toasts, lines logged under GAv4 by the Tracker stub, and stderr from the banner listener. Each
 * test reads the shared application object; next() consumes queued intents, so the order of
 * assertions matters. Network state is set on the shadow ConnectivityManager before a screen
 * starts, because the ad stubs read it when they load.
 */
package analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsApp.TrackerName;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.*;
import android.webkit.WebView;

import com.calretec.*;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The cast holds only while the test manifest names AnalyticsApp as the application.
	 */
	private final AnalyticsApp app = (AnalyticsApp) RuntimeEnvironment.getApplication();

	/**
	 * setup() runs create, start and resume, so by the time this returns onStart has sent its
	 * screen view and the banner has loaded.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static WebView webView(Activity screen) {
		return screen.findViewById(R.id.webview);
	}

	/**
	 * Each call removes one intent from the queue; it returns null once the queue is empty.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * The second next() must be null, so back has to start the menu exactly once.
	 */
	private void assertMenuOpensOnce(MainActivity main) {
		main.onBackPressed();
		assertEquals(MenuActivity.class.getName(), next().getComponent().getClassName());
		assertNull(next());
	}

	@Test
	public void launcherShowsTheGamePage() {
		assertEquals(MainActivity.class.getName(),
				app.getPackageManager().getLaunchIntentForPackage("com.calretec").getComponent().getClassName());
		WebView webView = webView(start(MainActivity.class));
		assertEquals("file:///android_asset/2048/index.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(shadowOf(webView).getJavascriptInterface("MenuInterface") instanceof MainInterface);
		assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
		assertEquals(0xff8cc5da, shadowOf(webView).getBackgroundColor());
		String hits = ShadowLog.getLogsForTag("GAv4").toString();
		// The Tracker stub logs the tracking id, the screen name and the hit map, so a screen view
		// from MainActivity reads "<id> MainActivity {&t=screenview}".
		assertTrue(hits, hits.contains("UA-00000000-1 MainActivity {&t=screenview}"));
	}

	@Test
	public void bannerLoadsUnderEachPage() {
		for (Activity screen : new Activity[] {start(MainActivity.class), start(MenuActivity.class)}) {
			assertTrue(((ViewGroup) screen.findViewById(R.id.linearLayout)).getChildAt(1) instanceof AdView);
			// The spinner shown while the banner loads must be gone after loading.
			assertEquals(View.GONE, screen.findViewById(R.id.progressBarAdmob).getVisibility());
		}
	}

	@Test
	public void withoutAConnectedNetworkAdsFailAndBackOpensTheMenu() {
		ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
		// With no active network at all, the layout keeps only its first child: no AdView is
		// added, yet the game page still loads.
		network.setActiveNetworkInfo(null);
		MainActivity main = start(MainActivity.class);
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.linearLayout)).getChildCount());
		assertEquals("file:///android_asset/2048/index.html", shadowOf(webView(main)).getLastLoadedUrl());
		assertMenuOpensOnce(main);

		// A network that exists but is disconnected makes the AdRequest stub call
		// onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR); the listener prints that to stderr.
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true, false));
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// stderr is captured only around start and restored at once, so output after the capture
		// still reaches the console.
		System.setErr(new PrintStream(printed));
		main = start(MainActivity.class);
		System.setErr(err);
		assertTrue(printed.toString().contains("BannerAdListener: onAdFailedToLoad: Network Error"));
		assertEquals(View.GONE, main.findViewById(R.id.progressBarAdmob).getVisibility());
		assertMenuOpensOnce(main);
	}

	@Test
	public void backHidesTheBoxWithHistoryElseLeavesTheGameAndOpensTheMenu() {
		MainActivity main = start(MainActivity.class);
		// With WebView history, back loads the hideBgBox script and still opens the menu, but the
		// game stays open; without history it finishes.
		shadowOf(webView(main)).setCanGoBack(true);
		assertMenuOpensOnce(main);
		assertEquals("javascript:hideBgBox()", shadowOf(webView(main)).getLastLoadedUrl());
		assertFalse(main.isFinishing());
		shadowOf(webView(main)).setCanGoBack(false);
		assertMenuOpensOnce(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuPlaysTheGameAndBackLeaves() {
		MenuActivity menu = start(MenuActivity.class);
		ShadowWebView web = shadowOf(webView(menu));
		assertEquals("file:///android_asset/2048/menu.html", web.getLastLoadedUrl());
		((MenuInterface) web.getJavascriptInterface("MenuInterface")).play();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// The menu page is blanked while its screen is torn down after play().
		assertEquals("about:blank", web.getLastLoadedUrl());
		menu = start(MenuActivity.class);
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void webAndStoreLinksOpenOutside() {
		WebView webView = webView(start(MainActivity.class));
		// Both https and market links return true from the client and start an intent carrying the
		// URL.
		for (String url : new String[] {"https://example.org/", "market://details?id=com.calretec"}) {
			assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
			assertEquals(url, next().getDataString());
		}
		// Local asset pages stay in the WebView: false is returned and no intent is queued.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/2048/menu.html"));
		assertNull(next());
	}

	@Test
	public void gameBridgeToastsAtTheTop() {
		((MainInterface) shadowOf(webView(start(MainActivity.class))).getJavascriptInterface("MenuInterface")).showToast("2048!");
		assertEquals("2048!", ShadowToast.getTextOfLatestToast());
		// CustomToast places the toast at the top.
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
	}

	@Test
	public void oneTrackerPerNameEachWithItsOwnSettings() {
		// getTracker keeps one tracker per name, so repeated calls return the same object.
		assertSame(app.getTracker(TrackerName.GLOBAL_TRACKER), app.getTracker(TrackerName.GLOBAL_TRACKER));
		app.getTracker(TrackerName.GLOBAL_TRACKER).send(new HitBuilders.ScreenViewBuilder().build());
		app.getTracker(TrackerName.ECOMMERCE_TRACKER).send(new HitBuilders.ScreenViewBuilder().build());
		String hits = ShadowLog.getLogsForTag("GAv4").toString();
		// Each name reads its own configuration, so two names log two different tracking ids.
		assertTrue(hits, hits.contains("UA-00000000-2") && hits.contains("UA-00000000-3"));
	}

	@Test
	public void bannerLeavesWithItsScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		View ad = ((ViewGroup) controller.get().findViewById(R.id.linearLayout)).getChildAt(1);
		// After the full pause, resume, stop and destroy sequence the banner must be detached from
		// the layout.
		controller.pause().resume().pause().stop().destroy();
		assertNull(ad.getParent());
	}
}
