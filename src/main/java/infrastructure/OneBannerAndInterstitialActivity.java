/*
 * Adds an interstitial ad to the banner screen, created and loaded in onCreate only when
 * isNetworkAvailable reports a network. showInterstitial shows it only once loaded, and the
 * listener loads the next one each time it is closed. With no network at creation the field stays
 * null, so every later call does nothing.
 */
package infrastructure;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A OneBannerActivity that also loads an interstitial, when there is a network, to show on demand.
 */
public class OneBannerAndInterstitialActivity extends OneBannerActivity {

	protected String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	protected InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isNetworkAvailable()) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					whenInterstitialClosed();
				}
			});
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	public void showInterstitial() {
		// The null check covers a start without a network; isLoaded skips a show whose load has
		// not finished or failed.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/** Loads the next interstitial. */
	protected void whenInterstitialClosed() {
		// Reloading here keeps an ad ready for the next showInterstitial call.
		if (interstitial != null) {
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}
}
