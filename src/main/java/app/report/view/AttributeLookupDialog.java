/*
 * Shows a dialog listing models, one table row per item with a radio button and the item's text,
 * and checks the row whose id equals selectedId. Tapping either the button or the text passes that
 * row's model and the anchor view to the listener, if one is set, then dismisses the dialog. The
 * caller builds it, may set a listener, then calls show. The listener is read at tap time, so
 * setting it after show still takes effect.
 */
package app.report.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;

import java.util.ArrayList;

@SuppressWarnings({"unchecked" })
public class AttributeLookupDialog<T extends AbstractModel> {
	String title;
	ArrayList<T> items;
	// Assigned only in show, before any row can be tapped, so the click handlers can always
	// dismiss it.
	AlertDialog dialog;
	Activity activity;
	View anchorView;
	OnItemSelectedListener listener;
	long selectedId;

	public AttributeLookupDialog(Activity activity, String title, ArrayList<T> items, long selectedId, View anchorView) {
		this.title = title;
		this.items = items;
		this.activity = activity;
		this.anchorView = anchorView;
		this.selectedId = selectedId;
	}
	
	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The Close button needs no action of its own, because AlertDialog dismisses itself after
		// any button click.
		builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		
		LayoutInflater inflater = activity.getLayoutInflater();
		// The inflated layout must contain the drowdown_listitems table that gets one row per
		// item.
		View dialogview = inflater.inflate(R.layout.drop_down_list, null);
		builder.setView(dialogview);
		
		TextView titletxt = new TextView(activity);
		titletxt.setText(title);
		titletxt.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		titletxt.setPadding(10, 10, 10, 10);
		titletxt.setGravity(Gravity.CENTER);
		titletxt.setTextColor(activity.getResources().getColor(R.color.white));
		titletxt.setTextSize(30);
		builder.setCustomTitle(titletxt);
		
		TableLayout layout = dialogview.findViewById(R.id.drowdown_listitems);
		
		for (final T model : items) {
			TableRow row = new TableRow(activity);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);
			// The row's tag carries its model, so both click handlers find the model through the
			// clicked view's parent row.
			row.setTag(model);
			
			//Radio Button
			RadioButton rb = new RadioButton(activity);
			lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rb.setLayoutParams(lp);
			rb.setGravity(Gravity.LEFT);
			rb.setPadding(5, 5, 5, 5);
			row.addView(rb);
			rb.setOnClickListener(new View.OnClickListener() {
				@Override	public void onClick(View v) {
					TableRow row = (TableRow) v.getParent();
					// The cast is unchecked, but it holds because every row's tag was set to a T.
					T tmp = (T) row.getTag();
					if (listener != null) {
						listener.onItemSelected(tmp, anchorView);
					}
					dialog.dismiss();
				}
			});
			// Ids are compared directly: with selectedId 7, only items whose getId is 7 are
			// checked. If nothing matches, no button is checked.
			if (selectedId == model.getId()) {
				rb.setChecked(true);
			} else {
				rb.setChecked(false);
			}
			
			//Text
			TextView itemtxt = new TextView(activity);
			lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			itemtxt.setLayoutParams(lp);
			itemtxt.setText(model.getText());
			itemtxt.setGravity(Gravity.LEFT);
			row.addView(itemtxt);
			itemtxt.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
			itemtxt.setOnClickListener(new View.OnClickListener() {
				@Override	public void onClick(View v) {
					TableRow row = (TableRow) v.getParent();
					T tmp = (T) row.getTag();
					if (listener != null) {
						listener.onItemSelected(tmp, anchorView);
					}
					dialog.dismiss();
				}
			});
			
			row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			row.setMinimumHeight(activity.getResources().getDimensionPixelSize(R.dimen._50sdp));
			
			layout.addView(row);
		}

		// Back or a touch outside closes the dialog without calling the listener.
		builder.setCancelable(true);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
	}
	
	public interface OnItemSelectedListener {
		void onItemSelected(AbstractModel motaContent, View anchor);
	}
}
