/*
 * Prints sales receipts, delivery notes and debt-payment slips on a receipt printer chosen from
 * the app settings. Public entry points check whether they run on the main thread. If they do,
 * they hand the work to a PrintTask; otherwise they build the output directly. Each builder gets a
 * connection from createPrinter, reads orders, customers, items and debt records through the DAOs,
 * sends layout commands and text, and disconnects in a finally block. Sale receipts go through
 * buildReceipt, which does one of two things. It can render an inflated Android layout into a
 * bitmap sized to the printer's dots per line, or it can print aligned text lines built by the
 * small print helpers. Results are returned as strings: an empty string or null when the work
 * succeeded or was handed off, otherwise a localized or exception message.
 */
package app.printer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject;
import com.velberio.minishop.dto.SubmitPOResultDto;
import com.velberio.minishop.exceptions.SMException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.BluetoothServiceHolder;
import app.connection.ConnectionType;
import app.dao.DebtTrackDao;
import app.dao.QueryDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ReturnDetailDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.license.LicenseType;
import app.printer3.PaperSize;
import app.resources2.BooleanFlags;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.ImageUtils;
import app.util3.MathUtils;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;
import app.util3.StringUtils;

/**
 * Stateless holder of static helpers. The print settings, company data and the current user all
 * come from AppSettings and SessionManager, so a receipt reflects whatever those hold at the
 * moment it is printed.
 */
public class PrinterUtils {

    /**
     * Prints the customer's debt after this sale, but only when a debt record exists and its
     * NewDebt is not approximately zero. Any failure while formatting or writing is logged and
     * swallowed, so the rest of the receipt still prints.
     */
    private static void printDebtAfterSale(PrinterConnection printer, DebtTrackObject debtTrackAfterSale, Resources r) {
        if (debtTrackAfterSale != null && !MathUtils.approxEquals(0d, debtTrackAfterSale.NewDebt)) {
            try {
                // The 13-wide label and 10-wide amount padding is shared by every summary line in
                // the text receipt, which keeps labels and amounts in the same columns.
                String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_debt_track_after_sale), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(debtTrackAfterSale.NewDebt), 10);
                printer.printLine(result);
            } catch (Exception ex) {
                AppLog.error(ex);
            }
        }
    }

    private static void printSeparator(PrinterConnection printer) throws IOException {
        printer.printDashLine();
    }

    /**
     * The footer is optional. A blank line is fed and the text is centered only when a footer
     * message is configured, so an empty setting adds no space.
     */
    private static void printFooterText(PrinterConnection printer) throws IOException {
        if (!StringUtils.isEmpty(AppSettings.receiptFooterMessage)) {
            printer.feedLine();
            printer.alignCenter();
            printer.printLine(AppSettings.receiptFooterMessage);
        }
    }

    /**
     * Writes the shop block at the top of text receipts, delivery notes and payment slips. INIT
     * comes first so that any style left over from an earlier job is reset before the bold company
     * name. Centering is sent again before each line so every line keeps the intended alignment.
     */
    private static void printStoreHeader(PrinterConnection printer) throws IOException {
        printer.write(PrinterCommands.INIT);
        printer.write(PrinterCommands.ALIGN_CENTER);
        printer.write(PrinterCommands.TEXT_BOLD);
        printer.printLine(AppSettings.companyName);

        printer.write(PrinterCommands.TEXT_NORMAL);
        printer.write(PrinterCommands.ALIGN_CENTER);
        printer.printLine(AppSettings.companyAddress);
        printer.write(PrinterCommands.ALIGN_CENTER);
        printer.printLine(AppSettings.companyPhone);
        printer.feedLine();
    }

    /**
     * Prints the customer's debt from before the sale and returns it so buildPlainReceipt can add
     * it to the amount to pay. The method returns 0 for walk-in sales (null customer or CustId 0),
     * for a missing debt record, or for an old debt of about zero. For example, OldDebt 50 gives
     * back 50.
     */
    private static double printOldDebt(PrinterConnection printer, CustomerObject customer, DebtTrackObject debtTrackAfterSale, Resources r) {
        double oldDebt = 0d;
        if (customer != null && customer.CustId != 0 && debtTrackAfterSale != null) {
            if (!MathUtils.approxEquals(0d, debtTrackAfterSale.OldDebt)) {
                // The value is stored before the try block, so it is still returned if printing
                // the line fails and only the log records the error.
                oldDebt = debtTrackAfterSale.OldDebt;
                try {
                    String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_old_debt), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(debtTrackAfterSale.OldDebt), 10);
                    printer.printLine(result);
                    printer.printBlankLine();
                } catch (Exception ex) {
                    AppLog.error(ex);
                }
            }
        }
        return oldDebt;
    }

    /**
     * Prints two lines per item and returns the sum of the line totals. The first line is
     * left-aligned and holds a running number, the name and optionally the product code. The
     * second is right-aligned and reads quantity x net price = line total. For example, SalePrice
     * 20, discount 5 and Quantity 2 give a net price of 15, a total of 30, and 30 added to the
     * subtotal. An empty list prints nothing and returns 0.
     */
    private static double printItemLines(PrinterConnection printer, ArrayList<ViewPOItemObject> pitems) throws IOException {
        double subTotal = 0;
        int count = 1;
        for (ViewPOItemObject pitem : pitems) {
            StringBuffer s;

            printer.write(PrinterCommands.ALIGN_LEFT);

            s = new StringBuffer();
            s.append(count++);
            s.append(".");
            s.append(pitem.productName);
            if (AppSettings.receiptPrintProductCode) {
                s.append("  (").append(pitem.SerialNum).append(")");
            }
            printer.printLine(s.toString());

            printer.write(PrinterCommands.ALIGN_RIGHT);

            s = new StringBuffer();
            s.append(NumberFormatUtils.formatNumber(pitem.Quantity));
            s.append(" x ");
            s.append(NumberFormatUtils.formatNumber((pitem.SalePrice - pitem.discount)));
            s.append(" = ");
            s.append(NumberFormatUtils.formatNumber((pitem.SalePrice - pitem.discount) * pitem.Quantity));

            printer.printLine(s.toString());

            // The subtotal is recomputed from the raw doubles rather than the formatted text, so
            // rounding in the display does not affect the sum.
            subTotal += (pitem.SalePrice - pitem.discount) * pitem.Quantity;
        }
        return subTotal;
    }

    /**
     * Shows the prepaid amount only when it is not approximately zero, right-aligned in the
     * standard label and amount columns.
     */
    private static void printPrepaid(PrinterConnection printer, POObject po, Resources r) throws IOException {
        if (!MathUtils.approxEquals(po.PrePaid, 0d)) {
            printer.alignRight();
            String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_prepaid), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(po.PrePaid), 10);
            printer.printLine(result);
        }
    }

    /**
     * The remaining balance (v1) appears only for walk-in orders (CustId 0), and only when it
     * differs from the amount to pay (v2). For example, with subtotal 100, discount 10 and prepaid
     * 30, v2 is 90 and v1 is 60, so 60 is printed. With no prepayment both are 90 and the line is
     * left out.
     */
    private static void printRemainingBalance(PrinterConnection printer, POObject po, Resources r, double v1, double v2) throws IOException {
        if (po.CustId == 0 && !MathUtils.approxEquals(v1, v2)) {
            printer.alignRight();
            String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_remain), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(v1), 10);
            printer.printLine(result);
        }
    }

    /**
     * Bold receipt title followed by the order number in normal weight. The title prints in
     * whatever alignment the store header left, which is centered.
     */
    private static void printPurchaseOrderHeader(PrinterConnection printer, POObject po, Resources r) throws IOException {
        printer.write(PrinterCommands.TEXT_BOLD);
        printer.printLine(r.getString(R.string.purchase_printPreview_title));
        printer.write(PrinterCommands.TEXT_NORMAL);
        printer.printLine(r.getString(R.string.purchase_printPreview_purchase_code) + po.POId);
    }

    /**
     * Frames the customer's latest debt total between two dash lines. Nothing at all is printed
     * when no latest record is passed. Formatting errors are logged, but the closing separator is
     * still printed.
     */
    private static void printTotalCurrentDebt(PrinterConnection printer, DebtTrackObject latestDebt, Resources r) throws IOException {
        if (latestDebt != null) {
            printSeparator(printer);
            try {
                String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_total_current_debt), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(latestDebt.NewDebt), 10);
                printer.printLine(result);
            } catch (Exception ex) {
                AppLog.error(ex);
            }
            printSeparator(printer);
        }
    }

    /**
     * General label and amount line, used for the order-level discount. It is skipped when the
     * amount is approximately zero, so orders with no discount show no empty row.
     */
    private static void printAmountLine(PrinterConnection printer, Resources r, double amt, int labelId) throws IOException {
        if (!MathUtils.approxEquals(amt, 0d)) {
            printer.alignRight();
            String result = StringUtils.padRight(r.getString(labelId), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(amt), 10);
            printer.printLine(result);
        }
    }

    /**
     * Prints v2, the total after the discount plus any old debt. The po parameter is not read.
     */
    private static void printTotalToPay(PrinterConnection printer, POObject po, Resources r, double v2) throws IOException {
        printer.alignRight();
        String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_total_need_to_pay), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(v2), 10);
        printer.printLine(result);
    }

    /**
     * Prints the item subtotal with no alignment change, so it uses the right alignment set just
     * before it in buildPlainReceipt.
     */
    private static void printTotalReceipt(PrinterConnection printer, Resources r, double v1) throws IOException {
        String result = StringUtils.padRight(r.getString(R.string.purchase_printPreview_total_receipt), 13) + StringUtils.padLeft(NumberFormatUtils.formatNumber(v1), 10);
        printer.printLine(result);
    }

    /**
     * Builds and prints the receipt for one order by id. It returns the "printer disabled" or "not
     * supported" message before any database access when printing is off or no connection can be
     * created. Otherwise it loads the order, its customer, the customer's current debt, the debt
     * record tied to this order, the creator and the items, then hands them to buildReceipt.
     */
    private static String buildPurchaseOrderText(final Context c, final long poId) throws NoSuchFieldException, IllegalAccessException, IOException {
        if (!AppSettings.printerEnabled) {
            return c.getResources().getString(R.string.printer_is_disable);
        }
        PrinterConnection printer = createPrinter();
        
        if(printer == null) {
        	return c.getString(R.string.printer_connection_has_not_supported);
        }
        
        PODAO poDao = new PODAO(c);

        POObject po = poDao.getById(poId);
        // The order is looked up first because both the customer and the debt queries are keyed by
        // its CustId.
        CustomerObject customer = CustomerDaoProvider.getInstance(c).getById(po.CustId);

        DebtTrackDao debtTrackDao = DebtTrackDaoProvider.get(c);
        DebtTrackObject currentDebt = debtTrackDao.getCurrentDebtOfCustomer(po.CustId);

        final String result;
        try {
            result = buildReceipt(c, printer, po, customer, debtTrackDao.findByPoId(poId, po.CustId), currentDebt, UserDaoFactory.create(c).getById(po.createdBy), PoItemDaoFactory.create(c).getPOItemsByPOId(poId));
        } finally {
            printer.disconnect();
        }

        return result;
    }

    /**
     * Sleeps the current thread. An interrupt is logged and the method returns early instead of
     * passing the exception on. It is used to pause 100 ms between the bitmap data and the
     * paper-feed commands.
     */
    public static void sleepMillis(int duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException ex) {
            AppLog.error(ex);
        }
    }

    public static void saveDebugBitmap(Bitmap bitbitmap) {
    }

    public static void saveDebugBitmapAs(Bitmap bitbitmap, String dstImg) {
    }

    /**
     * From a background thread, prints directly and returns the builder's message when
     * defaultCopies is 1. From the main thread, starts a PrintTask whose callback runs
     * buildPurchaseOrderText and returns "" right away, so the caller gets no print result on that
     * path.
     */
    public static String printPurchaseOrder(final Context c, final long poId) throws NoSuchFieldException,
            IllegalAccessException, IOException {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            // already on a background thread, print directly
            if (AppSettings.defaultCopies == 1) {
                return buildPurchaseOrderText(c, poId);
            }
        } else {
            PrintTask task = new PrintTask(c, null, 0, null);
            task.setCallback(new PrintTask.PrintTaskCallback() {

                @Override
                public String onPrint(Context c1, SubmitPOResultDto sPORes, int copyNumber, Object contentObject) {
                    try {
                        return buildPurchaseOrderText(c1, poId);
                    } catch (NoSuchFieldException | IllegalAccessException | IOException e1) {
                        AppLog.error(e1);
                    }
                    return null;
                }

            });
            task.execute();
        }
        return "";
    }

    /**
     * Same thread split as printPurchaseOrder, but the id is handed to buildDebtTrackText, which
     * treats it as a debt track id. On the main thread it returns null instead of an empty string
     * once the task has started.
     */
    public static String printDebtTrack(final Context c, final long poId) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return buildDebtTrackText(c, poId);
        } else {
            PrintTask task = new PrintTask(c, null, 0, null);
            task.setCallback(new PrintTask.PrintTaskCallback() {

                @Override
                public String onPrint(Context c1, SubmitPOResultDto sPORes, int copyNumber, Object contentObject) {
                    return buildDebtTrackText(c1, poId);
                }

            });
            task.execute();
            return null;
        }

    }

    /**
     * Runs on the calling thread, with no main-thread check. Every exception, including those from
     * the DAOs and the printer, is logged and reported as the fixed text "Print error". The
     * printer is disconnected in the inner finally block whenever a connection object was created.
     */
    public static String printDeliveryNote(final Activity activity, ArrayList<ViewPOItemObject> items) {
        try {
            if (!AppSettings.printerEnabled) {
                return activity.getResources().getString(R.string.printer_is_disable);
            }
            PrinterConnection printer = createPrinter();
            
            if(printer == null) {
            	return activity.getString(R.string.printer_connection_has_not_supported);
            }
            try {
                return buildDeliveryNote(activity, printer, items);
            } finally {
                printer.disconnect();
            }
        } catch (Exception ex) {
            AppLog.error(ex);
            return "Print error";
        }
    }

    /**
     * Same thread split as printPurchaseOrder, running printPaymentReceipt either directly or
     * inside a PrintTask. The main-thread path returns "" immediately.
     */
    public static String printPayment(final Context c, final long debtId) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return printPaymentReceipt(c, debtId);
        } else {
            PrintTask task = new PrintTask(c, null, 0, null);
            task.setCallback(new PrintTask.PrintTaskCallback() {

                @Override
                public String onPrint(Context c1, SubmitPOResultDto sPORes, int copyNumber, Object contentObject) {
                    return printPaymentReceipt(c1, debtId);
                }

            });
            task.execute();
        }
        return "";
    }

    /**
     * Looks up a debt track by id and, when it is type 1, 2 or 3 and points at an order, prints
     * that order's receipt. Other types, or a reference id of 0 or below, print nothing and return
     * null after the printer is disconnected.
     */
    private static String buildDebtTrackText(Context c, long debtId) {
        if (!AppSettings.printerEnabled) {
            return c.getResources().getString(R.string.printer_is_disable);
        }

        final Resources r = c.getResources();
        PrinterConnection printer = createPrinter();
        
        if(printer == null) {
        	return r.getString(R.string.printer_connection_has_not_supported);
        }
        // Any failure while loading data or printing is wrapped in an SMException. Unlike the
        // other builders, this one throws the failure to the caller instead of returning a
        // message.
        try {
            DebtTrackDao debtDaoFactory = DebtTrackDaoProvider.get(c);
            DebtTrackObject dt = debtDaoFactory.getById(debtId);
            long referenceId = dt.referenceId;
            int type = dt.Type;
            // only debt tracks that reference a purchase order are printed
            if ((type == 1
                    || type == 3
                    || type == 2) && referenceId > 0) {
                QueryDao poFac = PoDaoFactory.create(c);
                QueryDao customerFac = CustomerDaoProvider.getInstance(c);
                QueryDao itemFac = ViewPoItemDaoFactory.get(c);

                POObject po = (POObject) poFac.getById(referenceId);

                CustomerObject customerObj = (CustomerObject) customerFac.getById(po.CustId);

                QueryDao<UserObject> userDao = new UserDAO(c);
                DebtTrackDao debtTrackDao = new DebtTrackDAO(c);
                // The customer id of the loaded customer, not the debt record's own, is used for
                // both debt lookups. The finally block still disconnects after this return value
                // has been computed.
                return buildReceipt(c, printer, po, customerObj, debtTrackDao.findByPoId(referenceId, customerObj.CustId), debtTrackDao.getCurrentDebtOfCustomer(customerObj.CustId), userDao.getById(po.createdBy), PoItemDaoFactory.create(c).getPOItemsByPOId(referenceId));
            }
        } catch (Exception ex) {
            throw new SMException(ex, "cannot print");
        } finally {
            printer.disconnect();
        }
        return null;
    }

    /**
     * Prints a delivery note for items that all belong to one order, taken from the first item's
     * POId. An empty list returns null without connecting. A failed connect returns the "cannot
     * connect" message, and a missing order returns a fixed English message. The caller must
     * disconnect.
     */
    private static String buildDeliveryNote(final Activity activity, PrinterConnection printer,
                                            ArrayList<ViewPOItemObject> items) throws IOException, IllegalArgumentException,
            IllegalAccessException {
        if (items.size() > 0) {
            try {
                printer.connect();
            } catch (Exception ex) {
                return activity.getString(R.string.printer_cannot_connect_device);
            }

            printStoreHeader(printer);

            // Only the first item is used to find the order, so the note assumes every item in the
            // list shares that POId.
            long poId = items.get(0).POId;
            POObject po = PoDaoFactory.create(activity).getById(poId);
            if (po == null)
                return "Cannot find out Purchase order";

            CustomerObject customer = CustomerDaoProvider
                    .getInstance(activity).getById(po.CustId);
            printer.write(PrinterCommands.TEXT_BOLD);

            printer.printLine(activity.getString(R.string.delivery_page_title));

            printer.write(PrinterCommands.TEXT_NORMAL);

            printer.printLine(activity.getString(R.string.purchase_printPreview_purchase_code) + poId);

            printer.write(PrinterCommands.ALIGN_LEFT);
            // Customer details appear only for a known customer. Walk-in orders (null or CustId 0)
            // go straight to the item separator.
            if (customer != null && customer.CustId != 0) {
                printSeparator(printer);

                printer.write(PrinterCommands.ALIGN_LEFT);
                printer.printLine(activity.getString(R.string.purchase_printPreview_customer_name) + " " + customer.Name);
                printer.printLine(activity.getString(R.string.purchase_printPreview_customer_address) + " " + customer.Address);
                printer.printLine(activity.getString(R.string.purchase_printPreview_customer_phone) + " " + customer.Phone);
            }
            printSeparator(printer);

            int count = 1;

            QueryDao returnItemDaoFac = ReturnDetailDaoProvider.get(activity);
            for (ViewPOItemObject pitem : items) {
                // only items with delivery status 3 are listed
                if (pitem.DeliverStatus != 3)
                    continue;
                ViewReturnDetailObject retItem = (ViewReturnDetailObject) returnItemDaoFac.getById(pitem.ItemId);

                printer.write(PrinterCommands.ALIGN_LEFT);

                if (pitem.DeliverStatus == 0)
                    printer.printLine(count++ + "." + pitem.productName + "  (" + pitem.SerialNum + ") x" + NumberFormatUtils.formatNumber(pitem.Quantity));
                else
                    printer.printLine(count++ + ".(X)" + pitem.productName + "  (" + pitem.SerialNum + ") x " + NumberFormatUtils.formatNumber(pitem.Quantity));
            }

            printSeparator(printer);

            // createdDate is printed through formatUnixSeconds, so it is treated as a Unix time in
            // seconds.
            printer.printLine(activity.getString(R.string.purchase_printPreview_po_created_date)
                    + " " + DateUtils.formatUnixSeconds(po.createdDate));

            // The "created by" line shows the user logged in at print time, not the order's
            // creator, and it is left out when nobody is logged in.
            if (SessionManager.getCurrentUser() != null)
                printer.printLine(activity.getString(R.string.purchase_printPreview_po_created_by)
                        + " " + SessionManager.getCurrentUser().FullName);

            printer.feedLine();

            printer.write(PrinterCommands.ALIGN_CENTER);

            printer.printLine(activity.getString(R.string.powered_by_SM));
            printer.feedLine();
            printer.cutPaper();
        }
        return null;
    }

    /**
     * Chooses the connection from the configured type. Ethernet uses the IP, port, paper size and
     * auto-cutter setting. Bluetooth uses either the built-in printer, when
     * BooleanFlags.falseAliasFive is set, or the shared BluetoothPrinterService with the saved MAC
     * address. It returns null for any other type or when the service has not been created, and
     * every caller maps that null to the "not supported" message.
     */
    public static PrinterConnection createPrinter() {
        if (AppSettings.printerConnectionType == ConnectionType.ETHERNET) {
            return PrinterFactory.createEthernet(AppSettings.printerIpAddress,
                    AppSettings.printerPort, AppSettings.paperSize,
                    AppSettings.printerSupportsAutoCutter);
        } else if (AppSettings.printerConnectionType == ConnectionType.BLUETOOTH) {
            if (BooleanFlags.falseAliasFive) {
                return PrinterFactory.createBuiltInPrinter();
            } else {
                BluetoothPrinterService mService = BluetoothServiceHolder.getInstance();

                if (mService == null) {
                    AppLog.warn("PrinterUtils", "Cannot getPrinter mService is null");
                    return null;
                }
                return PrinterFactory.createBluetooth(mService,
                        AppSettings.bluetoothMacAddress, AppSettings.paperSize,
                        AppSettings.printerSupportsAutoCutter);
            }
        }

        return null;
    }

    /**
     * Picks the receipt style. When receiptPrintUtf8 is set, the receipt is drawn as a bitmap from
     * a layout, which prints text the printer's own font may not cover. Otherwise it is sent as
     * text commands. The item list is used only by the bitmap path, because buildPlainReceipt
     * loads its own items from the database.
     */
    private static String buildReceipt(Context c, PrinterConnection printer, POObject po, CustomerObject customer, DebtTrackObject debtTrackAfterSale, DebtTrackObject latestDebt, UserObject user, List<POItemObject> items) throws IOException {
        String result = "";
        if (AppSettings.receiptPrintUtf8) {
            result = buildThermalReceipt(c, printer, po, customer, debtTrackAfterSale, latestDebt, user, items);
        	
            // After the bitmap job, INIT is sent again so the next job starts from default printer
            // settings. A failure here is only logged, so the receipt result is still returned.
            if (printer != null) {
                // Return printer to the default state
                try {
                    printer.write(PrinterCommands.INIT);
                } catch (Exception ex) {
                    AppLog.error("PrinterUtils", "cannot initial printer", ex);
                }
            }
        } else {
            result = buildPlainReceipt(c, printer, po, customer, debtTrackAfterSale, latestDebt, user);
        }
        return result;
    }

    /**
     * Prints a receipt from the data gathered when an order was submitted, using the application
     * context from MyApp. The caller owns the connection and must disconnect it.
     */
    public static String printSubmitResult(PrinterConnection printer, SubmitPOResultDto sPORes) throws IOException {
        return buildReceipt(MyApp.getContext(), printer, sPORes.getPoObject(), sPORes.getCustomerObject(), sPORes.getDebtTrackAfterSale(), sPORes.getLatestDebtTrack(), sPORes.getUserObject(), sPORes.getItemObjects());
    }

    /**
     * Prints a slip for one debt payment, showing the old debt, the amount changed and the new
     * debt, along with the customer, an optional note, the time and the current user. It returns
     * "" on success, a localized message when printing is off, not supported or cannot connect,
     * and the exception message for any other failure. The printer is always disconnected in
     * finally.
     */
    public static String printPaymentReceipt(Context c, long debtId) {
        if (!AppSettings.printerEnabled) {
            return c.getResources().getString(R.string.printer_is_disable);
        }

        final Resources r = c.getResources();
        PrinterConnection printer = createPrinter();
        
        if(printer == null) {
        	return r.getString(R.string.printer_connection_has_not_supported);
        }
        try {
            DebtTrackDao debtDaoFactory = DebtTrackDaoProvider.get(c);
            DebtTrackObject dt = debtDaoFactory.getById(debtId);
            CustomerObject customer = CustomerDaoProvider
                    .getInstance(c).getById(dt.CustId);

            String output = "";
            try {
                printer.connect();
            } catch (Exception ex) {
                return r.getString(R.string.printer_cannot_connect_device);
            }
            printStoreHeader(printer);

            printer.write(PrinterCommands.ALIGN_CENTER);
            printer.write(PrinterCommands.TEXT_BOLD);
            printer.printLine(r.getString(R.string.print_payment_title));

            printer.write(PrinterCommands.TEXT_NORMAL);

            printer.printLine(r.getString(R.string.print_payment_code) + " " + debtId);
            printer.feedLine();

            printer.write(PrinterCommands.ALIGN_LEFT);
            printer.printDashLine();
            printer.printLine(r.getString(R.string.purchase_printPreview_customer_name) + " " + customer.Name);
            if (!StringUtils.isEmpty(customer.Address))
                printer.printLine(r.getString(R.string.purchase_printPreview_customer_address) + " " + customer.Address);
            if (!StringUtils.isEmpty(customer.Phone))
                printer.printLine(r.getString(R.string.purchase_printPreview_customer_phone) + " " + customer.Phone);

            printer.write(PrinterCommands.ALIGN_RIGHT);
            printer.printDashLine();

            String result;
            // These lines use a 15-wide label column instead of the 13 used on sale receipts, with
            // the same 10-wide amount column.
            result = StringUtils.padRight(r.getString(R.string.print_payment_old_debt), 15) + StringUtils.padLeft(NumberFormatUtils.formatNumber(dt.OldDebt), 10);
            printer.printLine(result);

            result = StringUtils.padRight(r.getString(R.string.print_payment_ammount), 15) + StringUtils.padLeft(NumberFormatUtils.formatNumber(dt.Changed), 10);
            printer.printLine(result);

            result = StringUtils.padRight(r.getString(R.string.print_payment_new_debt), 15) + StringUtils.padLeft(NumberFormatUtils.formatNumber(dt.NewDebt), 10);
            printer.printLine(result);

            printer.write(PrinterCommands.ALIGN_LEFT);
            printer.write(PrinterCommands.TEXT_NORMAL);

            printer.printLine("");
            if (!StringUtils.isEmpty(dt.Descr)) {
                printer.printLine(r.getString(R.string.note) + ": " + dt.Descr);
                printer.printLine("");
            }
            // The payment time comes from the debt record's tstamp, formatted as Unix seconds.
            printer.printLine(r.getString(R.string.print_payment_create_date) + DateUtils.formatUnixSeconds(dt.tstamp));

            if (SessionManager.getCurrentUser() != null)
                printer.printLine(r.getString(R.string.print_payment_create_by) + SessionManager.getCurrentUser().FullName);

            printer.printLine(r.getString(R.string.print_payment_received_money_sign));

            // Three line feeds leave blank space for the signature line printed just above them.
            printer.feedLine();
            printer.feedLine();
            printer.feedLine();
            printer.write(PrinterCommands.ALIGN_CENTER);
            printer.printLine(r.getString(R.string.powered_by_SM));
            printer.feedLine();
            printer.cutPaper();
            return output;
        } catch (Exception ex) {
            AppLog.error("PrinterUtils", ex.getMessage(), ex);
            return ex.getMessage();
        } finally {
            printer.disconnect();
        }
    }

    /**
     * Renders the receipt as an image. It inflates the 80 mm layout when that paper size is set
     * and the 58 mm layout otherwise, fills store, order, header, creator, item and summary views,
     * then measures and captures the view into a bitmap. The bitmap is scaled to the printer's
     * dots per line and sent after connecting. It returns "" after printing, the "not supported"
     * message when printer is null, and "" when capture gives no bitmap.
     */
    private static String buildThermalReceipt(Context c, PrinterConnection printer, POObject po,
                                              CustomerObject customer, DebtTrackObject debtTrackAfterSale,
                                              DebtTrackObject latestDebt, UserObject user, List<POItemObject> items) throws IOException {

        View receiptView;
        if (AppSettings.paperSize == PaperSize.PAPER_SIZE_80_MM) {
            receiptView = LayoutInflater.from(c).inflate(R.layout.receipt_thermal_paper_80mm_layout, null, false);
        }
        else {
            receiptView = LayoutInflater.from(c).inflate(R.layout.receipt_thermal_paper_58mm_layout, null, false);
        }

        // fillItemRows must run before fillSummary because the subtotal it returns is the base for
        // every amount in the summary.
        fillStoreInfo(c, receiptView);

        fillOrderInfo(c, po, receiptView);

        fillItemLabels(c, receiptView);

        fillEmployeeInfo(c, po, receiptView);

        double subTotal = fillItemRows(c, items, receiptView);

        fillSummary(c, po, debtTrackAfterSale, receiptView, subTotal);

        // Premium licenses hide the slogan. INVISIBLE still keeps its space in the layout, so the
        // measured height is the same as for other licenses.
        if(AppSettings.licenseType == LicenseType.PREMIUM) {
            TextView tvAppSlogan = receiptView.findViewById(R.id.tvAppSlogan);
            tvAppSlogan.setVisibility(View.INVISIBLE);
        }

        // The view is inflated without a parent, so it has to be measured explicitly before
        // capture to get a non-zero width and height.
        ImageUtils.Size2 size = ImageUtils.measureView(receiptView);

        Bitmap bitmap = ImageUtils.captureView(receiptView, size.width, size.height);
        
        PrinterUtils.saveDebugBitmap(bitmap);
        final Bitmap scaleBitmap;
        if (bitmap != null) {
            // The full-size capture is recycled once the scaled copy exists, freeing its pixel
            // memory early. After this point only scaleBitmap may be used.
            scaleBitmap = ImageUtils.scaleToWidth(bitmap, AppSettings.printerDotsPerLine);
            bitmap.recycle();

            PrinterUtils.saveDebugBitmap(scaleBitmap);

            String result = "";
            if (printer != null) {
                printer.connect();
                printer.write(PrinterCommands.INIT);
                printer.printBitmap(scaleBitmap);
                sleepMillis(100);
                printer.feedPaper();
                printer.feedPaper();
                printer.cutPaper();
            } else
                result = c.getString(R.string.printer_connection_has_not_supported);
            return result;
        }

        return "";
    }

    /**
     * Inflates one item row for the current paper size, fills it and appends it to the items
     * container, then returns the row's net total (SalePrice - Discount) * Quantity. For example,
     * price 12, discount 2 and quantity 3 add 30. Passing the parent while not attaching lets the
     * inflater build layout params, and the row is then added with explicit match-parent params.
     */
    private static double addReceiptItemRow(Context c, LinearLayout linearLayout, POItemObject item, int stt, boolean isTheLast) {
        LinearLayout row;
        if (AppSettings.paperSize == PaperSize.PAPER_SIZE_80_MM) {
            row = (LinearLayout)LayoutInflater.from(c).inflate(R.layout.receipt_thermal_paper_80mm_item_layout, linearLayout, false);
        }
        else {
            row = (LinearLayout)LayoutInflater.from(c).inflate(R.layout.receipt_thermal_paper_58mm_item_layout, linearLayout, false);
        }

        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append(stt);
        nameBuffer.append(".");
        nameBuffer.append(item.productName);
        if (AppSettings.receiptPrintProductCode) {
            nameBuffer.append("(");
            nameBuffer.append(item.SerialNum);
            nameBuffer.append(")");
        }
        // Product code, when enabled, is appended in parentheses with no leading space, unlike the
        // text receipt, which puts two spaces before it.
        setTextById(row, R.id.tvItemName, nameBuffer.toString());
        setTextById(row, R.id.tvItemQuantity, NumberFormatUtils.formatLocalNumber(item.Quantity));
        setTextById(row, R.id.tvItemPrice, NumberFormatUtils.formatLocalNumber(item.SalePrice - item.Discount));
        setTextById(row, R.id.tvItemUnit, item.unitName);
        setTextById(row, R.id.tvItemSubTotal, NumberFormatUtils.formatWithCurrency(item.Quantity * (item.SalePrice - item.Discount)));
        TextView tvItemNote = row.findViewById(R.id.tvItemNote);
        // The note row is shown only for a non-empty item description. GONE removes its space, so
        // rows without notes stay compact.
        if (item.Descr != null && !item.Descr.isEmpty()) {
            if (tvItemNote != null) {
                tvItemNote.setVisibility(View.VISIBLE);
                tvItemNote.setText(item.Descr);
            }
        }
        else {
            if (tvItemNote != null) {
                tvItemNote.setVisibility(View.GONE);
            }
        }
        // The last row hides its bottom divider so the item block does not end with a line before
        // the summary.
        if (isTheLast) {
            row.findViewById(R.id.viewItemBottomLine).setVisibility(View.GONE);
        }
        else {
            row.findViewById(R.id.viewItemBottomLine).setVisibility(View.VISIBLE);
        }
        linearLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return (item.SalePrice - item.Discount) * item.Quantity;
    }

    private static void fillEmployeeInfo(Context c, POObject po, View receiptView) {
        setTextById(receiptView, R.id.tvEmployeeNameLabel, c.getString(R.string.receipt_label_created_by));
        setTextById(receiptView, R.id.tvEmployeeName, po.createdByName);
    }

    /**
     * Fills the title, order number, date and customer name. The note row appears only when the
     * order has a description. Ship-to phone and address rows are shown only for orders with a
     * positive CustId.
     */
    private static void fillOrderInfo(Context c, POObject po, View receiptView) {
        setTextById(receiptView, R.id.tvReceiptTitle, c.getString(R.string.receipt_label_receipt_title));
        setTextById(receiptView, R.id.tvCodeLabel, c.getString(R.string.receipt_label_reference_number));
        setTextById(receiptView, R.id.tvPOId, Long.toString(po.POId));
        setTextById(receiptView, R.id.tvDateLabel, c.getString(R.string.receipt_label_created_date));
        // createdDate is in seconds. It is multiplied by 1000 to give Date the milliseconds it
        // expects, and the long literal keeps that product in long arithmetic.
        setTextById(receiptView, R.id.tvDate, DateUtils.formatDateTime(c, new Date(po.createdDate * 1000L)));
        setTextById(receiptView, R.id.tvCustomerNameLabel, c.getString(R.string.receipt_label_customer_name));
        setTextById(receiptView, R.id.tvCustomerName, po.customerName);
        LinearLayout rowNote = receiptView.findViewById(R.id.rowNoteLayout);
        if (po.Descr != null && !po.Descr.isEmpty()) {
            if (rowNote != null) {
                rowNote.setVisibility(View.VISIBLE);
                setTextById(receiptView, R.id.tvNoteLabel, c.getString(R.string.receipt_label_note));
                setTextById(receiptView, R.id.tvNote, po.Descr);
            }
        }
        else {
            if (rowNote != null) {
                rowNote.setVisibility(View.GONE);
            }
        }

        if (po.CustId <= 0) {
            receiptView.findViewById(R.id.rowCustomerPhone).setVisibility(View.GONE);
            receiptView.findViewById(R.id.rowCustomerAddress).setVisibility(View.GONE);
        }
        else {
            receiptView.findViewById(R.id.rowCustomerPhone).setVisibility(View.VISIBLE);
            receiptView.findViewById(R.id.rowCustomerAddress).setVisibility(View.VISIBLE);
            setTextById(receiptView, R.id.tvShipToPhoneNumberLabel, c.getString(R.string.receipt_label_ship_to_phone_number));
            setTextById(receiptView, R.id.tvShipToPhoneNumber, po.DeliverPhone);
            setTextById(receiptView, R.id.tvShipToLabel, c.getString(R.string.receipt_label_ship_to));
            setTextById(receiptView, R.id.tvShipTo, po.DeliverAddress);
        }
    }

    /**
     * Adds one row per item, numbered from 1, and marks the row whose number equals the list size
     * as the last. For three items the third row hides its divider. A null list adds no rows and
     * gives a subtotal of 0.
     */
    private static double fillItemRows(Context c, List<POItemObject> items, View receiptView) {
        double subTotal = 0;
        if (items != null) {
            LinearLayout linearLayout = receiptView.findViewById(R.id.llItems);
            int stt = 1;
            int count = items.size();
            for(POItemObject item : items) {
                subTotal += addReceiptItemRow(c, linearLayout, item, stt, stt == count);
                stt++;
            }
        }
        return subTotal;
    }

    /**
     * Store name and address are always set. The phone row is hidden when no company phone is
     * configured. The logo is shown only when enabled and the file can be decoded, and is removed
     * from the layout otherwise.
     */
    private static void fillStoreInfo(Context c, View receiptView) {
        setTextById(receiptView, R.id.storeName, AppSettings.companyName);
        setTextById(receiptView, R.id.storeAddress, AppSettings.companyAddress);
        LinearLayout rowPhone = receiptView.findViewById(R.id.rowStorePhoneLayout);
        if (AppSettings.companyPhone != null && !AppSettings.companyPhone.isEmpty()) {
            if (rowPhone != null) {
                rowPhone.setVisibility(View.VISIBLE);
            }
            setTextById(receiptView, R.id.tvPhoneLabel, c.getString(R.string.receipt_label_phone_number));
            setTextById(receiptView, R.id.tvPhone, AppSettings.companyPhone);
        }
        else {
            if (rowPhone != null) {
                rowPhone.setVisibility(View.GONE);
            }
        }

        // storeIcon is used without a null check, so both receipt layouts must contain this view.
        ImageView storeIcon = receiptView.findViewById(R.id.storeIcon);
        if (AppSettings.receiptPrintStoreLogo) {
            Bitmap logo = loadStoreLogo(c);
            if (logo != null) {
                storeIcon.setVisibility(View.VISIBLE);
                storeIcon.setImageBitmap(logo);
            }
            else {
                storeIcon.setVisibility(View.GONE);
            }
        }
        else {
            storeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the amount to pay from the subtotal. Walk-in orders (CustId 0 or below) have no old
     * debt added and show a remaining row. Customer orders add the old debt and show old and new
     * debt rows. debtTrackAfterSale is read without a null check on the customer branch, so it
     * must be present for customer orders.
     */
    private static void fillSummary(Context c, POObject po, DebtTrackObject debtTrackAfterSale, View receiptView, double subTotal) {
        setTextById(receiptView, R.id.tvSummaryLabel, c.getString(R.string.receipt_label_total));
        setTextById(receiptView, R.id.tvTotal, NumberFormatUtils.formatWithCurrency(subTotal));
        setTextById(receiptView, R.id.tvDiscountLabel, c.getString(R.string.receipt_label_total_discount));
        if (po.discountBaseOnTotalPO > 0) {
            receiptView.findViewById(R.id.rowTotalDiscountLayout).setVisibility(View.VISIBLE);
            setTextById(receiptView, R.id.tvDiscount, NumberFormatUtils.formatWithCurrency(po.discountBaseOnTotalPO));
        }
        else {
            receiptView.findViewById(R.id.rowTotalDiscountLayout).setVisibility(View.GONE);
        }
        setTextById(receiptView, R.id.tvPrepaidLabel, c.getString(R.string.receipt_label_prepaid));
        setTextById(receiptView, R.id.tvPrepaid, NumberFormatUtils.formatWithCurrency(po.PrePaid));
        setTextById(receiptView, R.id.tvHaveToPayLabel, c.getString(R.string.receipt_label_have_to_pay));
        double haveToPay;
        if (po.CustId <= 0) {
            // For example, a walk-in order with subtotal 100, discount 10 and prepaid 30 shows 90
            // to pay and a remaining 60.
            haveToPay = subTotal - po.discountBaseOnTotalPO;
        }
        else {
            // For example, a customer order with subtotal 200, discount 20 and old debt 50 shows
            // 230 to pay.
            haveToPay = subTotal - po.discountBaseOnTotalPO + debtTrackAfterSale.OldDebt;
        }
        setTextById(receiptView, R.id.tvHaveToPay, NumberFormatUtils.formatWithCurrency(haveToPay));

        if (po.CustId <= 0) {
            receiptView.findViewById(R.id.rowOldDebtLayout).setVisibility(View.GONE);
            receiptView.findViewById(R.id.rowNewDebtLayout).setVisibility(View.GONE);
            View rowRemain = receiptView.findViewById(R.id.rowRemainLayout);
            rowRemain.setVisibility(View.VISIBLE);
            setTextById(rowRemain, R.id.tvRemainLabel, c.getString(R.string.receipt_label_remain));
            setTextById(rowRemain, R.id.tvRemain, NumberFormatUtils.formatWithCurrency(haveToPay - po.PrePaid));
        }
        else {
            receiptView.findViewById(R.id.rowOldDebtLayout).setVisibility(View.VISIBLE);
            receiptView.findViewById(R.id.rowNewDebtLayout).setVisibility(View.VISIBLE);
            receiptView.findViewById(R.id.rowRemainLayout).setVisibility(View.GONE);
            setTextById(receiptView, R.id.tvOldDebtLabel, c.getString(R.string.receipt_label_old_debt));
            setTextById(receiptView, R.id.tvOldDebt, NumberFormatUtils.formatWithCurrency(debtTrackAfterSale.OldDebt));
            setTextById(receiptView, R.id.tvNewDebtLabel, c.getString(R.string.receipt_label_new_debt));
            setTextById(receiptView, R.id.tvNewDebt, NumberFormatUtils.formatWithCurrency(debtTrackAfterSale.NewDebt));
        }
    }

    private static void fillItemLabels(Context c, View receiptView) {
        setTextById(receiptView, R.id.tvProductnameLabel, c.getString(R.string.receipt_label_product_name));
        setTextById(receiptView, R.id.tvQuantityLabel, c.getString(R.string.receipt_label_quantity));
        setTextById(receiptView, R.id.tvPriceLabel, c.getString(R.string.receipt_label_price));
        setTextById(receiptView, R.id.tvUnitLabel, c.getString(R.string.receipt_label_unit));
        setTextById(receiptView, R.id.tvSubTotalLabel, c.getString(R.string.receipt_label_sub_total));
    }

    /**
     * Sets text only when the view exists, so the 58 mm and 80 mm layouts can leave out some
     * labels without causing errors.
     */
    private static void setTextById(View parent, int viewId, String text) {
        TextView tv = parent.findViewById(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Prints the receipt as text lines. It loads the order's active items itself, connects, and
     * writes header, customer, items, totals, debts, date, creator, footer and branding, then cuts
     * the paper. It returns null both after printing and when the order has no active items (then
     * nothing is sent and no connect is attempted). It returns the connect-failure message or the
     * exception message otherwise. The caller disconnects.
     */
    private static String buildPlainReceipt(Context c, PrinterConnection printer, POObject po, CustomerObject customer, DebtTrackObject debtTrackAfterSale, DebtTrackObject latestDebt, UserObject user) {
        final Resources r = c.getResources();
        QueryDao itemDaoFactory = ViewPoItemDaoFactory.get(c);
        try {
            ArrayList<ViewPOItemObject> poItems = itemDaoFactory.findActiveObjectsByField("POId", po.POId);
            if (poItems.size() > 0) {
                try {
                    printer.connect();
                } catch (Exception ex) {
                    return r.getString(R.string.printer_cannot_connect_device);
                }
                printStoreHeader(printer);

                printPurchaseOrderHeader(printer, po, r);

                printer.resetStyle();

                printCustomerInfo(printer, customer, r);

                // Add PO items here...
                printSeparator(printer);
                // Right alignment is set before the separator so the totals that follow line up on
                // the right edge.
                double subTotal = printItemLines(printer, poItems);
                printer.alignRight();
                printSeparator(printer);

                printTotalReceipt(printer, r, subTotal);
                printAmountLine(printer, r, po.discountBaseOnTotalPO, R.string.purchase_printPreview_discount);

                // The old debt is printed before the amount to pay, and its returned value feeds
                // v2. Walk-in sales contribute 0.
                double debtOfPO = printOldDebt(printer, customer, debtTrackAfterSale, r);

                // v2 includes any old debt, while v1 below leaves it out and subtracts the
                // prepayment. So v1 always reads as the balance of this order alone.
                final double v2 = subTotal - po.discountBaseOnTotalPO + debtOfPO;
                // The amount to pay is left out when it equals the plain subtotal, meaning no
                // discount and no old debt, so the same number is not printed twice.
                if (!MathUtils.approxEquals(v2, subTotal))
                    printTotalToPay(printer, po, r, v2);

                printPrepaid(printer, po, r);

                final double v1 = subTotal - po.discountBaseOnTotalPO - po.PrePaid;
                printRemainingBalance(printer, po, r, v1, v2);

                // Debt lines belong only to known customers, so walk-in receipts end at the
                // remaining balance.
                if (customer != null && customer.CustId != 0) {
                    printDebtAfterSale(printer, debtTrackAfterSale, r);
                    printTotalCurrentDebt(printer, latestDebt, r);
                }
                printer.feedLine();
                printCreatedDate(printer, po, r);
                printCreatedBy(printer, user, r);

                printFooterText(printer);

                printer.feedLine();
                printer.alignCenter();
                printer.printLine(c.getString(R.string.powered_by_SM));
                printer.feedLine();
                printer.cutPaper();
            }
            return null;
        } catch (Exception ex) {
            AppLog.error(ex);
            return ex.getMessage();
        }
    }

    /**
     * Prints nothing for walk-in sales (null or CustId 0). Address and phone lines are left out
     * when empty, while the name line is always printed for known customers.
     */
    private static void printCustomerInfo(PrinterConnection printer, CustomerObject customer, final Resources r) throws IOException {
        if (customer != null && customer.CustId != 0) {
            printSeparator(printer);
            printer.write(PrinterCommands.ALIGN_LEFT);
            printer.printLine(r.getString(R.string.purchase_printPreview_customer_name) + " " + customer.Name);
            if (customer.Address != null && !customer.Address.isEmpty())
                printer.printLine(r.getString(R.string.purchase_printPreview_customer_address) + " " + customer.Address);
            if (customer.Phone != null && !customer.Phone.isEmpty())
                printer.printLine(r.getString(R.string.purchase_printPreview_customer_phone) + " " + customer.Phone);
        }
    }

    private static void printCreatedDate(PrinterConnection printer, POObject po, final Resources r) throws IOException {
        printer.write(PrinterCommands.ALIGN_LEFT);
        printer.printLine(r.getString(R.string.purchase_printPreview_po_created_date) + " " + DateUtils.formatUnixSeconds(po.createdDate));
    }

    /**
     * The creator line is printed only when a user was found and has a non-empty full name.
     */
    private static void printCreatedBy(PrinterConnection printer, UserObject createdBy, final Resources r) throws IOException {
        if (createdBy != null && !StringUtils.isEmpty(createdBy.FullName)) {
            printer.printLine(r.getString(R.string.purchase_printPreview_po_created_by) + " " + createdBy.FullName);
        }
    }

    /**
     * Loads logo.jpg from the configured logo directory. BitmapFactory.decodeFile returns null for
     * a missing or undecodable file, and any exception is logged at debug level and also gives
     * null. fillStoreInfo then hides the icon.
     */
    public static Bitmap loadStoreLogo(Context context) {
        try {
            return BitmapFactory.decodeFile(AppSettings.logoDir + "/logo.jpg");
        } catch (Exception ex) {
            AppLog.debug(ex);
            return null;
        }
    }
}
