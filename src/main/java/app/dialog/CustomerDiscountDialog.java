/*
 * Runs a two-step dialog that picks a product and then sets or replaces one customer's discount on
 * it. In step 1 the product list is filled from the product repository, either with every product
 * or by a substring search on code or name. Clicking a row stores the product in selectedProduct
 * and moves on to step 2. Step 2 previews the discounted price and saves through the discount DAO.
 * The `step` counter, the shared `builder` buttons and the `dialog` field tie the steps together,
 * and `show` must run before anything that dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.dao.CustomerProductDiscountDao;
import app.dao.QueryDao;
import app.dao.factory.CustomerDiscountDaoProvider;
import app.dao.factory.ProductRepository;
import app.dialog2.BaseDialog;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

public class CustomerDiscountDialog extends BaseDialog {

    /**
     * The host is told when a discount row has been inserted or updated. It is also told when the
     * user backs out, either through the cancel button in step 1 or by cancelling the dialog in
     * step 2.
     */
    public interface DiscountListener {
        void onDiscountSaved(long discountId, long customerId, long productId);
        void onCancel();
    }
    private DiscountListener listener;
    private Spinner discountTypeSpinner;
    private Dialog dialog;
    private TextView currentPriceView;
    private TextView discountValueView;
    private TextView discountedPriceView;
    private AutoDecimalEditText discountValueInput;
    private View dialogView;
    private ProductObject selectedProduct;
    /**
     * Fixed for the dialog's lifetime and used both to find an existing discount and to fill the
     * saved row.
     */
    private final long customerId;

    // 0 for choosing/searching/review.. product, 1 for set discount detail
    private int step = 0;


    public CustomerDiscountDialog(Activity ctx, long customerId) {
        super(ctx);
        this.customerId = customerId;


    }

    /**
     * Decrements step from 1 to 0 so that the cancel handler set up again by showStep1 can close
     * the dialog once more.
     */
    private void goBackToStep1() {
        step--;
        showStep1();
    }

    /**
     * Position 0 of the spinner treats the input as a fixed amount, and any other position as a
     * percentage of SalePrice. For example, with SalePrice 200 and input 15, position 0 shows 15
     * off and 185, while position 1 shows 30 off (15*200/100) and 170. Only the preview labels
     * change; nothing is stored.
     */
    private void recalculateDiscount() throws ParseException {
        double value = NumberFormatUtils.parseNumber(discountValueInput.getText().toString());
        if(discountTypeSpinner.getSelectedItemPosition() != 0) {
            value = (value*selectedProduct.SalePrice) / 100;
        }
        discountValueView.setText(NumberFormatUtils.formatNumber(value));
        discountedPriceView.setText(NumberFormatUtils.formatNumber(selectedProduct.SalePrice - value));
    }

    /**
     * The listener is notified before the dialog is dismissed. The dialog field must already have
     * been set by show.
     */
    private void cancelDialog() {
        if(listener != null)
            listener.onCancel();
        dialog.dismiss();
    }

    /**
     * The handler only acts while step is 0, so it closes the dialog only from product selection.
     */
    private void setupCancelButton() {

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(step == 0)
                    cancelDialog();
            }
        });
    }

    /**
     * Stops the back key from cancelling the dialog during step 1, so that leaving goes through
     * the cancel button and notifies the listener.
     */
    private void disableCancel() {
        builder.getDialog().setCancelable(false);
    }

    /**
     * Assigned by bindCodeSearch and bindNameSearch and read by the search listeners, so the bind
     * calls in showStep1 must run before any search click.
     */
    TextInputEditText codeInput;
    TextInputEditText nameInput;

    private void bindCodeSearch() {
        codeInput = dialogView.findViewById(R.id.dialog_add_customer_discount_step1_codeInputEditText);
        dialogView.findViewById(R.id.dialog_add_customer_discount_step1_searchByCodeButton)
                .setOnClickListener(searchByCodeListener);
    }

    private void bindNameSearch() {
        nameInput = dialogView.findViewById(R.id.dialog_add_customer_discount_step1_nameInputEditText);
        dialogView.findViewById(R.id.dialog_add_customer_discount_step1_searchByNameButton)
                .setOnClickListener(searchByNameListener);
    }
    /**
     * Any reflection error from the DAO is only printed, and the list keeps whatever adapter it
     * had before.
     */
    private void loadAllProducts() {
        QueryDao dao = ProductRepository.getInstance();
        ArrayList<ProductObject> products;
        try {
            products = dao.getAll();
            showProducts(products);
        }  catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Show products in list view
     * @param products the list to be showed
     */
    private void showProducts(List<ProductObject> products) {
        ProductAdapter adapter = new ProductAdapter(products);
        ListView productListView = dialogView.findViewById(R.id.dialog_add_customer_discount_step1_productListView);
        productListView.setAdapter(adapter);
    }

    /**
     * Runs a substring match on the SerialNum column with the typed code and replaces the list
     * with the result; an empty result leaves an empty list.
     */
    private View.OnClickListener searchByCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QueryDao dao = ProductRepository.getInstance();
            try {
                ArrayList<ProductObject> list = dao.contains("SerialNum", codeInput.getText().toString());
                showProducts(list);
            } catch (NoSuchFieldException ex) {

                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Same as the code search but matches against the Name column.
     */
    private View.OnClickListener searchByNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QueryDao dao = ProductRepository.getInstance();
            try {
                ArrayList<ProductObject> list;
                list = dao.contains("Name", nameInput.getText().toString());
                showProducts(list);
            } catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * An adapter to show and manage the list of products in the database,
     * from which one can be selected by clicking on it.
     */
    class ProductAdapter extends BaseAdapter {
        /**
         * May be null, in which case the adapter reports zero rows.
         */
        private List<ProductObject> products;

        public ProductAdapter(List<ProductObject> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return products != null ? products.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the product's ProdId rather than its position.
            return products != null ? products.get(position).ProdId : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout;
            // Rows handed back by the ListView are reused; only a missing convertView is inflated.
            if(convertView == null) {
                layout = (LinearLayout) LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_product_in_customer_discount, null);
            } else {
                layout = (LinearLayout) convertView;
            }

            ProductObject product = products.get(position);
            // The product is kept on the row view so the shared click listener can recover it
            // without a position lookup.
            layout.setTag(product);
            ((TextView)layout.findViewById(R.id.item_product_in_customer_discount_productCodeTextView))
                    .setText(product.SerialNum);
            ((TextView)layout.findViewById(R.id.item_product_in_customer_discount_productNameTextView))
                    .setText(product.Name);

            layout.setOnClickListener(productClickListener);
            return layout;
        }

        /**
         * Selects the clicked product and moves on to the discount step.
         */
        private View.OnClickListener productClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductObject product = (ProductObject)(v.getTag());
                // Writes the outer dialog's selection; onProductSelected reads it to decide
                // whether to advance.
                selectedProduct = product;
                onProductSelected();
            }
        };
    }

    /**
     * Stores the raw number the user typed, together with the spinner position as DiscountType,
     * and does not convert a percentage into an amount. It upserts one row per customer/product
     * pair: an existing row (Id > 0) is overwritten, and otherwise the new id from insert is kept.
     * Any exception propagates before the listener call and the dismiss, so on failure the dialog
     * stays open.
     */
    private void saveDiscount() throws ParseException, IllegalAccessException, IOException {
        double value = NumberFormatUtils.parseNumber(
                ((AutoDecimalEditText)dialogView.findViewById(R.id.dialog_add_customer_discount_step2_discountValueAutoDecimalEditText))
                        .getText().toString());
        // the entered value is saved as is, DiscountType tells how it applies
        if(discountTypeSpinner.getSelectedItemPosition() == 1) {
            double salePrice = selectedProduct.SalePrice;
        }
        CustomerProductDiscountDao discountDao = CustomerDiscountDaoProvider.get(context);
        CustomerProductDiscountObj discountObj = discountDao.findByCustomerAndProduct(customerId, selectedProduct.ProdId);
        if(discountObj == null) {   // insert a new one
            discountObj = new CustomerProductDiscountObj();
        }
        discountObj.CustomerId = customerId;
        discountObj.DiscountType = discountTypeSpinner.getSelectedItemPosition();
        discountObj.DiscountValue = value;
        discountObj.ProdId = selectedProduct.ProdId;

        if(discountObj.Id > 0) {    // update the existing discount
            discountDao.updateAll(discountObj.Id, discountObj);
        } else {
            discountObj.Id = discountDao.insert(discountObj);   // assigned back to the object
        }

        // invoke the listener
        if(listener != null)
            listener.onDiscountSaved(discountObj.Id, customerId, selectedProduct.ProdId);
        dialog.dismiss();
    }

    /**
     * A null selection keeps the dialog on step 1 and shows a toast instead of advancing.
     */
    private void onProductSelected() {
        if(selectedProduct != null) {
            step++;
            showStep2();
        } else {
            Toast.makeText(context, R.string.purchase_have_to_select_product, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show the dialog to set value and type for discount
     */
    private void showStep2() {
        dialogView.findViewById(R.id.dialog_add_customer_discount_step1_contentLayout)
                .setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_add_customer_discount_step2_contentLayout)
                .setVisibility(View.VISIBLE);
        builder.setTitle(R.string.step_2);
        ((TextView)dialogView.findViewById(R.id.dialog_add_customer_discount_productNameTextView))
                .setText(R.string.discount_detail);
        // Relabels the shared negative button as Back. The handler is attached to the button view,
        // so a click runs goBackToStep1.
        builder.setNegativeButton(R.string.back, null);
        builder.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToStep1();
            }
        });
        // From step 2 the dialog may be cancelled, for example with the back key, and the cancel
        // listener still notifies the host.
        builder.getDialog().setCancelable(true);
        builder.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if(listener != null)
                    listener.onCancel();
            }
        });
        builder.setPositiveButton(R.string.ok, null);
        builder.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a ParseException the user sees a not-a-number toast; other errors show a
                // generic one. Either way the dialog stays on step 2.
                try {
                    saveDiscount();
                } catch (ParseException ex) {
                    Toast.makeText(context, R.string.purchase_discount_is_not_number, Toast.LENGTH_LONG).show();
                    AppLog.error(ex);
                } catch (IllegalAccessException ex) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                    AppLog.error(ex);
                } catch (IOException ex) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                    AppLog.error(ex);
                }
            }
        });

        discountTypeSpinner = dialogView.findViewById(R.id.dialog_add_customer_discount_step2_discountTypeSpinner);
        currentPriceView = dialogView.findViewById(R.id.dialog_add_customer_discount_step2_currentPriceTextView);
        discountValueView = dialogView.findViewById(R.id.dialog_add_customer_discount_step2_discountValueTextView);
        discountedPriceView = dialogView.findViewById(R.id.dialog_add_customer_discount_step2_discountedPriceTextView);
        discountValueInput = dialogView.findViewById(R.id.dialog_add_customer_discount_step2_discountValueAutoDecimalEditText);

        // Starts the preview with no discount applied, so both price labels show the full
        // SalePrice.
        currentPriceView.setText(NumberFormatUtils.formatNumber(selectedProduct.SalePrice));
        discountValueView.setText("0");
        discountedPriceView.setText(NumberFormatUtils.formatNumber(selectedProduct.SalePrice));

        discountValueInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action recalculates. Returning true consumes it; a parse failure
                // returns false after the toast.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        recalculateDiscount();
                        return true;
                    } catch (ParseException ex) {
                        Toast.makeText(context, R.string.purchase_discount_is_not_number, Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                return false;
            }
        });
        // Changing between amount and percentage recomputes the preview from the current input.
        discountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    recalculateDiscount();
                } catch (ParseException ex) {
                    Toast.makeText(context, R.string.purchase_discount_is_not_number, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Show dialog to select a product in the list in the database
     */
    void showStep1() {
        dialogView.findViewById(R.id.dialog_add_customer_discount_step1_contentLayout)
                .setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.dialog_add_customer_discount_step2_contentLayout)
                .setVisibility(View.GONE);
        setupCancelButton();
        disableCancel();
        bindNameSearch();
        bindCodeSearch();
        builder.setTitle(R.string.step_1);
        ((TextView)dialogView.findViewById(R.id.dialog_add_customer_discount_productNameTextView))
                .setText(R.string.chose_product);
        loadAllProducts();
    }

    public void setListener(DiscountListener listener) {
        this.listener = listener;
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());
        // Reset so a dialog shown again starts at product selection.
        step = 0;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_customer_discount, null);
        builder.addContent(dialogView);
        // Runs before `dialog` is assigned, so nothing in step 1 setup may dismiss the dialog.
        showStep1();
        dialog = builder.getDialog();
        dialog.show();
    }
}
