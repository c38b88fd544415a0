// Stand-in for Google Mobile Ads' AdRequest: a request is answered at once, with nothing fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Loads, telling the listener, when the network is connected; else fails. */
	boolean answer(Context context, AdListener listener) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		boolean loaded = network != null && network.isConnected();
		if (listener != null) {
			if (loaded)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		}
		return loaded;
	}
}
