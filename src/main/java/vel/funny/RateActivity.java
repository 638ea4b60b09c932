/*
 * Marks itself shown on creation and offers a single button that opens this app's store listing
 * through a market: link.
 */
package vel.funny;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Asks to rate the app. Once shown, "rateshown" is set, so IntroActivity's back key moves on
 * to the other-apps screen.
 */
public class RateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		// commit() stores the flag synchronously, before IntroActivity's next back key can read
		// it.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("rateshown", true).commit();
	}

	public void onClickRate(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
	}
}
