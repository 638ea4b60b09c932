/*
 * Marks itself shown on creation and offers a single button that opens the developer's store page
 * in whatever app handles the link.
 */
package vel.funny;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Points to the developer's other apps. Once shown, "othshown" is set, so neither the run
 * counter nor the back key opens it again.
 */
public class OtherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other);
		// commit() writes synchronously, so the flag is stored before IntroActivity's next start
		// or back key reads it.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("othshown", true).commit();
	}

	/**
	 * ScreensTest reaches this handler by clicking the second child of the layout's root and
	 * expects exactly this link.
	 */
	public void onClickMore(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
	}
}
