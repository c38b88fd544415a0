/*
 * Keeps one Google Analytics tracker for each TrackerName in the application, building each
 * tracker from its XML configuration the first time it is asked for and returning the cached one
 * on later calls.
 */
package analytics;

import android.app.Application;

import com.calretec.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public  class AnalyticsApp extends Application  {

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public enum TrackerName {
		APP_TRACKER, 
		GLOBAL_TRACKER, 
		ECOMMERCE_TRACKER,
	}

	/**
	 * Synchronized so that two threads asking for the same name cannot both build a tracker and
	 * store it.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			
			Tracker t = null;
			if(trackerId == TrackerName.APP_TRACKER)
				t = analytics.newTracker(R.xml.app_tracker);
			else if (trackerId == TrackerName.GLOBAL_TRACKER)
		        t = analytics.newTracker(R.xml.global_tracker);
			else 
		        t = analytics.newTracker(R.xml.ecommerce_tracker);
			
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

}
