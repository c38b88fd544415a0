// Stand-in for Google Mobile Ads' AdView: a loaded banner is a grey box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * Ignores the unit id in this stub, unlike the real AdView, which uses it to request ads.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (request.answer(getContext(), adListener)) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			setBackgroundColor(Color.GRAY);
			setMinimumWidth(adSize.width < 0 ? metrics.widthPixels : (int) (adSize.width * metrics.density));
			setMinimumHeight((int) (adSize.height * metrics.density));
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
