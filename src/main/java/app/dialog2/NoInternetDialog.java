/*
 * Alert dialog with fixed no-internet title and description string resources, built entirely by
 * AlertMessageDialog.
 */
package app.dialog2;

import android.content.Context;

import com.velberio.minishop.R;

public class NoInternetDialog extends AlertMessageDialog {
	public NoInternetDialog(Context context) {
		super(context, R.string.no_internet_connection, R.string.no_internet_connection_description);
	}
}
