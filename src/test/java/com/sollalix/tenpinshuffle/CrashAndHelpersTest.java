/*
 * Checks two things. First, a native error string reaches the FirebaseCrashlytics log tag as a
 * throwable whose message carries a prefix. Second, the static helpers on the two
 * ExternalSyntheticApiModelOutline0 classes build platform objects from exactly the arguments
 * given.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.net.Uri;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.google.firebase.Timestamp$$ExternalSyntheticApiModelOutline0;
import com.unity3d.services.ads.video.VideoPlayerView;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CrashAndHelpersTest extends GameTest {
	@Test
	public void nativeErrorIsRecorded() {
		activity.CrashlyticsNativeError("lane 3 overflow");
		// The first entry under the tag holds the recorded throwable, whose message is the game's
		// text after "Native Error: ".
		ShadowLog.LogItem recorded = ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0);
		assertEquals("Native Error: lane 3 overflow", recorded.throwable.getMessage());
	}

	@Test
	public void helpersBuildThePlatformObjects() {
		Uri uri = Uri.parse("content://scores");
		JobInfo.TriggerContentUri trigger = Trace$$ExternalSyntheticApiModelOutline0.createTriggerContentUri(uri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
		assertEquals(uri, trigger.getUri());
		assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());
		assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.createTracingConfigBuilder().build());
		assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.createGetTopicsRequestBuilder().build());

		// The reversed toString comparator makes the queue yield the largest string first, so
		// after adding a, c and b, poll returns c.
		PriorityQueue<Object> queue = Timestamp$$ExternalSyntheticApiModelOutline0.createPriorityQueue(Comparator.comparing(Object::toString).reversed());
		queue.add("a");
		queue.add("c");
		queue.add("b");
		assertEquals("c", queue.poll());
		// A null listener passes through as null.
		assertNull(Timestamp$$ExternalSyntheticApiModelOutline0.toOnRoutingChangedListener(null));
		MediaCodecInfo.VideoCapabilities.PerformancePoint point = Timestamp$$ExternalSyntheticApiModelOutline0.createPerformancePoint(1920, 1080, 60);
		assertEquals(new MediaCodecInfo.VideoCapabilities.PerformancePoint(1920, 1080, 60), point);
		assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.createPlaybackErrorEventBuilder());
		assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.createPlaybackMetricsBuilder().build());
		// There is no assertion here; the test passes as long as setting the focus request on a
		// new view does not throw.
		Timestamp$$ExternalSyntheticApiModelOutline0.setAudioFocusRequest(new VideoPlayerView(activity), AudioManager.AUDIOFOCUS_GAIN);
	}
}
