/*
 * Drives IntroActivity under Robolectric through what it shows and does: the sound list and volume
 * bar, play taps, the QuickAction popup and long-press menus that copy a sound and make it a
 * system default, the fake-SMS timer dialog, the rate and other-apps links, the back-key chain,
 * favourites and the run counter. Each test starts a fresh activity, and Robolectric resets shared
 * preferences between tests. The helpers read back the started intents, the latest popup or
 * dialog, and MediaStore inserts through Robolectric's shadows. Copies land on the real file
 * system under /sdcard and outlive a test, so tests delete them first.
 */
package vel.funny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
	/**
	 * The developer page that both the options menu and the second button must open.
	 */
	private static final String MORE = "https://play.google.com/store/apps/developer?id=Example+Apps";
	private IntroActivity activity;
	/**
	 * The application's default preferences, the same store the activity, its screens and the
	 * service use.
	 */
	private SharedPreferences settings;

	@Before
	public void setUp() {
		// Every shadow player reports a 500 ms duration, so a started sound completes after half a
		// second of main-looper time; playTapsPlayPauseResumeAndSwitch idles one second to reach
		// that completion.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// This start is already one run for the run counter, which
		// everyFifthStartShowsOtherAppsAndEverySecondTheWallAd builds on.
		activity = start();
	}

	/** Starts IntroActivity as the launcher does. */
	private IntroActivity start() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out and clickable.
		return Robolectric.buildActivity(IntroActivity.class).setup().get();
	}

	private Intent nextStarted() {
		// Each call removes the intent it returns from the queue and gives null once none is left;
		// the tests therefore read the intents in the order they were started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private View row(int index, int id) {
		// Children of llItems are the sound rows in list order, and the id picks a view inside
		// that row.
		return activity.llItems.getChildAt(index).findViewById(id);
	}

	private ViewGroup popupItems() {
		// The latest popup window is the QuickAction popup, whose content view holds one TextView
		// per ActionItem in insertion order.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ViewGroup) popup.getContentView();
	}

	@Test
	public void startShowsEverySoundAndTheMusicVolume() {
		// Thirty rows with indices 0 to 29; the names at 0, 8 and 29 confirm the order.
		assertEquals(30, activity.llItems.getChildCount());
		assertEquals("2011 Beat Sound", ((TextView) row(0, R.id.txtName)).getText().toString());
		assertEquals("Child's voice", ((TextView) row(8, R.id.txtName)).getText().toString());
		assertEquals("Your Phone Is Ringin", ((TextView) row(29, R.id.txtName)).getText().toString());
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumebar.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), activity.volumebar.getProgress());
	}

	@Test
	public void volumeBarSetsTheMusicVolume() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Setting progress from code still reaches the bar's change listener, and the test expects
		// the music stream to follow.
		activity.volumebar.setProgress(4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void playTapsPlayPauseResumeAndSwitch() {
		// The sequence traces one player: the first tap creates and starts it for row 0, the
		// second pauses it, and the third resumes the same instance. A tap on row 1's name
		// releases it (END) and starts a new player. After one idle second its 500 ms sound has
		// completed and the activity clears its player.
		row(0, R.id.btnPlay).performClick();
		MediaPlayer first = activity.player;
		assertEquals(R.raw.beat_sound, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());

		row(0, R.id.btnPlay).performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(first).getState());
		row(0, R.id.btnPlay).performClick();
		assertSame(first, activity.player);
		assertTrue(first.isPlaying());

		row(1, R.id.txtName).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.best_guitar, shadowOf(activity.player).getSourceResId());
		assertTrue(activity.player.isPlaying());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(activity.player);
	}

	@Test
	public void quickActionSavesEachKindAsItsDefault() throws Exception {
		String[] prefixes = {"seringtone", "senotification", "sealarm"};
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
		for (int kind = 0; kind < 3; kind++) {
			// Rows 2, 3 and 4 give seringtone2.mp3, senotification3.mp3 and sealarm4.mp3; deleting
			// first makes the byte comparison check a fresh copy.
			File copy = new File("/sdcard/aemedia2/ringtone/" + prefixes[kind] + (kind + 2) + ".mp3");
			copy.delete();
			row(kind + 2, R.id.btnPut).performClick();
			ViewGroup items = popupItems();
			// Four items: the three default kinds in the order of prefixes, then the timer.
			assertEquals(4, items.getChildCount());
			assertEquals("Set Timer (Fake SMS)", ((TextView) items.getChildAt(3)).getText().toString());
			assertEquals(new String[] {"Set as Ringtone", "Set as Notification", "Set as Alarm"}[kind],
					((TextView) items.getChildAt(kind)).getText().toString());
			// For kind 1 this clicks "Set as Notification" on row 3, and the test expects the
			// bytes of R.raw.beautiful_music_box and the title "Sound Effects Notification 3".
			items.getChildAt(kind).performClick();

			assertArrayEquals(rawBytes(new int[] {R.raw.angry_birds, R.raw.beautiful_music_box,
					R.raw.beautiful_ringtone}[kind]), Files.readAllBytes(copy.toPath()));
			assertSaved(copy, "Sound Effects " + new String[] {"Ringtone ", "Notification ", "Alarm "}[kind] + (kind + 2),
					types[kind]);
		}

		// A copy that cannot be written is neither registered nor made the default.
		File blocked = new File("/sdcard/aemedia2/ringtone/seringtone9.mp3");
		blocked.delete();
		// A directory at the copy's path makes writing the file fail.
		assertTrue(blocked.mkdir());
		try {
			row(9, R.id.btnPut).performClick();
			popupItems().getChildAt(0).performClick();
			// Still three inserts, and the ringtone default still ends in /1 from the kind 0 pass,
			// so a failed copy changes neither MediaStore nor the default.
			assertEquals(3, shadowOf(activity.getContentResolver()).getInsertStatements().size());
			assertTrue(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).toString().endsWith("/1"));
		} finally {
			// Removes the directory so a later test or run can write this copy again.
			blocked.delete();
		}
	}

	@Test
	public void longPressOpensTheMenusOfThatRow() {
		// A long press on the name text opens the same quick actions as the put button; item 0
		// saves row 6 as the ringtone.
		row(6, R.id.txtName).performLongClick();
		popupItems().getChildAt(0).performClick();
		assertSaved(new File("/sdcard/aemedia2/ringtone/seringtone6.mp3"), "Sound Effects Ringtone 6", RingtoneManager.TYPE_RINGTONE);

		// The row's own long press opens the quick actions and, unconsumed, the row's context menu.
		row(5, R.id.llItem).performLongClick();
		assertTrue(popupItems().isShown());
		ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("Set as alarm", menu.getAdapter().getItem(2).toString());
		shadowOf(menu).performItemClick(2);
		// The context menu's third entry saves row 5 as an alarm, named as the quick action would
		// name it.
		assertSaved(new File("/sdcard/aemedia2/ringtone/sealarm5.mp3"), "Sound Effects Alarm 5", RingtoneManager.TYPE_ALARM);
	}

	private Dialog openTimer(int index) {
		row(index, R.id.btnPut).performClick();
		// Item 3 is always the timer entry, after the three default kinds.
		popupItems().getChildAt(3).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void timerSetStoresSoundAndDelayAndStartsTheService() {
		Dialog dialog = openTimer(7);
		((Spinner) dialog.findViewById(R.id.spnDelay)).setSelection(5);
		dialog.findViewById(R.id.dialog_time_button).performClick();

		assertEquals(60000, settings.getInt("delay", 0));
		// The stored ringtone is row 7's raw resource id, which brokenScreenService later passes
		// to MediaPlayer.create.
		assertEquals(R.raw.blackberry_chimes, settings.getInt("ringtone", 0));
		assertFalse(dialog.isShowing());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(brokenScreenService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void timerCancelOnlyCloses() {
		Dialog dialog = openTimer(7);
		dialog.findViewById(R.id.dialog_cancel_button).performClick();

		assertFalse(dialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// Cancel writes no setting at all, not even a default delay.
		assertFalse(settings.contains("delay"));
	}

	@Test
	public void menuAndButtonsOpenTheirLinks() {
		String rate = "market://details?id=vel.funny";
		// A PopupMenu only supplies a real Menu into which the activity inflates its options.
		Menu menu = new PopupMenu(activity, activity.volumebar).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.rateapp));
		assertView(rate);
		activity.onOptionsItemSelected(menu.findItem(R.id.otherapp));
		assertView(MORE);
		// The button bar is the second child of the volume bar's parent: the rate button first,
		// then the other-apps button.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.volumebar.getParent()).getChildAt(1);
		buttons.getChildAt(0).performClick();
		assertView(rate);
		buttons.getChildAt(1).performClick();
		assertView(MORE);
	}

	private void assertView(String link) {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	private void assertStarted(Class<?> screen) {
		assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backKeyMovesFromRateToOtherAppsToLeaving() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertStarted(RateActivity.class);
		assertTrue(activity.isFinishing());

		settings.edit().putBoolean("rateshown", true).commit();
		activity = start();
		// Sent through dispatchKeyEvent as a down and up pair, the way the system delivers a key,
		// rather than calling onKeyDown directly.
		activity.dispatchKeyEvent(back);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertStarted(OtherActivity.class);
		assertFalse(activity.isFinishing());

		settings.edit().putBoolean("othshown", true).commit();
		activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(nextStarted());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void favouritesKeepTheStoredListWhenNothingChanges() {
		// Adding 7, 3, 7 stores "3;7;": the ids come out ascending and the repeated 7 is kept
		// once. Removing 5, which is not in the list, leaves the string unchanged.
		activity.AddToFavs(7);
		activity.AddToFavs(3);
		activity.AddToFavs(7);
		assertEquals("3;7;", settings.getString("poemfavs", ""));
		activity.RemoveFromFavs(5);
		assertEquals("3;7;", settings.getString("poemfavs", ""));
		activity.RemoveFromFavs(3);
		assertEquals("7;", settings.getString("poemfavs", ""));
	}

	@Test
	public void everyFifthStartShowsOtherAppsAndEverySecondTheWallAd() {
		// Each pass checks the state after run - 1 starts. The counter reads 2, 1, 2, 1 after
		// starts one to four, and nothing has been opened; the fifth start opens OtherActivity.
		for (int run = 2; run <= 5; run++) {
			assertNull(nextStarted());
			assertEquals(run % 2 == 0 ? 2 : 1, settings.getInt("wallcount", 0));
			start();
		}
		assertStarted(OtherActivity.class);

		settings.edit().putBoolean("othshown", true).commit();
		// Once othshown is stored, five more starts open nothing.
		for (int run = 1; run <= 5; run++) start();
		assertNull(nextStarted());
	}

	private byte[] rawBytes(int id) throws Exception {
		// Reads the whole raw resource so the copy on disk can be compared byte for byte.
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	/** The last MediaStore insert names the copy and the title, and its new URI is the default of that type. */
	private void assertSaved(File copy, String title, int type) {
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
		ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
		assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		assertEquals(title, insert.getContentValues().getAsString(MediaStore.MediaColumns.TITLE));
		// The test relies on the resolver numbering inserted rows 1, 2, 3 in order, so the n-th
		// insert's URI ends in /n.
		assertEquals(insert.getUri() + "/" + inserts.size(), RingtoneManager.getActualDefaultRingtoneUri(activity, type).toString());
	}
}
