/*
 * Shows the customer attribute list and lets the user rename, delete or add attributes. onResume
 * calls reloadAttributes, which queries the attribute DAO and sets a fresh AttributeAdapter on the
 * list view. The adapter draws each row, tags it with its CustomAttributeObject, and wires the
 * row's edit and delete buttons unless the user rights are read-only. Edits and deletes write to
 * the database first, then change the in-memory list and redraw. Adding goes through
 * AddAttributeDialog, whose done callback reloads the whole list. rootView is set in onCreateView,
 * which the lifecycle runs before onResume.
 */
package app.customer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import app.dao.CustomAttributeDao;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.dialog2.AddAttributeDialog;
import app.dialog2.TextInputDialog;

import java.util.ArrayList;

public class CustomerAttributeFragment extends PhoneBaseFragment {
    /**
     * Row adapter over the attribute list. Its click listeners find the row's attribute through
     * the tag that getView sets, and keep it in selectedAttribute for the dialog or popup callback
     * that follows.
     */
    private class AttributeAdapter extends ArrayAdapter<CustomAttributeObject>
    {
        /**
         * Same list object handed to the ArrayAdapter superclass, so removing an element here
         * removes it from what the list shows after notifyDataSetChanged.
         */
        ArrayList<CustomAttributeObject> attributes;
        Activity activity;
        LayoutInflater inflater;
        /**
         * Attribute of the row last clicked, shared by all listeners. The rename callback reads it
         * when the text arrives, so it acts on whichever row was clicked most recently.
         */
        CustomAttributeObject selectedAttribute;

        public AttributeAdapter(Activity activity, int textViewResourceId,
                ArrayList<CustomAttributeObject> items) {
            super(activity, textViewResourceId, items);
            attributes = items;
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }
        
        /**
         * Acts on selectedAttribute for the edit/delete popup built by moreClickListener. Returns
         * true only for these two items, so any other item is reported as unhandled.
         */
        protected PopupMenu.OnMenuItemClickListener menuClickListener = new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId())
                {
                case R.id.menu_edit:
                    TextInputDialog dialog = new TextInputDialog(activity, R.string.attrname);
                    dialog.setListener(new TextInputDialog.TextInputListener() {
                        @Override
                        public void onTextEntered(String s) {
                            // A name that is blank after trimming is refused with a toast and
                            // nothing is saved. For example, "  Size " is stored as "Size", while
                            // "   " is rejected.
                            if ("".equals(s.trim())){
                                Toast.makeText(activity, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_LONG).show();
                            } else {
                                // The in-memory object changes along with the database row, so the
                                // redraw shows the new name without a reload.
                                selectedAttribute.AttrName = s.trim();
                                AttributeDaoFactory.create(activity).updateField(
                                        selectedAttribute.AttrId, 
                                        "Name", 
                                        selectedAttribute.AttrName);
                                
                                notifyDataSetChanged();
                            }
                        }
                    });
                    dialog.show();
                    return true;
                case R.id.menu_delete:
                    // Deletes the database row first, then removes the object from the shared list
                    // so the next redraw no longer shows it.
                    AttributeDaoFactory.create(activity).permanentDelete(selectedAttribute.AttrId);
                    attributes.remove(selectedAttribute);
                    notifyDataSetChanged();
                    return true;
                default:
                    return false;
                }
            }
        };
        
        View.OnClickListener editClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked button must be a direct child of the row LinearLayout, because the
                // attribute is read from the tag that getView put on that row.
                LinearLayout row = (LinearLayout) v.getParent();
                selectedAttribute = (CustomAttributeObject) row.getTag();
                TextInputDialog dialog = new TextInputDialog(activity, R.string.attrname);
                dialog.setListener(new TextInputDialog.TextInputListener() {
                    @Override
                    public void onTextEntered(String s) {
                        if ("".equals(s.trim())){
                            Toast.makeText(activity, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_LONG).show();
                        } else {
                            selectedAttribute.AttrName = s.trim();
                            AttributeDaoFactory.create(activity).updateField(
                                    selectedAttribute.AttrId, 
                                    "Name", 
                                    selectedAttribute.AttrName);
                            notifyDataSetChanged();
                        }
                    }
                });
                dialog.show();
            }
        };
        
        View.OnClickListener deleteClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                selectedAttribute = (CustomAttributeObject) row.getTag();
                AttributeDaoFactory.create(activity).permanentDelete(selectedAttribute.AttrId);
                attributes.remove(selectedAttribute);
                notifyDataSetChanged();
            }
        };

        /**
         * Shows a popup with edit and delete items anchored on the clicked view. The choice is
         * handled by menuClickListener, using the attribute stored here.
         */
        View.OnClickListener moreClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                selectedAttribute = (CustomAttributeObject) row.getTag();
                PopupMenu dropDownMenu = new PopupMenu(activity, v);
                dropDownMenu.setOnMenuItemClickListener(menuClickListener);
                dropDownMenu.getMenuInflater().inflate(R.menu.menu_edit_delete, 
                        dropDownMenu.getMenu());
                dropDownMenu.show();
            }
        };


        /**
         * Reuses convertView when given, otherwise inflates list_item_attribute. Children are read
         * by position: 0 and 1 are the name and data type texts, and 2 and 3 are the edit and
         * delete buttons.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            LinearLayout itemView = null;
            if (convertView == null)
            {
                itemView = (LinearLayout) inflater.inflate(R.layout.list_item_attribute, null);
            }
            else
            {
                itemView = (LinearLayout) convertView;
            }

            CustomAttributeObject item = getItem(position);
            // Recycled rows are retagged on every bind, so the button listeners always find the
            // attribute now shown in the row.
            itemView.setTag(item);

            // get the TextView for our item layout
            TextView nameAttr = (TextView) itemView.getChildAt(0);
            nameAttr.setText(item.AttrName);
            
            nameAttr = (TextView) itemView.getChildAt(1);
            nameAttr.setText(item.DataType);
            
            // Listeners are reassigned on every bind, so a recycled row never keeps the previous
            // row's listener. In read-only mode both are set to null and the buttons do nothing.
            boolean readOnly = phoneActivity.getUserRights().isReadOnly();
            ((ImageButtonWithTip)itemView.getChildAt(2)).setOnClickListener(readOnly ? null : editClickListener);
            ((ImageButtonWithTip)itemView.getChildAt(3)).setOnClickListener(readOnly ? null : deleteClickListener);
            
            return itemView;
        }
    }
    @Override
    protected String getScreenClass() {
        return "FragmentCustomerAttribute";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Turns off this fragment's options menu. The framework calls onCreateOptionsMenu only
        // while this flag is true; the add button wired in setupListeners offers the same action.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!phoneActivity.getUserRights().isReadOnly()){
            inflater.inflate(R.menu.menu_phone_customer_attribute, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_attributes, container, false);
        setupListeners();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the add dialog with the same arguments as the on-screen add button and reloads
        // once it reports done. The return value still comes from the superclass.
        if (itemId == R.id.menu_phone_customer_attribute_add) {
            AddAttributeDialog dialog = new AddAttributeDialog(
                    phoneActivity, 2, 0L);
            dialog.setDoneListener(new AddAttributeDialog.DoneListener() {
                @Override
                public void onDone() {
                    reloadAttributes();
                }
            });
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadAttributes();
    }

    /**
     * Builds a new AttributeAdapter from the query result and replaces the list view's adapter,
     * rather than updating the old one.
     */
    private void reloadAttributes() {
        CustomAttributeDao attributeDao = ViewCustomAttributeDaoFactory.create(phoneActivity);
        try {

            ArrayList<CustomAttributeObject> attributes = attributeDao.getCustomerAttributes(0L);
            AttributeAdapter wrappedArrayAdapter = new AttributeAdapter(phoneActivity, R.layout.list_item_attribute, attributes);

            ListView attributeListView = rootView.findViewById(R.id.phone_customerAttribute_attrList);

            attributeListView.setAdapter(wrappedArrayAdapter);
        } catch (IllegalArgumentException e) {
            // If the query throws any of these three exceptions, the stack trace is printed and
            // the list keeps whichever adapter it had before.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        rootView.findViewById(R.id.phone_customer_attr_toggle_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneActivity.toggleMenu();
            }
        });

        rootView.findViewById(R.id.phone_customer_attr_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row buttons, this listener stays attached for read-only users and
                // checks the rights on each click instead.
                if (phoneActivity.getUserRights().isReadOnly()) {
                    return;
                }
                AddAttributeDialog dialog = new AddAttributeDialog(
                        phoneActivity,
                        2, 0L);
                dialog.setDoneListener(new AddAttributeDialog.DoneListener() {
                    @Override
                    public void onDone() {
                        reloadAttributes();
                    }
                });
                dialog.show();
            }
        });
    }
}
