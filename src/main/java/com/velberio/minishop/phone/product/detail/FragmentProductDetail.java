/*
 * Shows one product for viewing and editing on a phone screen, split into detail, image and
 * attribute tabs, and writes edits back through the product, unit, catalog and attribute DAOs.
 * onCreateView wires the views once, and onResume loads the product named by prodId into the
 * fields, the catalog spinner, the attribute table and the image gallery each time the screen
 * comes back. Saving reads the fields back, validates them, then updates the product row, its
 * unit, its catalog and each attribute row kept as a tag in the attribute table. Before a gallery
 * picker, camera or share screen opens, prodId is cached in CacheDaoFactory and read back in
 * onViewStateRestored and onResume. Camera and gallery results pass through onActivityResult into
 * addProductImage, which names the stored files after the new image record's id.
 */
package com.velberio.minishop.phone.product.detail;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.velberio.minishop.R;
import com.velberio.minishop.adapter.ProdImageGalleryAdapter;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;
import com.google.android.gms.vision.barcode.Barcode;

import app.barcode.BarcodeResultListener;
import app.barcode.BarcodeScannerLauncher;
import app.dao.GenericDao;
import app.dao.AttrLkDao;
import app.dao.CustomAttributeDao;
import app.dao.ProdImageDao;
import app.dao.ProductDao;
import app.dao.QueryDao;
import app.dao.UnitDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.CatalogManager;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.dao.factory.ImageDaoProvider;
import app.dao.factory.PoItemTempDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.CacheDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.dialog2.AlertMessageDialog;
import app.license.RecordStatus;
import app.report.view.AttributeLookupDialog;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.FacebookShare;
import app.util3.FileUtils;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.PermissionHelper;
import app.util3.SessionManager;
import app.util3.ViewUtils;

import access.PermissionKey;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BarcodeResultListener so that the scanner started in onBarcodeClicked can hand its
 * results to onBarcodesDetected. The code relies on phoneActivity and rootView from
 * PhoneBaseFragment, and rootView is assigned in onCreateView before any view lookups happen.
 */
public class FragmentProductDetail extends PhoneBaseFragment implements BarcodeResultListener {

    /**
     * Bound by ButterKnife.bind in onCreateView. Other methods reach the same barcode field
     * through rootView.findViewById with the same id.
     */
    @BindView(R.id.phone_product_detail_edtBarcode)
    EditText barcodeEditText;
    /**
     * Its visibility is decided by updatePrintButton, once per onCreateView.
     */
    @BindView(R.id.phone_product_detail_imgButtonPrint)
    ImageButton printImageButton;
    /**
     * Identifies the product shown. It is kept in CacheDaoFactory under prodIdKey while a picker,
     * camera or share screen is open, so it survives recreation of the fragment.
     */
    long prodId;
    /**
     * Cache key under which saveProdId writes prodId. restoreProdId and onViewStateRestored read
     * it, and clearSavedProdId removes it.
     */
    private final String prodIdKey = "FragmentProductDetail.mProdId";
    /**
     * Cache key for the absolute path of the file created by captureImage. onActivityResult falls
     * back to it when the camera result has no usable file path.
     */
    private final String fileUriKey = "FragmentProductDetail.fileUri";
    /**
     * Holds the FileProvider content Uri that captureImage passes to the camera as EXTRA_OUTPUT.
     */
    private Uri imageUri;
    /**
     * Last barcode taken from a scan. While it is non-empty, onResume leaves the barcode field
     * alone instead of refilling it from the stored product, so a scanned value on screen is not
     * overwritten.
     */
    private String barcode = "";
    /**
     * Created in onAttach.
     */
    ProgressDialog progressDialog;
    /**
     * Attached to the image switcher in loadImages. The switcher's tag holds the id of the image
     * currently shown; loadImages and the gallery click handler both set it. A long press
     * therefore offers to delete exactly that image.
     */
    View.OnLongClickListener imageLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The tag is the boxed id of the image on show; the cast unboxes it to a long.
            final long id = (long)v.getTag();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(phoneActivity);
            dialogBuilder.setTitle(phoneActivity.getText(R.string.dialog_confirm_delete_title));
            dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GenericDao dao = ImageDaoProvider.get(phoneActivity);
                    try {
                        // Both files derived from the id are removed: the full image <id>.jpg and
                        // the thumbnail <id>_64.jpg that addProductImage writes. File.delete
                        // returns false rather than throwing when a file is absent.
                        new File(AppSettings.productImagesDir + "/" + id + ".jpg").delete();
                        new File(AppSettings.productImagesDir + "/" + id + "_64.jpg").delete();

                        // permanentDelete drops the record. loadImages then rebuilds the gallery
                        // from the remaining active records and hides the switcher once none are
                        // left.
                        dao.permanentDelete(id);
                        loadImages();
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Cancel needs no action because the dialog dismisses itself on any button.
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialogBuilder.show();
            // Returning false reports the long click as not consumed.
            return false;
        }
    };
    /**
     * Follows the same confirm-then-delete flow as imageLongClickListener. The difference is that
     * it calls deleteById on the image DAO and deletes no files from productImagesDir.
     */
    View.OnLongClickListener productLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            final long id = (long)v.getTag();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(phoneActivity);
            dialogBuilder.setTitle(phoneActivity.getText(R.string.dialog_confirm_delete_title));
            dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GenericDao dao = ImageDaoProvider.get(phoneActivity);
                    try {

                        dao.deleteById(id);
                        loadImages();
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialogBuilder.show();
            return false;
        }
    };
    /**
     * When an id was cached, copies it into prodId and returns true. When the key is absent,
     * returns false and leaves prodId unchanged. onResume clears the key only after a true result.
     */
    private boolean restoreProdId() {
        Long savedProdId = CacheDaoFactory.getInstance().getLong(prodIdKey);
        if (savedProdId == null)
            return false;
        prodId = savedProdId.longValue();
        return true;
    }
    /**
     * The print button shows only when three conditions all hold: printing is enabled, a Bluetooth
     * address is set, and the printer supports labels. If any one fails, the button is GONE and
     * takes no layout space.
     */
    private void updatePrintButton() {
        boolean shouldShowPrintButton =
                AppSettings.printerEnabled &&
                        !"".equals(AppSettings.bluetoothMacAddress) &&
                        AppSettings.printerSupportsLabel;
        printImageButton.setVisibility(shouldShowPrintButton ? View.VISIBLE : View.GONE);
    }
    /**
     * Wires the three tab buttons. Each handler selects its own tab and unselects the other two.
     * It also makes its own panel the only visible one among ln_product_detail, ln_product_images
     * and ln_product_attribute. A new tab would have to be added to every handler to keep exactly
     * one panel visible.
     */
    private void setupTabButtons() {
        rootView.findViewById(R.id.phone_productDetail_btnDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.selectTabItem(phoneActivity, v);
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnImages));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnAttribute));

                rootView.findViewById(R.id.ln_product_detail).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ln_product_images).setVisibility(View.GONE);
                rootView.findViewById(R.id.ln_product_attribute).setVisibility(View.GONE);
            }
        });

        rootView.findViewById(R.id.phone_productDetail_btnImages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.selectTabItem(phoneActivity, v);
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnDetail));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnAttribute));

                rootView.findViewById(R.id.ln_product_detail).setVisibility(View.GONE);
                rootView.findViewById(R.id.ln_product_images).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ln_product_attribute).setVisibility(View.GONE);
            }
        });

        rootView.findViewById(R.id.phone_productDetail_btnAttribute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.selectTabItem(phoneActivity, v);
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnImages));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_productDetail_btnDetail));

                rootView.findViewById(R.id.ln_product_detail).setVisibility(View.GONE);
                rootView.findViewById(R.id.ln_product_images).setVisibility(View.GONE);
                rootView.findViewById(R.id.ln_product_attribute).setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Rebuilds the attribute table for the given product from scratch. Each row is tagged with its
     * CustomAttributeObject, holds the name at child 0 and, when present, the value at child 1;
     * saveProduct and the lookup handlers depend on that tag and that order. Text attributes get
     * an EditText that saveProduct writes later. Lookup attributes get a clickable TextView whose
     * choice is stored at once. Rows of any other DataType get only the name cell.
     */
    private void loadAttributes(long prodId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        CustomAttributeDao customAttrDao = ViewCustomAttributeDaoFactory.create(phoneActivity);
        TableLayout layout = rootView.findViewById(R.id.phone_product_detail_attributes);
        // Cleared before the empty check, so a product with no attributes ends with an empty table
        // rather than rows left from the previous load.
        layout.removeAllViews();

        ArrayList<CustomAttributeObject> items = customAttrDao.getAllProductAttribute(prodId);
        if (items.size() <= 0)
            return;

        // refill the table layout
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        // A 20 px bottom margin separates consecutive rows.
        layoutParams.bottomMargin = 20;

        // Width 0 with weight 1.0 makes the name and value cells split the row width equally. This
        // single params object is shared by every cell in every row.
        TableRow.LayoutParams kvpParams = new TableRow.LayoutParams(
            0,
            TableRow.LayoutParams.WRAP_CONTENT,
            1.0f);

        for (CustomAttributeObject item : items) {

            TableRow tableRow = new TableRow(phoneActivity);
            tableRow.setPadding(16,16,16,16);
            tableRow.setTag(item);
            tableRow.setLayoutParams(layoutParams);
            layout.addView(tableRow);

            TextView tv_attrName = new TextView(phoneActivity);
            tableRow.addView(tv_attrName);

            tv_attrName.setText(item.AttrName);
            tv_attrName.setLayoutParams(kvpParams);
            tv_attrName.setTextAppearance(phoneActivity, android.R.style.TextAppearance_Medium);
            // The test ignores case, so "Text" or "TEXT" also gets an EditText. saveProduct
            // applies the same case-insensitive test when it writes values back.
            if ("text".equalsIgnoreCase(item.DataType)) {
                EditText value = new EditText(phoneActivity);
                tableRow.addView(value);
                value.setText(item.AttrValue);
                value.setLayoutParams(kvpParams);
                value.setSingleLine(true);
                value.setTextAppearance(phoneActivity, android.R.style.TextAppearance_Medium);
            }
            else if ("lookup".equalsIgnoreCase(item.DataType)){
                TextView lookupTextView = new TextView(phoneActivity);
                tableRow.addView(lookupTextView);
                lookupTextView.setText(item.AttrValue);
                lookupTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collapse_green_24, 0);
                lookupTextView.setLayoutParams(kvpParams);
                lookupTextView.setGravity(Gravity.CENTER_VERTICAL);
                lookupTextView.setTextAppearance(phoneActivity, android.R.style.TextAppearance_Medium);
                lookupTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The attribute comes from the row's tag, reached as the clicked
                            // view's parent, not from the loop variable. The handler therefore
                            // always acts on the row that was clicked.
                            CustomAttributeObject mAttr = (CustomAttributeObject) ((TableRow)view.getParent()).getTag();

                            AttrLkDao attrLkDao = AttrLkDaoFactory.create(phoneActivity);

                            String dlgTitle = phoneActivity.getResources().getString(R.string.product_ExpAttributeDialogTitle);
                            // Fetches the lookup choices for this attribute id. When there are
                            // none, no dialog opens and the click has no effect.
                            ArrayList items = attrLkDao.getAllByAttrId(mAttr.AttrId);

                            if (items.size() > 0) {
                                // The dialog receives its title plus the attribute name, the
                                // choices, the current LkId and the clicked view. The view comes
                                // back as callerView in onItemSelected.
                                AttributeLookupDialog dialog = new AttributeLookupDialog(phoneActivity, dlgTitle + " " +
                                        mAttr.AttrName, items, mAttr.LkId, view);
                                dialog.setListener(new AttributeLookupDialog.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AbstractModel item, View callerView) {
                                        TextView txtAttrValue = (TextView) callerView;
                                        TableRow row = (TableRow) txtAttrValue.getParent();
                                        CustomAttributeObject attr = (CustomAttributeObject) row.getTag();
                                        // The choice updates the tagged object in memory, so a
                                        // later saveProduct writes the same LkId again.
                                        // updateLkValue also stores it immediately, so it persists
                                        // even if the user leaves without saving.
                                        attr.LkId = item.getId();

                                        CustomAttributeDao customAttrDao = ViewCustomAttributeDaoFactory.create(phoneActivity);
                                        customAttrDao.updateLkValue(attr.Id, attr.LkId);

                                        txtAttrValue.setText(item.getText());
                                    }
                                });
                                dialog.show();
                            }
                        } catch (Exception e) {
                            // Any failure while opening the lookup is only logged at verbose
                            // level, and the row keeps its current text.
                            AppLog.verbose("Dropdown", "Cannot Expand Dropdown for attr", e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the gallery with the product's active image records and shows the first one in the
     * switcher. With no images, it hides the switcher and shows tv_no_image instead. Full-size
     * files are read from productImagesDir as <id>.jpg and sampled for the screen width less 20
     * px; on a 1080 px wide screen, for example, the bitmap is sampled for 1060 px.
     */
    private void loadImages() throws IOException {
        Gallery gallery = rootView.findViewById(R.id.phone_product_detail_imageGallery);
        QueryDao queryDao = ImageDaoProvider.get(phoneActivity);

        try {
            // Only records whose ProdId field equals prodId and that the DAO treats as active are
            // listed.
            ArrayList<ProdImageObject> imageList = queryDao.findActiveObjectsByField("ProdId", prodId);
            gallery.setAdapter(new ProdImageGalleryAdapter(phoneActivity, imageList));

            if (imageList.size() > 0){
                // The handler looks up the switcher and gallery by id again and takes the clicked
                // record from the gallery adapter at the clicked position.
                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View v, int position, long id) {
                        ImageSwitcher switcher = rootView.findViewById(R.id.phone_product_detail_image_switcher);
                        Gallery _gallery = rootView.findViewById(R.id.phone_product_detail_imageGallery);
                        ProdImageGalleryAdapter adapter = (ProdImageGalleryAdapter) _gallery.getAdapter();
                        ProdImageObject imageObject = adapter.getItem(position);

                        String path = AppSettings.productImagesDir + "/" + imageObject.Id + ".jpg";
                        Bitmap b = null;
                        try {
                            b = ImageUtils.loadSampledBitmap(path, AppSettings.screenWidthPx - 20);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        switcher.setImageDrawable(new BitmapDrawable(b));
                        // The tag follows the displayed image, so a later long press deletes the
                        // image now on screen.
                        switcher.setTag(imageObject.Id);
                    }
                });
                ImageSwitcher switcher = rootView.findViewById(R.id.phone_product_detail_image_switcher);
                switcher.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_no_image).setVisibility(View.GONE);
                // The delete-on-long-press listener is attached only when at least one image
                // exists.
                switcher.setOnLongClickListener(imageLongClickListener);

                // The first record in the list becomes the switcher's initial image, and its id
                // becomes the switcher's tag.
                String path = AppSettings.productImagesDir + "/" + imageList.get(0).Id + ".jpg";
                Bitmap b = ImageUtils.loadSampledBitmap(path, AppSettings.screenWidthPx - 20);

                switcher.setImageDrawable(new BitmapDrawable(b));
                switcher.setTag(imageList.get(0).Id);

                // Selecting position 0 keeps the gallery highlight in step with the image shown in
                // the switcher.
                gallery.setSelection(0);
            }
            else
            {
                ImageSwitcher switcher = rootView.findViewById(R.id.phone_product_detail_image_switcher);
                switcher.setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_no_image).setVisibility(View.VISIBLE);
            }

        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }
    /**
     * Stores a new image for prodId. It first inserts an ACTIVE record with Id -1; the id returned
     * by insert names the files. It then copies the source to <id>.jpg, writes a resampled
     * <id>_64.jpg, and uploads. An insert returning 57, for example, yields 57.jpg and 57_64.jpg.
     * Any IOException before both files exist triggers a rollback of both files and the record,
     * then the exception is rethrown. An IOException during the upload is only printed, and the
     * local image is kept.
     */
    private void addProductImage(String path) throws IllegalArgumentException, IllegalAccessException, IOException {
        ProdImageDao prodImageDao = ImageDaoProvider.get(phoneActivity);
        ProdImageObject imageObject = new ProdImageObject();
        imageObject.Id = -1;
        imageObject.ImageType = "";
        imageObject.ProdId = prodId;
        imageObject.status = RecordStatus.ACTIVE;
        long imageId = prodImageDao.insert(imageObject);
        // copy the image and add the productImage record
        if (!path.equals(AppSettings.productImagesDir + "/" + imageId + ".jpg")) {
            boolean stored = false;
            try {
                FileUtils.copyFile(path, AppSettings.productImagesDir + "/" + imageId + ".jpg");
                // resample the image size to 64
                ImageUtils.resampleFile(path, AppSettings.productImagesDir + "/" + imageId + "_64.jpg", ImageUtils.defaultSize);
                // stored marks the point after which both local files exist. It decides whether
                // the catch below keeps and logs, or rolls back and rethrows.
                stored = true;
                // upload the image to the cloud
                prodImageDao.uploadProductImageFileToCloud(imageId);
            } catch (IOException e) {
                if (stored) {
                    e.printStackTrace();
                } else {
                    // Rollback removes whatever files were written so far plus the inserted
                    // record, so no record is left pointing at missing files.
                    new File(AppSettings.productImagesDir + "/" + imageId + ".jpg").delete();
                    new File(AppSettings.productImagesDir + "/" + imageId + "_64.jpg").delete();
                    GenericDao dao = ImageDaoProvider.get(phoneActivity);
                    dao.permanentDelete(imageId);
                    // The rethrow lets the onActivityResult caller log the failure.
                    throw e;
                }
            }
        }

    }
    /**
     * Removes the cached id, so a later restoreProdId returns false until saveProdId runs again.
     */
    private void clearSavedProdId() {
        CacheDaoFactory.getInstance().clear(prodIdKey);
    }
    /**
     * Called before a picker, camera or share screen opens. If this fragment is recreated while
     * that screen is in front, onViewStateRestored and onResume recover the product from this
     * value.
     */
    private void saveProdId() {
        CacheDaoFactory.getInstance().insertLong(prodIdKey, prodId);
    }
    /**
     * Shows the cannot-connect toast and logs the CLICK_PRINT_LABEL analytics event. No printer
     * connection is attempted here.
     */
    private void showPrinterUnavailable() {
        Toast.makeText(getContext(), R.string.cannot_connect_to_printer, Toast.LENGTH_SHORT).show();
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.CLICK_PRINT_LABEL);
    }

    /**
     * Writes the form back to the product and returns true on success. On a validation failure or
     * any exception, it returns false after showing a toast. Callers decide whether to leave the
     * screen.
     */
    private boolean saveProduct() {

        try {
            String name = ((EditText) rootView.findViewById(R.id.phone_product_detail_EdtName))
                    .getText().toString().trim();
            // This local barcode shadows the field of the same name, so saving never changes the
            // scan-tracking field.
            String barcode = ((EditText) rootView.findViewById(R.id.phone_product_detail_edtBarcode))
                    .getText().toString().trim();
            String serial = ((EditText) rootView.findViewById(R.id.phone_product_detail_serialNumber))
                    .getText().toString().trim();

            String quantityStr = ((AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_edtQuantity))
                    .getText().toString().trim();
            double quantity;
            String saleprice = ((AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_txtSalePrice))
                    .getText().toString().trim();
            double salepriceAmount;
            String originalPrice = ((AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_txtOriginalPrice))
                    .getText().toString().trim();
            double originalPriceAmount;
            String originalUnit = ((AutoCompleteTextView) rootView.findViewById(R.id.phone_product_detail_edtOriginalUnit))
                    .getText().toString().trim();

            String orderedStr = ((AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_edtOrdered))
                    .getText().toString().trim();
            double ordered;
            String descr = ((EditText) rootView.findViewById(R.id.phone_product_detail_EdtDesc)).getText().toString().trim();

            // Checks stop at the first failure, in this order: name, serial and unit must be
            // non-blank, then quantity, sale price, original price and ordered must parse as
            // numbers. Each failure shows its own toast and returns false before anything is
            // written.
            if (name.equals(""))
            {
                Toast.makeText(phoneActivity, R.string.product_name_cannot_be_blank, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (serial.equals(""))
            {
                Toast.makeText(phoneActivity, R.string.serial_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (originalUnit.equals(""))
            {
                Toast.makeText(phoneActivity, R.string.unit_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
                return false;
            }
            try
            {
                quantity = NumberFormatUtils.parseNumber(quantityStr);
            }
            catch (ParseException e) {
                Toast.makeText(phoneActivity, R.string.quantity_is_not_number, Toast.LENGTH_SHORT).show();
                return false;
            }
            try
            {
                 salepriceAmount = NumberFormatUtils.parseNumber(saleprice);
            }
            catch (ParseException e) {
                Toast.makeText(phoneActivity, R.string.saleprice_is_not_number, Toast.LENGTH_SHORT).show();
                return false;
            }
            try
            {
                originalPriceAmount = NumberFormatUtils.parseNumber(originalPrice);
            }
            catch (ParseException e) {
                Toast.makeText(phoneActivity, R.string.originalPrice_is_not_number, Toast.LENGTH_SHORT).show();
                return false;
            }
            try
            {
                ordered = NumberFormatUtils.parseNumber(orderedStr);
            }
            catch (ParseException e) {
                Toast.makeText(phoneActivity, R.string.ordered_is_not_number, Toast.LENGTH_SHORT).show();
                return false;
            }
            // The catalog is read from the tag of the spinner's currently selected view. A null
            // tag blocks the save with its own toast.
            Spinner catSpinner = phoneActivity.findViewById(R.id.phone_product_detail_spin_catalog);
            View v = catSpinner.getSelectedView();
            Object tag = v.getTag();
            if (tag == null) {
                Toast.makeText(phoneActivity, R.string.catalog_should_be_selected, Toast.LENGTH_SHORT).show();
                return false;
            }
            CatalogObject catalog = (CatalogObject)tag;

            ProductDao prodDao = ProductRepository.getInstance();
            // The stored product is read before the update so its CatId can be compared with the
            // new catalog further down.
            ProductObject origProduct = prodDao.getById(prodId);
            // A new object is built from the form with prodId as its key and ACTIVE status;
            // updateAll writes it over the stored row.
            ProductObject prodObj = new ProductObject();
            prodObj.ProdId = prodId;
            prodObj.Name = name;
            prodObj.Ordered = ordered;
            prodObj.OriginalPrice = originalPriceAmount;
            prodObj.Quantity = quantity;
            prodObj.SalePrice = salepriceAmount;
            prodObj.SerialNum = serial;
            prodObj.status = RecordStatus.ACTIVE;
            prodObj.CatId = catalog.CatId;
            prodObj.BarCode = barcode;
            prodObj.LDescr = descr;

            // check stop sales/out-of-stock status
            AppCompatCheckBox chkIsOutOfStock = phoneActivity.findViewById(R.id.phone_product_detail_chk_isOutOfStock);
            // A checked box stores isStopSales as 1; unchecked stores 0. onResume maps 1 back to
            // checked and any other value to unchecked.
            prodObj.isStopSales = chkIsOutOfStock.isChecked() ? 1 : 0;

            UnitDao unitDao = UnitDaoFactory.create(phoneActivity);
            // The unit is matched by its typed name. The first match supplies UnitId. An unknown
            // name is inserted as a new ACTIVE unit, and its returned id is used, so typing a new
            // name also creates that unit.
            ArrayList<UnitObject> unitObjects = unitDao.findUnitByName(originalUnit);
            if (unitObjects.size() > 0) {
                prodObj.UnitId = unitObjects.get(0).UnitId;
            }
            else {
                UnitObject newUnit = new UnitObject();
                newUnit.Name = originalUnit;
                newUnit.status = RecordStatus.ACTIVE;
                prodObj.UnitId = unitDao.insert(newUnit);
            }
            // update Products first
            prodDao.updateAll(prodId, prodObj);

            // update cydanorItem without saving
            PoItemTempDaoFactory.createDefault().UpdatePoTepmItem(prodObj);

            // if the catalog has changed, move the product and reload its attributes
            long newCatId = catalog.CatId;
            // When the catalog changed, the product is moved and the table is rebuilt for the
            // product through loadAttributes. Text typed into the old table is not written in this
            // branch.
            if (newCatId != origProduct.CatId)
            {
                prodDao.UpdateCatalog(prodId, newCatId);

                //reload view
                loadAttributes(prodId);
            }
            else
            {
                // update textAttribute value
                TableLayout layout = rootView.findViewById(R.id.phone_product_detail_attributes);

                // Every row was built by loadAttributes, so each carries a CustomAttributeObject
                // tag.
                int rowCount = layout.getChildCount();

                GenericDao attrValDao = AttrVlDaoFactory.create(phoneActivity);
                GenericDao lkValDao = AttrLkVlDaoFactory.create(phoneActivity);

                for(int i = 0; i < rowCount; i++) {
                    TableRow row = (TableRow) layout.getChildAt(i);
                    CustomAttributeObject attrItem = (CustomAttributeObject)row.getTag();
                    // Child 1 of a text row is its EditText, whose trimmed text is written as
                    // Value. Every row whose DataType is not text is written as a lookup using the
                    // LkId held in its tag.
                    if (attrItem.DataType.equalsIgnoreCase("text")){
                        EditText editText = (EditText) row.getChildAt(1);
                        attrValDao.updateField(attrItem.Id, "Value", editText.getText().toString().trim());
                    }
                    else
                    {
                        lkValDao.updateField(attrItem.Id, "LkId", attrItem.LkId);
                    }
                }
            }

            return true;

        } catch (Exception e1) {
            AppLog.error(e1);
            Toast.makeText(phoneActivity, "General error", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Pops the back stack synchronously, so this fragment is removed before the call returns.
     */
    private void goBack() {
        phoneActivity.getSupportFragmentManager().popBackStackImmediate();
    }
    /**
     * Builds a plain-text summary of the stored product, one "label: value" pair per
     * CRLF-terminated line. It covers name, code, barcode and sale price, then a blank line, then
     * one line per attribute. A sale price of 12.5, for example, appends the price label, ": " and
     * "12.5". Returns an empty string if a reflection error occurs.
     */
    private String buildProductSummary() {
        QueryDao queryDao = ProductRepository.getInstance();
        StringBuffer summary = new StringBuffer();
        try {
            ProductObject prodObject = (ProductObject) queryDao.getById(prodId);
            summary.append(getText(R.string.productName) + ": " + prodObject.Name);
            summary.append("\r\n");
            summary.append(getText(R.string.productCode) + ": " + prodObject.SerialNum);
            summary.append("\r\n");
            summary.append(getText(R.string.barcode) + ": " + prodObject.BarCode);
            summary.append("\r\n");
            summary.append(getText(R.string.price) + ": " + prodObject.SalePrice);
            summary.append("\r\n");
            summary.append("\r\n");

            ArrayList<CustomAttributeObject> attrValueAr = ViewCustomAttributeDaoFactory.create(phoneActivity).getAllProductAttribute(prodId);
            for (CustomAttributeObject attrVlObj : attrValueAr) {
                summary.append(attrVlObj.AttrName + ": " + attrVlObj.AttrValue);
                summary.append("\r\n");
            }
            return summary.toString();

        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
        return "";
    }

    /**
     * Without the product-detail screen permission, an overlay layout covers the screen and its
     * close button triggers the activity's back press. With the permission, the overlay stays
     * GONE.
     */
    private void checkScreenPermission() {
        if (!SessionManager.hasPermission(PermissionKey.SCREEN_PRODUCT_DETAIL)) {
            rootView.findViewById(R.id.fragment_product_detail_permissionLayout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_product_detail_permission_btnClose)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().onBackPressed();
                        }
                    });
        } else {
            rootView.findViewById(R.id.fragment_product_detail_permissionLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBarcodesDetected(List<String> barcodes) {
        String msg = getResources().getString(R.string.barcode_success) + " " + barcodes.get(0);
        Toast.makeText(phoneActivity, msg, Toast.LENGTH_SHORT).show();

        try {
            // The field is set before the duplicate check. It therefore stops onResume from
            // refilling the barcode box even when the barcode is rejected.
            barcode = barcodes.get(0);
            ProductDao prodDao = ProductRepository.getInstance();
            ArrayList<ProductObject> items = prodDao.BarCodeExisting(barcode);
            if (items.size() == 0) {
                prodDao.updateField(prodId, "BarCode", barcode);
                EditText barCodeText = rootView.findViewById(R.id.phone_product_detail_edtBarcode);
                barCodeText.setText(barcode);
            }
            else {
                Toast.makeText(phoneActivity, R.string.barcode_existing, Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
    }

    /**
     * Chooses which product the screen shows. A value cached under prodIdKey replaces it in
     * onViewStateRestored and onResume.
     */
    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // While this is false, the fragment manager does not call onCreateOptionsMenu for this
        // fragment, so its menu is not inflated.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera apps given EXTRA_OUTPUT may return a null Intent or one without a data Uri.
            // In that case, and for a content Uri (the one handed to the camera), the absolute path
            // that captureImage stored under fileUriKey is used. A file Uri's path is used directly.
            case 101:
                // capture an image from the camera
                try {
                    if (data != null) {
                        Toast.makeText(phoneActivity, "Image saved to:\n" +
                                data.getData(), Toast.LENGTH_LONG).show();
                        if (data.getData()!=null && data.getData().getPath()!=null && !ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme())) {
                            addProductImage(data.getData().getPath());
                        }
                        else {
                            String imgFilePath = CacheDaoFactory.getInstance().getString(fileUriKey);
                            if (imgFilePath != null && !imgFilePath.equals("")) {
                                addProductImage(imgFilePath);
                            }
                        }
                    }
                    else {
                        String imgFilePath = CacheDaoFactory.getInstance().getString(fileUriKey);
                        if (imgFilePath != null && !imgFilePath.equals("")) {
                            addProductImage(imgFilePath);
                        }
                    }
                }
               catch (Exception e) {
                    AppLog.error(e);
                }
                break;
            // A gallery result with no Intent carries no image and is dropped.
            case 102:
                if (data == null) {
                    return;
                }

                Cursor cursor = null;
                try {
                    // The picked content Uri is resolved to a file path through the MediaStore
                    // DATA column, because addProductImage copies from a path.
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Uri uri = data.getData();

                    cursor = phoneActivity.getContentResolver().query(uri, proj, null, null, null);
                    // Only the first row of the query is read.
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    String imageFilePath = cursor.getString(column_index);
                    cursor.close();

                    addProductImage(imageFilePath);
                }catch (Exception e) {
                    AppLog.error(e);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                break;
            // Reads a Barcode parcelable under the "Barcode" extra. It applies the same duplicate
            // check as onBarcodesDetected, but trims the value and also accepts a null result list
            // as "not in use".
            case 9004:
                if (data != null){
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    String msg = getResources().getString(R.string.barcode_success) + " " + barcode.displayValue;
                    Toast.makeText(phoneActivity, msg, Toast.LENGTH_SHORT).show();

                    try {
                        this.barcode = barcode.displayValue.trim();
                        ProductDao prodDao = ProductRepository.getInstance();
                        ArrayList<ProductObject> items = prodDao.BarCodeExisting(this.barcode);
                        if (items == null || items.size() == 0) {
                            prodDao.updateField(prodId, "BarCode", this.barcode);
                            EditText barCodeText = rootView.findViewById(R.id.phone_product_detail_edtBarcode);
                            barCodeText.setText(this.barcode);
                        }
                        else {
                            Toast.makeText(phoneActivity, R.string.barcode_existing, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    }
                }
                else {
                    // A successful result with no Intent is reported as a scan failure.
                    String msg = getResources().getString(R.string.barcode_failure);
                    Toast.makeText(phoneActivity, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Codes not handled here go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        progressDialog = new ProgressDialog(phoneActivity);
    }

    @OnClick
    void onBackButtonClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }



    @OnClick
    void onBarcodeClicked() {
        new BarcodeScannerLauncher(this, this).start();
    }

    @OnClick
    void onCameraClicked() {
        if (PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.CAMERA, 101))
            captureImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!phoneActivity.getNavigationDrawerFragment().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_product_detail, menu);

            phoneActivity.restoreActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only wiring happens here. The product data is loaded in onResume, which runs each time
        // the screen is shown.
        rootView = inflater.inflate( R.layout.fragment_product_detail, container, false );
        ButterKnife.bind(this, rootView);
        setupTabButtons();
        updatePrintButton();

        // Hook up the Attachments button
        rootView.findViewById(R.id.phone_product_detail_btnAttachPics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 100, which onRequestPermissionsResult maps back to pickImage.
                if (PermissionHelper.requestPermissionIfNeeded(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE, 100))
                    pickImage();
            }
        });

        // Hook up the Facebook Share button
        rootView.findViewById(R.id.phone_product_detail_btnFacebookShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook(v);
            }
        });
        ImageSwitcher switcher = rootView.findViewById(R.id.phone_product_detail_image_switcher);
        // The switcher builds its child views through this factory. Each is a white, full-size
        // ImageView that scales the bitmap to fit inside it.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView v = new ImageView(phoneActivity);
                v.setBackgroundColor(phoneActivity.getResources().getColor(R.color.white));
                v.setScaleType(ImageView.ScaleType.FIT_CENTER);
                v.setLayoutParams(new ImageSwitcher.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return v;
            }
        });

        // Consecutive images fade out and in as the switcher changes its image.
        Animation in = AnimationUtils.loadAnimation(phoneActivity,android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(phoneActivity,android.R.anim.fade_out);

        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);

        // Runs last so the permission overlay is shown or hidden over views that have already been
        // wired.
        checkScreenPermission();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_phone_product_detail_save) {

            try {

                if (saveProduct()) {
                    Toast.makeText(phoneActivity, R.string.update_success, Toast.LENGTH_SHORT).show();
                    goBack();
                } else {
                    Toast.makeText(phoneActivity, R.string.update_failed, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
                AppLog.error(e1);
            }

        } else if (item.getItemId() == R.id.menu_phone_product_detail_back) {
            goBack();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick
    void onPrintButtonClicked() {
        showPrinterUnavailable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 100:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    AlertMessageDialog dialog = new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title,
                            R.string.denied_permission_dialog_message);
                    dialog.show();
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                }
                else {
                    AlertMessageDialog dialog = new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title,
                            R.string.denied_permission_dialog_message);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The cached id is taken once and then cleared, so a stale value cannot replace an id set
        // later through setProdId.
        if (restoreProdId())
            clearSavedProdId();

        QueryDao queryDao = ProductRepository.getInstance();

        try {
            // A product that is missing or no longer active closes the screen instead of showing
            // empty fields.
            ProductObject prodObject = (ProductObject) queryDao.getActivatedItemById(prodId);
            // If this item has been deleted, leave the screen
            if (prodObject == null) {
                getFragmentManager().popBackStack();
                return;
            }
            EditText serialNumText = rootView.findViewById(R.id.phone_product_detail_serialNumber);
            EditText nameText = rootView.findViewById(R.id.phone_product_detail_EdtName);
            EditText barcodeText = rootView.findViewById(R.id.phone_product_detail_edtBarcode);
            EditText descText = rootView.findViewById(R.id.phone_product_detail_EdtDesc);
            EditText quantityText = (AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_edtQuantity);
            EditText orderedText = (AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_edtOrdered);
            EditText remainText = (AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_edtRemain);
            EditText salepriceText = (AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_txtSalePrice);
            EditText originalPriceText = (AutoDecimalEditText) rootView.findViewById(R.id.phone_product_detail_txtOriginalPrice);
            AppCompatCheckBox chkIsOutOfStock = rootView.findViewById(R.id.phone_product_detail_chk_isOutOfStock);
            Spinner catSpinner = rootView.findViewById(R.id.phone_product_detail_spin_catalog);
            AutoCompleteTextView edtOriginalUnit = rootView.findViewById(R.id.phone_product_detail_edtOriginalUnit);

            serialNumText.setText(prodObject.SerialNum);
            quantityText.setText(NumberFormatUtils.formatNumber(prodObject.Quantity));
            orderedText.setText(NumberFormatUtils.formatNumber(prodObject.Ordered));
            // The remaining amount is derived rather than stored: a quantity of 10 with 3 ordered
            // shows 7.
            remainText.setText(NumberFormatUtils.formatNumber(prodObject.Quantity - prodObject.Ordered));
            salepriceText.setText(NumberFormatUtils.formatNumber(prodObject.SalePrice));
            originalPriceText.setText(NumberFormatUtils.formatNumber(prodObject.OriginalPrice));
            nameText.setText(prodObject.Name);
            descText.setText(prodObject.LDescr);
            TextView title = rootView.findViewById(R.id.tv_detail);
            title.setText(prodObject.Name);
            // set Barcode
            if (barcode.equals("")){
                String tmp = prodObject.BarCode;
                if (tmp != null)
                    barcodeText.setText(tmp);
                else
                    barcodeText.setText("");
            }

            //stop sale status
            if(prodObject.isStopSales==1){
                chkIsOutOfStock.setChecked(true);
            }
            else {
                chkIsOutOfStock.setChecked(false);}


            QueryDao unitDao = UnitDaoFactory.create(phoneActivity);
            // A failure anywhere in this block, such as in the unit or catalog loading, leaves the
            // simple fields filled but skips the remaining steps, including the attribute and
            // image loads.
            try{
                UnitObject unitObj = (UnitObject)unitDao.getById(prodObject.UnitId);
                edtOriginalUnit.setText(unitObj.Name);

                // The unit box suggests from every unit returned by getAll(true); the name typed
                // here is resolved back to a UnitId in saveProduct.
                ArrayList<UnitObject> units = unitDao.getAll(true);
                ArrayAdapter<UnitObject> unitAdapter = new
                        ArrayAdapter<UnitObject>(phoneActivity, android.R.layout.simple_list_item_1,units);
                edtOriginalUnit.setAdapter(unitAdapter);
                ArrayList<CatalogObject> catalogs = CatalogManager.create(phoneActivity).getAll(true);
                TreeItemAdapter catAdapter = new TreeItemAdapter<CatalogObject>(phoneActivity, catalogs);
                catSpinner.setAdapter(catAdapter);
                // The spinner is positioned on the product's current catalog by its id.
                int index = catAdapter.indexOfId(prodObject.CatId);
                // Reads the selected catalog from the view's tag. saveProduct reads the selection
                // directly from the spinner rather than from this listener.
                catSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            CatalogObject item = (CatalogObject) view.getTag();

                        } catch (Exception e) {
                            AppLog.error(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                catSpinner.setSelection(index, true);
                // Attributes and images load last, after the simple fields and spinners are set.
                loadAttributes(prodId);
                loadImages();
            }
            catch (Exception e) {AppLog.error(e);}
        } catch (Exception e) {
            AppLog.error(e);
        }


    }

    @OnClick
    void onSaveButtonClicked() {
        try {

            if (saveProduct()) {
                Toast.makeText(phoneActivity, R.string.update_success, Toast.LENGTH_SHORT).show();
                goBack();
            } else {
                Toast.makeText(phoneActivity, R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e1) {
            AppLog.error(e1);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        Long prodId = CacheDaoFactory.getInstance().getLong(prodIdKey);
        if (prodId != null)
            this.prodId = prodId.longValue();
    }

    /**
     * Has no body. Saving goes through onSaveButtonClicked and the save menu item.
     */
    protected void btnSaveOnClick(View v) {

    }

    /**
     * Caches prodId and writes the current edits before the picker opens; the picker opens
     * regardless of what saveProduct returns. The result arrives in onActivityResult with code
     * 102.
     */
    protected void pickImage() {
        saveProdId();
        saveProduct();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 102);
    }


    /**
     * Asks a camera app to write a full-size photo into a new file. Nothing happens when no app
     * handles ACTION_IMAGE_CAPTURE or when the file cannot be created. Before launching, it caches
     * prodId, saves the form, and records the file's absolute path under fileUriKey; the result
     * arrives in onActivityResult with code 101.
     */
    protected void captureImage() {
        saveProdId();
        saveProduct();

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = FileUtils.createImageFile(getContext());
            } catch (IOException ex) {
                // Error occurred while creating the File
                AppLog.error("cannot create new Image File");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera receives a content Uri from FileProvider rather than a file path. The
                // authority string must match a provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.velberio.minishop.provider",
                        photoFile);
                imageUri = photoURI;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The absolute path is cached because the camera result may carry no path, or only
                // a content Uri that addProductImage cannot copy from.
                CacheDaoFactory.getInstance().insertString(fileUriKey, photoFile.getAbsolutePath());
                startActivityForResult(takePictureIntent, 101);
            }
        }

    }

    /**
     * Shares the product's images through the Facebook share dialog, and only when that dialog can
     * show photo content. A product with no active images gets a toast, and nothing is saved or
     * shared.
     */
    protected void shareToFacebook(View v) {
        FacebookShare.postToFeed("YOUR_FACEBOOK_APP_ID");

        if (ShareDialog.canShow(SharePhotoContent.class)) {
            QueryDao queryDao = ImageDaoProvider.get(phoneActivity);
            try {
                ArrayList<ProdImageObject> imageList = queryDao.findActiveObjectsByField("ProdId", prodId);
                ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                if (imageList == null || imageList.size() <= 0) {
                    Toast.makeText(phoneActivity, R.string.product_require_image, Toast.LENGTH_LONG).show();

                    return;
                }

                int count = imageList.size();
                for (int i = 0; i < count; i++) {

                    ProdImageObject imageObject = imageList.get(i);
                    String path = AppSettings.productImagesDir + "/" + imageObject.Id + ".jpg";
                    // Each image is loaded at screen width less 20 px, the same sampling
                    // loadImages uses.
                    Bitmap b = ImageUtils.loadSampledBitmap(path, AppSettings.screenWidthPx - 20);
                    bitmaps.add(b);

                }
                // The id is cached and the form saved before the share dialog opens, so returning
                // from it restores the product through onResume.
                saveProdId();
                saveProduct();
                if (bitmaps.size() > 0) {
                    // save the short description
                    ClipboardManager clipboard = (ClipboardManager) phoneActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip =
                            ClipData.newPlainText("simple text", buildProductSummary());

                    clipboard.setPrimaryClip(clip);

                    ArrayList<SharePhoto>  photos = new ArrayList<SharePhoto>();
                    for(Bitmap b : bitmaps) {
                        // Every loaded bitmap becomes one photo in the shared content, in the
                        // order of the image list.
                        SharePhoto p = new SharePhoto.Builder().setBitmap(b).build();
                        photos.add(p);
                    }

                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhotos(photos)
                            .build();

                    ShareDialog shareDialog = new ShareDialog(phoneActivity);
                    shareDialog.show(content);

                }
                else {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.velberio.minishop"))
                            .build();
                    ShareDialog shareDialog = new ShareDialog(phoneActivity);
                    shareDialog.show(content);
                }
            }catch (Exception e) {
                AppLog.error(e);
            }
        }
    }
    @Override
    protected String getScreenClass() {
        return "FragmentProductDetail";
    }


}
