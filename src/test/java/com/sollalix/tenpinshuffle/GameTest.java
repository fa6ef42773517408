/*
 * Base for the activity tests. Before each test, setup() runs MyMainActivity through create, start
 * and resume, and subclasses share the resulting controller and activity. The static helpers read
 * ShadowLog messages by tag and run the queued main-looper work.
 */
package com.sollalix.tenpinshuffle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MyMainActivity as Android does and reads what reaches the stand-in game. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * Kept so tests can drive more lifecycle steps, such as pause, resume or destroy, on the same
	 * activity.
	 */
	protected ActivityController<MyMainActivity> controller;
	protected MyMainActivity activity;

	@Before
	public void startActivity() {
		controller = Robolectric.buildActivity(MyMainActivity.class).setup();
		activity = controller.get();
	}

	protected static List<String> logs(String tag) {
		// Only the message text is kept, in logging order, dropping level and throwable.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The lines that reached the stand-in game, in order. */
	protected static List<String> game() {
		return logs("TenPinShuffle");
	}

	protected static void idle() {
		// Callbacks posted to the main looper run only here, so tests call this before asserting
		// on asynchronous results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
