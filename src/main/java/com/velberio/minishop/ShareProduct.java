/*
 * Turns an image shared into the app into a new product. onCreate previews the image from the
 * intent's EXTRA_STREAM, onResume fills the unit suggestions and the catalog spinner, and each
 * catalog selection makes loadCatalogAttributes rebuild the attribute table, one row per attribute
 * tagged with its CustomAttributeObject. btnSubmit validates the form, resolves or adds the unit
 * and inserts the product, then walks those same rows to store attribute values, so it reads back
 * the exact row layout that loadCatalogAttributes built. Last it adds an image record whose id
 * names the copied image files before they are uploaded.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import com.google.common.io.ByteStreams;

import crash.CrashHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;

import app.dao.factory.ImageDaoProvider;
import app.dao.factory.ProductRepository;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.CatalogManager;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;

import app.dao.GenericDao;
import app.dao.AttrLkDao;
import app.dao.UnitDao;
import app.dao.ProdImageDao;

import app.util3.AppLog;
import app.util3.NumberFormatUtils;
import app.util3.AppSettings;
import app.util3.ImageUtils;

import app.license.RecordStatus;
import app.resources2.BooleanFlags;

public class ShareProduct extends Activity {

	ProductObject product = new ProductObject();
	
	/**
	 * Clears the attribute table and adds one row per attribute of catalog catId. Cell 0 is the
	 * name label; cell 1 is an EditText when DataType equals "text" ignoring case, and a Spinner
	 * otherwise. btnSubmit relies on exactly this shape and on each row's tag. With no attributes
	 * the table is left empty.
	 */
	private void loadCatalogAttributes(long catId) throws IllegalArgumentException,
			NoSuchFieldException, IllegalAccessException {
		TableLayout tableLayout = findViewById(R.id.share_product_attributes);
		tableLayout.removeAllViews();
		ArrayList<CustomAttributeObject> lstAttr = ViewCustomAttributeDaoFactory.create(this).getAllCatalogAttribute(catId);
		if (lstAttr.size() > 0) {
			TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
			tableRowParams.width = TableLayout.LayoutParams.MATCH_PARENT;
			tableRowParams.height = TableLayout.LayoutParams.WRAP_CONTENT;
			TableRow.LayoutParams tableRowParamsFull = new TableRow.LayoutParams();
			// Width 0 with weight 1 on both cells splits each row's width evenly between the name
			// and the value control.
			tableRowParamsFull.width = 0;
			tableRowParamsFull.weight = 1;
			tableRowParamsFull.height = TableRow.LayoutParams.WRAP_CONTENT;
			for (CustomAttributeObject attr : lstAttr) {
				TableRow tableRow = new TableRow(this);
				tableRow.setLayoutParams(tableRowParams);
				tableRow.setTag(attr);
				tableLayout.addView(tableRow);
				// Attribute name
				TextView txtAttrName = new TextView(this);
				txtAttrName.setLayoutParams(tableRowParamsFull);
				txtAttrName.setTextAppearance(this,
						android.R.style.TextAppearance_Medium);
				txtAttrName.setText(attr.AttrName);
				tableRow.addView(txtAttrName);
				// Attribute value: free text or a lookup list
				View valueControl = null;
				if(attr.DataType.equalsIgnoreCase("text")) {
					valueControl = new EditText(this);
					valueControl.setLayoutParams(tableRowParamsFull);
					EditText download_input = ((EditText)valueControl);
					download_input.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				}
				// valueControl is null only for non-text attributes, which get the lookup spinner
				// instead.
				if(valueControl != null) tableRow.addView(valueControl);
				else {
					Spinner attrLk = new Spinner(this);
					attrLk
					.setLayoutParams(tableRowParamsFull);
					// Until it is touched, the spinner holds a single placeholder built from the
					// attribute's own AttrId, LkId and AttrValue. It therefore shows the current
					// value without a lookup query. If the user never opens it, btnSubmit saves
					// this placeholder's LkId.
					AttrLkObject attrLkObject = new AttrLkObject();
					attrLkObject.AttrId = attr.AttrId;
					attrLkObject.LkId = attr.LkId;
					attrLkObject.SelectValue = attr.AttrValue;
					attrLk.setAdapter(new ArrayAdapter<AttrLkObject>(this,
							R.layout.simple_spinner_dropdown_item,
							new AttrLkObject[] { attrLkObject }));
					// The full list of values is loaded when the spinner is first touched
					attrLk.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// A null tag means the full lookup list has not been loaded yet, so
							// only the first press queries it.
							if(event.getAction() == MotionEvent.ACTION_DOWN && v.getTag() == null) {
								AttrLkDao attrDao = AttrLkDaoFactory.create(ShareProduct.this);
								// The attribute is read back from the parent row's tag, which was
								// set when the row was built.
								CustomAttributeObject attr2 = (CustomAttributeObject) ((View)v.getParent()).getTag();
								try {
									ArrayList<AttrLkObject> lstAttrLk = attrDao.getAllByAttrId(attr2.AttrId);
									ArrayAdapter<AttrLkObject> adapterAttrLk = new ArrayAdapter<AttrLkObject>(ShareProduct.this, R.layout.simple_spinner_dropdown_item, lstAttrLk);
									((Spinner) v).setAdapter(adapterAttrLk);
									// Marking the spinner stops later presses from querying again.
									// On an exception the tag stays null, so the next press
									// retries the load.
									v.setTag(Boolean.TRUE);
								} catch (IllegalArgumentException e) {
									AppLog.verbose("minishop", e.getMessage(), e);
								} catch (NoSuchFieldException e) {
									AppLog.verbose("minishop", e.getMessage(), e);
								} catch (IllegalAccessException e) {
									AppLog.verbose("minishop", e.getMessage(), e);
								}
							}
							// Returning false lets the spinner handle the press itself and open
							// its dropdown, now backed by the full list.
							return false;
						}
					});
					tableRow.addView(attrLk);
				}
			}
		}
	}

	public void btnCancel(View view){
		this.finish();
	}
	
	/**
	 * Reads all form fields and stops with a toast, saving nothing, on a blank name, serial or
	 * unit or on any number parseNumber cannot read. It then writes in this order: the unit if
	 * new, the product, the attribute values, the image record and the image files. Only a fully
	 * successful run shows the success toast and finishes the activity.
	 */
	public void btnSubmit(View view){
		try {
			ProductObject _prodObj = null;		
			//Validate
			EditText edtProdName = findViewById(R.id.share_product_EdtName);
			String productName = edtProdName.getText().toString().trim();
			EditText edtSerialNumber = findViewById(R.id.share_product_serialNumber);
			String serialNumber = edtSerialNumber.getText().toString().trim();
			EditText edtQuantity = findViewById(R.id.share_product_edtQuantity);
			String strquantity = edtQuantity.getText().toString().trim();
			EditText edtSalePrice = findViewById(R.id.share_product_txtSalePrice);
			String strSalePrice =edtSalePrice.getText().toString().trim();
			EditText edtOriginalPrice = findViewById(R.id.share_product_txtOriginalPrice);
			String strOriginalPrice =edtOriginalPrice.getText().toString().trim();
			AutoCompleteTextView edtUnit = findViewById(R.id.share_product_edtUnit);
			String unitName = edtUnit.getText().toString().trim();
			EditText edtOrdered = findViewById(R.id.share_product_edtOrdered);
			String strOrdered = edtOrdered.getText().toString().trim();
			
			if(productName.equals("")){
				Toast.makeText(this, R.string.product_name_cannot_be_blank,Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(serialNumber.equals("")) {
				Toast.makeText(this, R.string.serial_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
				return;
			}
			
			
			if(unitName.equals("")){
				Toast.makeText(this,  R.string.unit_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
				return;
			}
			
			_prodObj = new ProductObject();
			// -1 only sits on the object; the id returned by insert below is the one used for the
			// attributes and the image.
			_prodObj.ProdId = -1;
			_prodObj.Name = productName;
			double quantity = 0.0;
			try {
				// Each numeric field goes through NumberFormatUtils.parseNumber. A ParseException
				// stops the submit with that field's message before anything is written.
				quantity = NumberFormatUtils.parseNumber(strquantity);
			} catch(ParseException ex){
				Toast.makeText(this,R.string.quantity_is_not_number,Toast.LENGTH_SHORT).show();
				return;
			}
			_prodObj.Quantity = quantity;
			//Serial number
	        _prodObj.SerialNum = serialNumber;
			
			double salePrice = 0.0;
			try {
				salePrice = NumberFormatUtils.parseNumber(strSalePrice);
			} catch(ParseException ex){
				Toast.makeText(this,R.string.saleprice_is_not_number,Toast.LENGTH_SHORT).show();
				return;
			}
			_prodObj.SalePrice = salePrice;
			double originalPrice = 0.0;
			try {
				originalPrice = NumberFormatUtils.parseNumber(strOriginalPrice);
			} catch(ParseException ex){
				Toast.makeText(this,R.string.originalPrice_is_not_number,Toast.LENGTH_SHORT).show();
				return;
			}
			
			double ordered  = 0.0;
			try {
				ordered  = NumberFormatUtils.parseNumber(strOrdered);
			} catch(ParseException ex){
				Toast.makeText(this,R.string.ordered_is_not_number,Toast.LENGTH_SHORT).show();
				return;
			}
			
			_prodObj.OriginalPrice = originalPrice;
			//Ordered
			_prodObj.Ordered = ordered;
			_prodObj.status = RecordStatus.ACTIVE;
			
			
			Spinner spincatalog = findViewById(R.id.share_product_dropdown_catalog);
			View viewDropDown = spincatalog.getSelectedView();
			// The catalog comes from the tag of the spinner's selected row view, not from its
			// adapter item. A row without a tag counts as no catalog chosen.
			Object tag = viewDropDown.getTag();
			if(tag == null){
				Toast.makeText(this, R.string.catalog_should_be_selected,Toast.LENGTH_SHORT).show();
				return;
			}
			CatalogObject catalog = (CatalogObject) tag;
			//Save
			GenericDao prodDao = ProductRepository.getInstance();
			_prodObj.CatId = catalog.CatId;
			// Use the existing unit with this name or add a new one
				UnitDao unitDao = UnitDaoFactory.create(this);
				// When several units share the name, the first one returned is used. When there is
				// none, a new active unit is inserted and its returned id is taken.
				ArrayList<UnitObject> lstUnit = unitDao.findUnitByName(unitName);
				if (lstUnit.size() > 0) {
					_prodObj.UnitId = lstUnit.get(0).UnitId;
				} else {
					UnitObject unit = new UnitObject();
					unit.Name = unitName;
					unit.status = RecordStatus.ACTIVE;
					_prodObj.UnitId = unitDao.insert(unit);
				}
			// insertProdId links every attribute value and the image record to this product.
			long insertProdId = prodDao.insert(_prodObj);
			TableLayout tableAttributes = findViewById(R.id.share_product_attributes);
			int childCount = tableAttributes.getChildCount();
			// Walks the rows built by loadCatalogAttributes and repeats the same DataType test to
			// decide whether cell 1 is an EditText or a Spinner.
			for(int i = 0 ;i < childCount; i++){
				TableRow tablerow = (TableRow) tableAttributes.getChildAt(i);
				CustomAttributeObject attr = (CustomAttributeObject) tablerow.getTag();
				if(attr.DataType.equalsIgnoreCase("text")){
					AttrVlObject attributeValue = new AttrVlObject();
					attributeValue.AttrId = attr.AttrId;
					attributeValue.ElementId = insertProdId;
					attributeValue.IsProd = 1;
					attributeValue.status = RecordStatus.ACTIVE;
					// Text values are stored untrimmed, and an empty field still produces a
					// record.
					attributeValue.Value = ((EditText) tablerow.getChildAt(1)).getText().toString();
					AttrVlDaoFactory.create(this).insert(attributeValue);
				}else{
					AttrLkVlObject attrLkVlObject = new AttrLkVlObject();
					AttrLkObject attrLk = (AttrLkObject) ((Spinner) tablerow.getChildAt(1)).getSelectedItem();
					// A spinner with no selected item writes nothing for its attribute.
					if(attrLk == null) continue;
					attrLkVlObject.ElementId = insertProdId;
					attrLkVlObject.IsProd = 1;
					attrLkVlObject.LkId = attrLk.LkId;
					attrLkVlObject.status = RecordStatus.ACTIVE;
					AttrLkVlDaoFactory.create(this).insert(attrLkVlObject);
				}
			}
			ProdImageDao imgDao=ImageDaoProvider.get(this);
			 ProdImageObject prodImgObj=new ProdImageObject();
	         prodImgObj.Id=-1;
	         prodImgObj.ImageType="";
	         prodImgObj.ProdId=insertProdId;
	         prodImgObj.status=RecordStatus.ACTIVE;
	
	         // The record is inserted before any file is written, because its id is the base of
	         // the file names.
	         long imageId = imgDao.insert(prodImgObj);
	         // The shared picture is kept as FragmentProductDetail.addProductImage keeps a camera
	         // picture: <id>.jpg, its small copy <id>_64.jpg, then the cloud upload.
	         String imagePath = AppSettings.productImagesDir + "/" + imageId;
	         // The URI is read from the intent again. try-with-resources closes both streams
	         // whether or not the copy succeeds.
	         try (InputStream in = getContentResolver().openInputStream((Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
	              OutputStream out = new FileOutputStream(imagePath + ".jpg")) {
	             ByteStreams.copy(in, out);
	             // The small copy is made only after the full copy is written, and the upload runs
	             // only after both files exist.
	             ImageUtils.resampleFile(imagePath + ".jpg", imagePath + "_64.jpg", ImageUtils.defaultSize);
	             imgDao.uploadProductImageFileToCloud(imageId);
	         } catch (IOException e) {
	             AppLog.error(e);
	             // The product stays saved; its image record goes with the files the failed copy left.
	             new File(imagePath + ".jpg").delete();
	             new File(imagePath + "_64.jpg").delete();
	             imgDao.permanentDelete(imageId);
	             Toast.makeText(this, "General error", Toast.LENGTH_SHORT).show();
	             this.finish();
	             return;
	         }
			Toast.makeText(this, R.string.save_success, Toast.LENGTH_LONG).show();
			this.finish();
		} catch (Exception e) {
			AppLog.error(e);
			Toast.makeText(this, "General error",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The crash handler is installed only when BooleanFlags.falseValue is true.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(BooleanFlags.falseValue)
		{
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
	    
	    
		// Get the intent that started this activity
	    Intent intent = getIntent();
	    Bundle bundle =	intent.getExtras();
	    Uri imageFileUri = (Uri)bundle.get(Intent.EXTRA_STREAM);
	    
		setContentView(R.layout.activity_share_product);
		
		 // If the URI cannot be opened, the error is logged and the image view is left unset.
		 // BitmapFactory.decodeStream returns null for data it cannot decode, which leaves the
		 // view without an image.
		 try (InputStream stream = getContentResolver().openInputStream(imageFileUri)) {
			 Bitmap image = BitmapFactory.decodeStream(stream);
			 ImageView imgProd = findViewById(R.id.share_product_imageview);
			 imgProd.setImageBitmap(image);
		    } catch (Exception e) {
		    	AppLog.error(e);
		    }
	}
	/**
	 * Runs on every return to the activity. It reloads the unit suggestions, clears the serial
	 * number, rebuilds the catalog spinner with the first item selected and fills the attribute
	 * table for catalog 0. Each selection the spinner later reports clears and refills the table
	 * for the chosen catalog. Any failure is logged and can leave the screen partly filled.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try{
		
		AutoCompleteTextView actvUnit = findViewById(R.id.share_product_edtUnit);
		UnitDao unitDao = UnitDaoFactory.create(this);
		ArrayList<UnitObject> lstUnit = unitDao.getAll(true);
		ArrayAdapter<UnitObject> adapterUnit = new ArrayAdapter<UnitObject>(this, android.R.layout.simple_list_item_1,lstUnit);
		actvUnit.setAdapter(adapterUnit);
		
				
		EditText edtSerialNumber = findViewById(R.id.share_product_serialNumber);
        // Because the serial is cleared on each resume, it must be typed again after leaving the
        // screen.
        edtSerialNumber.setText("");

		Spinner spinDropDownCat = findViewById(R.id.share_product_dropdown_catalog);
		ArrayList<CatalogObject> list = CatalogManager.create(this).getAll(true);
		TreeItemAdapter adapterCatalog = new TreeItemAdapter(this, list);   
		spinDropDownCat.setAdapter(adapterCatalog);
        spinDropDownCat.setSelection(0);
		spinDropDownCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				try{
				// The listener also reads the catalog from the selected view's tag, as btnSubmit
				// does.
				CatalogObject catalogSelected = (CatalogObject) view.getTag();
				loadCatalogAttributes(catalogSelected.CatId);
				}catch(Exception ex){
					AppLog.error(ex);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		loadCatalogAttributes(0);
		}catch(Exception ex){
			AppLog.error(ex);
			
		}
	}

}
