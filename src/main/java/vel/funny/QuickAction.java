/*
 * addActionItem collects items in insertion order. Each show call builds a fresh LinearLayout of
 * TextViews from them inside a new focusable PopupWindow, so items added after one show appear
 * from the next show on. Each row's click captures its own index and ActionItem, calls the
 * listener set at that moment, and then dismisses that same popup.
 */
package vel.funny;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup at an anchor view that lists its ActionItems, each with icon and title, in the given
 * orientation. A tap on an item tells the listener the item's position and action id and closes
 * the popup.
 */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final int orientation;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(orientation);
		// The last argument makes the popup focusable, so it takes key events such as back while
		// it is shown.
		final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Older PopupWindow versions only close on an outside touch or the back key when a
		// background drawable is set.
		popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));

		for (int i = 0; i < items.size(); i++) {
			// Copied into a final per iteration so each row reports its own index: the third row
			// sends pos 2.
			final int pos = i;
			final ActionItem item = items.get(i);
			TextView row = new TextView(context);
			row.setText(item.title);
			row.setTextColor(Color.WHITE);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Padding and drawable padding are raw pixels, not scaled by screen density.
			row.setPadding(16, 16, 16, 16);
			row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
			row.setCompoundDrawablePadding(16);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(QuickAction.this, pos, item.actionId);
					popup.dismiss();
				}
			});
			list.addView(row);
		}

		// Shows the popup below the anchor, aligned to its left edge; IntroActivityTest finds it
		// as the latest popup window.
		popup.showAsDropDown(anchor);
	}
}
