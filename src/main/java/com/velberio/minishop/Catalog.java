/*
 * Runs a two-panel catalog screen: a left list of catalogs, and a main panel that switches between
 * the chosen catalog's products and its custom attributes, plus a right-hand detail panel for
 * editing one product. Picking a catalog sets currentCatalog and clicks the product tab, which
 * loads products on a background task in pages of 100; scrolling to the end of the list appends
 * the next page through productScrollListener. Picking a product fills the detail form, image
 * gallery and attribute rows, and saveProduct writes those fields back through the DAOs. Before
 * opening the image picker, share dialog or barcode scanner, saveScreenState caches the detail
 * flag, product id and catalog id in CacheDAO. onResume reads them back to reselect the catalog or
 * reopen the product, then clears the cache.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.velberio.minishop.adapter.CatalogAdapter;
import com.velberio.minishop.adapter.FilterableArrayAdapter;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.dao.localdb.CacheDAO;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import app.license.EventTypeConstants;
import app.license.RecordStatus;
import app.dao.AttrLkDao;
import app.dao.CatalogDao;
import app.dao.CustomAttributeDao;
import app.dao.GenericDao;
import app.dao.ProductDao;
import app.dao.ProductUnitDao;
import app.dao.QueryDao;
import app.dao.UnitDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CatalogManager;
import app.dao.factory.ImageDaoProvider;
import app.dao.factory.ProductUnitViewDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.dialog2.AddAttributeDialog;
import app.dialog2.AddCatalogDialog;
import app.dialog2.AttributeDialog;
import app.dialog2.CatalogEditDialog;
import app.dialog2.DeleteCatalogDialog;
import app.dialog2.EntityDialog;
import scanner.ActivityResultParser;
import app.resources2.AppStyles;
import app.queue.EventQueueHelper;
import app.queue.ImageSaveTask;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AsyncTaskRunner;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.TreeUtils;
import app.report.view.AttributeLookupDialog;
import app.report.view.FilePickerDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Catalog extends BaseMinishopActivity {
	private ArrayList<String> catalogNames = new ArrayList<String>();
	private ArrayList<CatalogObject> allCatalogs = new ArrayList<CatalogObject>();
	private ArrayList<CatalogObject> catalogList = new ArrayList<CatalogObject>();
	/**
	 * The catalog whose products or attributes are shown; null until one is selected or restored
	 * in onResume. The "All" entry built in loadCatalogTree has CatId -1, which product loading
	 * treats as every active product and which deletion refuses.
	 */
	private CatalogObject currentCatalog;
	private CatalogDao productDao;
	/**
	 * Records whether setProductSectionVisible last showed the product section, so a repeated show
	 * request returns early.
	 */
	boolean isProductSectionVisible = false;
	/**
	 * Zero-based page index for loadNextProductPage; page n starts at offset n * 100. It is reset
	 * to 0 whenever a fresh list is loaded or filtered.
	 */
	private int currentPage = 0;
	/**
	 * Cleared once a query returns fewer than 100 rows or none, which stops loadNextProductPage
	 * from querying further pages.
	 */
	private boolean hasMorePages = true;
	
	/**
	 * True while setDetailMode(true) has the right-hand detail panel open; the back key,
	 * saveScreenState and new ProductListAdapter instances read it.
	 */
	private boolean isDetailShowing = false;
	
	/**
	 * Id of the product shown in the detail panel; below 0 means none, and image picking, image
	 * deletion and image results then return early.
	 */
	private long selectedProdId = -1;
	
	
	/**
	 * Loads the next page when the list comes to rest with its last row visible. onScroll only
	 * records that the end was reached; the load waits until onScrollStateChanged reports
	 * SCROLL_STATE_IDLE, so it happens when scrolling stops rather than on every scroll callback.
	 */
	AbsListView.OnScrollListener productScrollListener = new AbsListView.OnScrollListener() {
		int scrollState;
		int firstVisibleItem;
		int visibleItemCount;
		boolean loadingNext = false;
		boolean reachedBottom = false;
		private void checkLoadMore(){
			// Needs at least one visible row, so an empty or not yet laid out list never starts a
			// load.
			if(visibleItemCount>0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				if(!loadingNext
						&& reachedBottom){
					loadingNext = true;
					reachedBottom = false;
					loadNextProductPage();
				}
				loadingNext = false;
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			// Example: rows 90 to 99 visible out of 100 gives 90 + 10 == 100, which marks the
			// bottom. The flag stays set until checkLoadMore consumes it.
			if(firstVisibleItem+visibleItemCount == totalItemCount){
				this.reachedBottom = true;
			}
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			this.scrollState = scrollState;
			checkLoadMore();	
		}
	};

	public void btnDelProductOnClick(View view){
		
	}

	public void ExpandAttribute(View v) {
		
	}

	/**
	 * Switches the main panel to the attribute tab: highlights the tapped button, hides the
	 * product list and header, shows the attribute table and refills it from the current catalog's
	 * attributes.
	 */
	public void ExpandListAttribute(View v) {
		v.setBackgroundResource(R.drawable.background_button_tab_item_selected);
		findViewById(R.id.catalog_btnProduct).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
		
			findViewById(R.id.catalog_attributesLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.catalog_product_list).setVisibility(View.GONE);
			findViewById(R.id.catalog_product_header).setVisibility(View.GONE);
			findViewById(R.id.catalog_stubListAttribute).setVisibility(
						View.VISIBLE);
			
			try {
			if(currentCatalog!=null){
				loadCatalogAttributes(currentCatalog.CatId);
			}
			} catch (Exception ex) {
				AppLog.verbose("Catalog", ex.getMessage(), ex);
			}
	}
	
	/**
	 * Switches the main panel to the product tab and reloads the current catalog's first page.
	 * selectCatalog and setDetailMode(false) refresh the product list by clicking
	 * catalog_btnProduct.
	 */
	public void ExpandListProduct(View v) {
		findViewById(R.id.catalog_attributesLayout).setVisibility(View.GONE);
		findViewById(R.id.catalog_product_list).setVisibility(View.VISIBLE);
		findViewById(R.id.catalog_product_header).setVisibility(View.VISIBLE);
		v.setBackgroundResource(R.drawable.background_button_tab_item_selected);
		findViewById(R.id.catalog_btnAttr).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
		hasMorePages = true;
		try {
			if(currentCatalog !=null) loadProducts(currentCatalog.CatId);
		} catch (Exception e) {
			AppLog.verbose("Catalog",e.getMessage(),e);
		}
	}
	/** Catalog Bar Buttons **/
	

	public void btnDeleteCatalogOnclick(View view) {
		// Deletion from the bar button applies to the selected catalog; deleteCatalog then checks
		// for child catalogs and products.
		if(this.currentCatalog!=null){
			deleteCatalog(this.currentCatalog.CatId);
		}
	}

	public void btnAddCatalogOnclick(View view) {
		showAddCatalogDialog();
	}

	public void DropDownCatalog_OnClick(View view) {

	}

	public void btnAddCatalogOnCLick(View view) {

		// Popup with four actions: add a catalog, edit the current one, queue a CSV price export,
		// and pick a CSV file to import through MappingProductCsv.
		PopupMenu popupMenu = new PopupMenu(this, view);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		menuInflater.inflate(R.menu.catalog_popup_menu, popupMenu.getMenu());
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						switch (menuItem.getItemId()) {
						case R.id.product_popup_menu_add_catalog: {
							showAddCatalogDialog();
						}
							break;
						case R.id.product_popup_menu_edit_catalog: {
							if(currentCatalog!=null){
								// Editing needs a selected catalog; after a change the whole tree
								// is rebuilt so a renamed or moved catalog shows at its new place.
								CatalogEditDialog dialog = new CatalogEditDialog(Catalog.this, currentCatalog.CatId);
								dialog.setListener(new CatalogEditDialog.CatalogChangeListener(){
									@Override
									public void onCatalogChanged(){
										loadCatalogTree();
									}
								});
								dialog.show();
							}
						}
							break;
						case R.id.product_popup_menu_export_product_to_csv: {
							// The export does not run here; it is queued as an event for
							// EventQueueHelper.
							EventQueueObject obj = new EventQueueObject(
									EventTypeConstants.EXPORT_PRODUCT_PRICE);
							EventQueueHelper.enqueueEvent(Catalog.this, obj);
						}
							break;
						case R.id.product_popup_menu_import_product_from_csv:
							// The picker receives the extension list {"csv"}; the chosen path is
							// passed to MappingProductCsv in an intent extra.
							FilePickerDialog picker = new FilePickerDialog(
									Catalog.this,new String[]{"csv"});
							picker.setListener(new FilePickerDialog.FileSelectListener() {

								@Override
								public void onFileSelected(String filePath) {
									try {
										Intent intent = new Intent(
												getApplicationContext(),
												MappingProductCsv.class);

										// REORDER_TO_FRONT brings an existing MappingProductCsv
										// instance forward instead of starting a second one.
										intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										intent.putExtra(
												"com.velberio.minishop.MSG_CSV_FILE_PATH",
												filePath);

										startActivity(intent);

									} catch (Exception e) {
										AppLog.verbose("mihishopt",
												"Cannot open file: " + filePath, e);
									}
								}
							});

							picker.show();
							break;
						}

						// Every menu id, handled or not, is reported as consumed.
						return true;
					}
				});
		popupMenu.show();
	}

	/**
	 * Opens the add-catalog dialog and rebuilds the catalog tree once a catalog is added, so the
	 * new entry appears in the left list.
	 */
	private void showAddCatalogDialog() {

		AddCatalogDialog dialog = new AddCatalogDialog(Catalog.this);
		dialog.setListener(new AddCatalogDialog.CatalogAddListener() {

			@Override
			public void onCatalogAdded(CatalogObject object) {
				loadCatalogTree();
			}
		});

		dialog.showDialog();

	}

	private void showAddProductDialog() {
		EntityDialog dialog = null;

		// With no catalog selected the dialog gets catalog id 0 instead of the current catalog's
		// id.
		if (currentCatalog != null) {
			dialog = new EntityDialog(Catalog.this, currentCatalog.CatId);
		} else {
			dialog = new EntityDialog(Catalog.this, 0);
		}
		dialog.setListener(new EntityDialog.Listener() {

		});
		dialog.reset();
	}

	/**
	 * Builds a plain-text summary of the selected product: name, code, barcode and price, a blank
	 * line, then one "name: value" line per custom attribute, each line ending in CRLF. Example: a
	 * product named Cup priced 2.5 gives a first line of the productName label plus ": Cup", and
	 * the price line is followed by an extra empty line. An IllegalArgumentException,
	 * IllegalAccessException or NoSuchFieldException from the lookups is logged and yields an
	 * empty string.
	 */
	private String buildProductClipboardText() {
		QueryDao productDao = ProductRepository.getInstance();
		StringBuffer content = new StringBuffer();
		try {
			ProductObject product = (ProductObject) productDao.getById(selectedProdId);
			content.append(getText(R.string.productName)
					+ ": " + product.Name); content.append("\r\n");
			content.append(getText(R.string.productCode)
					+ ": " + product.SerialNum); content.append("\r\n");
			content.append(getText(R.string.barcode)
					+ ": " + product.BarCode);content.append("\r\n");
			content.append(getText(R.string.price)
					+ ": " + product.SalePrice);content.append("\r\n");content.append("\r\n");
			ArrayList<CustomAttributeObject> attributeList = ViewCustomAttributeDaoFactory
					.create(this).getAllProductAttribute(selectedProdId);
			for (CustomAttributeObject attr : attributeList) {
				content.append(attr.AttrName + ": " + attr.AttrValue);
				content.append("\r\n");
			}
			return content.toString();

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
	 * Shares the selected product's images, only when the share dialog reports it can show photo
	 * content. Each active image file is decoded at a sample size fitted to the screen width minus
	 * 20 pixels, the screen state is cached, and the product text goes to the clipboard before the
	 * dialog opens. A product with no active images shows nothing.
	 */
	public void btnFacebook(View view) {
		if (ShareDialog.canShow(SharePhotoContent.class)) {
			QueryDao dao = ImageDaoProvider.get(this);
			ProgressDialog progressDialog = null;
			try {
				ArrayList<ProdImageObject> imageObj = dao
						.findActiveObjectsByField("ProdId", selectedProdId);
				ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
				if (imageObj != null && imageObj.size() > 0) {
					int imageCount = imageObj.size();
					// The progress dialog appears only when there are images to decode; it is
					// dismissed after the share dialog opens, or in the catch block on failure.
					progressDialog = ProgressDialog.show(Catalog.this, "", "",
							true);
					for (int i = 0; i < imageCount; i++) {
						ProdImageObject img = imageObj.get(i);
						bitmapList
								.add(ImageUtils
										.loadSampledBitmap(
												AppSettings.productImagesDir+ "/" + img.Id+ ".jpg",
												AppSettings.screenWidthPx - 20));
					}

					// Cached before the share dialog takes over, so onResume can restore the
					// catalog or the open product afterwards.
					saveScreenState();

					if (bitmapList.size() > 0) {
						// The product description goes to the clipboard so it can be pasted into the post
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("simple text",
								buildProductClipboardText());
						clipboard.setPrimaryClip(clip);
						ArrayList<SharePhoto> photoList = new ArrayList<SharePhoto>();
						for (Bitmap bm : bitmapList)
							photoList.add(new SharePhoto.Builder().setBitmap(bm)
									.build());

						SharePhotoContent content = new SharePhotoContent.Builder()
								.addPhotos(photoList).build();
						ShareDialog dialog = new ShareDialog(this);
						dialog.show(content);
					} else {
						ShareLinkContent content = new ShareLinkContent.Builder()
								.setContentUrl(
										Uri.parse("https://play.google.com/store/apps/details?id=com.velberio.minishop"))
								.build();
						ShareDialog shareDialog = new ShareDialog(this);
						shareDialog.show(content);
					}
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

				}
			} catch (Exception e) {
				AppLog.error(e);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		}
	}

	public void btnAddProductOnClick(View view) {

		showAddProductDialog();
	}

	public void btnUpdateProductOnClick(View view) {
		// On success the current catalog's first page is reloaded so the list shows the saved
		// values; on failure saveProduct has already shown its own toast for the specific problem,
		// and this failure toast follows it.
		try {
			if (saveProduct()) {

				Toast.makeText(Catalog.this, R.string.update_success,
						Toast.LENGTH_SHORT).show();
				if (this.currentCatalog != null) {

					loadProducts(this.currentCatalog.CatId);
				}
			} else {
				Toast.makeText(Catalog.this, R.string.update_failed,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	public void btnMoveProductOnClick(View view) {

	}

	/**
	 * Opens the system image picker; the result returns to onActivityResult with request code 1,
	 * which reads the chosen file's path from the media store and saves it as a product image. The
	 * screen state is cached first so onResume can reopen the product.
	 */
	public void btnLoadImage(View view) {
		if (this.selectedProdId < 0) {
			Toast.makeText(this, "you have to select a product", Toast.LENGTH_SHORT).show();
			return;
		}
		saveScreenState();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * Asks the camera app to write its photo to a new timestamped file; photoUri keeps that
	 * location because onActivityResult for request code 101 saves the image from it.
	 */
	public void btnCaptureImage(View view) {
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoUri = createMediaUri(MEDIA_TYPE_IMAGE);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(imageCaptureIntent, 101);
	}

	/**
	 * Chooses one of three outcomes: with no products and no child catalogs it asks for
	 * confirmation and then deactivates the catalog; with child catalogs it only explains that
	 * deletion is refused; with products but no children it hands over to DeleteCatalogDialog.
	 * Children are checked first, so a catalog with both children and products is refused.
	 */
	private void deleteCatalog(final long catalogId) {
		try {
			// Ids of 0 and below, including the -1 "All" entry, are refused with a toast.
			if (catalogId <= 0) {
				Toast.makeText(this, R.string.cannot_delete_system_catalog, Toast.LENGTH_SHORT).show();
				return;
			}
			
			CatalogDao catalogDao = CatalogManager.create(this);
			ArrayList<CatalogObject> subCatalog = catalogDao
					.getCatalogByParentId(catalogId);
			boolean exists = catalogDao.hasProduct(catalogId);

			if (exists == false && subCatalog.size() <= 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.dialog_confirm_delete_title);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									CatalogManager.create(Catalog.this)
											.deactivateById(catalogId);
									// The tree is rebuilt from active catalogs, so the deactivated
									// one leaves the list.
									loadCatalogTree();
								} catch (Exception ex) {
									AppLog.error(ex);
								}
							}
						});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			} else if (subCatalog.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.catalog_has_children_cannot_delete);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			} else if (exists) {
				DeleteCatalogDialog dialog = new DeleteCatalogDialog(this, catalogId);
				dialog.setListener(new DeleteCatalogDialog.DeleteListener(){
					@Override
					public void onDeleted(){
						loadCatalogTree();
					}
				});
				dialog.show();
			}
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Replaces the product list with up to 100 products of the current catalog matching the
	 * serial-number filter; an empty filter reloads the catalog's normal first page instead. After
	 * a non-empty result the scroll listener is removed, so the filtered list does not page on; an
	 * empty result clears hasMorePages and shows a no-result toast.
	 */
	private void filterProductsBySerialNumber(String filter) {
		currentPage = 0;
		if (filter.equals("")) {
			if (this.currentCatalog != null) {
				loadProducts(this.currentCatalog.CatId);
			}
			return;
		}
		try {
			if (currentCatalog == null)
				return;
			ArrayList<ProductUnitObject> productList = ProductUnitViewDaoFactory
					.create(Catalog.this)
					.searchProductByCatalogAndSerialNumber(currentCatalog.CatId,
							filter, 0, 100);
			ListView listView = findViewById(R.id.catalog_product_list);
			ProductListAdapter adapter = new ProductListAdapter(Catalog.this,
					R.layout.catalog_product_list_item, productList);
			adapter.setListener(productActionListener);
			listView.setAdapter(adapter);

			if (productList.size() > 0) {
				adapter.setListener(productActionListener);
				listView.setOnScrollListener(null);
			} else {
				hasMorePages = false;
				Toast.makeText(
						this,
						myApp.getResources().getString(
								R.string.product_NoResultSearch),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			AppLog.verbose("Catalog", "Failed to get product list", e);
		}
	}

	/**
	 * Same flow as the serial-number filter, but the first 100 matches are searched by product
	 * name.
	 */
	private void filterProductsByName(String filter) {
		currentPage = 0;
		if (filter.equals("")) {
			if (this.currentCatalog != null) {
				loadProducts(this.currentCatalog.CatId);
			}
			return;
		}
		try {
			if (currentCatalog == null)
				return;
			ArrayList<ProductUnitObject> productList = ProductUnitViewDaoFactory
					.create(Catalog.this).searchProductByCatalogAndProdName(
							currentCatalog.CatId, filter, 0,
							100);
			ListView listView = findViewById(R.id.catalog_product_list);
			ProductListAdapter adapter = new ProductListAdapter(Catalog.this,
					R.layout.catalog_product_list_item, productList);
			adapter.setListener(productActionListener);
			listView.setAdapter(adapter);
			if (productList.size() > 0) {

				adapter.setListener(productActionListener);
				listView.setOnScrollListener(null);
			} else {
				hasMorePages = false;
				Toast.makeText(
						this,
						myApp.getResources().getString(
								R.string.product_NoResultSearch),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			AppLog.verbose("Catalog", "Failed to get product list", e);
		}
	}

	/**
	 * Choose the file name prefix and extension in createMediaFile: 1 gives an IMG_ name ending in
	 * .jpg, 2 a VID_ name ending in .mp4.
	 */
	private final static int MEDIA_TYPE_IMAGE = 1;
	private final static int MEDIA_TYPE_VIDEO = 2;

	/**
	 * Output location of the last camera request, set by btnCaptureImage and read by
	 * onActivityResult.
	 */
	Uri photoUri;

	/**
	 * Returns a new, not yet created file in a MyCameraApp folder of the public Pictures
	 * directory, named from the current time to the second. Example: an image taken at 14:05:09 is
	 * named IMG_ followed by the yyyyMMdd date, then _140509.jpg. Returns null when the folder
	 * cannot be made or the media type matches neither constant.
	 */
	private static File createMediaFile(int mediaType) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				AppLog.debug(
						"MyCameraApp",
						"failed to create directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		if (mediaType == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (mediaType == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * Turns createMediaFile's result into a file-scheme URI for the camera's EXTRA_OUTPUT.
	 */
	private static Uri createMediaUri(int mediaType) {
		return Uri.fromFile(createMediaFile(mediaType));
	}

	/**
	 * Rebuilds the detail panel's attribute table: one row per custom attribute, tagged with its
	 * CustomAttributeObject, holding the name and an editor. Text attributes get a single-line
	 * EditText as the row's second child, which saveProduct reads back by position; lookup
	 * attributes get a tappable TextView that opens a value picker and saves the chosen lookup id
	 * right away. Rows of any other data type show only the name.
	 */
	private void loadProductAttributes(long product_ID)
			throws IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException {
		CustomAttributeDao dao = ViewCustomAttributeDaoFactory.create(this);
		TableLayout list = this.findViewById(R.id.catalog_product_attributes);
		// Cleared before the empty check, so a product with no attributes does not keep the
		// previous product's rows.
		list.removeAllViews();
		ArrayList<CustomAttributeObject> attributes = dao
				.getAllProductAttribute(product_ID);
		if(attributes.size()<=0) return;
		TableLayout.LayoutParams tablelayout = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);

		// Width 0 with weight 1 splits each row evenly between the name and the editor.
		TableRow.LayoutParams rowParam1 = new TableRow.LayoutParams(
				0,
				TableRow.LayoutParams.WRAP_CONTENT, 1);
		for (CustomAttributeObject attr : attributes) {
			TableRow row = new TableRow(this);
			row.setTag(attr);
			row.setLayoutParams(tablelayout);
			list.addView(row);

			TextView attrName = new TextView(this);
			row.addView(attrName);
			attrName.setText(attr.AttrName);
			attrName.setLayoutParams(rowParam1);
			attrName.setTextAppearance(this, android.R.style.TextAppearance_Medium);
			if ("text".equalsIgnoreCase(attr.DataType)) {
				EditText edtAttr = new EditText(this);
				row.addView(edtAttr);

				edtAttr.setText(attr.AttrValue);
				edtAttr.setLayoutParams(rowParam1);
				edtAttr.setSingleLine(true);
				edtAttr.setTextAppearance(this, android.R.style.TextAppearance_Medium);
			} else if ("lookup".equalsIgnoreCase(attr.DataType)) {
				TextView txtAttr = new TextView(this);
				row.addView(txtAttr);

				txtAttr.setText(attr.AttrValue);
				txtAttr.setCompoundDrawablesWithIntrinsicBounds(
						0,
						0,
						R.drawable.ic_collapse, 0);
				txtAttr.setLayoutParams(rowParam1);
				txtAttr.setGravity(Gravity.CENTER_VERTICAL);
				txtAttr.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				txtAttr.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The attribute comes from the tapped view's row tag, so the listener
							// acts on the row that was tapped.
							CustomAttributeObject attr = (CustomAttributeObject) ((TableRow) v
									.getParent()).getTag();

							AttrLkDao lkDao = AttrLkDaoFactory.create(Catalog.this);
							String title = myApp.getResources().getString(
									R.string.product_ExpAttributeDialogTitle);

							// The picker opens only if the attribute has lookup values; it
							// receives the current LkId and the tapped view, which comes back in
							// onItemSelected.
							ArrayList dataSource = lkDao.getAllByAttrId(attr.AttrId);
							if (dataSource.size() > 0) {
								AttributeLookupDialog dialog = new AttributeLookupDialog<>(
										myApp.getActivity(), title + " " + attr.AttrName,
										dataSource, attr.LkId, v);
								dialog.setListener(new AttributeLookupDialog.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AbstractModel selectedValue,
											View view) {
										TextView txt = (TextView) view;

										CustomAttributeObject attr = (CustomAttributeObject) ((TableRow) txt
												.getParent()).getTag();
										// The choice is stored in the tag's LkId and saved at once
										// through updateLkValue, and the tapped text shows the new
										// value; saveProduct later writes that LkId again for
										// lookup rows.
										attr.LkId = selectedValue.getId();
										CustomAttributeDao dao = ViewCustomAttributeDaoFactory
								                   .create(Catalog.this);
										dao.updateLkValue(attr.Id, attr.LkId);
										txt.setText(selectedValue.getText());
									}

								});

								dialog.show();
							}
						} catch (Exception e) {
							AppLog.verbose("Dropdown",
									"Cannot Expand Dropdown for attr",
									e);
						}
					}
				});
			}

		}

	}

	/**
	 * Makes catObj the current catalog, shows the product section, collapses both the attribute
	 * table and the product list, then clicks the product tab so the list returns with the
	 * catalog's first page.
	 */
	private void selectCatalog(CatalogObject catObj){
		
		currentCatalog = catObj;
		setProductSectionVisible(true);
		hideAttributeList();
		hideProductList();
		findViewById(R.id.catalog_btnProduct).performClick();
	}
	/**
	 * Rebuilds the left catalog list from all active catalogs, flattened into display order by
	 * TreeUtils, with a synthetic "All" entry at index 0 whose CatId is -1 and level is 0.
	 * Choosing an entry resets paging and selects it; remove requests go through deleteCatalog,
	 * which refuses the -1 entry.
	 */
	private void loadCatalogTree() {
		QueryDao dao = CatalogManager
				.create(this);
		try {
			ArrayList tree = dao.getAll(RecordStatus.ACTIVE);
			CatalogObject defaultCat = new CatalogObject();
			defaultCat.CatId = -1;
			defaultCat.LevelNumber = 0;
			defaultCat.Name = getText(R.string.all).toString();
			ArrayList flattedList = TreeUtils.flattenTree(tree);
			flattedList.add(0, defaultCat);
			ListView listView = findViewById(R.id.catalog_leftCatalogList);
			CatalogAdapter adapter = new CatalogAdapter(this, R.layout.list_item_catalog, flattedList);
			adapter.setListener(new CatalogAdapter.CatalogListener(){
				@Override
				public void onRemoveRequested(long catId){
					deleteCatalog(catId);
				}
				@Override
				public void onCatalogSelected(CatalogObject obj){
					currentPage = 0;
					selectCatalog(obj);
				}
			});
			listView.setAdapter(adapter);
		} catch (Exception ex) {
			AppLog.error(ex);
		}

	}

	/**
	 * Deletes the gallery's selected image: the database row is removed permanently, then the file
	 * named after its id, and the gallery is reloaded. Does nothing without a selected product,
	 * when the gallery is not shown, or when no item is selected.
	 */
	public void btnDeleteImage(View view) {
		if(this.selectedProdId<0) return;
		Gallery gallery = (Gallery) this
				.findViewById(R.id.catalog_productGallery);
		if (gallery.isShown()) {
			View item = gallery.getSelectedView();
			if (item == null)
				return;
			ProdImageObject imageObj = (ProdImageObject) item.getTag();
			
			String filePath = AppSettings.productImagesDir+ "/" + imageObj.Id
					+ ".jpg";
			ImageDaoProvider.get(Catalog.this).permanentDelete(imageObj.Id);
			File imgFile = new File(filePath);
			imgFile.delete();
			refreshProductGallery();

		}
	}

	public void btnSetProfileImage(View view) {
	}

	/**
	 * Fills the gallery with the selected product's active images, each file named by its image id
	 * plus .jpg in the product images directory. With images, the share button is shown, the first
	 * image goes into the large switcher and tapping a thumbnail shows that image there; with
	 * none, the share button is hidden and the switcher shows the logo.
	 */
	private void refreshProductGallery() {
		Gallery gallery = (Gallery) this
				.findViewById(R.id.catalog_productGallery);

		QueryDao dao = ImageDaoProvider.get(this);
		try {
			ArrayList<ProdImageObject> imageObj = dao
					.findActiveObjectsByField("ProdId", selectedProdId);
			gallery.setAdapter(new ProductImageAdapter(this, imageObj));
			if (imageObj.size() > 0) {
				findViewById(R.id.catalogBtnShareToFacebook).setVisibility(
						View.VISIBLE);
				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView parent, View view,
							int position, long id) {
						ImageSwitcher switcher = (ImageSwitcher) Catalog.this
								.findViewById(R.id.catalog_imageSwitcher_productImage);
						Gallery gallery = (Gallery) Catalog.this
								.findViewById(R.id.catalog_productGallery);
						ProductImageAdapter adapter = (ProductImageAdapter) gallery
								.getAdapter();
						ProdImageObject img = adapter.getItem(position);
						String filePath = AppSettings.productImagesDir+ "/"
								+ img.Id+ ".jpg";
						// Decoded at full size here, unlike btnFacebook, which samples to the
						// screen width.
						Bitmap image = BitmapFactory.decodeFile(filePath);
						switcher.setImageDrawable(new BitmapDrawable(image));
					}
				});

				ImageSwitcher switcher = (ImageSwitcher) Catalog.this
						.findViewById(R.id.catalog_imageSwitcher_productImage);

				String filePath = AppSettings.productImagesDir+ "/"
						+ imageObj.get(0).Id + ".jpg";
				Bitmap image = BitmapFactory.decodeFile(filePath);
				switcher.setImageDrawable(new BitmapDrawable(image));
				gallery.setSelection(0);
			} else {
				findViewById(R.id.catalogBtnShareToFacebook).setVisibility(
						View.GONE);
				ImageSwitcher switcher = (ImageSwitcher) Catalog.this
						.findViewById(R.id.catalog_imageSwitcher_productImage);
				switcher.setImageResource(R.drawable.ic_logo_big);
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
	 * Loads the first 100 products of a catalog on a background task and replaces the list's
	 * adapter. Every call starts a new list, so currentPage and hasMorePages are reset here.
	 */
	private void loadProducts(long catalogId) {
		currentPage = 0;
		hasMorePages = true;
		try {
			setVisible(true);
			AsyncTaskRunner<Long,Void, ArrayList<ProductUnitObject>> runner = new AsyncTaskRunner<Long,Void, ArrayList<ProductUnitObject>>(this);
			runner.setBackgroundAction(new AsyncTaskRunner.BackgroundAction<Long,Void, ArrayList<ProductUnitObject>>(){

				@Override
				public ArrayList<ProductUnitObject> run(
						Activity activity,
						AsyncTaskRunner task, Long... params) {
					try {
						ProductUnitDao dao = ProductUnitViewDaoFactory
								.create(activity);
						// A catalog id of 0 or more loads that catalog; the -1 "All" entry loads
						// every active product. Both read offset 0, limit 100.
						long catId = params[0];
						if (catId >= 0) {
							return dao.getProductByCatalog(catId, 0,
									100);
						} else {
							return dao.getAllWithLimitation(RecordStatus.ACTIVE, 0 ,
									100);
						}
					} catch (Exception e) {
						AppLog.error(e);
						// A failed query returns null, which onResult handles like an empty
						// result.
						return null;
					}
				}
			});
			runner.setResultCallback(new AsyncTaskRunner.ResultCallback<ArrayList<ProductUnitObject>>(){

				@Override
				public void onResult(Activity activity,
						ArrayList<ProductUnitObject> result) {
					ListView productListView = ((ListView) findViewById(R.id.catalog_product_list));
					ProductListAdapter adapter = new ProductListAdapter(activity,
							R.layout.catalog_product_list_item,
							result != null ? result : new ArrayList<ProductUnitObject>());
					productListView.setAdapter(adapter);
					if (result != null && result.size() > 0) {
						// A first page shorter than 100 rows means there is nothing more to load;
						// for example 37 rows clears hasMorePages.
						if(result.size()<100)
							hasMorePages=false;
						adapter.setListener(productActionListener);
						// Reattached here because the filter methods clear the scroll listener.
						productListView
									.setOnScrollListener(productScrollListener);
					} else {
						hasMorePages = false;
						Toast.makeText(
								Catalog.this,
								myApp.getResources().getString(
										R.string.product_NoResultSearch),
								Toast.LENGTH_SHORT).show();
					}
				}});
			runner.execute(catalogId);
		} catch (Exception e) {
			AppLog.verbose("Catalog", "Failed to get product list", e);
		}
	}
	
	/**
	 * Appends the next page of products when the list is scrolled to its end.
	 */
	private void loadNextProductPage() {
		currentPage += 1;
		if (hasMorePages) {
			Toast.makeText(this,
					R.string.loading, Toast.LENGTH_SHORT).show();
			ListView listView;
			ProductListAdapter adapter;
			ProductUnitDao prodDao = ProductUnitViewDaoFactory
					.create(this);
			try {
				AppLog.verbose("CoreConfig.SEARCH_GENERAL_LIMITATION * CURRENT_PAGE = "
						+ currentPage * 100);
				ArrayList<ProductUnitObject> productList;
				long catalog = this.currentCatalog.CatId;
				// Example: on page 2 the query asks for offset 200, limit 100; a result of 40 rows
				// clears hasMorePages, after which reaching the end only advances currentPage.
				if(catalog>=0){
						productList = prodDao
							.getProductByCatalog(catalog,
								(currentPage * 100),
									100);
					}else{
						productList = prodDao
								.getAllWithLimitation(RecordStatus.ACTIVE,
									(currentPage * 100),
									100);
					}		
				if(productList.size() < 100){
					hasMorePages = false;
				}
				listView = this.findViewById(R.id.catalog_product_list);
				adapter = (ProductListAdapter) listView.getAdapter();
				// Rows are appended to the current adapter's list, so earlier pages stay in place.
				adapter.addAll(productList);

			} catch (Exception e) {
				AppLog.error(e);
			}
		}
		
	}

	/**
	 * Both filter button pairs read their own EditText, with or without the 1 suffix, but share
	 * the same filter methods; input is trimmed, so a field of only spaces reloads the unfiltered
	 * first page.
	 */
	public void btnFilterByProductCodeOnClick(View view) {
		EditText edtFilter = (EditText) this
				.findViewById(R.id.catalogEdtFilterByProductCode);
		String filter = edtFilter.getText().toString().trim();
		filterProductsBySerialNumber(filter);
	}

	public void btnFilterByProductCodeOnClick1(View view) {
		EditText edtFilter = (EditText) this
				.findViewById(R.id.catalogEdtFilterByProductCode1);
		String filter = edtFilter.getText().toString().trim();
		filterProductsBySerialNumber(filter);
	}

	/**
	 * Same as the serial-number buttons, but the text filters by product name.
	 */
	public void btnFilterByProductNameOnClick(View view) {
		EditText edtFilter = (EditText) this
				.findViewById(R.id.catalogEdtFilterByProductName);
		String filter = edtFilter.getText().toString().trim();
		filterProductsByName(filter);
	}

	public void btnFilterByProductNameOnClick1(View view) {
		EditText edtFilter = (EditText) this
				.findViewById(R.id.catalogEdtFilterByProductName1);
		String filter = edtFilter.getText().toString().trim();
		filterProductsByName(filter);
	}

	public void OnClickOriginalUnit(View v) {

	}

	public void btnEditCatalogEdit(View v) {

	}

	public void btnAddAttribute(View v) {
		// Needs a selected catalog; when the dialog finishes, clicking the attribute tab reloads
		// the table.
		if(this.currentCatalog!=null){
		AddAttributeDialog dialog = new AddAttributeDialog(this,
				5, this.currentCatalog.CatId);
		dialog.setDoneListener(new AddAttributeDialog.DoneListener() {
			@Override
			public void onDone() {
				findViewById(R.id.catalog_btnAttr).performClick();
			}
		});

		dialog.show();
		}
	}

	/**
	 * Writes the formatted remaining quantity into the detail field; the quantity and ordered
	 * editors' action listeners call it.
	 */
	private void setRemainQuantity(double remain) {
		((EditText) this.findViewById(R.id.catalog_product_edtRemainQuantity))
				.setText(NumberFormatUtils.formatNumber(remain));
	}

	/**
	 * Hides the attribute table and empties it, so one catalog's rows are not shown while another
	 * catalog is selected.
	 */
	private void hideAttributeList() {
		getResources().getDrawable(R.drawable.ic_collapse);
		
		findViewById(R.id.catalog_stubListAttribute).setVisibility(View.GONE);
		TableLayout list = (TableLayout) this
				.findViewById(R.id.catalog_stubListAttribute);
		if (list != null) {
			list.removeAllViews();
		}
	}

	/**
	 * Hides the product header and list; selectCatalog shows them again through the product tab
	 * click.
	 */
	private void hideProductList() {
		getResources().getDrawable(R.drawable.ic_collapse);
		findViewById(R.id.catalog_product_header).setVisibility(View.GONE);
		findViewById(R.id.catalog_product_list).setVisibility(View.GONE);
	}
	
	/**
	 * Rebuilds the attribute tab's table from the catalog's custom attributes. Each row is tagged
	 * with its CustomAttributeObject and shows name and data type, an edit button for text and
	 * lookup types, and a delete button. Both button listeners find their attribute through the
	 * button's parent row tag. With no attributes a toast is shown and the table stays empty.
	 */
	private void loadCatalogAttributes(long catalogId){
		try {
			CustomAttributeDao attrDao = ViewCustomAttributeDaoFactory
					.create(this);
			ArrayList<CustomAttributeObject> attrs = attrDao
					.getAllCatalogAttribute(catalogId);
			TableLayout list = findViewById(R.id.catalog_stubListAttribute);
			list.removeAllViews();
			if(attrs.size()<=0){
				Toast.makeText(
						Catalog.this,
						myApp.getResources().getString(
								R.string.product_ExpAttributeNoItemNotify),
						Toast.LENGTH_SHORT).show();
				return;
			}
			TableRow.LayoutParams layoutRow = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams layoutButton = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			for (CustomAttributeObject attr : attrs) {
				TableRow row = new TableRow(this);
				row.setTag(attr);
				row.setLayoutParams(layoutRow);
				row.setGravity(Gravity.CENTER_VERTICAL);

				TextView attrName = new TextView(this);
				row.addView(attrName);
				attrName.setText(attr.AttrName);
				attrName.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1));

				TextView attrDataType = new TextView(this);
				row.addView(attrDataType);
				attrDataType.setText(attr.DataType);
				attrDataType.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 1));

				if ("text".equalsIgnoreCase(attr.DataType)) {
					ImageButton modifyAttr = new ImageButton(this);
					modifyAttr.setLayoutParams(layoutButton);
					modifyAttr.setImageResource(R.drawable.ic_edit_32);
					// Text and lookup attributes share one edit listener, which opens the same
					// attribute dialog for either type.
					modifyAttr.setOnClickListener(editAttributeListener);
					row.addView(modifyAttr);
				}else if("lookup".equalsIgnoreCase(attr.DataType)){
					ImageButton modifyAttr = new ImageButton(this);
					modifyAttr.setLayoutParams(layoutButton);
					modifyAttr.setImageResource(R.drawable.ic_edit_32);
					modifyAttr.setOnClickListener(editAttributeListener);
					row.addView(modifyAttr);
				}
				ImageButton delAttr = new ImageButton(this);
				delAttr.setLayoutParams(layoutRow);
				delAttr.setImageResource(R.drawable.ic_remove_32);
				delAttr.setOnClickListener(deleteAttributeListener);
				row.addView(delAttr);

				list.addView(row);
				findViewById(R.id.catalog_scrolllattribute).setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}

		} catch (Exception e) {
			AppLog.verbose("Catalog", "Failed to open Custom attribute list",
					e);
		}
	}

	/**
	 * Confirms, then on a background task deletes the attribute by AttrId and its lookup values by
	 * attribute id, and refreshes the table by clicking the attribute tab. The delete runs only
	 * when the current catalog has a CatId of 0 or more, so not for the "All" entry.
	 */
	View.OnClickListener deleteAttributeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final CustomAttributeObject attr = (CustomAttributeObject) ((TableRow) v
					.getParent()).getTag();

			AlertDialog.Builder builder = new AlertDialog.Builder(Catalog.this);
			// The confirmation string is a format pattern that receives the attribute name.
			builder.setMessage(String
					.format(Catalog.this
							.getText(R.string.catalog_del_attribute_confirmation)
							.toString(), attr.AttrName));
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentCatalog != null
									&& currentCatalog.CatId >= 0) {
								AsyncTaskRunner<Void,Void, Void> runner = new AsyncTaskRunner<Void,Void,Void>(
										myApp.getActivity());
								runner.setBackgroundAction(new AsyncTaskRunner.BackgroundAction<Void,Void,Void>(){

									@Override
									public Void run(Activity activity,
											AsyncTaskRunner task,
											Void... params) {
										try {
											GenericDao attrDao = AttributeDaoFactory
													.create(activity);
											ProductRepository.getInstance();
											AttrVlDaoFactory.create(activity);
											AttrLkVlDaoFactory.create(activity);
											AttrLkDao attrLkDao = AttrLkDaoFactory
													.create(activity);

											// The attribute is deleted before its lookup values; a
											// failure in either is logged, and the result callback
											// still refreshes the table.
											attrDao.deleteById(attr.AttrId);
											attrLkDao
													.deleteByAttributeId(attr.AttrId);
										} catch (Exception ex) {
											AppLog.error(ex);
										}
										return null;
									}
									
								});
								runner.setResultCallback(new AsyncTaskRunner.ResultCallback<Void>(){

									@Override
									public void onResult(
											Activity activity, Void result) {
										findViewById(R.id.catalog_btnAttr).performClick();
										
									}});
								runner.execute();
							}
						}
					});
			builder.show();
		}
	};

	/**
	 * Opens the attribute editor for the tapped row's attribute and reloads the catalog's
	 * attribute table after a save.
	 */
	View.OnClickListener editAttributeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CustomAttributeObject attr = (CustomAttributeObject) ((TableRow) v
					.getParent()).getTag();
			AttributeDialog dialog = new AttributeDialog(Catalog.this,
					attr.AttrId);
			dialog.setOnSavedListener(new AttributeDialog.OnAttributeSavedListener() {
				@Override
				public void onSaved() {
					loadCatalogAttributes(currentCatalog.CatId);
				}
			});
			dialog.show();
		}
	};

	/**
	 * Catalog id of the product in the detail panel as last stored. The catalog spinner compares
	 * against it to tell a user's choice from the initial selection, and saveProduct compares
	 * against it to decide whether to move the product.
	 */
	long selectedCatId = -1;
	/**
	 * Receives row taps and delete taps from ProductListAdapter. onSelect opens the detail panel
	 * if needed and fills every detail field for the chosen product; onDelete confirms,
	 * deactivates the product and reloads the list.
	 */
	ProductActionListener productActionListener = new ProductActionListener() {

		@Override
		public void onSelect(final ProductUnitObject product) {
			try {
				selectedProdId = product.ProdId;
				if(!isDetailShowing){
					setDetailMode(true);
				}
				EditText edtProdName = findViewById(R.id.catalog_product_EdtName);
				EditText edtProdQuantity = findViewById(R.id.catalog_product_edtQuantity);
				EditText edtOrdered = findViewById(R.id.catalog_product_edtOrdered);
				EditText edtSalePrice = findViewById(R.id.catalog_product_txtSalePrice);
				EditText edtSerialNum = findViewById(R.id.catalog_product_serialNumber);
				EditText edtRemainQuantity = findViewById(R.id.catalog_product_edtRemainQuantity);
				EditText edtOriginalPrice = findViewById(R.id.catalog_product_txtOriginalPrice);
				AutoCompleteTextView edtUnit = findViewById(R.id.catalog_product_edtUnit);
				Spinner catalogSpinner = findViewById(R.id.catalog_product_dropdown_catalog);
				EditText edtBarCode = findViewById(R.id.catalog_product_barcode);
				edtBarCode.setText(product.BarCode);
				edtProdName.setText(product.Name);
				edtProdQuantity.setText(NumberFormatUtils
						.formatNumber(product.Quantity));
				// When the quantity editor's action key fires, remaining = quantity minus ordered
				// is recomputed and the quantity is reformatted. Example: quantity 10 and ordered
				// 3 writes 7. Unparsable input is logged and both fields keep what was typed;
				// returning false leaves the action to the default handling.
				edtProdQuantity
						.setOnEditorActionListener(new TextView.OnEditorActionListener() {

							@Override
							public boolean onEditorAction(TextView v,
									int actionId, KeyEvent event) {
								EditText edtQty = findViewById(R.id.catalog_product_edtOrdered);
								String order = edtQty.getText().toString()
										.trim();
								String quantity = v.getText().toString().trim();
								try {
									double quantityNum = NumberFormatUtils
											.parseNumber(quantity);
									double orderNum = NumberFormatUtils
											.parseNumber(order);
									setRemainQuantity(quantityNum - orderNum);
									v.setText(NumberFormatUtils
											.formatNumber(quantityNum));
								} catch (ParseException e) {
									AppLog.verbose("minishop",
											e.getMessage(), e);
								}
								return false;
							}
						});
				// Mirror of the quantity listener, triggered from the ordered field; it reformats
				// the ordered value instead.
				edtOrdered
						.setOnEditorActionListener(new TextView.OnEditorActionListener() {

							@Override
							public boolean onEditorAction(TextView v,
									int actionId, KeyEvent event) {
								EditText edtQty = findViewById(R.id.catalog_product_edtQuantity);
								String quantity = edtQty.getText().toString()
										.trim();
								String order = v.getText().toString().trim();
								try {
									double quantityNum = NumberFormatUtils
											.parseNumber(quantity);
									double orderNum = NumberFormatUtils
											.parseNumber(order);
									setRemainQuantity(quantityNum - orderNum);
									v.setText(NumberFormatUtils
											.formatNumber(orderNum));
								} catch (ParseException e) {
									AppLog.verbose("minishop",
											e.getMessage(), e);
								}
								return false;
							}
						});

				edtOrdered.setText(NumberFormatUtils.formatNumber(product.Ordered));
				edtSalePrice
						.setText(NumberFormatUtils.formatNumber(product.SalePrice));
				edtSerialNum.setText(product.SerialNum);
				edtRemainQuantity
						.setText(NumberFormatUtils.formatNumber(product.Quantity
								- product.Ordered));
				edtOriginalPrice.setText(NumberFormatUtils
						.formatNumber(product.OriginalPrice));
				// A negative remainder, where more is ordered than on hand, is shown in red.
				if((product.Quantity-product.Ordered)<0)
					edtRemainQuantity.setTextColor(getResources().getColor(R.color.red));
				else
					edtRemainQuantity.setTextColor(getResources().getColor(R.color.black));
				try {
					CatalogDao catalogManager = CatalogManager
							.create(Catalog.this);

					ArrayList allCats = catalogManager
							.getAll(true);
					TreeItemAdapter adapter = new TreeItemAdapter<>(
							Catalog.this, allCats);
					catalogSpinner.setAdapter(adapter);

					// indexOfId maps the product's CatId to a spinner position; selectedCatId is
					// set to that catalog, so a selection event for this initial position matches
					// and raises no prompt.
					int index = adapter.indexOfId(product.CatId);
					catalogSpinner.setSelection(index);
					selectedCatId = product.CatId;
					catalogSpinner
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// A different catalog prompts before moving: Yes moves the
									// product at once through UpdateCatalog and reloads the list;
									// No restores the spinner to selectedCatId.
									final CatalogObject selectedCat = (CatalogObject) view.getTag();
									if(selectedCatId!=selectedCat.CatId){
										AlertDialog.Builder builder = new AlertDialog.Builder(
												Catalog.this);
										builder.setTitle(R.string.product_alert_change_catalog_title);
										builder.setMessage(R.string.product_alert_change_catalog_message);
										builder.setCancelable(false);
										builder.setPositiveButton("Yes",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog, int id) {
														try {
					
															ProductRepository.getInstance().UpdateCatalog(selectedProdId,
																	selectedCat.CatId);
															selectedCatId = selectedCat.CatId;
					
															if (currentCatalog != null) {
					
																loadProducts(currentCatalog.CatId);
															}
														} catch (Exception e) {
															AppLog.error(e);
														}
													}
												})
												.setNegativeButton("No",
														new DialogInterface.OnClickListener() {
															@SuppressWarnings("unchecked")
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																Spinner spinner = (Spinner) myApp
																		.getActivity()
																		.findViewById(
																				R.id.catalog_product_dropdown_catalog);
																TreeItemAdapter<CatalogObject> adapter = (TreeItemAdapter) spinner
																		.getAdapter();
																int selectedIndex = adapter
																		.indexOfId(selectedCatId);
																spinner.setSelection(selectedIndex);
																dialog.cancel();
															}
					
														});
										builder.show();
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});

					// The adapter is removed before setText so filling in the unit name does not
					// trigger completion suggestions; the filterable list of all unit names is
					// attached afterwards.
					edtUnit.setAdapter(null);
					UnitDao unitDao = UnitDaoFactory
							.create(Catalog.this);
					UnitObject unit = unitDao.getById(product.UnitId);  
					edtUnit.setText(unit.Name);
					try {
					
					ArrayList units = unitDao.getAllGeneralTextAndId(
							"UnitId", "Name", "Name", null, null, null);
					FilterableArrayAdapter filterAdapter = new FilterableArrayAdapter<>(Catalog.this,
							R.layout.simple_textview, units,true);

				    edtUnit.setAdapter(filterAdapter);
					}catch (InstantiationException e) {
						AppLog.verbose("minishop", e.getMessage(), e);
					}
					// Gallery and attribute rows are reloaded after the fields; a failure anywhere
					// in this block is logged and the rest is skipped.
					refreshProductGallery();
					loadProductAttributes(product.ProdId);
					return;
				} catch (Exception e) {
					AppLog.verbose("minishop", e.getMessage(), e);
					return;
				}
			
			} catch (Exception ex) {
				AppLog.error(ex);
			}
		}

		@Override
		public void onDelete(final ProductUnitObject product) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Catalog.this);
			builder.setMessage(myApp.getResources().getString(
					R.string.dialog_confirm_delete_title)
					+ " \"" + product.Name + "\"");
			builder.setNegativeButton(R.string.no,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The product is deactivated as soon as Yes is pressed, and the
							// current catalog's first page is reloaded, dropping pages loaded by
							// scrolling.
							ProductRepository.getInstance().deactivateById(product.ProdId);
							dialog.dismiss();

							if (Catalog.this.currentCatalog != null) {
								loadProducts(Catalog.this.currentCatalog.CatId);
							}

						}
					});

			builder.show();
		}

	};

	/**
	 * Shows or hides the bar buttons, divider, product header and list together. A show request
	 * while already shown returns early; a hide request always applies.
	 */
	private void setProductSectionVisible(boolean visible){
		if(visible  && isProductSectionVisible){
			return;
		}
		if(visible){
			findViewById(R.id.catalog_barButtons).setVisibility(View.VISIBLE);
			findViewById(R.id.catalog_div).setVisibility(View.VISIBLE);
			findViewById(R.id.catalog_product_header).setVisibility(View.VISIBLE);
			findViewById(R.id.catalog_product_list).setVisibility(View.VISIBLE);
			isProductSectionVisible = true;
		}else{
			findViewById(R.id.catalog_barButtons).setVisibility(View.GONE);
			findViewById(R.id.catalog_div).setVisibility(View.GONE);
			findViewById(R.id.catalog_product_header).setVisibility(View.GONE);
			findViewById(R.id.catalog_product_list).setVisibility(View.GONE);
			isProductSectionVisible = false;
		}
	}

	/**
	 * Inserts an active image row for the selected product first to get its id, then hands the
	 * source path and the target name to ImageSaveTask along with a progress dialog. When the task
	 * completes, the gallery and the product list are reloaded.
	 */
	private void saveProductImage(String imagePath)
			throws IllegalArgumentException, IllegalAccessException, IOException {
		ProgressDialog progressDialog = ProgressDialog.show(this,
				"processing image please wait", "processing image please wait");
		GenericDao imageDao = ImageDaoProvider.get(this);
		ProdImageObject image = new ProdImageObject();
		image.Id = -1;
		image.ImageType = "";
		image.ProdId = selectedProdId;
		image.status = RecordStatus.ACTIVE;
		// Example: if insert returns 42 the task is given 42.jpg, the same name
		// refreshProductGallery and ProductImageAdapter build from the image id.
		long imageId = imageDao.insert(image);
		ImageSaveTask task = new ImageSaveTask(this, progressDialog, imagePath,
				Long.toString(imageId) + ".jpg");
		task.setListener(new ImageSaveTask.CompletionListener() {
			@Override
			public void onComplete() {
				refreshProductGallery();
				if (currentCatalog != null) {
					loadProducts(currentCatalog.CatId);
				}
			}
		});
		task.execute();
	}

	/**
	 * Validates the detail form and writes it back. Name, serial and unit must not be blank, and
	 * quantity, sale price, original price and ordered must parse as numbers; each failure shows
	 * its own toast and returns false. An unknown unit name is inserted as a new active unit. Any
	 * exception is logged and reported with a general error toast.
	 */
	private boolean saveProduct() {
		try {
			EditText edtProdName = findViewById(R.id.catalog_product_EdtName);
			EditText edtSerial = findViewById(R.id.catalog_product_serialNumber);
			EditText edtQuantity = findViewById(R.id.catalog_product_edtQuantity);
			EditText edtSalePrice = findViewById(R.id.catalog_product_txtSalePrice);
			EditText edtOriginalPrice = findViewById(R.id.catalog_product_txtOriginalPrice);
			AutoCompleteTextView edtUnit = findViewById(R.id.catalog_product_edtUnit);
			EditText edtOrdered = findViewById(R.id.catalog_product_edtOrdered);

			String prodName = edtProdName.getText().toString().trim();
			String serial = edtSerial.getText().toString().trim();
			String quantity_ = edtQuantity.getText().toString().trim();
			String salePrice_ = edtSalePrice.getText().toString().trim();
			String originalPrice_ = edtOriginalPrice.getText().toString()
					.trim();
			String unit = edtUnit.getText().toString().trim();
			String order_ = edtOrdered.getText().toString().trim();

			if (prodName.equals("")) {
				Toast.makeText(Catalog.this,
						R.string.product_name_cannot_be_blank,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			if (serial.equals("")) {
				Toast.makeText(Catalog.this,
						R.string.serial_of_product_cannot_be_blank,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			if (unit.equals("")) {
				Toast.makeText(Catalog.this,
						R.string.unit_of_product_cannot_be_blank,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			double quantity;
			try {
				quantity = NumberFormatUtils.parseNumber(quantity_);
			} catch (ParseException e) {
				Toast.makeText(Catalog.this, R.string.quantity_is_not_number,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			double salePrice;
			try {
				salePrice = NumberFormatUtils.parseNumber(salePrice_);
			} catch (ParseException e) {
				Toast.makeText(Catalog.this,
						R.string.saleprice_is_not_number, Toast.LENGTH_SHORT)
						.show();
				return false;
			}

			double originalPrice;
			try {
				originalPrice = NumberFormatUtils.parseNumber(originalPrice_);
			} catch (ParseException e) {
				Toast.makeText(Catalog.this,
						R.string.originalPrice_is_not_number,
						Toast.LENGTH_SHORT).show();
				return false;
			}

			double ordered;
			try {
				ordered = NumberFormatUtils.parseNumber(order_);
			} catch (ParseException e) {
				Toast.makeText(Catalog.this, R.string.ordered_is_not_number,
						Toast.LENGTH_SHORT).show();
				return false;
			}

			Spinner catalog = findViewById(R.id.catalog_product_dropdown_catalog);
			
			View catalogView = catalog.getSelectedView();
			// A selected spinner row without a CatalogObject tag counts as no catalog chosen.
			Object checkObj = catalogView.getTag();
			if (checkObj == null) {
				Toast.makeText(Catalog.this,
						R.string.catalog_should_be_selected,
						Toast.LENGTH_SHORT).show();
				return false;
			}else{
				String barCode = ((EditText) findViewById(R.id.catalog_product_barcode)).getText().toString().trim();
				CatalogObject obj = (CatalogObject) checkObj;
				ProductDao dao = ProductRepository.getInstance();
				ProductObject product = new ProductObject();
				product.ProdId = selectedProdId;
				product.Name = prodName;
				product.Ordered = ordered;
				product.OriginalPrice = originalPrice;
				product.Quantity = quantity;
				product.SalePrice = salePrice;
				product.SerialNum = serial;
				product.status = RecordStatus.ACTIVE;
				product.CatId = obj.CatId;
				product.BarCode = barCode;
				UnitDao unitDao = UnitDaoFactory.create(this);
				ArrayList<UnitObject> units = unitDao.findUnitByName(unit);
				// When several units share the name, the first match is used.
				if(units.size()>0){
					product.UnitId = units.get(0).UnitId;
				}else{
					UnitObject newUnit = new UnitObject();
					newUnit.Name = unit;
					newUnit.status = RecordStatus.ACTIVE;
					product.UnitId = unitDao.insert(newUnit);
				}
				/********Save CUSTOM ATTRIBUTE*****************/
				dao.updateAll(selectedProdId, product);
				// When the spinner's catalog differs from selectedCatId the product is moved and
				// its attribute rows are reloaded, not written back; otherwise each row's current
				// value is saved.
				if(obj.CatId != selectedCatId){
					dao.UpdateCatalog(selectedProdId,obj.CatId);
					loadProductAttributes(selectedProdId);
				}else{
					TableLayout tbl = this.findViewById(R.id.catalog_product_attributes);
					int childCount = tbl.getChildCount();
					GenericDao attrVlDao = AttrVlDaoFactory.create(this);
					GenericDao attrLkVlDao = AttrLkVlDaoFactory.create(this);
					for(int i=0;i<childCount;i++){
						TableRow row = (TableRow) tbl.getChildAt(i);
						CustomAttributeObject attr = (CustomAttributeObject)row.getTag();
						// Text rows save the trimmed EditText at child index 1 into Value; any
						// other row saves the LkId held in its tag, which the lookup picker may
						// have changed.
						if(attr.DataType.equalsIgnoreCase("text")){
									
							attrVlDao.updateField(attr.Id,"Value",((EditText)row.getChildAt(1)).getText().toString().trim());
						}else{
									
							attrLkVlDao.updateField(attr.Id,"LkId",attr.LkId);
						}
					}
				}
			}
			return true;
		} catch (Exception ex) {
			AppLog.error(ex);
		}

		Toast.makeText(Catalog.this, "General error", Toast.LENGTH_SHORT)
				.show();
		return false;
	}
	
	/**
	 * Caches the screen state, including the open product's id, before scanning; onActivityResult
	 * later writes the scanned code to the product id read from that cache.
	 */
	public void BarcodeOnclick(View v){
		saveScreenState();
		performStartupCheck();
	}
	
	/**
	 * Switches between list layout and detail layout by toggling panels and weights. Detail mode
	 * hides the catalog panel, search bar, bar buttons and attributes, sets main and right panel
	 * weights to 1 and 2, and hides prices and codes in the list. Leaving restores the panels,
	 * clicks the product tab and sets a new adapter over the old items with prices on: getView
	 * never makes hidden fields visible again, and setting an adapter makes the list inflate fresh
	 * rows.
	 */
	private void setDetailMode(boolean isDetailVisible){
		try{
			
			View leftPanel = this.findViewById(R.id.activity_catalog_left_panel);
			
			LinearLayout rightPanel = this.findViewById(R.id.activity_catalog_right_panel);
			RelativeLayout mainPanel = this.findViewById(R.id.activity_catalog_main_panel);
			ListView listView = this.findViewById(R.id.catalog_product_list);
			if(isDetailVisible){
				leftPanel.setVisibility(View.GONE);
				findViewById(R.id.catalog_attributesLayout).setVisibility(View.GONE);
				findViewById(R.id.catalog_product_header).setVisibility(View.GONE);
				findViewById(R.id.catalog_search_tool_bar).setVisibility(View.GONE);
				findViewById(R.id.catalog_barButtons).setVisibility(View.GONE);
				findViewById(R.id.catalog_div).setVisibility(View.GONE);
				LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1);
				LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 2);
				rightParams.setMargins((int)this.getResources().getDimension(R.dimen.horizontal_margin_level_2), 0, 0, 0);
				mainPanel.setLayoutParams(mainParams);
				mainPanel.setBackgroundResource(R.drawable.background_white_color_with_shadow_right);
				rightPanel.setLayoutParams(rightParams);
				rightPanel.setVisibility(View.VISIBLE);
				((ProductListAdapter)listView.getAdapter()).setShowPrice(false);
				isDetailShowing = true;
			}else{
				findViewById(R.id.activity_catalog_left_panel).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_attributesLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_product_header).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_search_tool_bar).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_barButtons).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_div).setVisibility(View.VISIBLE);
				findViewById(R.id.catalog_btnProduct).performClick();
				rightPanel.setVisibility(View.GONE);
				LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 2);
				mainParams.setMargins((int)this.getResources().getDimension(R.dimen.horizontal_margin_level_2), 0, 0, 0);
				mainPanel.setLayoutParams(mainParams);
				ProductListAdapter oldAdapter = ((ProductListAdapter)listView.getAdapter());
				ProductListAdapter newAdapter = new ProductListAdapter(this, R.layout.catalog_product_list_item, oldAdapter.getItems());
				newAdapter.setListener(this.productActionListener);
				newAdapter.setShowPrice(true);
				listView.setAdapter(newAdapter);
				isDetailShowing = false;
			}
		}catch(Exception ex){
			AppLog.error(ex);
		}
	}
	
	
	/**
	 * Caches state for onResume: the detail flag as 1 or 0, the current catalog id or -1 when
	 * none, and in detail mode the product id. In detail mode the open form is also saved through
	 * saveProduct so edits are kept when leaving the screen.
	 */
	private void saveScreenState(){
		if(isDetailShowing){
			Integer isShownDetail= 1;
			CacheDAO.insert(this, "minishop.Catalog.IS_SHOWING_DETAL", isShownDetail);
			CacheDAO.insert(this, "minishop.Catalog.selectedProdId", Long.valueOf(this.selectedProdId));
			saveProduct();
		}else{
			Integer isShownDetail= 0;
			CacheDAO.insert(this, "minishop.Catalog.IS_SHOWING_DETAL", isShownDetail);
		}
		CacheDAO.insert(this, "minishop.Catalog.selectedCatId",
				Long.valueOf(this.currentCatalog != null ? this.currentCatalog.CatId : -1L));
	}

	/**
	 * Results other than the scanner's request code are image results and need a selected product.
	 * Code 101 saves the camera photo from the returned data URI path and from photoUri; code 1
	 * resolves the picked image's file path through the media store's _data column. A scanner
	 * result that is not cancelled sets the BarCode field of the product id cached by
	 * saveScreenState.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 49374 is the request code of the barcode scanner
		if (requestCode != startup.ActivityResultParser.REQUEST_CODE) {
			if (selectedProdId < 0) {
				return;
			}
			String[] projection = {"_data"};
			Cursor cursor = null;
			try {
				if (requestCode == 101) {
					if (resultCode == RESULT_OK) {
						if (intent != null && intent.getData() != null) {
							Toast.makeText(this, "Image saved to:\n" + intent.getData(),
									Toast.LENGTH_LONG).show();
							saveProductImage(intent.getData().getPath());
						}
						if (photoUri != null) {
							saveProductImage(photoUri.getPath());
						}
					}
					return;
				}
				Uri data = intent.getData();
				cursor = getContentResolver().query(data, projection, null, null, null);
				if (requestCode == 1 && resultCode == RESULT_OK) {
					cursor.moveToFirst();
					String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
					cursor.close();
					saveProductImage(imagePath);
				}
			} catch (Exception e) {
				AppLog.error(e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return;
		}
		if (resultCode != RESULT_CANCELED) {
			String barCode = ActivityResultParser.parse(requestCode, resultCode, intent).getContents();
			Long prodId = CacheDAO.getLong(this, "minishop.Catalog.selectedProdId");
			// Without a cached product id the scanned code is dropped.
			if (prodId != null) {
				ProductRepository.getInstance().updateField(prodId.longValue(), "BarCode", barCode);
			}
		}
	}

	/**
	 * Sets up a full-screen window without a title, loads active catalogs, attaches the paging
	 * listener, and makes the switcher create black-backed, fit-centre image views that fade in
	 * and out. requestWindowFeature runs before setContentView, as the platform requires.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i = 0; i < 20; i++) {
			catalogNames.add("Catalog " + i);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_catalog);
		try {
			productDao = CatalogManager.create(this);
			allCatalogs = productDao.getAll(RecordStatus.ACTIVE);
		} catch (Exception e) {
			AppLog.warn("error", e.getMessage());
		}
		((ListView) findViewById(R.id.catalog_product_list)).setOnScrollListener(productScrollListener);
		ImageSwitcher switcher = findViewById(R.id.catalog_imageSwitcher_productImage);
		switcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				ImageView imageView = new ImageView(Catalog.this);
				imageView.setBackgroundColor(0xFF000000);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				return imageView;
			}
		});
		switcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		switcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back closes the detail panel first and consumes the key; only with no detail panel open does
	 * back get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDetailShowing) {
				try {
					setDetailMode(false);
				} catch (Exception e) {
					AppLog.error(e);
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs afterCreate, and so initComponents, once creation is done; any exception from it is
	 * logged.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			afterCreate();
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Restores state in two stages. First the product and catalog ids stored in the activity's
	 * preferences are read, and the catalog tree is rebuilt with the product section hidden. Then,
	 * if saveScreenState cached a detail flag, 0 reselects the cached catalog and 1 reloads the
	 * cached catalog's products and reopens the cached product. The cache is cleared afterwards,
	 * except when flag 1 has no cached product id, which returns first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// Without a stored product the current selection is kept; -1 means no catalog was stored.
		selectedProdId = preferences.getLong("com.velberio.minishop.catalog.SAVE_CURRENT_PRODUCT_ID", selectedProdId);
		long savedCatId = preferences.getLong("com.velberio.minishop.catalog.SAVE_CURRENT_CATALOG_ID", -1);
		if (savedCatId >= 0) {
			try {
				currentCatalog = CatalogManager.create(this).getById(savedCatId);
			} catch (Exception e) {
				AppLog.error(e);
			}
		}
		hasMorePages = true;
		setProductSectionVisible(false);
		loadCatalogTree();
		AppLog.verbose("ON RESUME");
		Integer isShownDetail = CacheDAO.getInt(this, "minishop.Catalog.IS_SHOWING_DETAL");
		if (isShownDetail != null) {
			if (isShownDetail.intValue() == 0) {
				Long catId = CacheDAO.getLong(this, "minishop.Catalog.selectedCatId");
				if (catId != null) {
					QueryDao catalogDao = CatalogManager.create(this);
					try {
						selectCatalog((CatalogObject) catalogDao.getActivatedItemById(catId));
					} catch (IllegalArgumentException e) {
						AppLog.error(e);
					} catch (IllegalAccessException e) {
						AppLog.error(e);
					}
				}
			} else {
				Long prodId = CacheDAO.getLong(this, "minishop.Catalog.selectedProdId");
				if (prodId == null) {
					return;
				}
				// Reset so onSelect calls setDetailMode(true) and opens the panel again.
				isDetailShowing = false;
				Long catId = CacheDAO.getLong(this, "minishop.Catalog.selectedCatId");
				findViewById(R.id.catalog_product_list).setVisibility(View.VISIBLE);
				loadProducts(catId);
				QueryDao productUnitDao = ProductUnitViewDaoFactory.create(this);
				try {
					productActionListener.onSelect((ProductUnitObject) productUnitDao.getById(prodId));
				} catch (Exception e) {
					AppLog.error(e);
				}
			}
			CacheDAO.clearAll(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void afterCreate() {
		initComponents();
	}

	protected void initComponents() {
	}

	
	
	 /**
	  * List adapter for product rows that also tracks the highlighted row. Each row view is tagged
	  * with its ProductUnitObject; tapping a row paints it gold, restores the previously tapped
	  * row's background and calls onSelect, and a row's delete button calls onDelete. With
	  * showPrice off, the price, code, quantity and unit fields are hidden.
	  */
	 class ProductListAdapter extends ArrayAdapter<ProductUnitObject> {
		Activity activity;
		/**
		 * Separate from the activity's selectedProdId; this one only decides which row is painted
		 * gold.
		 */
		long selectedProdId = -1;
		ArrayList<ProductUnitObject> items;
		LayoutInflater inflater;
		ProductActionListener listener;
		View selectedView = null;
		Drawable selectedBackground = null;
		boolean showPrice = true;
		public ArrayList<ProductUnitObject> getItems(){
			return this.items;
		}
		

		public ProductListAdapter(Activity activity, int layoutResourceId,
				ArrayList<ProductUnitObject> objects) {
			super(activity, layoutResourceId, objects);
			this.items = objects;
			this.activity = activity;
			
			this.inflater = activity.getLayoutInflater();
			// Takes the price flag from the current detail mode, so a list reloaded while the
			// detail panel is open stays compact.
			this.showPrice = !isDetailShowing;
		}

		public void setListener(ProductActionListener listener) {
			this.listener = listener;
		}
		
		public void setShowPrice(boolean isShown){
			this.showPrice = isShown;
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.catalog_product_list_item, null);
				convertView.findViewById(R.id.catalog_product_list_item_btnDelete).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null)
							try {
								// The product comes from the delete button's parent tag, so the
								// button must sit directly inside the row's LinearLayout root.
								ProductUnitObject prod = (ProductUnitObject) ((LinearLayout) v.getParent()).getTag();

								listener.onDelete(prod);
							} catch (Exception ex) {
								AppLog.error(ex);
							}
					}

				});
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectedProdId = ((ProductUnitObject)v.getTag()).ProdId;
						if ( selectedView != null && selectedBackground!= null) {
							selectedView.setBackgroundDrawable(selectedBackground);
						}
						selectedView = v;
						selectedBackground = v.getBackground();
						v.setBackgroundResource(R.color.gold);
						if (listener != null)
							try {
								listener.onSelect((ProductUnitObject) v.getTag());
							} catch (Exception ex) {
								AppLog.error(ex);
							}
					}
				});
			}
			ProductUnitObject item = items.get(position);
			// The tag is set on every bind, so a recycled view carries the product at its current
			// position, and the click listeners created at inflation act on that product.
			convertView.setTag(items.get(position));
			((TextView) convertView
					.findViewById(R.id.catalog_product_list_item_Name))
					.setText(item.Name);
			if(showPrice){
				((TextView) convertView
						.findViewById(R.id.catalog_product_list_item_Price))
						.setText(NumberFormatUtils.formatNumber(item.SalePrice));
				((TextView) convertView
						.findViewById(R.id.catalog_product_list_item_Code))
						.setText(item.SerialNum);
				((TextView) convertView
						.findViewById(R.id.catalog_product_list_item_quantity))
						.setText(NumberFormatUtils.formatNumber(item.Quantity));
				((TextView) convertView
						.findViewById(R.id.catalog_product_list_item_unit))
						.setText(item.UnitName);
			}else{
				convertView.findViewById(R.id.catalog_product_list_item_Price).setVisibility(View.GONE);
				convertView.findViewById(R.id.catalog_product_list_item_Code).setVisibility(View.GONE);
				convertView.findViewById(R.id.catalog_product_list_item_quantity).setVisibility(View.GONE);
				convertView.findViewById(R.id.catalog_product_list_item_unit).setVisibility(View.GONE);
			}
			// Rows alternate between two selector backgrounds by position parity; the highlighted
			// product overrides both with gold.
			if(position%2==0)
				convertView.setBackgroundResource(R.drawable.selector_background_brightgreen_focus_yellow);	
			else
				convertView.setBackgroundResource(R.drawable.selector_background_white_focus_yellow);
			if(item.ProdId==selectedProdId)
				convertView.setBackgroundResource(R.color.gold);
			return convertView;

		}

	}
	
	/**
	 * Row callbacks: a tap on the row calls onSelect, the row's delete button calls onDelete.
	 */
	interface ProductActionListener {
		void onDelete(ProductUnitObject item);
		void onSelect(ProductUnitObject item);
	}

	/**
	 * Gallery adapter over a product's image records. Each getView decodes the file named by the
	 * image id plus .jpg from the product images directory into a new 150 by 120 view, stretched
	 * with FIT_XY and tagged with its ProdImageObject, which btnDeleteImage reads from the
	 * selected view. The background is the first resource of the AppStyles.Gallery1 attributes, or
	 * 0 when unset.
	 */
	public class ProductImageAdapter extends BaseAdapter {
		private Context context;
		ArrayList<ProdImageObject> images;

		int styleId;

		public ProductImageAdapter(Context context,
				ArrayList<ProdImageObject> images) {
			this.context = context;
			// The style is read once in the constructor and the TypedArray is recycled right
			// after, as the platform requires.
			TypedArray attr = obtainStyledAttributes(AppStyles.Gallery1);
			styleId = attr.getResourceId(0, 0);
			attr.recycle();
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public ProdImageObject getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Image ids double as item ids.
			return images.get(position).Id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imgView = new ImageView(context);
			String filePath = AppSettings.productImagesDir+ "/"+ images.get(position).Id + ".jpg";
			Bitmap bmp = BitmapFactory.decodeFile(filePath);
			imgView.setImageBitmap(bmp);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setLayoutParams(new Gallery.LayoutParams(150, 120));
			imgView.setBackgroundResource(styleId);
			imgView.setTag(images.get(position));
			return imgView;
		}

	}
}
