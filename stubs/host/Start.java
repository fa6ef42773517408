package host;

import com.sollalix.tenpinshuffle.MyMainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host's stand-in. It launches MyMainActivity under Robolectric as Android does
 * (create, start, resume, then pause, stop, destroy) with the stand-in libraries loaded, and prints
 * the lines that reach the stand-in game after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	private void step(String what) {
		System.out.println(what);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("TenPinShuffle")) {
				System.out.println("  game: " + item.msg);
			}
		}
		ShadowLog.clear();
	}

	@Test
	public void run() {
		ActivityController<MyMainActivity> controller = Robolectric.buildActivity(MyMainActivity.class);
		controller.create().start().postCreate(null);
		step("created and started");
		controller.resume().visible();
		step("resumed");
		controller.pause();
		step("paused");
		controller.stop();
		step("stopped");
		controller.destroy();
		step("destroyed");
	}
}
