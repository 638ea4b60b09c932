/*
 * Opens RateActivity and OtherActivity on their own. For each one it checks that creating the
 * screen stored its shown flag, clicks the screen's button, and compares the link in the started
 * view intent.
 */
package vel.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** Shows the screen, checks that it marks itself shown, presses its button and returns what that opened. */
	private String showAndPress(Class<? extends Activity> screen, String flag) {
		// setup() runs the full start, so onCreate has already committed the flag that the next
		// line reads.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(flag, false));
		// android.R.id.content wraps the inflated layout; its first child is the layout root, and
		// that root's second child is the button.
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(1).performClick();
		// The intent the button started, or null if it started none, which would make the next
		// line throw.
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		return link.getDataString();
	}

	@Test
	public void rateScreenMarksItselfAndOpensTheStorePage() {
		// The store link is built from the package name, which is vel.funny under the test build.
		assertEquals("market://details?id=vel.funny", showAndPress(RateActivity.class, "rateshown"));
	}

	@Test
	public void otherAppsScreenMarksItselfAndOpensTheDeveloperPage() {
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", showAndPress(OtherActivity.class, "othshown"));
	}
}
