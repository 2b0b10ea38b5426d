/*
 * Lets the user enter a discount for one purchase-order item, either as a fixed amount or as a
 * percentage, previews the resulting unit price, and on OK writes Discount and Revenue back to the
 * item. show inflates the layout, calls initViews to bind views and listeners, then builds the
 * dialog with a custom title and OK and Cancel buttons; initViews needs the layout that show sets.
 * recalculate refreshes the preview whenever the amount or the type changes. The OK handler reads
 * both the input and the preview to decide the stored discount before notifying the
 * DiscountListener.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;

import java.text.ParseException;

import app.dao.factory.ProductRepository;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;

public class DiscountDialog {
    Activity activity;
    ViewPoItemTempObject item;
    Dialog dialog;
    LinearLayout layout;
    AlertDialog.Builder builder;
    /**
     * Optional; when null the item is still updated on OK but nobody is told.
     */
    DiscountListener callback;
    // views
    Spinner typeSpinner;
    AutoDecimalEditText amountInput;
    TextView currentPriceView;
    TextView priceAfterView;

    public DiscountDialog(Activity activity, ViewPoItemTempObject item) {
        this.activity = activity;
        this.item = item;
    }

    private void initViews() {
        // Views are looked up in the inflated layout, so this must run after show has set layout.
        this.typeSpinner = (AppCompatSpinner) layout.findViewById(R.id.dialog_discount_type);
        this.amountInput = layout.findViewById(R.id.dialog_discount_amount);
        this.currentPriceView = layout.findViewById(R.id.dialog_discount_current_price);
        this.priceAfterView = layout.findViewById(R.id.dialog_discount_price_after_discount);

        ProductRepository.getInstance();
        try {
            // Both price views start at the item's sale price, so the preview matches a zero
            // discount until the user types.
            this.currentPriceView.setText(NumberFormatUtils.formatNumber(item.SalePrice));
            this.priceAfterView.setText(NumberFormatUtils.formatNumber(item.SalePrice));
        } catch (Exception e) {
            AppLog.error(e);
            // A formatting failure is logged and rethrown as SMException, which aborts show before
            // the dialog is created.
            throw new SMException(e.getMessage());
        }

        this.amountInput.setOnDecimalTextChangedListener(new AutoDecimalEditText.DecimalTextChangedListener() {
            @Override
            public void onDecimalTextChanged(EditText view) {
                recalculate();
            }
        });

        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void recalculate() {
        try {
            // parse once up front so invalid input aborts before any update
            NumberFormatUtils.parseNumber(this.amountInput.getText().toString());
            // Position 0 subtracts the amount; any other position treats it as a percentage. With
            // SalePrice 200 and input 10, position 0 shows 190 and the other shows 200 * (1 - 10 /
            // 100.0) = 180.
            if (this.typeSpinner.getSelectedItemPosition() == 0) {
                double discount = NumberFormatUtils.parseNumber(this.amountInput.getText());
                this.priceAfterView.setText(NumberFormatUtils.formatNumber(item.SalePrice - discount));
            } else {
                double discount = NumberFormatUtils.parseNumber(this.amountInput.getText());
                this.priceAfterView.setText(NumberFormatUtils.formatNumber(
                        item.SalePrice * (1 - discount / 100.0))
                );
            }
        } catch (ParseException e) {
            // Unparsable input is logged and the preview keeps its previous value.
            AppLog.error(e);
        }

    }

    public void setCallback(DiscountListener callback) {
        this.callback = callback;
    }

    public void show() {
        this.builder = new AlertDialog.Builder(activity);
        this.layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_discount, null);
        // Minimum size is 80% of the screen in each direction, e.g. a 1920 px height gives 1536
        // px.
        this.layout.setMinimumHeight(AppSettings.screenHeightPx * 80 / 100);
        this.layout.setMinimumWidth(AppSettings.screenWidthPx * 80 / 100);
        this.builder.setView(this.layout);
        this.initViews();
        TextView titleView = new TextView(activity);
        titleView.setText(activity.getText(R.string.purchase_DisCount));
        titleView.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(activity.getResources().getColor(R.color.white));
        titleView.setTextSize(30);
        this.builder.setCustomTitle(titleView);
        this.builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // A fixed discount is stored as typed; for a percentage the absolute discount
                    // is the shown current price minus the shown price after discount, e.g. 200 -
                    // 180 = 20, so it matches what the user saw.
                    if (typeSpinner.getSelectedItemPosition() == 0) {
                        double discount = NumberFormatUtils.parseNumber(amountInput.getText());
                        item.Discount = discount;
                    } else {
                        double afterDiscount = NumberFormatUtils.parseNumber(currentPriceView.getText().toString()) - NumberFormatUtils.parseNumber(priceAfterView.getText().toString());
                        item.Discount = afterDiscount;
                    }
                    // Revenue uses the absolute per-unit discount: (200 - 20) * 3 = 540 for three
                    // units.
                    item.Revenue = (item.SalePrice - item.Discount) * item.Quantity;
                    if (callback != null) {
                        callback.onDiscountApplied(item);
                    }
                } catch (Exception e) {
                    // A parse failure here leaves Discount and Revenue unchanged and skips the
                    // callback.
                    AppLog.error(e);
                }
            }
        });
        // Cancel leaves the item untouched.
        this.builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        this.dialog = this.builder.create();
        this.dialog.show();
    }

    public interface DiscountListener {
        void onDiscountApplied(ViewPoItemTempObject v);
    }

}
