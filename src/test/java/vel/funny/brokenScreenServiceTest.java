/*
 * Stores a sound and a 5000 ms delay, starts the service, and advances the main looper in steps on
 * either side of the delay and of the sound's 500 ms length. It checks that no player exists
 * before the delay ends, that one plays the stored resource just after, and that completion
 * releases it and stops the service.
 */
package vel.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class brokenScreenServiceTest {
	@Test
	public void playsTheStoredSoundAfterTheDelayThenStops() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Gives every player a 500 ms length, so completion comes half a second after the start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// The service keeps no reference to its player, so the creation listener collects the
		// shadows for inspection.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("ringtone", R.raw.love).putInt("delay", 5000).commit();

		// Flags 0 and start id 1; the delayed playback is now posted on the main looper.
		brokenScreenService service = Robolectric.buildService(brokenScreenService.class).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		// At 4900 ms the 5000 ms delay has not passed, so no player exists yet.
		assertTrue(players.isEmpty());

		// The next 200 ms pass the 5000 ms mark and run the posted playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(R.raw.love, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// The service stays alive while the sound plays and stops only when it completes.
		assertFalse(shadowOf(service).isStoppedBySelf());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// By 1000 ms after the start the 500 ms sound has completed, and the completion listener
		// has released the player and called stopSelf.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
