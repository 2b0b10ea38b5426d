/*
 * Builds and shows an Android dialog that creates a catalog with a name, a parent picked from the
 * top-level catalogs, and a list of typed attributes, then inserts it through CatalogDao. The left
 * table holds one row per attribute, and the `attributes` list is kept in the same order so a
 * row's index finds its Attribute. The right table shows the selected attribute's choices, with
 * one row per entry of `selectedAttribute.choices`, again matched by index. `selectedRow` and
 * `selectedAttribute` track which attribute row is highlighted and whose choices are on screen.
 * `showDialog` must run first, because every listener looks up views through `dialogView`.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.util.ArrayList;

import app.dao.CatalogDao;
import app.dao.factory.CatalogManager;
import app.license.RecordStatus;
import app.model.Attribute;
import app.util3.AppLog;
import app.util3.ViewUtils;

public class AddCatalogDialog
{
	/**
	 * Cleared on dismiss, together with the listener and builder, so an instance serves only one
	 * showing of the dialog.
	 */
	Activity activity;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Inflated by showDialog; every findViewById in this class goes through it, so no listener may
	 * run before showDialog.
	 */
	View dialogView;
	CatalogAddListener listener;
	/**
	 * Parallel to the rows of the attribute table: AttributeNameWatcher uses a row's index here,
	 * so rows and entries must be added and removed together.
	 */
	ArrayList<Attribute> attributes 		= new ArrayList<Attribute>();
	/**
	 * Attribute row currently highlighted; its tag holds the Attribute that reloadChoices
	 * displays.
	 */
	TableRow selectedRow;
	/**
	 * Attribute whose choices fill the choice table; the choice watchers and add/remove handlers
	 * edit its choices list by row index.
	 */
	Attribute selectedAttribute 			= null;
	

	public AddCatalogDialog(Activity activity)
	{
		this.activity = activity;
		dialogBuilder = new AlertDialog.Builder(activity);
	}

	/**
	 * True when the choice table has at least two rows, so removing one still leaves a row.
	 */
	private boolean hasMultipleChoices()
	{
		TableLayout table = dialogView.findViewById(R.id.dialog_add_catalog_choice_list);
		return table.getChildCount() > 1 ? true : false;
	}

	View.OnClickListener addChoiceClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			addChoiceRow("", true, true);
		}
	};

	/**
	 * Removes the clicked choice row and its entry at the same index in selectedAttribute.choices,
	 * but refuses to remove the last remaining row and shows a toast instead.
	 */
	View.OnClickListener removeChoiceClickListener	= new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			if (hasMultipleChoices())
			{
				TableRow row = (TableRow) v.getParent();
				TableLayout table = (TableLayout) row.getParent();
				int index = table.indexOfChild(row);
				

				if (selectedAttribute != null)
				{
					// The row's position in the table equals its position in choices, because rows
					// are built in list order.
					selectedAttribute.choices.remove(index);
				}

				((EditText)row.getChildAt(0))
					.removeTextChangedListener((TextWatcher)((EditText)row.getChildAt(0)).getTag());
				// The watcher is detached through the tag, where addChoiceRow stored it, so the
				// removed EditText no longer writes into the choices list.
				;
				((EditText)row.getChildAt(0)).setTag(null);

				((TableLayout)row.getParent()).removeView(row);

				// refresh plus button
				TableLayout layout = dialogView.findViewById(R.id.dialog_add_catalog_choice_list);
				// Only the last row shows the plus button, so after a removal the new last row
				// must show it again.
				if (layout.getChildCount() > 0)
				{
					TableRow _row = (TableRow) layout.getChildAt(layout.getChildCount() - 1);
					View btnPlus = _row.getChildAt(2);
					btnPlus.setVisibility(View.VISIBLE);
				}
			}
			else
				Toast.makeText(activity, R.string.dropdow_attribute_must_have_value, Toast.LENGTH_SHORT)
					.show();
		}
	};

	/**
	 * Appends a row to the choice table: an EditText holding s, a remove button at child 1 and a
	 * plus button at child 2, which other code finds by those child positions. When addToChoices
	 * is true, s is also appended to selectedAttribute.choices, which keeps the row count equal to
	 * the list size for the text watcher.
	 */
	private void addChoiceRow(String s, boolean addToChoices, boolean focus)
	{
		TableLayout choiceTable = dialogView.findViewById(R.id.dialog_add_catalog_choice_list);

		// row
		TableLayout.LayoutParams _rowParam = new TableLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow _row = new TableRow(activity);
		_rowParam.topMargin = (int)activity.getResources().getDimension(R.dimen.vertical_margin_level_2);
		_row.setLayoutParams(_rowParam);
		choiceTable.addView(_row);

		// Weight 1 with width 0 lets the text field take all the width left after the two buttons.
		LinearLayout.LayoutParams _itemParam = new TableRow.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		_itemParam.gravity = Gravity.BOTTOM;
		LinearLayout.LayoutParams _imagParam = new TableRow.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		_imagParam.leftMargin = (int)activity.getResources().getDimension(R.dimen.horizontal_margin_level_3);

		// 0
		EditText choice = new EditText(activity);
		choice.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
		choice.setLayoutParams(_itemParam);
		ChoiceTextWatcher choiceWatcher = new ChoiceTextWatcher(choice);
		choice.setTag(choiceWatcher);
		// The text is set before the watcher is attached, so filling an existing choice does not
		// fire a write back into the list.
		choice.setText(s);
		choice.addTextChangedListener(choiceWatcher);
		_row.addView(choice);

		// 1
		AnimationImageButton btnRemove = new AnimationImageButton(activity);
		btnRemove.setLayoutParams(_imagParam);
		btnRemove.setBackgroundResource(R.drawable.ic_remove_32);
		btnRemove.setOnClickListener(removeChoiceClickListener);
		_row.addView(btnRemove);

		// 2
		Button btnAdd = new Button(activity);
		btnAdd.setLayoutParams(_imagParam);
		btnAdd.setBackgroundResource(R.drawable.ic_plus_32);
		btnAdd.setOnClickListener(addChoiceClickListener);
		_row.addView(btnAdd);

		if (selectedAttribute != null && addToChoices)
			selectedAttribute.choices.add(s);

		// focus
		if (focus)
			choice.requestFocus();

		// refresh plus button
		for (int i = 0, j = choiceTable.getChildCount() - 1; i < j; i++)
		{
			TableRow row2 = (TableRow) choiceTable.getChildAt(i);
			View button = row2.getChildAt(2);
			button.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Adds a new attribute row, unless some existing row has a blank (trimmed) name, in which case
	 * that row gets focus and a toast and nothing is added. The new row becomes the selected,
	 * highlighted row, and its Attribute is stored in the row tag and appended to attributes.
	 */
	View.OnClickListener addAttributeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			TextView txtAttributeName;
			TableLayout layout = dialogView.findViewById(R.id.dialog_add_catalog_attribute_list);

			// is attribute name blanked?
			int noAttributes = layout.getChildCount();
			if (noAttributes > 0)
			{
				for (int i = 0; i < noAttributes; i++)
				{
					// first component of TableRow is TextView : attribute name
					TableRow row = (TableRow) layout.getChildAt(i);
					txtAttributeName = (EditText) row.getChildAt(0);
					String attributeName = txtAttributeName.getText().toString().trim();
					if ("".equals(attributeName))
					{
						txtAttributeName.requestFocus();
						Toast.makeText(activity, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_SHORT)
							.show();
						return;
					}
				}
			}

			// add new row
			TableLayout.LayoutParams _rowParam = new TableLayout.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			TableRow row = new TableRow(activity);
			row.setLayoutParams(_rowParam);
			layout.addView(row);

			// hightlight current row
			if (selectedRow != null)
				selectedRow.setBackgroundColor(Color.TRANSPARENT);
			selectedRow = row;

			// add attribute to list
			Attribute attribute = new Attribute();

			row.setBackgroundColor(activity.getResources().getColor(R.color.gold));

			row.setTag(attribute);
			attributes.add(attribute);
			selectedAttribute = attribute;

			// Name weight 3 against the spinner's weight 1 gives the name three quarters of the
			// width left after the remove button.
			TableRow.LayoutParams _itemParam = new TableRow.LayoutParams
					(0,ViewGroup.LayoutParams.WRAP_CONTENT, 3f);

			TableRow.LayoutParams _weightParam = new TableRow.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			TableRow.LayoutParams _imagParam = new TableRow.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			_imagParam.gravity = Gravity.CENTER_VERTICAL;

			// 1st element
			EditText attributeName = new EditText(activity);
			attributeName.setLayoutParams(_itemParam);
			attributeName.setGravity(Gravity.BOTTOM);
			attributeName.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if (hasFocus)
					{
						// hightlight current row
						if (selectedRow != null)
							selectedRow.setBackgroundColor(Color.TRANSPARENT);
						int color = activity.getResources().getColor(R.color.gold);
						// Forces the alpha byte to ff so the highlight is fully opaque, whatever
						// alpha the colour resource has.
						color =  0xff000000 | color;

						selectedRow = (TableRow) v.getParent();
						selectedRow.setBackgroundColor(color);
						selectedAttribute = (Attribute) selectedRow.getTag();

						// show choices if attribute is spinner
						// and has choices
						reloadChoices();
					}
				}
			});

			AttributeNameWatcher watcher = new AttributeNameWatcher(attributeName);
			attributeName.setTag(watcher);
			attributeName.addTextChangedListener(watcher);

			// 3rd element
			AnimationImageButton btnRemove = new AnimationImageButton(activity);
			btnRemove.setLayoutParams(_imagParam);
			btnRemove.setBackgroundResource(R.drawable.ic_remove_32);
			// Detaches the name watcher, then drops the Attribute from attributes and its row from
			// the table together, which keeps the index match that AttributeNameWatcher relies on.
			btnRemove.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					TableLayout table = dialogView.findViewById(R.id.dialog_add_catalog_attribute_list);
					TableRow row = (TableRow) v.getParent();
					((TextView) row.getChildAt(0))
						.removeTextChangedListener((TextWatcher) row.getChildAt(0).getTag());
					row.getChildAt(0).setTag(null);
					Attribute attribute = (Attribute) row.getTag();
					attribute.choices.clear();
					attributes.remove(attribute);
					// Hides the choice panel, since it may be showing the choices of the removed
					// attribute.
					dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.INVISIBLE);
					table.removeView((TableRow) v.getParent());
				}
			});

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					R.layout.simple_spinner_dropdown_item,activity.getResources()
							.getStringArray(R.array.attribute_data_type));

			// 2nd element
			Spinner attributeType = new Spinner(activity);
			attributeType.setLayoutParams(_weightParam);
			attributeType.setGravity(Gravity.CENTER_VERTICAL);
			// The spinner position is stored as the attribute's dataType. Position 0 clears the
			// choices and hides the panel. Position 1 shows the panel and either reloads the saved
			// choices or starts one blank choice. Other positions only record the type.
			attributeType.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// The selected item view's parent is the spinner and its grandparent is the
					// attribute row, whose tag is the Attribute.
					TableRow row = (TableRow) view.getParent().getParent();
					Attribute attribute = (Attribute) row.getTag();

					selectedAttribute = attribute;
					selectedAttribute.dataType = position;

					switch (position)
					{
					case 0:
						attribute.choices.clear();
						dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.INVISIBLE);
						break;
					case 1:
						// add new choice at least
						dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.VISIBLE);
						if (selectedAttribute != null)
						{
							if (selectedAttribute.choices.size() > 0)
							{
								// reload choice
								reloadChoices();
							}
							else
							{
								//
								// add choice row
								//
								addChoiceRow("", true, true);
							}
						}
						else
							dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.INVISIBLE);

						break;
					}

					// Focus returns to the row's name field, which also fires its focus listener
					// and selects this row.
					TextView txtAttributeName = (EditText) row.getChildAt(0);
					txtAttributeName.requestFocus();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{}
			});

			// The adapter is set after the listener, so the spinner's initial selection of
			// position 0 reaches onItemSelected like any user choice.
			attributeType.setAdapter(adapter);
			row.addView(attributeName);
			row.addView(attributeType);
			row.addView(btnRemove);
			attributeName.requestFocus();
		}
	};

	/**
	 * Redraws the choice panel from the Attribute in selectedRow's tag. For dataType 1, the table
	 * is emptied and rebuilt from choices without adding them to the list again, or one blank
	 * choice is added to both. Other data types leave the panel as it is.
	 */
	private void reloadChoices()
	{
		Attribute attribute = (Attribute)selectedRow.getTag();
		TableLayout table = dialogView.findViewById(R.id.dialog_add_catalog_choice_list);

		switch(attribute.dataType)
		{
			case 0:
				dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.INVISIBLE);
				break;
			case 1:
				dialogView.findViewById(R.id.dialog_add_catalog_layout_right).setVisibility(View.VISIBLE);
				table.removeAllViews();
				//
				// add choice rows
				//
				if (attribute.choices.size() > 0)
				{
					for (String choice : attribute.choices)
						addChoice(choice);
				}
				else
					// add a bank choice
					addChoiceRow("", true, true);
				break;
		}
	}

	private void addChoice(String s)
	{
		// shows an existing choice without adding it to the choices list again
		addChoiceRow(s, false, false);
	}

	/**
	 * Copies every edit of an attribute name into the Attribute at the same index in attributes as
	 * the row has in the attribute table.
	 */
	public class AttributeNameWatcher implements TextWatcher
	{
		EditText editText;

		public AttributeNameWatcher(EditText editText)
		{
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			TableRow row = (TableRow) editText.getParent();
			TableLayout table = dialogView.findViewById(R.id.dialog_add_catalog_attribute_list);
			int index = table.indexOfChild(row);

			Attribute attribute = attributes.get(index);
			attribute.name = s.toString();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	};

	/**
	 * Copies every edit of a choice into selectedAttribute.choices at the row's index, so the
	 * table on screen must be the selected attribute's choices.
	 */
	public class ChoiceTextWatcher implements TextWatcher
	{
		EditText editText;

		public ChoiceTextWatcher(EditText editText)
		{
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			TableRow row = (TableRow) editText.getParent();
			TableLayout table = dialogView.findViewById(R.id.dialog_add_catalog_choice_list);
			int index = table.indexOfChild(row);

			if (selectedAttribute != null)
				selectedAttribute.choices.set(index, s.toString());

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	};

	public void setListener(CatalogAddListener listener)
	{
		this.listener = listener;

	}

	/**
	 * Inflates a fresh view, wires the add-attribute button, and fills the parent spinner with the
	 * top catalogs behind a leading root entry whose CatId is 0. If loading fails, the spinner
	 * gets only that root entry.
	 */
	public void showDialog()
	{
		dialogView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_add_catalog, null);
		ViewUtils.setMinimumSize(dialogView);
		dialogBuilder.setView(dialogView);

		// title
		TextView tvTitle = new TextView(activity);
		tvTitle.setText(R.string.catalog_add_catalog);
		tvTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		tvTitle.setPadding(10,10,10,10);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
		tvTitle.setTextSize(25);

		dialogBuilder.setCustomTitle(tvTitle);

		//
		// configure add attribute button
		//
		AnimationImageButton btnAddProperty = (AnimationImageButton) dialogView
				.findViewById(R.id.dialog_add_catalog_btnAddAttribute);

		btnAddProperty.setOnClickListener(addAttributeClickListener);

		dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// cancel
			}
		});

		//
		// fill data for drop down list
		//
		try
		{
			CatalogDao service = CatalogManager.create(activity);
			Spinner spinner = dialogView.findViewById(R.id.dialog_add_catalog_parent);
			ArrayList<CatalogObject> root = service.getTopCatalog();

			// add root
			CatalogObject _catalog = new CatalogObject();
			_catalog.CatId = 0l;
			_catalog.Name = "";
			_catalog.ParentId = 0l;
			root.add(0, _catalog);

			// add adapter
			TreeItemAdapter adapter = new TreeItemAdapter(activity, root);
			spinner.setAdapter(adapter);
		}
		catch (Exception e)
		{
			AppLog.verbose("minishop", e.getMessage(), e);
			// keep the root entry selectable so the parent spinner always has a selection
			ArrayList<CatalogObject> root = new ArrayList<CatalogObject>();
			CatalogObject _catalog = new CatalogObject();
			_catalog.CatId = 0l;
			_catalog.Name = "";
			_catalog.ParentId = 0l;
			root.add(_catalog);
			Spinner spinner = dialogView.findViewById(R.id.dialog_add_catalog_parent);
			spinner.setAdapter(new TreeItemAdapter(activity, root));
		}

		// A null listener here, with the real one attached in onShow, stops AlertDialog from
		// closing on its own when validation fails.
		dialogBuilder.setPositiveButton(R.string.ok, null);
		final AlertDialog dialog = dialogBuilder.create();

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Clearing these references means this instance cannot show a dialog again after
				// dismissal.
				listener = null;
				activity = null;
				dialogBuilder = null;
			}
		});

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInterface)
			{
				Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
				// Saves only when the trimmed name is not blank and isInputValid passes. The
				// stored name is the untrimmed text, so "  Shoes " passes the check and is saved
				// with its spaces.
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view)
					{
						EditText _name = dialogView.findViewById(R.id.dialog_add_catalog_name);
						String s = _name.getText().toString().trim();
						if (s.equals(""))
						{
							Toast.makeText(activity, R.string.catalog_name_cannot_be_blank, Toast.LENGTH_SHORT)
								.show();
							return;
						}

						if (!isInputValid())
							return;

						// save to database
						Spinner parentSpinner = dialog.findViewById(R.id.dialog_add_catalog_parent);
						TextView tvName = dialog.findViewById(R.id.dialog_add_catalog_name);
						// The parent spinner's selected view carries its CatalogObject in the tag.
						CatalogObject selected = (CatalogObject) ((TextView) parentSpinner.getSelectedView())
								.getTag();

						CatalogDao service = CatalogManager.create(activity);

						final CatalogObject _category = new CatalogObject();
						// CatId 0 is the root entry, so the new catalog is top-level. Otherwise it
						// sits one level under the parent: for example, a parent at level 2 with
						// id 15 gives level 3 and ParentId 15.
						if (selected.CatId <= 0l)
						{
							_category.LevelNumber = 0;
							_category.Name = tvName.getText().toString();
							_category.ParentId = 0l;
						}
						else
						{
							_category.LevelNumber = selected.LevelNumber + 1;
							_category.Name = tvName.getText().toString();
							_category.ParentId = selected.CatId;
						}
						_category.status = RecordStatus.NEW;

						try
						{
							// The listener is only told after the insert returns an id. A failed
							// insert is logged and shown, and the dialog stays open.
							long id = service.insert(_category, attributes);
							_category.CatId = id;

							if (listener != null)
								listener.onCatalogAdded(_category);
						}
						catch (Exception e)
						{
							AppLog.verbose("minishop", e.getMessage(), e);
							Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT)
								.show();
							return;
						}
						// Reached only after a successful insert; the catch above returns first,
						// so a failure leaves the dialog open.
						dialog.dismiss();
					}
				});
			}
		});

		dialog.show();
	}

	/**
	 * Always returns true, so the blank-name check is the only validation before saving.
	 */
	public boolean isInputValid()
	{
		return true;
	}

	/**
	 * Receives the new catalog after the insert, with CatId already set to the id that insert
	 * returned.
	 */
	public interface CatalogAddListener
	{
		public void onCatalogAdded(CatalogObject catalog);
	}
}
