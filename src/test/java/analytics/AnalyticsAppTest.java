package analytics;

import static org.junit.Assert.*;

import analytics.AnalyticsApp.TrackerName;

import com.google.android.gms.analytics.HitBuilders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAppTest {

	@Test
	public void oneTrackerPerNameEachWithItsOwnSettings() {
		AnalyticsApp app = (AnalyticsApp) RuntimeEnvironment.getApplication();
		assertSame(app.getTracker(TrackerName.GLOBAL_TRACKER), app.getTracker(TrackerName.GLOBAL_TRACKER));
		app.getTracker(TrackerName.GLOBAL_TRACKER).send(new HitBuilders.ScreenViewBuilder().build());
		app.getTracker(TrackerName.ECOMMERCE_TRACKER).send(new HitBuilders.ScreenViewBuilder().build());
		String hits = ShadowLog.getLogsForTag("GAv4").toString();
		assertTrue(hits, hits.contains("UA-00000000-2") && hits.contains("UA-00000000-3"));
	}
}
