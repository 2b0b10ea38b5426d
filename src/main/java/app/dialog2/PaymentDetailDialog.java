/*
 * Shows the details of one debt-tracking entry: the customer's contact data, old and new debt,
 * changed amount, note, time and author, and a signature thumbnail when one exists. showDetail
 * loads the entry, then its customer and updating user, fills the inflated layout and adds close
 * and print buttons through BaseDialog. Any exception while loading is logged and the dialog is
 * not shown.
 */
package app.dialog2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.io.FileNotFoundException;

import app.dao.QueryDao;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.printer.PrinterUtils;
import app.util3.AppLog;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.DateUtils;
import app.util3.PermissionHelper;

public class PaymentDetailDialog extends BaseDialog{
	/**
	 * Stays -1 until showDetail stores the id; the print button reads it from here.
	 */
	long debtTrackId = -1;
	
	public PaymentDetailDialog(Activity context) {
		super(context);
	}
	
	
	public void showDetail(long debtTrackId){
		this.debtTrackId = debtTrackId;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout llPaymentDetail = (LinearLayout) inflater.inflate(R.layout.dialog_payment_detail, null);
		
		// theme and contentRes act as minimum width and height of the content; values of 0 or less
		// leave them unset.
		if (theme > 0)
			llPaymentDetail.setMinimumWidth(theme);
		if (contentRes > 0)
			llPaymentDetail.setMinimumHeight(contentRes);
		
		builder.addContent(llPaymentDetail);
		
		builder.setTitle(R.string.payment_detail);
				
		TextView tvCustomerName = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_customer_name);
		TextView tvCustomerPhone = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_customer_phone);
		TextView tvCustomerAddress = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_customer_address);
		TextView tvOldDebt = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_old_debt);
		TextView tvNewDebt = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_new_debt);
		TextView tvAmount = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_ammount);
		TextView tvDescription = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_note);
		TextView tvCreatedDate = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_created_date);
		TextView tvCreatedBy = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_created_by);
		ImageView imgPaymentSign = llPaymentDetail.findViewById(R.id.customer_dialog_payment_detail_sign);
		
		QueryDao debtTrackDao = DebtTrackDaoProvider.get(context);
		QueryDao customerDao = CustomerDaoProvider.getInstance(context);
		
		try {
			DebtTrackObject debtTrack = (DebtTrackObject) debtTrackDao.getById(debtTrackId);
			
			// The customer and user lookups depend on fields of the loaded entry, so the entry is
			// read first; any exception from these lookups ends in the catch below, before
			// builder.show() is reached.
			CustomerObject customer = (CustomerObject) customerDao.getById(debtTrack.CustId);
			
			tvCustomerName.setText(customer.Name);
			tvCustomerPhone.setText(customer.Phone);
			tvCustomerAddress.setText(customer.Address);
			tvOldDebt.setText(NumberFormatUtils.formatNumber(debtTrack.OldDebt));
			tvNewDebt.setText(NumberFormatUtils.formatNumber(debtTrack.NewDebt));
			tvAmount.setText(NumberFormatUtils.formatNumber(debtTrack.Changed));
			tvDescription.setText(debtTrack.Descr);
			// tstamp is formatted as Unix seconds.
			tvCreatedDate.setText(DateUtils.formatUnixSeconds(debtTrack.tstamp));
			
			UserObject user = UserDaoFactory.create(context).getById(debtTrack.updatedBy);
			
			tvCreatedBy.setText(user.FullName);
			
			// A SignId of 0 or less means no signature. The thumbnail is loaded only when
			// requestPermissionIfNeeded returns true for read-storage access, with request code
			// 100; otherwise the image stays empty for this showing.
			if(debtTrack.SignId > 0){
				try {
					if (PermissionHelper.requestPermissionIfNeeded(context, Manifest.permission.READ_EXTERNAL_STORAGE, 100)) {
						Bitmap image = ImageUtils.loadThumbnail(debtTrack.SignId);
						imgPaymentSign.setImageBitmap(image);
					}
				} catch (FileNotFoundException ex) {
					// A missing signature file is logged at verbose level and the dialog still
					// opens without it.
					AppLog.verbose("minishop", ex.getMessage(), ex);
				}
			}
			
			setNegativeButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			
			setPositiveButton(context.getResources().getString(R.string.printer_print), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Prints by the stored id through PrinterUtils rather than from the values
					// shown on screen.
					PrinterUtils.printPayment(context, PaymentDetailDialog.this.debtTrackId);
				}
			});
			
			
			// Buttons are applied before show so they appear on the dialog.
			applyButtons();
			builder.show();
		} catch (Exception ex) {
			AppLog.error("minishop", ex.getMessage(), ex);
		}
	}
}
