/*
 * Lists AbstractModel items in list_1 rows with a name and an icon button, highlighting one
 * selected row in gold. A row click restores the previous row's stripe color, reports the item id
 * to the activity through handleId, and records the new selection by id, position and view. The
 * icon button asks for confirmation and, on yes, passes the item to the activity's handleModel.
 * The view holder, shared by the row and icon tags, carries the id and position of the item last
 * bound into that row.
 */
package com.velberio.minishop.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util3.AppLog;

import com.velberio.minishop.BaseMinishopActivity;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.util.ArrayList;

public class SelectableRowAdapter<T extends AbstractModel> extends ArrayAdapter<T> {

	private ArrayList<T> items;
	private BaseMinishopActivity activity;
	private int selectedPosition;
	private T selectedItem;

	private View lastSelectedRowView = null;
	/**
	 * Compared against each bound item's id to decide the highlight; it is -100 until a row is
	 * clicked.
	 */
	long selectedId = -100;

	boolean pendingSelection = false;
	Drawable selectedBackground = null;

	public SelectableRowAdapter(BaseMinishopActivity activity, ArrayList<T> items) {
		super(activity, R.layout.list_1, items);
		this.activity = activity;
		this.items = items;
		this.selectedPosition = -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
		try {
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.list_1, null);
				holder = new RowViewHolder();

				holder.nameView = convertView.findViewById(R.id.tvName);
				holder.iconButton = convertView.findViewById(R.id.ibIcon);

				convertView.setTag(holder);
				// The icon shares the row's holder, so its click handler sees the position from
				// the latest bind.
				holder.iconButton.setTag(holder);
				holder.position = position;
				holder.iconButton.setOnClickListener(deleteClickListener);
			}

			// Attached on every bind, so new and recycled rows alike use the shared row handler.
			convertView.setOnClickListener(rowClickListener);

			RowViewHolder holder2 = (RowViewHolder) convertView.getTag();
			String name = items.get(position).getText();
			holder2.nameView.setText(name);

			holder2.id = this.items.get(position).getId();
			holder2.position = position;

			// Base stripe: even positions are bright green and odd positions white; the gold
			// highlight below overrides it.
			if (position % 2 == 0)
				convertView.setBackgroundResource(R.color.bright_green);
			else
				convertView.setBackgroundResource(R.color.white);

			// Matching by id rather than position makes the highlight follow the item to whichever
			// recycled view shows it, and it also refreshes lastSelectedRowView.
			if (selectedId == holder2.id) {
				convertView.setBackgroundResource(R.color.gold);
				lastSelectedRowView = convertView;
			}

		} catch (Exception e) {
			AppLog.verbose("ImgTextAdapter", "Cannot build view item", e);
		}

		return convertView;
	}


	View.OnClickListener rowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				pendingSelection = false;

				if (lastSelectedRowView != null) {
					// The previous row's stripe is chosen from the stored position's parity; for
					// example, position 3 goes back to white.
					if (selectedPosition % 2 == 0)
						lastSelectedRowView.setBackgroundResource(R.color.bright_green);
					else
						lastSelectedRowView.setBackgroundResource(R.color.white);

				}
				else {
					AppLog.verbose("lastSelectedRowView:NULL");
				}

				RowViewHolder holder3 = (RowViewHolder)view.getTag();

				// The activity is told before the new row is painted and before the selection
				// fields are updated.
				activity.handleId(holder3.id);

				view.setBackgroundResource(R.color.gold);

				selectedPosition = holder3.position;
				selectedId = holder3.id;
				lastSelectedRowView = view;
			} catch (Exception ex) {
				AppLog.verbose("minishop", ex.getMessage(), ex);
			}
		}
	};

	View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.requestFocus();

			RowViewHolder holder = (RowViewHolder) v.getTag();
			int clickedPosition = holder.position;
			// Stored in a field so the dialog callback, which runs after the user answers, knows
			// which item to hand over.
			selectedItem = items.get(clickedPosition);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button acts; the negative button just lets the dialog
					// close.
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							activity.handleModel(selectedItem);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							break;
					}
				}
			};

			builder.setMessage(activity.getString(R.string.dialog_confirm_delete_title) +" "+ selectedItem.getText() +" ?")
					.setNegativeButton("Không", dialogClickListener)
					.setPositiveButton("Có", dialogClickListener).show();

			// The id is cast to int only for this log line.
			AppLog.verbose("Log", "click " + (int) holder.id);
		}
	};

	private class RowViewHolder {
		public long id;
		public int position;
		public TextView nameView;
		public AnimationImageButton iconButton;
	}

	/**
	 * Changes the text of the first item with a matching id and refreshes the list even when no id
	 * matches.
	 */
	public void updateTextById(long id, String text) {
		for (T item : items) {
			if (item.getId() == id) {
				item.setText(text);
				break;
			}
		}
		notifyDataSetChanged();
	}
}
