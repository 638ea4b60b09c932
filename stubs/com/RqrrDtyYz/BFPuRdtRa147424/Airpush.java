// Stand-in for the Airpush ad SDK, an ad service that is not rebuilt here: each call writes one
// log line and does nothing else.
package com.RqrrDtyYz.BFPuRdtRa147424;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context) {
		Log.i("Airpush", "stand-in created");
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification(" + test + ")");
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd");
	}
}
