/*
 * Lists AbstractModel rows, each with a text and a delete control, and highlights the row whose id
 * equals selectedId. A row click stores the new selection, tells the listener and redraws. A
 * delete click finds the row's model through the parent's tag, optionally asks for confirmation,
 * then calls listener.onDelete. The adapter never removes the item itself; the listener's owner
 * has to update the list.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.ViewUtils;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;

import java.util.ArrayList;

public class SelectableModelAdapter<T extends AbstractModel> extends ArrayAdapter<T> {
	
	public interface ItemActionListener {
		public void onSelect(long id);
		public void onDelete(long id);
	}
	Activity activity;
	LayoutInflater inflater;
	ArrayList<T> items;
	ItemActionListener listener = null;
	// reference the selected item in order to get the text of this item
	// when the confirmation dialog is shown
	T selectedItem;
	/**
	 * No row is highlighted at first unless some model has id -1.
	 */
	long selectedId = -1;
	private boolean showConfirm = true;
	int textColor;
	
	public SelectableModelAdapter(Activity activity, ArrayList<T> objects) {
		super(activity, R.layout.list_1, objects);	
		this.activity = activity;
		this.items = objects;
		inflater = activity.getLayoutInflater();
		// The color is read once here and applied to every row's text.
		textColor = activity.getResources().getColor(R.color.black);
	}
	
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}
	
	public void setSelectedId(long id){
		selectedId = id;
	}
	
	public void setShowConfirm(boolean show){
		showConfirm = show;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view;
		if (convertView == null) {
			view = (LinearLayout) inflater.inflate(R.layout.list_1, null);			
		} else {
			view = (LinearLayout) convertView;
		}	
		ViewUtils.setRippleBackground(view);
		
		view.setOnClickListener(rowClickListener);
		T model = items.get(position);
		view.setTag(items.get(position));
		
		// The row layout must have the TextView as child 0 and the delete control as child 1.
		TextView tv = (TextView) view.getChildAt(0);
		tv.setText(model.getText());
		tv.setTextColor(textColor);
		view.getChildAt(1).setOnClickListener(deleteClickListener);
		
		// The ripple set above is replaced by the highlight color for the selected row.
		if(selectedId == model.getId()){
			// highlight the selected item
			view.setBackgroundResource(R.color.selected_item);
		}else{
			ViewUtils.setRippleBackground(view);
			}
		return view;
	}
	
	View.OnClickListener rowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			selectedId = ((AbstractModel) view.getTag()).getId();
			if(listener != null)
				listener.onSelect(((AbstractModel) view.getTag()).getId());
			notifyDataSetChanged();
		}
	};
	
	View.OnClickListener deleteClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// The model is held in a field so the dialog callback can read it later; a second
			// delete tap before answering replaces it.
			selectedItem = (T) ((LinearLayout)view.getParent()).getTag();
			
			if(showConfirm) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        // Only the positive button deletes; the negative button just closes the
				        // dialog.
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				        	if(listener != null) 
								listener.onDelete(selectedItem.getId());
				            break;
				        }
				    }
				};
	
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getString(R.string.dialog_confirm_delete_title) + " " + selectedItem.getText() + " ?")
				  .setNegativeButton(R.string.no, dialogClickListener)
				   .setPositiveButton(R.string.yes, dialogClickListener).show();
			} else {
				// With confirmation turned off, the delete goes straight to the listener.
				if(listener != null) 
					listener.onDelete(selectedItem.getId());
			}
		}
	}; 

}
