/*
 * Immutable record: the constructor sets every field once and only getters expose them, so a list
 * built at start cannot be changed by its readers.
 */
package vel.funny;

/**
 * One sound of the list: its position id, its raw resource, its title and the raw resource's
 * name, which SaveRingtone and the others put into an android.resource:// URI.
 */
public class Ringtone {
	/**
	 * The sound's position in the list, separate from its resource id.
	 */
	private final int id;
	/**
	 * A raw resource id of the kind MediaPlayer.create accepts directly.
	 */
	private final int ringtoneId;
	private final String title;
	private final boolean looped;
	private final String resName;

	// The third argument is 0 for every sound of FillData and nothing reads it.
	public Ringtone(int id, int ringtoneId, int unused, String title, boolean looped, String resName) {
		this.id = id;
		this.ringtoneId = ringtoneId;
		this.title = title;
		this.looped = looped;
		this.resName = resName;
	}

	public int getId() {
		return id;
	}

	public int getRingtoneId() {
		return ringtoneId;
	}

	public String getTitle() {
		return title;
	}

	public boolean getLooped() {
		return looped;
	}

	public String getResName() {
		return resName;
	}
}
