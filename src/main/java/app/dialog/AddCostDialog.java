/*
 * Shows a dialog for entering a new cost: a cost type from a spinner, an amount, a note and a bill
 * date, saved as a CostDetailObject through the DAO from CostDetailDaoProvider. showDialog
 * inflates the layout into the shared view field, then fills the spinner and wires the add-type
 * button, both of which look views up in that field, so it must run first. The field costTypeId
 * holds the spinner's current choice and is read when OK is pressed. A registered
 * CostAddedListener is told after a successful insert.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.ModelListAdapter;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.CostTypeDaoFactory;
import app.dialog2.BaseDialog;
import app.dialog2.TextInputDialog;
import app.util3.AppLog;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;
import app.util3.ViewUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class AddCostDialog extends BaseDialog {

	public interface CostAddedListener {
		void onCostAdded();
	}
	
	/**
	 * Initial cost type to preselect, then kept in step with the spinner; values below zero are
	 * stored as 0 on save.
	 */
	long costTypeId = 0;
	View view;
	CostAddedListener listener = null;
	Activity activity;
	
	public AddCostDialog(Activity activity, long costTypeId) {
		super(activity);
		this.activity = activity;
		this.costTypeId = costTypeId;
	}

	/**
	 * Returns the list position of the type with the given id, or 0 when none matches, so an
	 * unknown id such as 0 selects the first entry.
	 */
	private int indexOfCostType(ArrayList<CostTypeObject> costTypes, long costTypId) {
		int i = 0;
		for (CostTypeObject c : costTypes) {
			if (c.CostTypeId == costTypId) {
				return i;
			}
			i++;
		}

		return 0;
	}

	/**
	 * Lets the user create a new cost type from a text prompt without leaving this dialog; blank
	 * or null text is rejected with a toast and nothing is inserted.
	 */
	private void setupAddTypeButton() {
		view.findViewById(R.id.dialog_add_cost_add_type).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextInputDialog inputDialog = new TextInputDialog(context, R.string.enter_cost_type_name);
				inputDialog.setListener(new TextInputDialog.TextInputListener() {
					
					@Override
					public void onTextEntered(String text) {
						if (text==null || text.equals("")) {
							Toast.makeText(context, R.string.cost_type_cannot_be_blank, Toast.LENGTH_LONG).show();
						}
						else {
							GenericDao dao = CostTypeDaoFactory.getDao(context);
							CostTypeObject c = new CostTypeObject();
							c.Name = text;
							
							// With no logged-in user the creator id falls back to 1; the same rule
							// is used for cost records on save.
							c.createdBy = SessionManager.getCurrentUser()==null ? 1 : SessionManager.getCurrentUser().UserId;
							
							try {
								dao.insert(c);
								// Reloading rebuilds the adapter and reapplies the costTypeId
								// selection, so the next line then moves the selection to the last
								// entry, taken to be the new type.
								loadCostTypes();
								Spinner spinner = view.findViewById(R.id.dialog_add_cost_spCostType);
								spinner.setSelection(spinner.getAdapter().getCount()-1);
							}
							catch (IllegalArgumentException | IllegalAccessException | IOException e) {
								AppLog.error("minishop", e.getMessage(), e);
							}
						}
					}
				});
				inputDialog.show();
			}
		});
	}

	/**
	 * Replaces the spinner adapter with all cost types from the DAO and selects the one matching
	 * costTypeId; if loading throws, the error is only logged and the spinner keeps whatever
	 * adapter it had.
	 */
	private void loadCostTypes() {
		Spinner spinner = view.findViewById(R.id.dialog_add_cost_spCostType);
		QueryDao dao = CostTypeDaoFactory.getDao(activity);
		final ArrayList<CostTypeObject> costTypes;
		try {
			costTypes = dao.getAll(true);
			spinner.setAdapter(new ModelListAdapter(activity, R.layout.simple_textview, costTypes, false));
			spinner.setSelection(indexOfCostType(costTypes, costTypeId));
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Relies on each row view carrying its CostTypeObject as the tag; the
					// parameter here shadows the dialog's view field.
					CostTypeObject obj = (CostTypeObject) view.getTag();
					costTypeId = obj.CostTypeId;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} catch (NoSuchFieldException e) {
			AppLog.error(e);
		} catch (IllegalArgumentException e) {
			AppLog.error(e);
		} catch (IllegalAccessException e) {
			AppLog.error(e);
		}
	}
	
	public void setListener(CostAddedListener l) {
		this.listener = l;
	}
	
	/**
	 * Builds the content, wires both buttons and shows the dialog through the builder inherited
	 * from BaseDialog.
	 */
	public void showDialog() {
		AnalyticsTracker.logScreen(getClass().getName());
		view = activity.getLayoutInflater().inflate(R.layout.dialog_add_cost, null);
		
		ViewUtils.setMinimumSize(view);
		
		TextView tv = new TextView(activity);
		tv.setText(R.string.add_new_cost);
		tv.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(activity.getResources().getColor(R.color.white));
		tv.setTextSize(30);
		builder.setTitle(R.string.add_new_cost);
		builder.addContent(view);
		
		loadCostTypes();
		
		setupAddTypeButton();
		
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GenericDao dao = CostDetailDaoProvider.getDao(activity);
				CostDetailObject obj = new CostDetailObject();
				// Each timestamp is whole seconds since the epoch, so 1,700,000,123,456 ms becomes
				// 1,700,000,123.
				obj.CostTypeId = costTypeId < 0 ? 0 : costTypeId;
				obj.createdBy = SessionManager.getCurrentUser()==null ? 1 : SessionManager.getCurrentUser().UserId;
				obj.Value = 0;
				obj.createdDate = new Date().getTime()/1000;
				obj.updatedDate = new Date().getTime()/1000;
				DatePicker datePicker = view.findViewById(R.id.dialog_add_cost_receiptDate);
				Date receiptDate = DateUtils.dateFromPicker(datePicker);
				obj.BillDate = DateUtils.toIntDate(receiptDate);
				
				// An unparsable amount is reported to the user and nothing is saved.
				try {
					obj.Value = NumberFormatUtils.parseNumber(((EditText)view.findViewById(R.id.dialog_add_cost_amount)).getText().toString().trim());
				} catch (ParseException e) {
					AppLog.error("minishop", e.getMessage(), e);
					Toast.makeText(activity, R.string.invalid_number, Toast.LENGTH_LONG).show();
					return;
				}
				obj.Note = ((EditText) view.findViewById(R.id.dialog_add_cost_note)).getText().toString().trim();
				
				try {
					dao.insert(obj);
					if (listener!=null) {
						listener.onCostAdded();
					}
					// Dismiss happens only after the insert and listener call succeed; an insert
					// failure is logged and the dialog is left open.
					dismiss();
				} catch (IllegalArgumentException | IllegalAccessException | IOException e) {
					AppLog.error(e);
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
			}
		});
		
		builder.show();
	}

	

}
