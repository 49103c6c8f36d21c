/*
 * Callbacks for a child action or check change at a position, and dismissal.
 */
package app.ui.find;

import android.view.View;

public interface ItemChildListener {
	
	void onItemChildAction(boolean isChecked, int position, View container);

	void onItemChildChanged(int position, boolean isChecked, View container);

	void onDismiss();

}
