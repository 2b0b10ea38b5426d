/*
 * Runs the save step of the add-customer dialog. On show, onShow replaces the OK button's click
 * handler. Each tap reloads the draft customer by customerId and rejects a blank name, a blank
 * SubId, or a SubId already held by an active customer. It then copies the form and star state
 * into the record with SAVED status and gathers attribute values from the rows AddCustomerDialog
 * built. The customer and its values are saved in one DAO call, the listener is told, and
 * deleteTempCustomer is asked to clean up.
 */
package app.addcustomer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import java.util.ArrayList;
import java.util.List;

import app.dao.AttrLkDao;
import app.dao.CustomerDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.license.RecordStatus;
import app.util3.AppLog;

/**
 * Holds the owning AddCustomerDialog for its context, builder, customerId, starred flag and
 * listener, and the Dialog whose views are looked up by id.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
    final AddCustomerDialog addCustomerDialog;
    final Dialog dialog;

    DialogShowListener(AddCustomerDialog addCustomerDialog, Dialog dialog) {
        this.addCustomerDialog = addCustomerDialog;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Taken from the builder when the dialog is shown, replacing whatever handler the button
        // had before.
        Button button = addCustomerDialog.builder.getPositiveButton();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Dialog addCustomerDialog1 = dialog;
                    CustomerObject customer = new CustomerObject();
                    CustomerDao customerDao = CustomerDaoProvider.getInstance(addCustomerDialog.context);
                    // Starts from the stored draft, so fields not set below keep their stored
                    // values; the fresh object created above is discarded.
                    customer = customerDao.getById(addCustomerDialog.customerId);
                    EditText nameInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomerName);
                    EditText phoneInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomerPhone);
                    EditText emailInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomerEmail);
                    EditText addressInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomerAddress);
                    EditText codeInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomerCode);
                    EditText subIdInput = addCustomerDialog1.findViewById(R.id.purchase_notify_addCustomer_SubId);

                    // Each failed check shows a toast and returns, leaving the dialog open with
                    // the user's input intact.
                    if (nameInput.getText().toString().trim().equals("")) {
                        Toast t = Toast.makeText(addCustomerDialog.context,
                                R.string.purchase_customer_name_is_not_blank,
                                Toast.LENGTH_SHORT);
                        t.show();
                        return;
                    }

//                    Check Customer Code
                    if (subIdInput.getText().toString().trim().equals("")) {
                        Toast.makeText(addCustomerDialog.context, R.string.customer_code_can_not_blank, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The SubId is trimmed both for this check and for storing, so " 42 " and "42"
                    // count as the same code.
                    List<CustomerObject> lst = customerDao.findActiveObjectsByField("SubId", subIdInput.getText().toString().trim());
                    if (lst.size() > 0) {
                        Toast.makeText(addCustomerDialog.context, R.string.customer_code_is_duplicated, Toast.LENGTH_LONG).show();
                        return;
                    }

                    //        Customer Area
                    customer.Address = addressInput.getText().toString().trim();
                    customer.Email = emailInput.getText().toString().trim();
                    customer.Name = nameInput.getText().toString().trim();
                    customer.Phone = phoneInput.getText().toString().trim();
                    customer.status = (RecordStatus.SAVED);
                    customer.Code = codeInput.getText().toString().trim();
                    customer.SubId = subIdInput.getText().toString().trim();
                    if (addCustomerDialog.starred) {
                        customer.IsStar = 1;
                    } else {
                        customer.IsStar = 0;
                    }

//        Attribute area
                    TableLayout attributes = addCustomerDialog1.findViewById(R.id.dialog_customer_attribute_detail);
                    // Rows are read whether or not the attribute section is visible, since hiding
                    // it does not remove them.
                    int rowCount = attributes.getChildCount();

                    ArrayList<AttrVlObject> attrVls = new ArrayList<>();
                    ArrayList<AttrLkVlObject> attrLkVls = new ArrayList<>();
                    EditText attrValueInput;
                    Spinner valueSpinner;
                    AttributeObject attr;
                    AttrLkDao attrLkDao = AttrLkDaoFactory.create(addCustomerDialog.context);


                    for (int i = 0; i < rowCount; i++) {
                        TableRow row = (TableRow) attributes.getChildAt(i);
                        // The tag is the AttributeObject stored when the row was built, and child
                        // 1 is the input added after the label.
                        attr = (AttributeObject) row.getTag(); // attribute
                        if (attr.DataType.equalsIgnoreCase("text")) {
                            AttrVlObject attrVlObj = new AttrVlObject();
                            attrVlObj.AttrId = attr.AttrId;
                            attrVlObj.ElementId = addCustomerDialog.customerId;
                            attrVlObj.IsProd = 0;
                            attrVlObj.status = 1;
                            attrValueInput = (EditText) row.getChildAt(1);
                            // Text values are stored as typed, without trimming, and an empty
                            // field still produces a value record.
                            attrVlObj.Value = attrValueInput.getText().toString();
                            attrVls.add(attrVlObj);
                        } else if (attr.DataType.equalsIgnoreCase("lookup")) {
                            AttrLkVlObject attrLKVlObj = new AttrLkVlObject();
                            attrLKVlObj.ElementId = addCustomerDialog.customerId;
                            attrLKVlObj.IsProd = 0;
                            attrLKVlObj.status = 1;
                            valueSpinner = (Spinner) row.getChildAt(1);
                            // The spinner holds only display strings, so the LkId is found again
                            // by AttrId and SelectValue; the first match is used, and a value with
                            // no match is dropped.
                            ArrayList<AttrLkObject> attrLks = attrLkDao.getByAttrIdAndSelectValue(attr.AttrId, valueSpinner.getSelectedItem().toString());
                            if (attrLks.size() > 0) {
                                attrLKVlObj.LkId = attrLks.get(0).LkId;
                                attrLkVls.add(attrLKVlObj);
                            }
                        }
                    }
                    // The customer and both value lists go to storage in one call; each value
                    // points at the customer through ElementId, which is set to customerId.
                    customerDao.UpdateCustomerInformationAndInsertAttributeValues(customer, attrVls, attrLkVls);
                    if (addCustomerDialog.customerAddedListener != null) {
                        DialogShowListener.this.addCustomerDialog.customerAddedListener.onCustomerAdded(dialog, addCustomerDialog.customerId);
                    }
                    // Runs after the save; deleteTempCustomer reloads the record and deletes it
                    // only if its stored status is still DRAFT.
                    addCustomerDialog.deleteTempCustomer();
                } catch (Exception ex) {
                    // Any failure is logged and shown, and the dialog stays open.
                    AppLog.verbose("minishop", ex.getMessage(), ex);
                    Toast.makeText(addCustomerDialog.context, ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
