/*
 * Full-screen dialog for entering or editing a sale price suggestion, made of a description and a
 * price. onCreate inflates the layout and binds its views. show() fills the fields from the given
 * ProductSalePrices when editing. Save checks the price and then the name, writes both into the
 * existing object when editing or into a new one otherwise, hands the object to the save listener
 * and dismisses. A single message view shows whichever check failed first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.permission.TextInputEditTextSalePrice;
import com.google.android.material.textfield.TextInputEditText;

import app.util3.NumberFormatUtils;

public class ProductSalePriceSuggestionDialog extends Dialog {
    /*************************************************************************
     *********************************** View ********************************
     *************************************************************************/
    TextView tvTitle;

    TextInputEditText etName;

    TextInputEditTextSalePrice etSalePrice;

    TextView tvErrorMsg;

    /**
     * Set from the constructor and written into the title view by bindViews.
     */
    String title = "";
    private ProductSalePrices productSalePrices;
    /**
     * Together with a non-null object, this decides whether show() prefills the fields and Save
     * updates that object in place.
     */
    private boolean isEditing;

    /**
     * Called from onCreate, so all view fields stay null until the dialog has been created.
     */
    private void bindViews(View view) {
        tvTitle = view.findViewById(R.id.dialog_add_product_sale_price_suggestion_tvTitle);
        tvTitle.setText(title);

        etName = view.findViewById(R.id.dialog_add_product_sale_price_suggestion_etName);
        etSalePrice = view.findViewById(R.id.dialog_add_product_sale_price_suggestion_etSalePrice);
        tvErrorMsg = view.findViewById(R.id.dialog_add_product_sale_price_suggestion_tvErrorMsg);

        view.findViewById(R.id.dialog_add_product_sale_price_suggestion_btnSave).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSaveClicked();
                    }
                });

        view.findViewById(R.id.dialog_add_product_sale_price_suggestion_btnClose).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductSalePriceSuggestionDialog.this.dismiss();
                    }
                });
    }

    private boolean validateName() {
        if (TextUtils.isEmpty(etName.getText())) {
            showNameError();
            return false;
        }
        return true;
    }

    /**
     * The price counts as valid when NumberFormatUtils.parseNumber accepts the text without
     * throwing; any exception marks it invalid.
     */
    private boolean validatePrice() {
        try {
            NumberFormatUtils.parseNumber(etSalePrice.getText().toString());
        }
        catch (Exception e) {
            showPriceError();
            return false;
        }
        return true;
    }

    private void showNameError() {
        tvErrorMsg.setText(R.string.name_cannot_be_empty);
    }

    private void showInvalidNumberError() {
        tvErrorMsg.setText(R.string.invalid_number);
    }

    private void showPriceError() {
        tvErrorMsg.setText(R.string.invalid_number);
    }

    /**
     * Without a listener nothing happens: there is no validation, no error text and no dismiss.
     */
    void onSaveClicked() {
        // check price and name
        if (listener != null)
            try {
                // Because of &&, a bad price stops the checks before the name, so only the price
                // error is shown.
                if (validatePrice() && validateName()) {
                    // Parsing again returns the value that validatePrice already accepted.
                    Double price = NumberFormatUtils.parseNumber(etSalePrice.getText().toString());

                    // A new object is made when not editing, or when no object was passed, so an
                    // edit started with null still saves a fresh suggestion.
                    if (!isEditing || productSalePrices == null) {
                        productSalePrices = new ProductSalePrices();
                    }

                    productSalePrices.SuggestionPrice = price;
                    productSalePrices.Description = etName.getText().toString();

                    // When editing, the listener receives the same instance that was passed to the
                    // constructor, now carrying the new values.
                    listener.onSave(productSalePrices);
                    // Dismissal happens only after the listener returns. If the listener throws,
                    // the catch shows the number error and the dialog stays open.
                    dismiss();
                }
            }
            catch (Exception e) {
                showInvalidNumberError();
            }
    }

    public void setOnSuggestionSaveListener(OnSuggestionSaveListener listener) {
        this.listener = listener;
    }

    private OnSuggestionSaveListener listener;

    /*************************************************************************
     *********************************** Constructor *************************
     *************************************************************************/

    public ProductSalePriceSuggestionDialog(
            Context context, String title, boolean isEditing, @Nullable ProductSalePrices productSalePrices) {
        // This theme gives a full-screen dialog without a title bar.
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.title = title;
        this.isEditing = isEditing;
        this.productSalePrices = productSalePrices;
    }

    /*************************************************************************
     *********************************** Override ****************************
     *************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, so it comes before the layout is
        // inflated and set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // create view
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_add_product_sale_price_suggestion, null);
        bindViews(view);
        setContentView(view);
    }

    @Override
    public void show() {
        // super.show() comes first because on the first show it runs onCreate and bindViews;
        // etName and etSalePrice are null until then.
        super.show();

        AnalyticsTracker.logScreen(getClass().getName());

        // update UI
        if (isEditing && productSalePrices != null) {
            etName.setText(productSalePrices.Description);
            // The stored price is formatted back into text so it can be edited.
            etSalePrice.setText(NumberFormatUtils.formatNumberOrZero(productSalePrices.SuggestionPrice));
        }
    }

    /*************************************************************************
     *********************************** Type ********************************
     *************************************************************************/
    public interface OnSuggestionSaveListener {

        /**
         * Receives the saved suggestion, either the edited instance or a newly created one.
         */
        void onSave(ProductSalePrices suggestion);
    }
}
