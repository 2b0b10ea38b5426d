/*
 * Builds a print-preview receipt dialog for one debt-track record and the purchase order it refers
 * to. It loads the debt track, its order, the order's customer, its active item rows and the
 * creating user, then fills the dialog_print_preview layout. It adds one table row per item, sums
 * the line totals, and shows the total, the amount remaining after the order discount and
 * prepayment, and the old and new debt. It uses context, builder, theme, contentRes and
 * applyButtons from BaseDialog, and returns null when the order is not found.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;

import java.util.ArrayList;

import app.dao.QueryDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;

public class PurchaseReceiptDialog extends BaseDialog {

	public PurchaseReceiptDialog(Activity context) {
		super(context);
	}

	/**
	 * The debt track, customer and user records are dereferenced without checks, so the ids must
	 * refer to existing records; only a missing order returns null.
	 */
	public Dialog buildReceiptDialog(long debtTrackId)
			throws IllegalArgumentException, IllegalAccessException,
			NoSuchFieldException {
		// Bind all data to object
		DebtTrackObject debtTrackObj = DebtTrackDaoProvider.get(context)
				.getById(debtTrackId);

		QueryDao poDao = PoDaoFactory.create(context);
		POObject poObj = (POObject) poDao.getById(debtTrackObj.referenceId);

		// With no order, nothing is added to the builder and the caller gets null.
		if (null != poObj) {

			ScrollView view = (ScrollView) LayoutInflater.from(context)
					.inflate(R.layout.dialog_print_preview, null);

			// Positive values of theme and contentRes set the minimum width and height of the
			// preview.
			if (theme > 0) {
				view.setMinimumWidth(theme);
			}

			if (contentRes > 0) {
				view.setMinimumHeight(contentRes);
			}

			TextView tvCompanyName = (TextView) view
					.findViewById(R.id.purchase_printPreview_tvCompany_name);
			tvCompanyName.setText(AppSettings.companyName);

			TextView tvCompanyAddress = (TextView) view
					.findViewById(R.id.purchase_tvCompany_address);
			tvCompanyAddress.setText(AppSettings.companyAddress);

			TextView tvCompanyPhone = (TextView) view
					.findViewById(R.id.purchase_printPreview_tvCompany_phone);
			tvCompanyPhone.setText(AppSettings.companyPhone);

			// binds customer info for receipt time
			CustomerObject customerObject = CustomerDaoProvider
					.getInstance(context).getById(poObj.CustId);

			TextView tvCustomerName = (TextView) view
					.findViewById(R.id.purchase_printPreview_customer_name);
			tvCustomerName.setText(customerObject.Name);

			TextView tvCustomerAddress = (TextView) view
					.findViewById(R.id.purchase_printPreview_customer_address);
            // The address shown is the order's delivery address, not the one on the customer
            // record.
            tvCustomerAddress.setText(poObj.DeliverAddress);

			TextView tvCustomerPhone = (TextView) view
					.findViewById(R.id.purchase_printPreview_customer_phone);
			tvCustomerPhone.setText(customerObject.Phone);

			// discount
			TextView tvDiscount = (TextView) view
					.findViewById(R.id.purchase_printPreview_discount);
			tvDiscount.setText(NumberFormatUtils.formatNumber(poObj.discountBaseOnTotalPO));

			// Prepaid
			TextView tvPrepaid = (TextView) view
					.findViewById(R.id.purchase_printPreview_prepaid);
			tvPrepaid.setText(NumberFormatUtils.formatNumber(poObj.PrePaid));

			// Bind data to Item detail
			ArrayList<ViewPOItemObject> lstViewPOItemObjs = ViewPoItemDaoFactory.get(context)
					.findActiveObjectsByField("POId",
                            debtTrackObj.referenceId
							);

			// The view is handed to the builder before the item table is filled; the rows are
			// added to the same view objects, so they still appear.
			builder.addContent(view);

			TableLayout table = (TableLayout) view
					.findViewById(R.id.purchase_printPreview_item_detail);

			TableRow.LayoutParams rowParam = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// Width 0 with weights splits the row 1:5:1:3:4, so out of 14 parts the name column
			// gets 5 and the line total 4.
			TableRow.LayoutParams paramStt = new TableRow.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1);

			TableRow.LayoutParams paramName = new TableRow.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 5);

			TableRow.LayoutParams paramQuantity = new TableRow.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1);

			TableRow.LayoutParams paramSalePrice = new TableRow.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 3);

			TableRow.LayoutParams paramIntoGoodsPrice = new TableRow.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 4);

			paramStt.gravity = Gravity.CENTER;
			paramName.gravity = Gravity.CENTER;
			paramIntoGoodsPrice.gravity = Gravity.RIGHT;
			paramQuantity.gravity = Gravity.CENTER;
			paramSalePrice.gravity = Gravity.RIGHT;

			// i is the 1-based row number shown in the first column and is also used to find the
			// last row.
			int i = 1;
			int size = lstViewPOItemObjs.size();
			int textColor = context.getResources().getColor(R.color.black);

            // Sum of all line totals; it stays 0.0 when the order has no active items.
            double payReceipt = 0.0;

			for (ViewPOItemObject itemObject : lstViewPOItemObjs) {
				TableRow row = new TableRow(context);
				row.setLayoutParams(rowParam);
				row.setBackgroundResource(R.color.white);

				// STT
				TextView tvSTT = new TextView(context);
				tvSTT.setBackgroundResource(R.drawable.boder_left_right);
				tvSTT.setLayoutParams(paramStt);
				tvSTT.setText(Integer.toString(i));
				tvSTT.setGravity(Gravity.CENTER_HORIZONTAL);
				tvSTT.setTextColor(textColor);

				row.addView(tvSTT);

				// get product name
				TextView tvName = new TextView(context);
				tvName.setBackgroundResource(R.drawable.boder_left_right);
				tvName.setLayoutParams(paramName);
				tvName.setText(itemObject.productName);
				tvName.setGravity(Gravity.CENTER_HORIZONTAL);
				tvName.setTextColor(textColor);

				row.addView(tvName);

				// get quantity
				TextView tvQuantity = new TextView(context);
				tvQuantity.setLayoutParams(paramQuantity);
				tvQuantity.setBackgroundResource(R.drawable.boder_left_right);
				tvQuantity.setText(NumberFormatUtils
						.formatNumber(itemObject.Quantity));
				tvQuantity.setGravity(Gravity.CENTER_HORIZONTAL);
				tvQuantity.setTextColor(textColor);

				row.addView(tvQuantity);

				// get sale price
				TextView tvSalePrice = new TextView(context);
				tvSalePrice.setLayoutParams(paramSalePrice);
				tvSalePrice.setBackgroundResource(R.drawable.boder_left_right);
				tvSalePrice.setText(NumberFormatUtils
						.formatNumber(itemObject.SalePrice));
				tvSalePrice.setGravity(Gravity.RIGHT);
				tvSalePrice.setTextColor(textColor);

				row.addView(tvSalePrice);

				// line total: quantity x (sale price - item discount)
                double intoGoodsPrice = itemObject.Quantity
                        * (itemObject.SalePrice - itemObject.discount);

				TextView intoGoodsPriceTV = new TextView(context);
                intoGoodsPriceTV.setLayoutParams(paramIntoGoodsPrice);
                intoGoodsPriceTV.setText(NumberFormatUtils.formatNumber(intoGoodsPrice));
                intoGoodsPriceTV.setBackgroundResource(R.drawable.boder_left_right);
                intoGoodsPriceTV.setGravity(Gravity.RIGHT);
                intoGoodsPriceTV.setTextColor(textColor);
                row.addView(intoGoodsPriceTV);

				payReceipt += intoGoodsPrice;

				// Only the last row gets a bottom border; with 3 items, that is when i reaches 3.
				if (i >= size) {
					tvSTT.setBackgroundResource(R.drawable.border_left_right_bottom);
					tvName.setBackgroundResource(R.drawable.border_left_right_bottom);
					tvQuantity.setBackgroundResource(R.drawable.border_left_right_bottom);
					tvSalePrice.setBackgroundResource(R.drawable.border_left_right_bottom);
					intoGoodsPriceTV.setBackgroundResource(R.drawable.border_left_right_bottom);
				}
				i++;

				table.addView(row);
			}

			TextView tvPayTotalReceipt = (TextView) view
					.findViewById(R.id.purchase_printPreview_total_receipt);
			tvPayTotalReceipt.setText(NumberFormatUtils
					.formatNumber(payReceipt));

			// remain
			TextView tvRemain = (TextView) view
					.findViewById(R.id.purchase_printPreview_remain);
			// Remaining amount is total minus order discount minus prepaid; e.g. 135 - 10 - 25 =
			// 100.
			tvRemain.setText(NumberFormatUtils.formatNumber(payReceipt - poObj.discountBaseOnTotalPO - poObj.PrePaid));

			// Binds the process Data for receipt time
			TextView tvOldDebt = (TextView) view
					.findViewById(R.id.purchase_printPreview_old_debt);
			tvOldDebt.setText(NumberFormatUtils.formatNumber(debtTrackObj.OldDebt));

			TextView tvNewDebt = (TextView) view
					.findViewById(R.id.purchase_printPreview_new_debt);
			tvNewDebt.setText(NumberFormatUtils.formatNumber(debtTrackObj.NewDebt));

			// Created Sale Order
			TextView tvCreatedDate = (TextView) view
					.findViewById(R.id.purchase_printPreview_po_created_date);
			// The order's creation time is stored in Unix seconds and formatted through DateUtils.
			String createdDate = DateUtils.formatUnixSeconds(poObj.createdDate);
			tvCreatedDate.setText(createdDate);

			// Created by
			TextView tvCreatedBy = (TextView) view
					.findViewById(R.id.purchase_printPreview_po_created_by);
			UserObject createdByObj = UserDaoFactory.create(context)
					.getById(poObj.createdBy);
			tvCreatedBy.setText(createdByObj.FullName);

			// Buttons are applied last, after all content is in place, before the built dialog is
			// returned.
			super.applyButtons();
			return builder.getDialog();
		}

		return null;
	}
}
