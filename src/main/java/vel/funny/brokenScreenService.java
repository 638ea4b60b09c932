/*
 * Started, never bound. Each start command reads the two settings and posts one delayed playback
 * to the main thread's handler. The playback's completion listener releases the player and stops
 * the whole service.
 */
package vel.funny;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * The fake SMS timer: waits "delay" ms, then plays the raw sound stored under "ringtone", both
 * written by IntroActivity's timer dialog, and stops once the sound has finished.
 */
public class brokenScreenService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service runs only through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Read when the command arrives, not when the delay ends, so a later change to the setting
		// does not affect an already scheduled sound.
		final int ringtone = settings.getInt("ringtone", 0);
		// Handler() binds to the looper of the calling thread; onStartCommand runs on the main
		// thread, so playback starts there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				MediaPlayer player = MediaPlayer.create(brokenScreenService.this, ringtone);
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						// Released before stopSelf so the player's native resources are freed even
						// though the service is ending.
						mp.release();
						stopSelf();
					}
				});
				player.start();
			}
		}, settings.getInt("delay", 0));
		// If the process is killed before the delay ends, the system does not restart the service,
		// and the pending sound is lost.
		return START_NOT_STICKY;
	}
}
