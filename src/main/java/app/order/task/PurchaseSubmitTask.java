/*
 * Submits a purchase-order draft on a background thread and reports the outcome on the UI thread.
 * doInBackground sends the header and items through the PO contract, deletes the entry keyed by
 * poIdValue, logs analytics and, when saved, schedules a delivery reminder alarm, while filling a
 * PoSaveResult with saved, printed and exception flags. onPostExecute then passes that result to
 * an optional PurchaseListener and shows an error dialog when something failed. The poId field is
 * set from the submitted order and read by scheduleReminder, so the reminder must come after the
 * submit.
 */
package app.order.task;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.velberio.minishop.R;
import com.velberio.minishop.alarm_reminder.AlarmDeliveryPurchaseReceiver;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import app.dao.POContract;
import app.dao.CydaNorDao;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.CydaNorDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

import purchase.PoDraft;
import app.order2.PoSaveResult;

import java.util.Calendar;
import java.util.Date;

public class PurchaseSubmitTask extends AsyncTask<Void, String, PoSaveResult> {

    Context context;
    PoDraft data;
    double discount;
    double totalValue;
    /**
     * Identifies the draft: it keys the deletion, the alarm request code and the id passed to
     * onSaved, unlike poId, which is the id of the order returned by the submit.
     */
    private long poIdValue;
    PurchaseListener listener;
    long poId;
    Date date;

    public PurchaseSubmitTask(Context context, PoDraft data,
                              long poIdValue,
                              double discount,
                              double totalValue,
                              Date dateValue) {
        this.context = context;
        this.data = data;
        this.discount = discount;
        this.totalValue = totalValue;
        this.poIdValue = poIdValue;
        this.date = dateValue;
    }

    private void logPurchase() {
        try {
            double qtyCount = 0;

            // Quantities are summed over all items, so items of 2 and 3.5 give 5.5; any failure
            // here is only logged and never changes the save result.
            for (ViewPoItemTempObject viewPoItemTempObject : data.items) {
                qtyCount += viewPoItemTempObject.Quantity;
            }

            AnalyticsTracker.logPurchase(data.items.size(), totalValue, qtyCount);
        } catch (Exception exc) {
            AppLog.error(exc);
        }
    }



    /**
     * FLAG_NO_CREATE returns null when no matching broadcast exists, so only the first call for a
     * request code sets an alarm. Extras are ignored in that match. The code is poIdValue cast to
     * int, so ids beyond int range wrap. The reminder names the stored order (poId), which
     * AlarmDeliveryPurchaseService looks up.
     */
    private void scheduleReminder(PoSaveResult poSaveResult, String errorPrefix) {
        try {
            PendingIntent pendingIntent = PendingIntent
                    .getBroadcast(context, (int) this.poIdValue, new Intent(context, AlarmDeliveryPurchaseReceiver.class),
                            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

            boolean alarmUp = (pendingIntent != null);

            if (!alarmUp) {
                Intent myIntent = new Intent(context, AlarmDeliveryPurchaseReceiver.class);
                myIntent.putExtra("PoID", poId);
                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, (int) this.poIdValue, myIntent, PendingIntent.FLAG_IMMUTABLE);

                Calendar deliveryCal = Calendar.getInstance();
                deliveryCal.setTime(date);

                Calendar before30MinsCal = Calendar.getInstance();
                // Moves "now" forward by AppSettings.maxSearchHistory minutes; if that is still
                // before delivery, the alarm fires that many minutes early, otherwise at the
                // delivery time itself. With a setting of 30 and delivery two hours away, the
                // alarm fires 90 minutes from now; with delivery 20 minutes away, it fires at
                // delivery.
                before30MinsCal.add(Calendar.MINUTE, AppSettings.maxSearchHistory);

                if (before30MinsCal.before(deliveryCal)) {
                    deliveryCal.add(Calendar.MINUTE, -AppSettings.maxSearchHistory);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, deliveryCal.getTimeInMillis(), pendingIntent2);
                } else {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, deliveryCal.getTimeInMillis(), pendingIntent2);
                }
            }
        } catch (Exception e) {
            // A scheduling failure only overwrites the error message; saved stays true, so the
            // listener still gets onSaved.
            poSaveResult.errorMessage = errorPrefix;
        }
    }

    @Override
    protected PoSaveResult doInBackground(Void... voids) {

        PoSaveResult result = new PoSaveResult();

        try {
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.START_SEND_PO_TO_SERVER);

            POContract contract = PoDaoFactory.create(context);
            PoItemDaoFactory.create(context);
            CydaNorDao cydaNorContract =  CydaNorDaoFactory.createDefault();

            // Progress strings go to onProgressUpdate, which only calls super, so this class shows
            // no text for them.
            publishProgress("Saving data");

            SubmitPOResultDto submitPurchaseResult = null;
            try {
                submitPurchaseResult = contract.submitPOByViewPOItemTempObjs(data.header, data.items, discount, totalValue);


                // Runs only after submit returns, because a throwing submit jumps to the catch;
                // the entry under poIdValue is kept when the save fails.
                cydaNorContract.deletePO(poIdValue);

                result.saved = true;
                result.customer = submitPurchaseResult.getCustomerObject();
                result.po = submitPurchaseResult.getPoObject();
                result.list = submitPurchaseResult.getItemObjects();
                result.debtTrack = submitPurchaseResult.getDebtTrackAfterSale();
                result.debtAccount = submitPurchaseResult.getLatestDebtTrack();
                result.tmUser = submitPurchaseResult.getUserObject();


                logPurchase();
            } catch (Exception exc) {
                // A failed submit leaves submitPurchaseResult null and stores the full stack trace
                // as the message for the error dialog and onFailed.
                result.saved = false;
                result.errorMessage = AppLog.stackTraceToString(exc);
            }

            publishProgress("Saved data... Printing... Please wait");

            try {

                // When the submit threw, submitPurchaseResult is null, so reading its order throws
                // and printed ends false while the stack-trace message above is kept; the message
                // is cleared only when saved is true.
                result.result = submitPurchaseResult;

                this.poId = submitPurchaseResult.getPoObject().POId;

                result.printed = true;
            } catch (Exception exc) {
                result.printed = false;
                if (result.saved) {
                    result.errorMessage = "";
                }
            }

            if (result.saved) {
                // Needs poId, which was set just above from the submitted order.
                scheduleReminder(result, "");
            }
        } catch (Exception exc) {
            // Catches failures outside the inner blocks, such as those from the analytics call or
            // the DAO factories; saved is not changed here.
            result.exception = true;
            result.errorMessage = AppLog.stackTraceToString(exc);
            AppLog.error(exc);
        }


        return result;
    }

    @Override
    protected void onPostExecute(PoSaveResult poSaveResult) {
        super.onPostExecute(poSaveResult);

        if (poSaveResult.saved) {
            if (listener != null) {
                listener.onSaved(poIdValue, poSaveResult);
            }
        } else {
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.PURCHASE_FAILED);

            if (listener != null) {
                listener.onFailed(poSaveResult.errorMessage);
            }
        }

        // Only one dialog is chosen, in this order: save failure, then printed false, then an
        // outer exception.
        boolean showDialog = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (poSaveResult.saved == false) {
            showDialog = true;
            builder.setTitle(R.string.save_error_title);
            builder.setMessage(poSaveResult.errorMessage);
        } else if (!poSaveResult.printed) {
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.PRINT_RECEIPT_FAILED);

            showDialog = true;
            builder.setMessage(R.string.printer_cannot_print_IOException);

            builder.setTitle(poSaveResult.errorMessage);
        } else if (poSaveResult.exception) {
            showDialog = true;
            builder.setTitle(R.string.error);
            builder.setMessage(context.getString(R.string.save_error_title));
        }

        if (showDialog) {
            builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }


    /**
     * Must be set before execute, because onPostExecute reads the field when the background work
     * ends; without a listener the dialog is still shown.
     */
    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * onSaved receives the draft id poIdValue, not the stored order id; onFailed receives the
     * message from PoSaveResult.
     */
    public interface PurchaseListener {
        void onSaved(long poId, PoSaveResult poSaveResult);
        void onFailed(String error);
    }
}
