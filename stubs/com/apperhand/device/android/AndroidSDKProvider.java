// Stand-in for the Apperhand ad SDK, an ad service that is not rebuilt here: the call writes one
// log line and does nothing else.
package com.apperhand.device.android;

import android.app.Activity;
import android.util.Log;

public class AndroidSDKProvider {
	public static void initSDK(Activity activity) {
		Log.i("AndroidSDKProvider", "initSDK");
	}
}
