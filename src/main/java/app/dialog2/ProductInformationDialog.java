/*
 * Builds and shows a dialog with one product's details: code, stock figures, price, unit, custom
 * attributes, and an image viewer whose gallery swaps the large picture. show calls createDialog,
 * which inflates the layout into the inherited FullScreenDialog and fills the fields from the
 * product, unit, image and attribute DAOs. createDialog then calls loadImages, which depends on
 * dialogView having been set. Failures are logged and swallowed: show logs any exception and
 * displays nothing, and loadImages logs its own errors without stopping the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.ProdImageGalleryAdapter;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import java.io.IOException;
import java.util.ArrayList;

import app.dao.QueryDao;
import app.dao.factory.ImageDaoProvider;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.util3.AppSettings;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;

public class ProductInformationDialog extends BaseDialog {

	private long productId = -1;
	private boolean initialized = false;
	boolean shown = false;
	private Activity activity;
    View dialogView;
	/**
	 * The Activity is kept apart from the inherited context because the tap handler and the
	 * first-image code take resources from it when wrapping bitmaps.
	 */
	public ProductInformationDialog(Activity context, long productId) {
		super(context);
		this.productId = productId;
		this.activity = context;
	}




	/**
	 * With one or more images, the first is decoded into the switcher and every gallery tap
	 * decodes the tapped one; otherwise the switcher gets a fixed drawable.
	 */
	private void loadImages() throws IOException {


		Gallery gallery = dialogView.findViewById(R.id.dialog_product_information_imageGallery);


		QueryDao imageDao = ImageDaoProvider.get(context);
		ArrayList<ProdImageObject> images;
		try {
			// Queried by the constructor's productId, while createDialog runs the same query by
			// prod.ProdId.
			images = imageDao.findActiveObjectsByField("ProdId", productId);
			ProdImageGalleryAdapter adapter = new ProdImageGalleryAdapter(context, images);
			gallery.setAdapter(adapter);
			if (images.size() > 0) {
				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView parent, View v, int position, long id) {
						// newly selected items are updated in imageSwitcher
						ImageSwitcher imageSwitcher = dialogView.findViewById(R.id.dialog_product_information_image_switcher);
						// The adapter is read back from the gallery at tap time instead of reusing
						// the one built above.
						ProdImageGalleryAdapter adapter = (ProdImageGalleryAdapter) ((Gallery) dialogView.findViewById(R.id.dialog_product_information_imageGallery)).getAdapter();

						final ProdImageObject prodImg = adapter.getItem(position);
						// File names come from the image Id, e.g. Id 42 maps to productImagesDir +
						// "/42.jpg".
						final String imgName = AppSettings.productImagesDir+"/"+ prodImg.Id +".jpg";
						Bitmap bitmap = null;
						try {
							// screenWidthPx - 20 is passed as the target width, e.g. 1040 on a
							// screen 1060 px wide.
							bitmap = ImageUtils.loadSampledBitmap(imgName,AppSettings.screenWidthPx-20 );
						} catch (IOException e) {
							e.printStackTrace();
						}
						// After a failed decode the bitmap is null and is still wrapped and set.
						imageSwitcher.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
					}
				});

				ImageSwitcher imageSwitcher = dialogView.findViewById(R.id.dialog_product_information_image_switcher);
				final ProdImageObject prodImg = images.get(0);
				final String imgName = AppSettings.productImagesDir+"/"+ prodImg.Id +".jpg";
				Bitmap bitmap = null;
				// An IOException here skips the gallery selection below and is caught and logged
				// by the outer handler.
				bitmap = ImageUtils.loadSampledBitmap(imgName,AppSettings.screenWidthPx - 20);
				imageSwitcher.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
				// set gallery to first selection
				gallery.setSelection(0);
			} else {
				// show the app logo when the product has no images
				final ImageSwitcher imageSwitcher = dialogView.findViewById(R.id.dialog_product_information_image_switcher);
				imageSwitcher.setImageResource(R.drawable.img_sm_logo_small);
			}
		}
		catch (Exception e){

			// Errors inside the try are logged and not rethrown, so createDialog still returns the
			// dialog.
			app.util3.AppLog.error("minishop", e.getMessage(), e);
		}

	}
	
	
	
	public void show(){
		try{
			Dialog dialog = createDialog();
			
			  
			// createDialog yields null when the product isn't found, and then nothing is shown;
			// any exception is logged at verbose level instead.
			if(dialog!=null){
				
					dialog.show();
			}
		
		}catch(Exception ex){
			app.util3.AppLog.verbose("minishop", ex.getMessage(), ex);
		}
		
	}

	public Dialog createDialog() throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, IOException{
		
			  
			  LayoutInflater inflater = LayoutInflater.from(context);
			  dialogView = inflater.inflate(R.layout.dialog_product_information, null);
			  // Minimum size is 80% of each screen dimension, multiplied before dividing, e.g.
			  // 1080x1920 gives 864x1536.
			  dialogView.setMinimumWidth(AppSettings.screenWidthPx*80/100);
			  dialogView.setMinimumHeight(AppSettings.screenHeightPx*80/100);
			  builder.addContent(dialogView);
			  View view = dialogView;
			  
			  // Placeholder title, replaced by the product name once the product loads.
			  builder.setTitle(R.string.product_information);
			  
			  // Both buttons only dismiss, and they are set on builder directly, bypassing
			  // BaseDialog's recorded button fields and applyButtons.
			  builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
						arg0.dismiss();
					}
				});
				builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
				
				ProductObject prod = ProductRepository.getInstance().getById(productId);
				// A missing product returns null after the layout and buttons are already on
				// builder, and show then skips display.
				if(prod==null) return null;
			QueryDao imageDao = ImageDaoProvider.get(context);
			QueryDao unitDao = UnitDaoFactory.create(context);
				ArrayList<ProdImageObject> images = null;
					images = imageDao.findActiveObjectsByField("ProdId", prod.ProdId);
				UnitObject unit = (UnitObject) unitDao.getById(prod.UnitId);
				builder.setTitle(prod.Name);
				TextView txtProdCode = view.findViewById(R.id.dialog_product_information_product_code);
				txtProdCode.setText(prod.SerialNum);
				
				TextView txtProdBacklog = view.findViewById(R.id.dialog_product_information_product_backlog);
				txtProdBacklog.setText(NumberFormatUtils.formatNumber(prod.Quantity));
				
				
				TextView txtProdOrdered = view.findViewById(R.id.dialog_product_information_product_ordered);
				txtProdOrdered.setText(NumberFormatUtils.formatNumber(prod.Ordered));
				
				TextView txtPrice = view.findViewById(R.id.dialog_product_information_price);
				txtPrice.setText(NumberFormatUtils.formatNumber(prod.SalePrice));
				
				TextView txtUnit = view.findViewById(R.id.dialog_product_information_unit);
				txtUnit.setText(unit.Name);
				
				TextView txtProdRemain = view.findViewById(R.id.dialog_product_information_product_remain);
				// Remaining is Quantity minus Ordered, e.g. 10 with 4 ordered shows 6, or a
				// negative number if orders exceed stock.
				txtProdRemain.setText(NumberFormatUtils.formatNumber(prod.Quantity-prod.Ordered));

				final ImageSwitcher imageSwitcher = view.findViewById(R.id.dialog_product_information_image_switcher);
				// The factory supplies the switcher's image views and has to be set before
				// loadImages puts a drawable into it.
				imageSwitcher.setFactory(new ViewSwitcher.ViewFactory(){

					@Override
					public View makeView() {
						// create a new image view each time a request comes
						final ImageView imageView = new ImageView(context);
						imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
						
						return imageView;
					}});
				imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
				imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
				
				ArrayList<CustomAttributeObject> attrs = ViewCustomAttributeDaoFactory.create(context).getAllProductAttribute(productId);
				if(attrs.size()>0){
					TableLayout basicInfoTable = view.findViewById(R.id.dialog_product_information_table_basic_info);
					TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.MATCH_PARENT);
					TableRow.LayoutParams trparam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
					// One params object shared by every cell gives each attribute name and value
					// the same right margin.
					trparam.rightMargin = (int) context.getResources().getDimension(R.dimen.vertical_margin_level_3);
					// Each attribute appends a row after the table's existing rows, name then
					// value; with no attributes the table stays as inflated.
					for(CustomAttributeObject obj:attrs){
						TableRow row = new TableRow(context);
						row.setLayoutParams(tableLayout);
						basicInfoTable.addView(row);
						
						
						TextView txtAttr = new TextView(context);
						txtAttr.setLayoutParams(trparam);
						txtAttr.setText(obj.AttrName);
						
						txtAttr.setTextAppearance(context, android.R.style.TextAppearance_Medium);
						row.addView(txtAttr);
						TextView txtValue = new TextView(context);
						txtValue.setLayoutParams(trparam);
						txtValue.setText(obj.AttrValue);
						txtValue.setTextAppearance(context, android.R.style.TextAppearance_Medium);
						
						row.addView(txtValue);
					}
				}

			// Runs last because it needs dialogView and the switcher factory set up above.
			loadImages();



		

		return builder.getDialog();
		
		
	}
}
