/*
 * Shows a read-only summary of one product return: its reason, the name of the user who created
 * it, one line per returned item and the summed value. show() reads the return record, its creator
 * and its detail rows through the DAO factories, and createProductView turns each detail row into
 * a disabled line while adding its value to total. Any failure while loading is logged and the
 * dialog still opens with whatever was filled in.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;

import java.util.ArrayList;

import app.dao.QueryDao;
import app.dao.ViewPoItemDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.ReturnDaoFactory;
import app.dao.factory.RetDetailDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

public class ReturnProductsDialog {

	Activity activity;
	long retId;
	/**
	 * Summed by createProductView and reset at the start of each show().
	 */
	double total = 0;

	public ReturnProductsDialog(Activity activity, long retId) {
		this.activity = activity;
		this.retId = retId;
	}

	/**
	 * Looks up the item by the detail row's ItemId, and the unit price shown and summed is
	 * SalePrice minus discount. Example: Quantity 2, SalePrice 50, discount 5 gives 2 x 45 = 90,
	 * each number passed through NumberFormatUtils, and adds 90 to total.
	 */
	private View createProductView(LayoutInflater inflater, RetDetailObject row,
			ViewPoItemDao activeItemDao) throws IllegalArgumentException,
			IllegalAccessException {
		LinearLayout itemView = (LinearLayout) inflater.inflate(
				R.layout.list_item_dialog_return_products, null);
		ViewPOItemObject item = activeItemDao.getById(row.ItemId);

		((TextView)itemView.findViewById(R.id.list_item_dialog_return_product_name))
				.setText(item.productName);


		// The sold block and the add button are hidden and the quantity field disabled, leaving
		// the shared row layout read-only.
		itemView.findViewById(R.id.list_item_dialog_return_product_SoldLayout).setVisibility(View.GONE);

		EditText editReturnQuantity = itemView
				.findViewById(R.id.list_item_dialog_return_product_ReturnQuantity);
		editReturnQuantity.setText(NumberFormatUtils.formatNumber(row.Quantity) + " x "
				+ NumberFormatUtils.formatNumber(item.SalePrice - item.discount) + " = "
				+ NumberFormatUtils.formatNumber(row.Quantity * (item.SalePrice - item.discount)));
		editReturnQuantity.setEnabled(false);

		total += row.Quantity * (item.SalePrice - item.discount);

		itemView.findViewById(R.id.list_item_dialog_return_product_btnAdd).setVisibility(View.GONE);

		return itemView;
	}



	public void show() {
		// Reset so a second show() on the same instance does not add onto the previous sum.
		total = 0;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		TextView customTitle = new TextView(activity);
		customTitle.setText(R.string.return_product);
		customTitle.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		customTitle.setPadding(10, 10, 10, 10);
		customTitle.setGravity(Gravity.CENTER);
		customTitle.setTextColor(activity.getResources().getColor(R.color.white));
		customTitle.setTextSize(25);

		builder.setCustomTitle(customTitle);

        QueryDao retDetailDao;
        QueryDao userDao;
		QueryDao retDao = ReturnDaoFactory.getInstance();
        userDao = UserDaoFactory.create(activity);
        retDetailDao = RetDetailDaoProvider.create(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_review_return_products, null);

        builder.setView(view);



		try {
            // A null record or failed cast throws into the catch below, leaving the later fields
            // blank.
            RetObject ret = (RetObject) retDao.getById(retId);
			TextView tvReason = view.findViewById(R.id.dialog_review_return_products_tvReason);
			tvReason.setText(ret.Reason);

            UserObject user = (UserObject) userDao.getById(ret.createdBy);
			TextView tvCreatedBy = view.findViewById(R.id.dialog_review_return_products_tvCreateBy);
			tvCreatedBy.setText(user.FullName);


            //	Get detail object
            ArrayList<RetDetailObject> objects = retDetailDao.findActiveObjectsByField("RetId", ret.Id);
            // The total line is written only when at least one detail row exists; if a row fails
            // mid-loop, the rows already added stay and the total is left unset.
            if (objects.size() > 0) {
                LayoutInflater inflater = activity.getLayoutInflater();
                LinearLayout listProducts = view.findViewById(R.id.dialog_review_return_products_listItems);
                ViewPoItemDao activeItemDao = ViewPoItemDaoFactory.get(activity);
                for (RetDetailObject object : objects) {
                    View productView = createProductView(inflater, object, activeItemDao);
                    listProducts.addView(productView);
                }

				TextView tvTotal = view.findViewById(R.id.dialog_review_return_products_tvTotal);
				tvTotal.setText(activity.getString(R.string.total) + ": " + NumberFormatUtils.formatNumber(total));

            }

		} catch (Exception exc) {
			AppLog.error(exc);
		}

		// The empty handler still closes the dialog, since AlertDialog dismisses itself on a
		// negative-button click.
		builder.setNegativeButton(R.string.close, (dialog, which) -> onCloseClick(dialog, which));

		builder.show();
	}

	private static void onCloseClick(DialogInterface dialog, int which) {

	}

}
