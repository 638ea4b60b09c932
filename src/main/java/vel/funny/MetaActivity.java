/*
 * No state or behaviour here; the nested interface declares nothing to implement.
 */
package vel.funny;

/**
 * Holds the callback type of IntroActivity.launchSubActivity. Every caller passes null, so the
 * interface has no members.
 */
public class MetaActivity {
	public interface ResultCallbackIF {
	}
}
