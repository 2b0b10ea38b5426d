/*
 * Manages purchase orders to vendors on one screen: choosing a vendor inserts a requisition, and
 * showOrder loads it into the vendor tab, while the items tab rebuilds one row per order line from
 * the database each time it is clicked. Each item row carries its ReqItemObject as the view tag.
 * The plus, minus and popup-menu handlers change that object, write one field through the item
 * DAO, and recompute the total by summing the tags of all rows. currentReqId names the order that
 * the handlers read and write, and a row's menu button must set selectedItem and selectedItemView
 * before any item popup action runs. A barcode scanner built on CameraSource adds the first active
 * product matching a scanned code; it is built in onCreateView, started in onResume, stopped in
 * onPause and released in onDestroyView.
 */
package app.di3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.FilterableArrayAdapter;
import com.velberio.minishop.adapter.ModelListAdapter;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.new_barcode.BarcodeGraphic;
import com.velberio.minishop.new_barcode.BarcodeGraphicTracker;
import com.velberio.minishop.new_barcode.BarcodeTrackerFactory;
import com.velberio.minishop.new_barcode.CameraSource;
import com.velberio.minishop.new_barcode.CameraSourcePreview;
import com.velberio.minishop.new_barcode.GraphicOverlay;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.product.create.CreateNewProductActivity;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.dialog.RequisitionDialog;
import app.dialog.TranslationDialog;
import app.dialog.VendorDialog;
import app.dialog.VendorPickerDialog;

import app.dialog2.ProductInformationDialog;
import app.dialog2.TextInputDialog;

import app.license.RecordStatus;

import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReqItemDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.VendorDaoFactory;

import app.quabero.QuabeRoDialog;

import app.dao.GeneralTextLookup;
import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.ReqItemDao;
import app.dao.RequisitionDao;

import app.receipt.ReceiptRenderer;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;
import app.util3.PermissionHelper;
import app.util3.SessionManager;
import app.util3.ViewUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OrderToVendorFragment extends PhoneBaseFragment {

    /**
     * Id of the order now on screen. It stays 0 until showOrder assigns it. sendRequisition treats
     * 0 as "no order", and the vendor-saved callbacks create a new order only while it is 0 or
     * below.
     */
    long currentReqId;
    /**
     * Kept in a field only by showAddVendorDialog, so that onActivityResult can push contact data
     * into the open dialog through fillFields when request code 9002 returns.
     */
    private VendorDialog vendorDialog;
    /**
     * Built by startBarcodeScanner and set back to null after release, either in onDestroyView or
     * after a failed start. While it is null, startCameraSource does nothing, and
     * startCameraIfPermitted rebuilds it.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview cameraPreview;
    /**
     * The same overlay is handed to the tracker factory, which draws detected barcodes on it, and
     * to cameraPreview.start, so both must refer to the view found in setupCameraPreview.
     */
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    /**
     * The overlay view behind the options panel. Its visibility is the only state that
     * toggleOptionsPanel and handleKeyDown check to decide whether the panel is open.
     */
    private LinearLayout optionsOverlay;
    /**
     * The order line whose menu button was tapped last. The delete, price, quantity, note and code
     * actions all read it, so it must be set before any of those runs.
     */
    private ReqItemObject selectedItem;
    /**
     * Row view paired with selectedItem. Delete removes it from its parent, and the price,
     * quantity and code edits redraw it through updateItemRow.
     */
    LinearLayout selectedItemView;
    /**
     * Replaced as a whole list by loadVendors on a background thread, then read on the main thread
     * by setupVendorSuggestions in onPostExecute.
     */
    ArrayList<GeneralObject3Fields> vendorSuggestions = new ArrayList<>();
    /**
     * Replaced as a whole list by LoadProductsTask in the background, then bound to the product
     * keyword box by setupProductSearch after the task finishes.
     */
    ArrayList<GeneralObject3Fields> productSuggestions = new ArrayList<>();

    /**
     * Row-click handler for a list whose rows carry a ReqObject tag. It opens that order and then
     * hides only the options panel view; the dim overlay is left as it is.
     */
    ModelListAdapter.OnItemClickListener requisitionClickListener = new ModelListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v) {
            // hide options panel
            View overlay = rootView.findViewById(R.id.fragment_order_to_vendor_options);
            // load order content
            ReqObject req = (ReqObject) v.getTag();
            // showOrder's checked exceptions are only logged, so the panel still closes even if
            // loading the order failed part way.
            try {
                showOrder(req.Id);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            }
            // close overlay
            overlay.setVisibility(View.GONE);
        }
    };

    /**
     * Opens the per-line popup. The tapped button is a direct child of the row built by
     * addItemRow, so the parent's tag is the line's ReqItemObject; both are stored before the
     * popup is shown so the menu actions can find them.
     */
    View.OnClickListener itemMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LinearLayout layoutView = (LinearLayout) v.getParent();
            selectedItemView = layoutView;
            selectedItem = (ReqItemObject) layoutView.getTag();

            PopupMenu popup = new PopupMenu(phoneActivity, v);
            // Inflate the menu from xml
            popup.inflate(R.menu.menu_phone_purchase_to_vendor_poitem_options);
            // Setup menu item selection
            popup.setOnMenuItemClickListener(popupMenuItemListener);
            // Show the menu
            popup.show();
        }
    };
    /**
     * Shared by the per-line popup and the toolbar "more options" popup, so one switch serves both
     * menus. The line-specific cases depend on selectedItem and selectedItemView captured by
     * itemMenuClickListener.
     */
    PopupMenu.OnMenuItemClickListener popupMenuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                // Deleting marks the line inactive in the database rather than removing the
                // record; addProductToOrder can later reactivate it if the same product is added
                // again.
                case R.id.menu_phone_purchase_to_vendor_poitem_delete:
                    // remove item
                    GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                    itemDao.deactivateById(selectedItem.Id);
                    // The row is detached before updateTotal runs, because the total is summed
                    // from the tags of the rows still in the list; reversing the order would still
                    // count the deleted line.
                    LinearLayout toplevelLayout = (LinearLayout) selectedItemView.getParent();
                    toplevelLayout.removeView(selectedItemView);
                    // update total
                    updateTotal();
                    break;

                // Opens product details for the selected line's product id; nothing on the order
                // is changed.
                case R.id.menu_phone_purchase_to_vendor_poitem_info:
                    ProductInformationDialog dialog = new ProductInformationDialog(phoneActivity,
                            selectedItem.ProdId);
                    dialog.show();
                    break;

                case R.id.menu_phone_purchase_to_vendor_poitem_price:
                    editPrice();
                    break;

                case R.id.menu_phone_purchase_to_vendor_poitem_note:
                    editNote();
                    break;

                case R.id.menu_phone_purchase_to_vendor_poitem_quantity:
                    editQuantity();
                    break;

                case R.id.menu_phone_purchase_to_vendor_poitem_code:
                    editProductCode();
                    break;
                case R.id.menu_phone_purchase_to_vendor_add_product:
                    openNewProductActivity();
                    break;
                case R.id.menu_phone_purchase_to_vendor_import_product:
                    importProducts();
                    break;
                case R.id.menu_phone_purchase_to_vendor_add_vendor:
                    showAddVendorDialog();
                    break;
                case R.id.menu_phone_purchase_to_vendor_send:
                    sendRequisition();
                    break;
                case R.id.menu_phone_purchase_to_vendor_language:
                    new TranslationDialog(phoneActivity, 0).show();
                    break;
            }
            // Returning false reports every menu selection as unhandled to the popup, after the
            // action itself has already run.
            return false;
        }
    };
    /**
     * Single dispatcher for every toolbar button that bindClickListeners wires to it. The buttons
     * shown differ by screen width, but all of them route here by view id.
     */
    View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phone_order_to_vendor_toggle_menu:
                    refreshMainScreen();
                    break;
                case R.id.menu_phone_purchase_to_vendor_add_po:
                    // start selecting vendor
                    showVendorPickerForNewOrder();
                    break;

                case R.id.menu_phone_purchase_to_vendor_more_options:
                    // inflate popup menu
                    PopupMenu popup = new PopupMenu(phoneActivity, v);
                    // Inflate the menu from xml
                    popup.inflate(R.menu.menu_phone_purchase_to_vendor_custom_actionbar_options);
                    // Setup menu item selection
                    popup.setOnMenuItemClickListener(popupMenuItemListener);
                    // Show the menu
                    popup.show();
                    break;

                case R.id.phone_purchase_to_vendor_add_vendor:
                    showAddVendorDialog();
                    break;

                case R.id.phone_purchase_to_vendor_add_product:
                    openNewProductActivity();
                    break;

                case R.id.phone_purchase_to_vendor_import_product:
                    importProducts();
                    break;

                case R.id.phone_purchase_to_vendor_send:
                    sendRequisition();
                    break;

                // The panel is toggled and then its vendor button and status spinner are bound
                // again on every tap, which also reloads the order list.
                case R.id.menu_phone_purchase_to_vendor_po_list:
                    toggleOptionsPanel();
                    setupOptionsPanel();
                    break;

                case R.id.inc_phone_purchase_to_vendor_items_btnProdScanBarcode:
                    toggleBarcodeScanner();
                    break;

                case R.id.phone_purchase_to_vendor_language:
                    new TranslationDialog(phoneActivity, 0).show();
                    break;
            }

        }
    };

    /**
     * The plus button sits in the same row as the tag, so its parent gives the line. The quantity
     * is raised in memory before updateTotal, because the total is read from the row tags; it is
     * then written to the database and the row text is redrawn. For example, 2 × 5 becomes 3 × 5 =
     * 15 on the row.
     */
    View.OnClickListener incrementClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LinearLayout parentView = (LinearLayout) v.getParent();
            ReqItemObject item = (ReqItemObject) parentView.getTag();
            item.Quantity++;
            // update db
            GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
            // update total
            updateTotal();
            // update field
            itemDao.updateField(item.Id, "Quantity", item.Quantity);
            
            // updateItemRow looks up the product and unit again; any failure there is logged and
            // leaves the old row text on screen, although the quantity has already been saved.
            try {
                updateItemRow(parentView);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            }
        }
    };

    /**
     * Mirrors the plus handler, but with a lower bound: a quantity of 1 or less is left unchanged
     * and nothing is written. Quantities are doubles, so 1.5 still passes the check and becomes
     * 0.5, while 2 goes to 1 and stops there.
     */
    View.OnClickListener decrementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout layoutView = (LinearLayout) v.getParent();
            ReqItemObject item = (ReqItemObject) layoutView.getTag();
            if (item.Quantity > 1) {
                item.Quantity--;
            } else {
                return;
            }
            
            // update db
            GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
            // update total
            updateTotal();
            // update field
            itemDao.updateField(item.Id, "Quantity", item.Quantity);
            try {
                updateItemRow(layoutView);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            }
        }
    };

    /**
     * Fills the options-panel list through showOrderList, which keeps the previous list when the
     * DAO returns null. Reflection errors from the DAO are logged, and the list is left as it was.
     */
    private void loadOrdersByStatus(int status) {
        RequisitionDao reqDao = RequisitionDaoFactory.get(phoneActivity);
        try {
            ArrayList<ReqObject> reqs = reqDao.findByProcessingStatus(0, 100);
            showOrderList(reqs);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
    }

    /**
     * Loads id/name pairs of active vendors off the main thread, then binds them to the vendor
     * keyword box in onPostExecute, which AsyncTask runs on the main thread after doInBackground
     * returns.
     */
    private void loadVendors() {
        // use background thread
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    GeneralTextLookup vendorDao = VendorDaoFactory.create(phoneActivity);
                    // If the query throws, the exception is logged and vendorSuggestions keeps its
                    // previous contents. onPostExecute still runs and rebinds that older list.
                    vendorSuggestions = vendorDao.getAllGeneralTextAndId("Id", "Name", "Id",
                            "Status = " + RecordStatus.ACTIVE, null, null);
                } catch (Exception e) {
                    AppLog.error(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result1) {
                // update adapter
                try {
                    setupVendorSuggestions();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        };

        task.execute();
    }

    /**
     * Recomputes the order total from scratch by summing quantity × price over the tag of every
     * child row. Every child of the items list must carry a ReqItemObject tag. Example: rows 2 ×
     * 3.5 and 1 × 10 give 7 + 10 = 17; an empty list shows 0.
     */
    private void updateTotal() {
        LinearLayout itemsList = (LinearLayout) rootView
                .findViewById(R.id.inc_phone_purchase_to_vendor_items_list);
        int count = itemsList.getChildCount();
        double total = 0;
        for (int i = 0; i < count; i++) {
            ReqItemObject item = (ReqItemObject) itemsList.getChildAt(i).getTag();
            total += item.Quantity * item.Price;
        }
        ((TextView) rootView.findViewById(R.id.inc_phone_purchase_to_vendor_items_total))
                .setText(NumberFormatUtils.formatNumber(total));
    }

    /**
     * Redraws the text column of one row from its tag, with the same child layout addItemRow
     * builds: child 1 is a column whose texts are title, "quantity x price = amount", and unit
     * plus optional note. Product and unit are fetched again on every call.
     */
    private void updateItemRow(LinearLayout itemRow) throws IllegalArgumentException, IllegalAccessException {
        ReqItemObject item = (ReqItemObject) itemRow.getTag();
        LinearLayout l0 = (LinearLayout) itemRow.getChildAt(1);
        ProductObject prod = ProductRepository.getInstance().getById(item.ProdId);
        UnitObject unit = UnitDaoFactory.create(phoneActivity).getById(item.UnitId);
        ((TextView) l0.getChildAt(0)).setText(item.ProductCode + " - " + prod.Name);
        ((TextView) l0.getChildAt(1)).setText(NumberFormatUtils.formatNumber(item.Quantity) + " x "
                + NumberFormatUtils.formatNumber(item.Price) + " = "
                + NumberFormatUtils.formatNumber(item.Price * item.Quantity));
        // display product note
        if (item.Note != null && !item.Note.equals("")) {
            // A non-empty note makes the quantity line visible; with no note, that line's
            // visibility is left unchanged.
            l0.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) l0.getChildAt(2)).setText(getText(R.string.unit) + ": " + unit.Name + " - "
                    + getText(R.string.note) + ": " + item.Note);
        } else {
            ((TextView) l0.getChildAt(2)).setText(getText(R.string.unit) + ": " + unit.Name);
        }
    }

    /**
     * Check camera permission then start showing camera preview.
     */
    private void startCameraIfPermitted() {
        // Without camera permission nothing starts. The scanner is then built lazily the first
        // time permission is seen, for example after the user grants the request made in
        // setupCameraPreview, and the camera runs only if the preview is already visible.
        int rc = ContextCompat.checkSelfPermission(phoneActivity, Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (cameraSource == null) {
            startBarcodeScanner(true, false);
        }

        if (cameraPreview.getVisibility() == View.VISIBLE) {
            startCameraSource();
        }
    }

    /**
     * Picking a vendor inserts a new order for it through createOrder, which also opens that
     * order; the returned id is not needed here.
     */
    private void showVendorPickerForNewOrder() {
        VendorPickerDialog dialog = new VendorPickerDialog(phoneActivity);
        dialog.setOnVendorSelectedListener(new VendorPickerDialog.OnVendorSelectedListener() {

            @Override
            public void onVendorSelected(long vendorId) {
                try {
                    createOrder(vendorId);
                } catch (IllegalArgumentException | IllegalAccessException | IOException e) {
                    AppLog.error(e);
                }
            }
        });
        dialog.show();
    }

    /**
     * The preview's visibility doubles as the scanner's on/off state. Only GONE counts as off; any
     * other visibility takes the stop branch. Starting does nothing if cameraSource has not been
     * built yet.
     */
    private void toggleBarcodeScanner() {
        if (cameraPreview.getVisibility() == View.GONE) {
            cameraPreview.setVisibility(View.VISIBLE);
            startCameraSource();
        } else {
            cameraPreview.setVisibility(View.GONE);
            stopCameraPreview();
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks to add the newly created product to the
     * current order. A catalog id of 0 is passed in the extra, and the slide animation is applied
     * right after the launch.
     */
    private void openNewProductActivity()
    {
        resetProductForm();
        Intent intent = new Intent(phoneActivity, CreateNewProductActivity.class);
        intent.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID", 0L);
        startActivityForResult(intent, 1);
        phoneActivity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.stay);
    }

    /**
     * The dialog is stored in vendorDialog so that contact data from request 9002 can fill it
     * later. After a save, a new order is created for the vendor only when no order is open, and
     * the vendor suggestions are reloaded to include the new one.
     */
    private void showAddVendorDialog() {
        vendorDialog = new VendorDialog(phoneActivity, this);
        vendorDialog.setCallback(
                new VendorDialog.VendorSavedCallback() {
                    @Override
                    public void onVendorSaved(long vendorId) {
                        // error handling
                        try {
                            // create order if not exist with vendor Id
                            if (currentReqId <= 0) {
                                createOrder(vendorId);
                            }
                            // reload vendor list
                            loadVendors();
                        } catch (Exception e) {
                            AppLog.error(e);
                        }
                    }
                }
        );
        vendorDialog.show();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    @SuppressLint("MissingPermission") private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                phoneActivity);
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(phoneActivity, code,
                            9001);
            dlg.show();
        }

        // If the preview fails to start with an IOException, the source is released and cleared. A
        // later startCameraIfPermitted, for example on the next resume, then builds a fresh one.
        if (cameraSource != null) {
            try {
                cameraPreview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Inserts a new requisition for the current user and the given vendor, then opens it. The
     * vendor must exist, since its name is copied into VendorName on the order, and the ship-to
     * address starts as AppSettings.companyAddress. The id returned by insert becomes currentReqId
     * through showOrder.
     */
    private long createOrder(long vendorId) throws IllegalArgumentException, IllegalAccessException,
            IOException {
        VendorObject vendor = VendorDaoFactory.create(phoneActivity).getById(vendorId);
        GenericDao dao = RequisitionDaoFactory.get(phoneActivity);
        ReqObject req = new ReqObject(SessionManager.getCurrentUserId());

        req.DeliveryStatus = 0;
        req.Note = "";
        req.VendorName = vendor.Name;
        req.status = RecordStatus.ACTIVE;
        req.VendorId = vendorId;

        req.ShipTo = AppSettings.companyAddress;

        // The new order starts with DeliveryStatus 0, which the order list colors with
        // order_status_new.
        long reqId = dao.insert(req);
        showOrder(reqId);
        return reqId;
    }

    /**
     * Stops the camera.
     */
    private void stopCameraPreview() throws SecurityException {
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
    }

    /**
     * Loads the given order into the vendor tab: vendor code, address, email, name and phone, plus
     * editable ship-to and note fields whose text watchers save each keystroke.
     */
    private void showOrder(long reqId) throws IllegalArgumentException, IllegalAccessException {
        // Assigned first because the text watchers and other handlers read the field. The vendor
        // tab is then selected, the blank placeholder is hidden, and the order number goes into
        // the title.
        currentReqId = reqId;

        // select vendor & purchase order tab
        rootView.findViewById(R.id.fragment_order_to_vendor_btnVendor).performClick();

        // load order information
        ReqObject req = RequisitionDaoFactory.get(phoneActivity).getById(reqId);
        // The vendor comes from the order's VendorId; a missing order or vendor makes the code
        // below fail on a null object.
        VendorObject vendor = VendorDaoFactory.create(phoneActivity).getById(req.VendorId);

        // update UI
        // show po detail
        rootView.findViewById(R.id.fragment_order_to_vendor_blank).setVisibility(View.GONE);

        // update po no & vendor name
        ((TextView) rootView.findViewById(R.id.fragment_order_to_vendor_title)).setText(getText(R.string.order_number) + ": " + reqId);
        ((TextView) rootView.findViewById(R.id.fragment_order_to_vendor_title2)).setText(getText(R.string.vendor_name)
                +": "+vendor.Name);

        // update other po detail
        ((TextView) rootView.findViewById(R.id.phone_purchase_vendor_code)).setText(Long
                .toString(vendor.Id));

        // vendor phone, name, email, address
        ((TextView) rootView.findViewById(R.id.phone_purchase_vendor_address)).setText(vendor.Address);
        ((TextView) rootView.findViewById(R.id.phone_purchase_vendor_email)).setText(vendor.Email);
        ((TextView) rootView.findViewById(R.id.phone_purchase_vendor_name)).setText(vendor.Name);
        ((TextView) rootView.findViewById(R.id.phone_purchase_vendor_phone)).setText(vendor.Phone);

        // ship to
        EditText txtShipTo = (EditText) rootView.findViewById(R.id.phone_purchase_to_vendor_ship_to);
        // Watchers attached by an earlier showOrder call save to whichever order currentReqId
        // names at that moment. Since the field is already updated, setting the loaded text here
        // writes that same text back to the new order.
        txtShipTo.setText(req.ShipTo);

        // note
        EditText txtNote = (EditText) rootView.findViewById(R.id.phone_purchase_to_vendor_note);
        txtNote.setText(req.Note);

        // bind event to update order information
        txtShipTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GenericDao dao = RequisitionDaoFactory.get(phoneActivity);
                // One database update runs per text change, so typing "abc" writes three times:
                // "a", "ab", "abc".
                dao.updateField(currentReqId, "ShipTo", s.toString());
            }

        });

        txtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GenericDao dao = RequisitionDaoFactory.get(phoneActivity);
                // Same per-keystroke save as the ship-to field, writing to the Note column of the
                // current order.
                dao.updateField(currentReqId, "Note", s.toString());
            }

        });

        // update order total
        TextView orderTotal = (TextView)rootView.findViewById(R.id.inc_phone_purchase_to_vendor_items_total);
        // The total is reset to 0 here; it is recomputed only when the items tab rebuilds its
        // rows.
        orderTotal.setText(NumberFormatUtils.formatNumber(0));
    }

    /**
     * Opens or closes the panel depending on whether the overlay is currently GONE.
     */
    private void toggleOptionsPanel() {
        if (optionsOverlay.getVisibility() == View.GONE) {
            showOptionsPanel();
        } else {
            hideOptionsPanel();
        }
    }

    /**
     * Appends one row per line of the order without clearing the list first; the items-tab click
     * handler calls removeAllViews before this. The requisition is read once so that every row
     * gets the same delivery status for enabling its buttons.
     */
    private void loadItems(long reqId) throws IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        ReqObject req = RequisitionDaoFactory.get(phoneActivity).getById(reqId);

        ReqItemDao itemDao = ReqItemDaoFactory.create(phoneActivity);
        ArrayList<ReqItemObject> items = itemDao.getByReqId(reqId);
        LinearLayout itemsList = (LinearLayout) rootView
                .findViewById(R.id.inc_phone_purchase_to_vendor_items_list);

        for (ReqItemObject i : items) {
            addItemRow(i, itemsList, req);
        }

    }

    /**
     * Requires an open order with at least one line, then renders the order receipt as a bitmap.
     * The bitmap is saved as a full-quality JPEG named Requisition.jpg in AppSettings.tempDir, and
     * the requisition dialog is opened.
     */
    private void sendRequisition() {
        if (this.currentReqId == 0) {
            Toast.makeText(phoneActivity, R.string.purchase_have_to_select_po, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // check have any pr item
        ReqItemDao itemDao = ReqItemDaoFactory.create(phoneActivity);
        // If the item query throws, the error is only logged and the send goes on as if lines
        // existed.
        try {
            ArrayList<ReqItemObject> items = itemDao.getByReqId(currentReqId);
            if (items == null || items.size() == 0) {
                Toast.makeText(phoneActivity, R.string.purchase_have_to_select_po_item,
                        Toast.LENGTH_LONG).show();
                return;
            }
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }

        Bitmap bm = null;
        // If rendering throws, bm stays null. The compress call below then throws, and the generic
        // catch prints it, so no dialog opens.
        try {
            bm = ReceiptRenderer.createRequisitionReceipt(phoneActivity, currentReqId);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
        FileOutputStream out = null;
        // The stream is closed inside the try and again in finally; a second close on a
        // FileOutputStream does nothing, and any error from it is ignored.
        try {
            out = new FileOutputStream(AppSettings.tempDir + "/Requisition.jpg");
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            RequisitionDialog dialog = new RequisitionDialog(phoneActivity, currentReqId);
            dialog.setListener(new RequisitionDialog.RequisitionListener() {
            });
            dialog.showRequisition();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Wires the options panel each time it is opened. The vendor button filters the list to that
     * vendor's active orders and takes the vendor's name as its label. The delivery-status spinner
     * reloads the list on selection, and one load runs immediately for the spinner's current
     * position.
     */
    private void setupOptionsPanel() {
        // open vendor picker dialog
        rootView.findViewById(R.id.fragment_order_to_vendor_options_selectVendor).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // show vendor picker dialog
                        VendorPickerDialog dialog = new VendorPickerDialog(phoneActivity);
                        dialog.setOnVendorSelectedListener(new VendorPickerDialog.OnVendorSelectedListener() {

                            @Override
                            public void onVendorSelected(long id) {
                                // Active orders for the chosen vendor replace the list; the vendor
                                // is fetched only for the button label.
                                QueryDao reqDao = RequisitionDaoFactory
                                        .get(phoneActivity);
                                QueryDao vendorDao = VendorDaoFactory
                                        .create(phoneActivity);
                                try {
                                    ArrayList<ReqObject> reqs = reqDao
                                            .findActiveObjectsByField("VendorId", id);
                                    showOrderList(reqs);
                                    VendorObject vendor = (VendorObject) vendorDao.getById(id);
                                    // update active vendor text
                                    Button t = (Button) rootView
                                            .findViewById(R.id.fragment_order_to_vendor_options_selectVendor);
                                    t.setText(vendor.Name);
                                } catch (IllegalArgumentException e) {
                                    AppLog.error(e);
                                } catch (NoSuchFieldException e) {
                                    AppLog.error(e);
                                } catch (IllegalAccessException e) {
                                    AppLog.error(e);
                                }
                            }
                        });
                        dialog.show();
                    }
                });
        // link spinner to adapter
        Spinner spnDeliveryStatus = (Spinner) rootView
                .findViewById(R.id.fragment_order_to_vendor_options_spnDeliveryStatus);
        // The spinner entries come from R.array.req_delivery_status, and StatusSpinnerAdapter
        // colors them by position, so position 1 of the array gets order_status_new.
        StatusSpinnerAdapter adapter = new StatusSpinnerAdapter(phoneActivity, getResources()
                .getStringArray(R.array.req_delivery_status));
        spnDeliveryStatus.setAdapter(adapter);

        // link event listener
        spnDeliveryStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int status, long arg3) {
                // The selected spinner position is passed as the status.
                loadOrdersByStatus(status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // load initial status
        loadOrdersByStatus(spnDeliveryStatus.getSelectedItemPosition());
    }

    /**
     * Shows both the panel and its overlay; hideOptionsPanel hides the same pair.
     */
    private void showOptionsPanel() {
        rootView.findViewById(R.id.fragment_order_to_vendor_options).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.phone_order_to_vendor_overlay).setVisibility(View.VISIBLE);
    }

    /**
     * Builds one order-line row whose children are, in order: menu button, text column, plus
     * button, minus button. updateItemRow and the click listeners depend on that order. The row is
     * appended to the list and the whole total is recomputed, so loading n lines sums the list n
     * times and the last sum includes every row.
     */
    private void addItemRow(ReqItemObject i, LinearLayout itemsList, ReqObject req)
            throws IllegalArgumentException, IllegalAccessException {
        LinearLayout itemRow = (LinearLayout) phoneActivity.getLayoutInflater().inflate(
                R.layout.list_phone_po_item, null);
        // The tag is set before any listener is bound or the total is computed, because each of
        // them reads the line from the row's tag.
        itemRow.setTag(i);
        AnimationImageButton btn = (AnimationImageButton) itemRow.getChildAt(0);

        // The product and unit must exist for the line's ids, since their names are shown
        // directly.
        ProductObject prod = ProductRepository.getInstance().getById(i.ProdId);

        UnitObject unit = UnitDaoFactory.create(phoneActivity).getById(i.UnitId);

        btn.setOnClickListener(itemMenuClickListener);
        LinearLayout l0 = (LinearLayout) itemRow.getChildAt(1);
        AnimationImageButton btnPlus = (AnimationImageButton) itemRow.getChildAt(2);
        AnimationImageButton btnMinus = (AnimationImageButton) itemRow.getChildAt(3);

        ((TextView) l0.getChildAt(0)).setText(i.ProductCode + " - " + prod.Name);

        // display product note
        if (i.Note == null || i.Note.equals("")) {
            ((TextView) l0.getChildAt(2)).setText(getText(R.string.unit) + ": "
                    + unit.Name);
        } else {
            ((TextView) l0.getChildAt(2)).setText(getText(R
                    .string.unit)
                    + ": "
                    + unit.Name
                    + " - "
                    + getText(R.string.note)
                    + ": " + i.Note);
            // As in updateItemRow, the quantity line is made visible only when a note is present.
            l0.getChildAt(1).setVisibility(View.VISIBLE);
        }

        ((TextView) l0.getChildAt(1)).setText(NumberFormatUtils.formatNumber(i.Quantity) + " x " + NumberFormatUtils.formatNumber(i.Price)
                + " = " + NumberFormatUtils.formatNumber(i.Price * i.Quantity));

        // add to list
        itemsList.addView(itemRow);
        // bind click event
        btnPlus.setOnClickListener(incrementClickListener);
        btnMinus.setOnClickListener(decrementClickListener);

        // update total
        updateTotal();

        // setup status
        if (req.DeliveryStatus == 1000
                || req.DeliveryStatus == 6) {
            // When the order's DeliveryStatus is 1000 or 6, the menu, plus and minus buttons are
            // disabled. These are the values the order list colors with order_status_received and
            // order_status_closed.
            btn.setEnabled(false);
            btnPlus.setEnabled(false);
            btnMinus.setEnabled(false);
        } else {
            btn.setEnabled(true);
            btnPlus.setEnabled(true);
            btnMinus.setEnabled(true);
        }
    }

    /**
     * Inserts a new line and writes the database id back into the object, so that later field
     * updates through updateField address the right record.
     */
    private void insertItem(ReqItemObject item) throws IllegalArgumentException,
            IllegalAccessException, IOException {
        GenericDao dao = ReqItemDaoFactory.create(phoneActivity);
        long id = dao.insert(item);
        item.Id = id;
    }

    /**
     * Opens a text dialog prefilled with the line's current product code. The new text is saved to
     * the database first, then copied into the tag object, and the row is redrawn from it. Any
     * failure is logged.
     */
    private void editProductCode() {
        TextInputDialog inputDialog = new TextInputDialog(phoneActivity,
                R.string.product_serial, selectedItem.ProductCode);
        inputDialog.setListener(new TextInputDialog.TextInputListener() {

            @Override
            public void onTextEntered(String text) {
                // update UI
                GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                try {
                    itemDao.updateField(selectedItem.Id, "ProductCode", text);
                    selectedItem.ProductCode = text;
                    updateItemRow(selectedItemView);
                    updateTotal();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });
        inputDialog.show();
    }

    /**
     * Edits the selected line's price with a decimal keypad. Empty input and a parsed value of
     * exactly 0 are ignored, so a price can't be set to zero here. If parseNumber yields 12.5, the
     * tag, the database and the row all show 12.5, and the total is summed again.
     */
    private void editPrice() {
        TextInputDialog prodPriceInput = new TextInputDialog(phoneActivity,
                R.string.price);
        prodPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        prodPriceInput.setListener(new TextInputDialog.TextInputListener() {

            @Override
            public void onTextEntered(String text) {
                if (text.equals("")) {
                    return;
                }
                // edit db
                GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                try {
                    double v = NumberFormatUtils.parseNumber(text);
                    if (v == 0) {
                        return;
                    }
                    selectedItem.Price = v;
                    itemDao.updateField(selectedItem.Id, "Price", selectedItem.Price);
                    updateItemRow(selectedItemView);
                    updateTotal();
                } catch (ParseException e) {
                    AppLog.error(e);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                } catch (IllegalAccessException e) {
                    AppLog.error(e);
                }
            }
        });
        prodPriceInput.show();
    }

    /**
     * Same flow as editPrice for the quantity: empty input or 0 changes nothing, and fractional
     * values such as 2.5 are accepted. The minus button can then lower 2.5 to 1.5 and 0.5.
     */
    private void editQuantity() {
        TextInputDialog prodQuantityInput = new TextInputDialog(phoneActivity,
                R.string.quantity);
        prodQuantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        prodQuantityInput.setListener(new TextInputDialog.TextInputListener() {

            @Override
            public void onTextEntered(String text) {
                if (text.equals("")) {
                    return;
                }
                // edit db
                GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                try {
                    double v = NumberFormatUtils.parseNumber(text);
                    if (v == 0) {
                        return;
                    }
                    selectedItem.Quantity = v;
                    itemDao.updateField(selectedItem.Id, "Quantity", selectedItem.Quantity);
                    updateItemRow(selectedItemView);
                    updateTotal();
                } catch (ParseException e) {
                    AppLog.error(e);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                } catch (IllegalAccessException e) {
                    AppLog.error(e);
                }
            }
        });
        prodQuantityInput.show();
    }

    /**
     * Create the barcode detector and the camera source used for scanning.
     */
    @SuppressLint("InlinedApi")
    private void startBarcodeScanner(boolean autoFocus, boolean useFlash) {
        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain
        // graphics for each barcode on screen.  The factory is used by the multi-processor to
        // create a separate tracker instance for each barcode.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(phoneActivity).build();
        // The tracker factory calls this listener for a detected barcode. Because the work touches
        // views and the database, it moves to the main thread.
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay,
                new BarcodeGraphicTracker.BarcodeUpdateListener() {
            @Override
            public void onBarcodeDetected(final Barcode barcode) {
                phoneActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.playBeep(phoneActivity);
                        // The display value is trimmed before lookup, so a code read with
                        // surrounding spaces still matches.
                        final String code = barcode.displayValue.trim();
                        // look up product by barcode
                        QueryDao dao = ProductRepository.getInstance();
                        try {
                            // Only active products with an exactly matching BarCode field are
                            // considered; when several match, the first one returned is added. No
                            // match adds nothing, but the beep has already played.
                            ArrayList prods = dao.findActiveObjectsByField(
                                    "BarCode", code);
                            if (prods.size() >= 1) {
                                ProductObject p = (ProductObject) prods.get(0);
                                addProductToOrder(p.ProdId);
                            }
                        } catch (Exception e1) {
                            AppLog.error(e1);
                        }
                        // The preview stops after every detection, matched or not, so one barcode
                        // isn't added repeatedly while it stays in view.
                        stopCameraPreview();

                        // restart scanner after a delay
                        final Timer timer = new Timer();
                        // The restart runs once on the Timer's own thread, and the timer cancels
                        // itself afterwards so its thread ends.
                        TimerTask task = new TimerTask() {

                            @Override
                            public void run() {
                                startCameraSource();
                                timer.cancel();
                            }
                        };

                        // The delay in milliseconds is taken from AppSettings.maxSearchResults.
                        timer.schedule(task, AppSettings.maxSearchResults);
                    }

                });
            }

        });
        // The multi-processor creates one tracker per tracked barcode through the factory, and all
        // of them share the same update listener.
        barcodeDetector.setProcessor(
                new MultiProcessor.Builder<>(barcodeFactory).build());

        // A detector that is not operational detects nothing. When the device also reports low
        // storage through the sticky broadcast that registerReceiver with a null receiver returns,
        // a toast says so. The camera source is built in either case.
        if (!barcodeDetector.isOperational()) {
            // Note: The first time that an app using a Vision API is installed on a
            // device, GMS will download a native libraries to the device in order to do detection.
            // Usually this completes before the app is run for the first time.  But if that
            // download has not yet completed, then the above call will not detect any barcodes.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = phoneActivity.registerReceiver(null, lowstorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(phoneActivity, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }
        // Facing value 0, a requested preview of 1600 × 1024 and 15 fps; the camera may choose the
        // nearest supported size and rate.
        CameraSource.Builder builder = new CameraSource.Builder(phoneActivity, barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);

        // use auto focus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Continuous picture focus is requested only when autoFocus is true; otherwise null is
            // passed. Both callers in this class pass true for focus and false for flash.
            builder = builder.setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }

        // use flash light
        builder = builder.setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

        // Only the source is stored; the detector remains reachable through it.
        cameraSource = builder.build();
    }

    /**
     * Opens a note dialog with no check on the text, so an empty entry stores an empty note and
     * the row then shows only the unit.
     */
    private void editNote() {
        TextInputDialog inputDialog2 = new TextInputDialog(phoneActivity,
                R.string.enter_note);
        inputDialog2.setListener(new TextInputDialog.TextInputListener() {

            @Override
            public void onTextEntered(String text) {
                // edit db
                GenericDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                // Only the database is changed here. Clicking the items tab then clears and
                // rebuilds every row from the database, so the row shows the new note.
                itemDao.updateField(selectedItem.Id, "Note", text);
                // re-load item list
                rootView.findViewById(R.id.fragment_order_to_vendor_btnPoDetail).performClick();
            }
        });
        inputDialog2.show();
    }

    /**
     * Hides the panel and the overlay stored in optionsOverlay, the same pair showOptionsPanel
     * shows.
     */
    private void hideOptionsPanel() {
        rootView.findViewById(R.id.fragment_order_to_vendor_options).setVisibility(View.GONE);
        optionsOverlay.setVisibility(View.GONE);
    }

    /**
     * Hands currentReqId to the importer dialog as it is, including 0 when no order is open.
     */
    private void importProducts() {
        // show importer dialog
        new QuabeRoDialog(phoneActivity, currentReqId).showDialog();
    }

    /**
     * Pressing the keyboard's search action clicks the vendor search button. Returning false lets
     * the editor still run its default handling for the action.
     */
    private void setupVendorSearch() {
        // vendor search
        AutoCompleteTextView vendorKeyword = (AutoCompleteTextView) rootView
                .findViewById(R.id.phone_purchase_vendor_keyword);
        // refine search on keyboard enter key
        vendorKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    rootView.findViewById(R.id.phone_purchase_vendor_btnSearchVendor).performClick();
                }
                return false;
            }
        });
    }

    /**
     * Builds a new adapter on every call with an empty base list, sets productSuggestions as its
     * filtered items, and binds it to the keyword box. A tapped suggestion's tag is taken as the
     * product id as a Long; the keyword is cleared before the product is added.
     */
    private void setupProductSearch() {
        AutoCompleteTextView prodKeyword = (AutoCompleteTextView) rootView
                .findViewById(R.id.inc_phone_purchase_to_vendor_to_vendor_items_keyword);
        FilterableArrayAdapter adapter = new FilterableArrayAdapter<GeneralObject3Fields>(
                phoneActivity,
                R.layout.simple_spinner_dropdown_item,
                new ArrayList<GeneralObject3Fields>(),
                true);

        adapter.setFilteredItems(productSuggestions);
        prodKeyword.setAdapter(adapter);
        prodKeyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                TextView t = (TextView) arg1;
                Long obj = (Long) t.getTag();
                // add to po
                try {
                    // clear search keyword
                    ((AutoCompleteTextView) rootView
                            .findViewById(R.id.inc_phone_purchase_to_vendor_to_vendor_items_keyword))
                            .setText("");
                    // Adding a product also switches to the items tab and rebuilds it.
                    addProductToOrder(obj);
                } catch (IllegalArgumentException e) {
                    // IllegalArgumentException is logged only at verbose level, unlike the other
                    // failures here.
                    AppLog.verbose("minishop", e.getMessage(), e);
                } catch (IllegalAccessException e) {
                    AppLog.error(e);
                } catch (NoSuchFieldException e) {
                    AppLog.error(e);
                }
            }
        });
    }

    /**
     * Binds the vendor keyword box only while the number of active vendors is at most
     * AppSettings.maxProductCount. Above that, no adapter is set and the box offers no
     * suggestions. Choosing a suggestion moves the current order to that vendor.
     */
    private void setupVendorSuggestions() {
        // vendor search
        AutoCompleteTextView vendorKeyword = (AutoCompleteTextView) rootView
                .findViewById(R.id.phone_purchase_vendor_keyword);
        // disable auto loading for vendor if more than allow vendors
        if (VendorDaoFactory.create(phoneActivity).countActivateItems() <= AppSettings.maxProductCount) {
            try {
                FilterableArrayAdapter adapter = new FilterableArrayAdapter<GeneralObject3Fields>(
                        phoneActivity,
                        R.layout.simple_spinner_dropdown_item,
                        new ArrayList<GeneralObject3Fields>(),
                        true);

                adapter.setFilteredItems(vendorSuggestions);
                vendorKeyword.setAdapter(adapter);
                vendorKeyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        try {
                            // The suggestion view's tag is read as the vendor id.
                            Long obj = (Long) arg1.getTag();
                            GenericDao reqDao = RequisitionDaoFactory.get(phoneActivity);
                            VendorObject vendor = VendorDaoFactory.create(phoneActivity).getById(obj);

                            // update po
                            reqDao.updateField(currentReqId, "VendorId", obj.longValue());
                            reqDao.updateField(currentReqId, "VendorName", vendor.Name);

                            // reload po
                            showOrder(currentReqId);

                            // clear search text
                            ((AutoCompleteTextView)rootView.findViewById(R.id.phone_purchase_vendor_keyword)).setText("");
                            
                        } catch (Exception e1) {
                            AppLog.error(e1);
                        }
                    }
                });
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    /**
     * Binds the toolbar, the two tabs and the dial shortcut. It must run after rootView is
     * inflated, since every lookup goes through it.
     */
    private void bindClickListeners() {
        // link button to adapter
        rootView.findViewById(R.id.phone_order_to_vendor_toggle_menu).setOnClickListener(
                toolbarClickListener);

        rootView.findViewById(R.id.menu_phone_purchase_to_vendor_add_po).setOnClickListener(
                toolbarClickListener);
        rootView.findViewById(R.id.menu_phone_purchase_to_vendor_po_list).setOnClickListener(
                toolbarClickListener);
        rootView.findViewById(R.id.inc_phone_purchase_to_vendor_items_btnProdScanBarcode)
                .setOnClickListener(toolbarClickListener);

        // With a smallest screen width of at least 600 dp, each action gets its own visible button
        // and the overflow button is hidden. Below that, only the overflow button shows and its
        // popup offers the same actions.
        boolean smallestDevice = ViewUtils.getSmallestScreenWidthDp(getActivity()) >= 600;
        if (smallestDevice) {
            rootView.findViewById(R.id.menu_phone_purchase_to_vendor_more_options).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_add_vendor).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_add_vendor).setOnClickListener(
                    toolbarClickListener);

            rootView.findViewById(R.id.phone_purchase_to_vendor_add_product).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_add_product).setOnClickListener(
                    toolbarClickListener);

            rootView.findViewById(R.id.phone_purchase_to_vendor_send).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_send).setOnClickListener(
                    toolbarClickListener);

            rootView.findViewById(R.id.phone_purchase_to_vendor_import_product).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_import_product).setOnClickListener(
                    toolbarClickListener);

            rootView.findViewById(R.id.phone_purchase_to_vendor_language).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_language).setOnClickListener(
                    toolbarClickListener);

        } else {
            rootView.findViewById(R.id.menu_phone_purchase_to_vendor_more_options).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.menu_phone_purchase_to_vendor_more_options).setOnClickListener(
                    toolbarClickListener);

            rootView.findViewById(R.id.phone_purchase_to_vendor_add_vendor).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_add_product).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_send).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_import_product).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_purchase_to_vendor_language).setVisibility(View.GONE);

        }

        // Vendor tab: shows the vendor detail layout, hides the items layout, and swaps the tab
        // highlight. showOrder clicks this tab programmatically.
        rootView.findViewById(R.id.fragment_order_to_vendor_btnVendor).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // show vendor detail layout
                        rootView.findViewById(R.id.fragment_phone_purchase_to_vendor_VendorDetail)
                                .setVisibility(View.VISIBLE);
                        // hide items layout
                        rootView.findViewById(R.id.fragment_phone_purchase_to_vendor_POItems)
                                .setVisibility(View.GONE);
                        // update tab status
                        ViewUtils.selectTabItem(phoneActivity,
                                rootView.findViewById(R.id.fragment_order_to_vendor_btnVendor));
                        ViewUtils.unselectTabItem(phoneActivity,
                                rootView.findViewById(R.id.fragment_order_to_vendor_btnPoDetail));
                    }
                });

        // Items tab: this click is also the refresh path that editNote and addProductToOrder
        // trigger. It starts a background load of product suggestions, swaps the layouts and tab
        // highlight, then clears the list and rebuilds all rows on the main thread.
        rootView.findViewById(R.id.fragment_order_to_vendor_btnPoDetail).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // load product from db
                        new LoadProductsTask().execute();
                        // hide vendor detail layout
                        rootView.findViewById(R.id.fragment_phone_purchase_to_vendor_VendorDetail)
                                .setVisibility(View.GONE);
                        // show items layout
                        rootView.findViewById(R.id.fragment_phone_purchase_to_vendor_POItems)
                                .setVisibility(View.VISIBLE);
                        // update tab status
                        ViewUtils.selectTabItem(phoneActivity,
                                rootView.findViewById(R.id.fragment_order_to_vendor_btnPoDetail));
                        ViewUtils.unselectTabItem(phoneActivity,
                                rootView.findViewById(R.id.fragment_order_to_vendor_btnVendor));

                        // clear items list
                        LinearLayout itemsList = (LinearLayout) rootView
                                .findViewById(R.id.inc_phone_purchase_to_vendor_items_list);
                        // Clearing comes first because loadItems only appends; without it, each
                        // click would duplicate every row.
                        itemsList.removeAllViews();
                        // load items from db
                        try {
                            loadItems(currentReqId);
                        } catch (IllegalArgumentException e) {
                            AppLog.error(e);
                        } catch (NoSuchFieldException e) {
                            AppLog.error(e);
                        } catch (IllegalAccessException e) {
                            AppLog.error(e);
                        }
                    }

                });

        rootView.findViewById(R.id.phone_purchase_vendor_phone_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = ((TextView)rootView.findViewById(R.id.phone_purchase_vendor_phone)).getText().toString();
                // Phone texts "", a single space or "0" are treated as no number, and nothing
                // happens.
                if(phone.equals("") || phone.equals(" ") || phone.equals("0"))
                {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                startActivity(callIntent);
            }
        });
    }

    /**
     * Finds the preview and overlay views and requests camera permission with request code 101.
     */
    private void setupCameraPreview() {
        cameraPreview = (CameraSourcePreview) rootView.findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) rootView.findViewById(R.id.graphicOverlay);
        // Here the detector and camera source are built only when the permission is already
        // held; otherwise startCameraIfPermitted builds them on a later resume.
        boolean res = PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.CAMERA,
                101);
        if (res) {
            startBarcodeScanner(true, false);
        }
    }

    /**
     * A null list leaves the current adapter in place. Otherwise a new adapter replaces it, and
     * tapping an order opens it and toggles the panel, which closes it because the list is only
     * reachable while the panel is open.
     */
    private void showOrderList(ArrayList<ReqObject> reqs) {
        if (reqs == null) {
            return;
        }
        try {
            ListView list = (ListView) rootView.findViewById(R.id.fragment_order_to_vendor_options_lstOrders);
            RequisitionListAdapter adapter = new RequisitionListAdapter(phoneActivity, reqs);
            adapter.setClickListener(new OnRequisitionClickListener() {
                @Override
                public void onRequisitionClick(ReqObject req) {
                    try {
                        showOrder(req.Id);
                        toggleOptionsPanel();
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    } catch (IllegalAccessException e) {
                        AppLog.error(e);
                    }
                }
            });
            list.setAdapter(adapter);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
    }

    /**
     * Consumes any key event routed here only while the options overlay is visible, closing the
     * panel; otherwise it returns false so the event is handled elsewhere.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (optionsOverlay.getVisibility() == View.VISIBLE) {
            hideOptionsPanel();
            return true;
        }

        return false;
    }

    /**
     * Adds one unit of a product to the current order. If the order already has lines for it,
     * whether active or not, those lines are reactivated and the first is incremented; otherwise a
     * new line is inserted from product data. The items tab is then rebuilt and scrolled to the
     * end.
     */
    protected void addProductToOrder(Long prodId) throws IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException {
        ReqItemDao itemDao = ReqItemDaoFactory.create(phoneActivity);
        // check for exist
        ArrayList<ReqItemObject> items = itemDao.getByReqIdAndProd(currentReqId, prodId);
        ReqItemObject item = new ReqItemObject();
        if (items != null && items.size() > 0) {
            // active all
            for (ReqItemObject reqItemObject : items) {
                // Null entries in the DAO result are skipped.
                if(reqItemObject != null)
                {
                    if (reqItemObject.status != RecordStatus.ACTIVE) {
                        itemDao.updateField(reqItemObject.Id, "Status", RecordStatus.ACTIVE);
                        reqItemObject.status = RecordStatus.ACTIVE;
                    }
                }
            }

            // Only the first row gets the increment; a row just reactivated by the loop above
            // counts as active. For example, re-adding a product deleted at quantity 3 shows 4.
            if (items.get(0).status == RecordStatus.ACTIVE) {
                items.get(0).Quantity++;
                // update db
                try {
                    itemDao.updateField(items.get(0).Id, "Quantity", items.get(0).Quantity);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                }
            }
        } else {
            // A new line takes the product's OriginalPrice, its unit and its SerialNum as product
            // code, starts at quantity 1, and has zero discount, fee and tax. The product must
            // exist.
            ProductObject prod = ProductRepository.getInstance().getById(prodId);
            item.Discount = 0;
            item.Fee = 0;
            item.Note = "";
            item.Price = prod.OriginalPrice;
            item.Quantity = 1;
            item.ProdId = prodId;
            item.ReqId = currentReqId;
            item.status = RecordStatus.ACTIVE;
            item.Tax = 0;
            item.UnitId = prod.UnitId;
            item.ProductCode = prod.SerialNum;

            try {
                insertItem(item);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            } catch (IOException e) {
                AppLog.error(e);
            }
        }
        // refresh list
        // switch to product detail tab
        rootView.findViewById(R.id.fragment_order_to_vendor_btnPoDetail).performClick();
        // The items list sits directly inside a ScrollView. The scroll is posted 200 ms later so
        // that the rows rebuilt by the tab click are laid out before scrolling to the bottom.
        final ScrollView mScrollView = (ScrollView) rootView.findViewById(R.id.inc_phone_purchase_to_vendor_items_list).getParent();
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    /**
     * Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // See which child activity is calling us back.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // return from CreateNewProductActivity
        if (requestCode == 1) {
            long id;
            try {
                // The id of the product just created comes back in the NEW_PRODUCT_ID extra; if
                // the extra is missing, -1 is used.
                id = data.getLongExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.NEW_PRODUCT_ID", -1);
                addProductToOrder(id);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            } catch (NoSuchFieldException e) {
                AppLog.error(e);
            }

        } else if (requestCode == 9002) {
            // For request 9002, the returned URI is queried for number, display name and DATA1.
            // The first row fills the stored vendorDialog; with no row, empty strings are passed.
            String name = "", phone = "", email = "";
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Data.DATA1};

                Cursor cursor = phoneActivity.getContentResolver().query(uri, projection, null, null, null);
                if(cursor.moveToFirst()){
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    email = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                }
                // The cursor is closed before the dialog is filled, since the values have already
                // been copied into strings.
                cursor.close();

                vendorDialog.fillFields(name, phone, email, "");
            }
        }

    }

    /**
     * With the options menu turned off, the fragment manager does not call onCreateOptionsMenu for
     * this fragment; the on-screen toolbar buttons go through toolbarClickListener instead.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.setHasOptionsMenu(false);
    }

    /**
     * The menu is inflated only while the navigation drawer is closed; the base class is called in
     * both cases.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the options menu from XML
        if (!phoneActivity.getNavigationDrawer().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_purchase_to_vendor, menu);
            phoneActivity.restoreActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Setup order matters: rootView must exist before the listeners are bound, and optionsOverlay
     * must be assigned before the panel can be toggled or a key handled, since both read its
     * visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order_to_vendor, container, false);
        // link button to form layout
        bindClickListeners();
        setupVendorSearch();

        setupCameraPreview();

        // set options panel visibility
        this.optionsOverlay = (LinearLayout) rootView.findViewById(R.id.phone_order_to_vendor_overlay);
        // Tapping the dim overlay closes the panel.
        optionsOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionsPanel();
            }
        });
        // return root view
        return rootView;
    }

    /**
     * Handle option selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the same actions as the toolbar for menu-driven calls: order list, send, add
        // product, add vendor, import, new order and language. Every path falls through to the
        // superclass result.
        switch (item.getItemId()) {

            // Repeats setupOptionsPanel's wiring inline: it toggles the panel, binds the vendor
            // filter button and the status spinner, and loads orders for the current position.
            case R.id.menu_phone_purchase_to_vendor_po_list:
                toggleOptionsPanel();
                // link button to adapter
                rootView.findViewById(R.id.fragment_order_to_vendor_options_selectVendor).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // show vendor picker dialog
                                VendorPickerDialog dialog = new VendorPickerDialog(phoneActivity);
                                dialog.setOnVendorSelectedListener(new VendorPickerDialog.OnVendorSelectedListener() {

                                    @Override
                                    public void onVendorSelected(long id) {
                                        QueryDao reqDao = RequisitionDaoFactory
                                                .get(phoneActivity);
                                        QueryDao vendorDao = VendorDaoFactory
                                                .create(phoneActivity);
                                        try {
                                            ArrayList<ReqObject> reqs = reqDao
                                                    .findActiveObjectsByField("VendorId", id);
                                            showOrderList(reqs);
                                            VendorObject vendor = (VendorObject) vendorDao.getById(id);
                                            // update active vendor text
                                            Button t = (Button) rootView
                                                    .findViewById(R.id.fragment_order_to_vendor_options_selectVendor);
                                            t.setText(vendor.Name);
                                        } catch (IllegalArgumentException e) {
                                            AppLog.error(e);
                                        } catch (NoSuchFieldException e) {
                                            AppLog.error(e);
                                        } catch (IllegalAccessException e) {
                                            AppLog.error(e);
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        });
                // link spinner to adapter
                Spinner spnDeliveryStatus = (Spinner) rootView
                        .findViewById(R.id.fragment_order_to_vendor_options_spnDeliveryStatus);
                StatusSpinnerAdapter adapter = new StatusSpinnerAdapter(phoneActivity,
                        getResources().getStringArray(R.array.req_delivery_status));
                spnDeliveryStatus.setAdapter(adapter);

                // link event listener
                spnDeliveryStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int status,
                            long arg3) {
                        loadOrdersByStatus(status);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                // load initial status
                loadOrdersByStatus(spnDeliveryStatus.getSelectedItemPosition());
                break;
            // Unlike sendRequisition, this path does not check currentReqId first and does not
            // save the rendered bitmap; it checks for lines and then opens the requisition dialog.
            case R.id.menu_phone_purchase_to_vendor_send:
                // check have any pr item
                ReqItemDao itemDao = ReqItemDaoFactory.create(phoneActivity);
                try {
                    ArrayList<ReqItemObject> items = itemDao.getByReqId(currentReqId);
                    if (items == null || items.size() == 0) {
                        Toast.makeText(phoneActivity, R.string.purchase_have_to_select_po_item,
                                Toast.LENGTH_LONG).show();
                        return true;
                    }
                } catch (NoSuchFieldException e) {
                    AppLog.error(e);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                } catch (IllegalAccessException e) {
                    AppLog.error(e);
                }

                try {
                    ReceiptRenderer.createRequisitionReceipt(phoneActivity, currentReqId);
                } catch (NoSuchFieldException e) {
                    AppLog.error(e);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                } catch (IllegalAccessException e) {
                    AppLog.error(e);
                }
                try {
                    RequisitionDialog dialog = new RequisitionDialog(phoneActivity, currentReqId);
                    dialog.setListener(new RequisitionDialog.RequisitionListener() {
                    });
                    dialog.showRequisition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_phone_purchase_to_vendor_add_product:
                openNewProductActivity();
                break;
            case R.id.menu_phone_purchase_to_vendor_add_vendor:
                // This vendor dialog uses the one-argument constructor and is not stored in
                // vendorDialog. After a save, it creates an order when none is open and reloads
                // the vendor suggestions.
                final VendorDialog dialog = new VendorDialog(phoneActivity);
                dialog.setCallback(new VendorDialog.VendorSavedCallback() {

                    @Override
                    public void onVendorSaved(long vendorId) {
                        try {
                            if (currentReqId <= 0) {
                                createOrder(vendorId);
                            }
                            loadVendors();
                        } catch (Exception e) {
                            AppLog.error(e);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.menu_phone_purchase_to_vendor_import_product:
                importProducts();
                break;
            // Same as the toolbar's new-order button: picking a vendor inserts and opens a new
            // order.
            case R.id.menu_phone_purchase_to_vendor_add_po:
                VendorPickerDialog dialog2 = new VendorPickerDialog(phoneActivity);
                dialog2.setOnVendorSelectedListener(new VendorPickerDialog.OnVendorSelectedListener() {

                    @Override
                    public void onVendorSelected(long vendorId) {
                        try {
                            createOrder(vendorId);
                        } catch (IllegalArgumentException e) {
                            AppLog.error(e);
                        } catch (IllegalAccessException e) {
                            AppLog.error(e);
                        } catch (IOException e) {
                            AppLog.error(e);
                        }
                    }
                });
                dialog2.show();
                break;
            case R.id.menu_phone_purchase_to_vendor_language:
                new TranslationDialog(phoneActivity, 0).show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On each resume, vendor suggestions are reloaded, the blank placeholder is shown until
     * showOrder hides it again, and the scanner restarts if permission is held and the preview is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        // load all vendors for auto suggestion
        loadVendors();
        // if no po for current session, show blank screen
        try {
            rootView.findViewById(R.id.fragment_order_to_vendor_blank).setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
        // resume showing scanner.
        startCameraIfPermitted();
    }

    /**
     * The preview is stopped before the superclass pause.
     */
    @Override
    public void onPause() {
        stopCameraPreview();
        super.onPause();
    }

    /**
     * The camera source is released and cleared with the view, so a recreated view builds a fresh
     * one through startCameraIfPermitted.
     */
    @Override
    public void onDestroyView() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        super.onDestroyView();
    }

    private void resetProductForm() {

    }

    @Override
    protected String getScreenClass() {
        return "FragmentReq";
    }

    /**
     * Colors status entries by position, in the order of R.array.req_delivery_status. Positions 1
     * to 5 map to new, sent, received, closed and rejected colors in both views. Position 0 gets
     * grey only in the dropdown; other positions keep their default background.
     */
    private class StatusSpinnerAdapter extends ArrayAdapter<String> {

        public StatusSpinnerAdapter(Activity context, String[] objects) {
            super(context, R.layout.simple_textview, objects);
        }

        @Override
        public View getDropDownView(int position, View convertview, ViewGroup parent) {
            View view = super.getDropDownView(position, convertview, parent);
            switch (position) {
                case 0:
                    view.setBackgroundResource(R.color.bright_grey_2);
                    break;
                case 1:
                    view.setBackgroundResource(R.color.order_status_new);
                    break;
                case 2:
                    view.setBackgroundResource(R.color.order_status_sent);
                    break;
                case 3:
                    view.setBackgroundResource(R.color.order_status_received);
                    break;
                case 4:
                    view.setBackgroundResource(R.color.order_status_closed);
                    break;
                case 5:
                    view.setBackgroundResource(R.color.order_status_rejected);
                    break;
            }
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            switch (position) {
                case 1:
                    view.setBackgroundResource(R.color.order_status_new);
                    break;
                case 2:
                    view.setBackgroundResource(R.color.order_status_sent);
                    break;
                case 3:
                    view.setBackgroundResource(R.color.order_status_received);
                    break;
                case 4:
                    view.setBackgroundResource(R.color.order_status_closed);
                    break;
                case 5:
                    view.setBackgroundResource(R.color.order_status_rejected);
                    break;
            }
            return view;
        }

    }

    /**
     * Adapter for the list of orders.
     */
    private class RequisitionListAdapter extends ArrayAdapter<ReqObject> {
        OnRequisitionClickListener clickListener;
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onRequisitionClick((ReqObject) v.getTag());
                }
            }
        };
        ArrayList<ReqObject> requisitions;
        LayoutInflater inflater;

        public RequisitionListAdapter(Context context,
                ArrayList<ReqObject> items) {
            super(context, R.layout.list_item_requisition, items);
            this.requisitions = items;
            // will use layout inflater later to speed up performance
            this.inflater = phoneActivity.getLayoutInflater();
        }

        public void setClickListener(OnRequisitionClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout;

            // Recycled rows are reused, and the tag, texts and listener are reset on every call,
            // so a recycled row reports the order at its new position.
            if (convertView == null) {
                layout = (LinearLayout) inflater.inflate(R.layout.list_item_requisition, null);
            } else {
                // use convertView so we don't need to create new layout
                layout = (LinearLayout) convertView;
            }

            // set ripple background
            ViewUtils.setRippleBackground(layout);

            // set tag
            ReqObject obj = requisitions.get(position);
            layout.setTag(obj);

            // update UI
            // name
            ((TextView) layout.findViewById(R.id.list_item_reqisition_name)).setText(obj.Id + " - "+ obj.VendorName);

            // created date
            ((TextView) layout.findViewById(R.id.list_item_reqisition_date)).setText(DateUtils.formatDate(this.getContext(), DateUtils.dateFromLong(obj.createdDate)));

            // status
            switch (obj.DeliveryStatus) {
                // Values 6, 0, 1 and 1000 map to closed, new, sent and received colors; any other
                // value leaves the bar's background as it was.
                case 6:
                    layout.findViewById(R.id.list_item_reqisition_color_status)
                            .setBackgroundResource(R.color.order_status_closed);
                    break;
                case 0:
                    layout.findViewById(R.id.list_item_reqisition_color_status)
                            .setBackgroundResource(R.color.order_status_new);
                    break;
                case 1:
                    layout.findViewById(R.id.list_item_reqisition_color_status)
                            .setBackgroundResource(R.color.order_status_sent);
                    break;
                case 1000:
                    layout.findViewById(R.id.list_item_reqisition_color_status)
                            .setBackgroundResource(R.color.order_status_received);
                    break;
            }

            layout.setOnClickListener(itemClickListener);
            return layout;
        }

    }

    /**
     * Callback for clicks on an order in the list.
     */
    public interface OnRequisitionClickListener {
        /**
         * Receives the order bound to the tapped row.
         */
        public void onRequisitionClick(ReqObject req);
    }

    /**
     * Loads id, name and serial number of active products off the main thread each time the items
     * tab is clicked, then binds them to the product keyword box on the main thread. On failure
     * the old suggestions stay and are rebound.
     */
    class LoadProductsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                GeneralTextLookup productDao = ProductRepository.getInstance();
                productSuggestions = productDao.getAllGeneralTextAndId("ProdId", "Name", "SerialNum",
                        "Status = " + RecordStatus.ACTIVE, null, null);
            } catch (Exception e) {
                AppLog.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // update product suggestions
            try {
                setupProductSearch();
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

}
