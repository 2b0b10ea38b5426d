/*
 * Backs an expandable list from two parallel lists: groups, and children, where children at index
 * i holds the child rows of groups at index i. addGroup and addChild keep the two lists aligned by
 * adding an empty child list whenever a new group is appended. The viewType string chooses whether
 * children render as radio buttons or as plain text. Group and child ids are simply their
 * positions.
 */
package com.velberio.minishop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;

import java.util.ArrayList;

public class ExpandableModelAdapter extends BaseExpandableListAdapter {
	private ArrayList<AbstractModel> groups;
	private ArrayList<ArrayList<AbstractModel>> children;
	private Context context;
	private String viewType;

	
	public ExpandableModelAdapter(Context context, ArrayList<AbstractModel> groups, ArrayList<ArrayList<AbstractModel>> children, String viewTy) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.viewType = viewTy;
	}
	public void addGroup(AbstractModel group) {
		// contains uses equals, so adding a group equal to an existing one changes nothing.
		if(!groups.contains(group)) {
			this.groups.add(group);
			this.children.add(new ArrayList<AbstractModel>());
		}
	}
	
	public void addChild(AbstractModel group, AbstractModel child) {
		if(!groups.contains(group)) {
			this.groups.add(group);
			this.children.add(new ArrayList<AbstractModel>());
		}
		
 		// indexOf returns the first equal group, which is where the child list was paired when
 		// that group was added.
 		int index = this.groups.indexOf(group);
		ArrayList<AbstractModel> childList = this.children.get(index);
		childList.add(child);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	/**
	 * A child's id is its position within its own group, so children of different groups share
	 * ids.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		AbstractModel child = (AbstractModel) getChild(groupPosition, childPosition);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		// Child rows are inflated fresh on every call and convertView is not reused; a viewType
		// other than "Radio" or "Text" returns convertView as given.
		if("Radio".equals(viewType)){
			convertView = inflater.inflate(R.layout.childradio_layout, null);
			RadioButton rb = convertView.findViewById(R.id.rdChild);
			// Three leading spaces indent the child text, and the compound drawables are cleared.
			rb.setText("   " + child.getText());
			rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		else if("Text".equals(viewType)) {
			convertView = inflater.inflate(R.layout.child_textlayout, null);
			TextView tv = convertView.findViewById(R.id.tvChild);
			tv.setText("   " + child.getText());
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		AbstractModel group = (AbstractModel) getGroup(groupPosition);
		// Unlike child rows, group rows reuse a recycled view when one is given.
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.group_layout, null);
		}
		TextView tv = convertView.findViewById(R.id.tvGroup);
		tv.setText(group.getText());
		return convertView;
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public boolean areAllItemsEnabled()
			{
				return true;
			}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
				{
					return true;
				}
}
