// Stand-in for Google Mobile Ads' AdSize: sizes in dp.
package com.google.android.gms.ads;

public final class AdSize {

	/** Full width (-1), 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
