/*
 * Immutable value that QuickAction.show reads through package access: the title and icon fill one
 * popup row, and the id goes to the click listener.
 */
package vel.funny;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction: the id handed to the click listener, the title and the icon.
 */
public class ActionItem {
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
