/*
 * Lets the user map columns of a CSV file's header row onto product fields, then saves the mapping
 * and queues an import. onCreate reads the file path from the intent and starts CsvLoadTask. That
 * task reads only the first CSV row and passes it to showTokens, which lists the tokens. Each
 * listed token can be dragged onto one of seven field cells in a table. A drop copies the token's
 * text and its column index (the view tag) into the cell. BtnOkOnClick reads those tags, stores a
 * file status row and one mapping row per field, queues an import job under the new id and closes.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.domain.dbobjects.FileMapObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import au.com.bytecode.opencsv.CSVReader;
import app.dao.FileStatusContract;
import app.dao.GenericDao;
import app.dao.factory.FileMapDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.queue.EventQueueHelper;
import app.util3.AppLog;

public class MappingProductCsv extends BaseMinishopActivity {
	/**
	 * Set once in onCreate from the intent extra and read by both the load task and BtnOkOnClick.
	 */
	String filePath = "";

	/**
	 * Reads the CSV header off the main thread and hands it to showTokens on the main thread in
	 * onPostExecute.
	 */
	private class CsvLoadTask extends AsyncTask<String, Void, String> {

		ProgressDialog progressDialog = null;
		/**
		 * Written in doInBackground and read in onPostExecute; it stays null if the file cannot be
		 * opened or has no rows.
		 */
		String[] headerTokens = null;

		public CsvLoadTask(Activity activity) {
			progressDialog = new ProgressDialog(activity);
		}

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before doInBackground starts, and dismissed in
			// onPostExecute.
			this.progressDialog.setMessage("WAIT...");
			this.progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			FileReader fileReader = null;
			CSVReader csvReader = null;

			try {
				// params[0] is the single path that onCreate passes to execute.
				fileReader = new FileReader(params[0]);
				csvReader = new CSVReader(fileReader);

				// Only the first row is read; a header "Name,Serial,Price" becomes
				// ["Name","Serial","Price"], and each position later serves as a column index; an
				// empty file gives null.
				String[] tokens = csvReader.readNext();

				headerTokens = tokens;

			} catch (Exception e) {
				AppLog.verbose("minishop", "Cannot open file", e);
			} finally {

				// Each reader is closed in its own try, so a failure closing one does not skip
				// closing the other.
				if (csvReader != null) {
					try {
						csvReader.close();
					} catch (IOException e) {
						AppLog.verbose("minishop", e.getMessage(), e);
					}
				}

				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e) {
						AppLog.verbose("minishop", e.getMessage(), e);
					}
				}
			}
			// The result is not used; onPostExecute dismisses the dialog and shows headerTokens.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			try {
				// A null headerTokens makes showTokens throw, and that is logged here rather than
				// crashing the activity.
				showTokens(headerTokens);
			} catch (Exception e) {
				AppLog.verbose("minishop", "Cannot open file", e);
			}
		}

	}

	/**
	 * Shows each header token as a draggable row whose tag is its list position, which is the CSV
	 * column index that a drop carries to a field cell.
	 */
	private class TokenAdapter extends ArrayAdapter<String> {
		ArrayList<String> tokens;
		Activity activity = null;
		Drawable shapeDrawable = getResources().getDrawable(R.drawable.shape);

		public TokenAdapter(Activity activity, int resourId,
				ArrayList<String> tokens) {
			super(activity, resourId, tokens);

			this.tokens = tokens;
			this.activity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView viewItem = null;

			// A recycled row view is reused; only a new one is inflated.
			if (convertView == null) {
				viewItem = (TextView) activity.getLayoutInflater().inflate(
						android.R.layout.simple_list_item_1, null);
			} else {
				viewItem = (TextView) convertView;
			}

			// Fresh listeners are set on every bind, so a recycled view never keeps listeners from
			// its earlier position.
			viewItem.setOnDragListener(new TokenDragListener());
			viewItem.setOnTouchListener(new TokenTouchListener());

			viewItem.setText(tokens.get(position));
			// The position is the column index; the third header token gets tag 2, which ends up
			// as a FileMapObject ColumnIndex.
			viewItem.setTag(new Integer(position));

			return viewItem;
		}
	}

	/**
	 * Starts a drag as soon as a token row is pressed.
	 */
	private class TokenTouchListener implements OnTouchListener {

		Drawable normalDrawable;
		Drawable dropTargetDrawable;

		public TokenTouchListener() {
			normalDrawable = getResources().getDrawable(R.drawable.shape);
			dropTargetDrawable = getResources().getDrawable(
					R.drawable.shape_droptarget);
		}

		@Override
		public boolean onTouch(View v, MotionEvent me) {

			try {
				// Only ACTION_DOWN starts a drag and consumes the event; every other touch action
				// returns false.
				if (me.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(normalDrawable);
					// The clip data is empty because the dragged TextView itself is passed as
					// local state to startDrag, and DropTargetListener reads its text and tag from
					// there.
					ClipData data = ClipData.newPlainText("", "");
					DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
							v);
					v.startDrag(data, shadowBuilder, v, 0);
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				AppLog.verbose("minishop", e.getMessage(), e);
			}
			return false;
		}
	}

	/**
	 * Set on each token row in the list.
	 */
	class TokenDragListener implements View.OnDragListener {
		Drawable normalDrawable;
		Drawable dropTargetDrawable;

		public TokenDragListener() {
			normalDrawable = getResources().getDrawable(R.drawable.shape);
			dropTargetDrawable = getResources().getDrawable(
					R.drawable.shape_droptarget);
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {

			try {
				int action = event.getAction();

				switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					// Returning false declines this drag, so Android sends this view no further
					// events for it until the drag ends.
					return false;

				case DragEvent.ACTION_DRAG_ENTERED:
					// 设置focus背景颜色
					v.setBackgroundDrawable(dropTargetDrawable);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					// 设置drag完毕背景颜色
					v.setBackgroundResource(R.color.white);

					break;
				default:
					break;
				}
			} catch (Exception e) {
				AppLog.verbose("minishop", "Cannot drag/drop item", e);
			}

			return true;
		}
	}

	/**
	 * Set on each of the seven field cells. It highlights the cell's TableRow while a drag hovers
	 * and fills the cell on drop.
	 */
	class DropTargetListener implements View.OnDragListener {

		Drawable normalDrawable;
		Drawable dropTargetDrawable;
		/**
		 * Captured on ACTION_DRAG_ENTERED and restored on exit or drop; each cell has its own
		 * listener, so each keeps its own saved row background.
		 */
		Drawable savedBackground;

		public DropTargetListener() {
			normalDrawable = getResources().getDrawable(R.drawable.shape);
			dropTargetDrawable = getResources().getDrawable(
					R.drawable.shape_droptarget);
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			TableRow r;
			TextView t;

			final int action = event.getAction();
			// Handles each of the expected events
			switch (action) {

			case DragEvent.ACTION_DRAG_STARTED:
				// Accepting the drag here is what makes this view receive the entered, exited and
				// drop events below.
				return true;

			case DragEvent.ACTION_DRAG_ENTERED:
				// 设置focus背景颜色

				r = (TableRow) v.getParent();

				// Remember the row background so it can be restored later
				savedBackground = r.getBackground();

				r.setBackgroundDrawable(dropTargetDrawable);

				return true;

			case DragEvent.ACTION_DRAG_EXITED:
				// 设置drag完毕背景颜色

				// Drag View is no longer in a droppable Area.
				r = (TableRow) v.getParent();

				if (savedBackground != null)
					r.setBackgroundDrawable(savedBackground);
				else
					r.setBackgroundResource(R.color.white);
				
				return true;

			case DragEvent.ACTION_DROP:

				// The local state is the TextView passed to startDrag; its Integer tag is the
				// column index that BtnOkOnClick reads. A later drop on the same cell overwrites
				// both text and tag.
				t = (TextView) v;
				t.setText(((TextView) event.getLocalState()).getText()
						.toString());
				t.setTag(((TextView) event.getLocalState()).getTag());

				// set back color
				r = (TableRow) v.getParent();

				if (savedBackground != null)
					r.setBackgroundDrawable(savedBackground);
				else
					r.setBackgroundResource(R.color.white);

				// Returns true. DragEvent.getResult() will return true.
				return true;

			}
			// An unknown action type was received.
			return true;
		}

	}

	/**
	 * Validates the file and the two required cells, inserts a FileStatusObject to get lastId,
	 * builds seven FileMapObjects linked to it, stores them and queues the import. An unmapped
	 * optional field is saved with ColumnIndex -1. For example, dropping header position 4 on
	 * SalePrice saves a SalePrice row with ColumnIndex 4.
	 */
	public void BtnOkOnClick(View v) {

		try {
			File file = new File(filePath);

			if (file.exists()) {

				// Both required cells are checked before any insert, so no status row is written
				// for an incomplete mapping.
				if (findViewById(R.id.product_map_ProdName).getTag() == null) {
					Toast.makeText(this, "Product Name cannot be blank",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (findViewById(R.id.product_map_SerialNum).getTag() == null) {
					Toast.makeText(this, "SerialNum Name cannot be blank",
							Toast.LENGTH_SHORT).show();
					return;
				}

				FileStatusObject fileObject = new FileStatusObject();
				fileObject.FileStatus = 0;
				fileObject.FileType = 0;
				fileObject.Name = file.getName();
				fileObject.Path = this.filePath;

				FileStatusContract fileStatusDao = FileStatusDaoFactory.create(this);
				// lastId ties every mapping row to this status row through FileId, and it is also
				// the key of the queued import job.
				long lastId = fileStatusDao.insert(fileObject);

				ArrayList<FileMapObject> fileMapList = new ArrayList<FileMapObject>();

				// quantity
				FileMapObject quantity = new FileMapObject();
				TextView txtMapProdName = findViewById(R.id.product_map_Quantity);
				if (txtMapProdName.getTag() != null) {
					// The tag is the Integer that a drop copied from the token; with no drop it is
					// null and -1 is stored.
					quantity.ColumnIndex = (Integer) txtMapProdName.getTag();
				} else {
					quantity.ColumnIndex = -1;
				}
				quantity.FileId = lastId;
				quantity.Name = "Quantity";
				// Created here but used only once all seven rows are built.
				GenericDao fileMapDao = FileMapDaoFactory.create(this);
				fileMapList.add(quantity);

				// IsMaterial
				FileMapObject isMaterial = new FileMapObject();
				TextView txtIsMaterial = findViewById(R.id.product_map_IsMaterial);
				if (txtIsMaterial.getTag() != null) {
					isMaterial.ColumnIndex = (Integer) txtIsMaterial.getTag();
				} else {
					isMaterial.ColumnIndex = -1;
				}
				isMaterial.FileId = lastId;
				isMaterial.Name = "IsMaterial";
				fileMapList.add(isMaterial);

				// OriginalPrice
				FileMapObject originalPrice = new FileMapObject();
				TextView txtOriginalPrice = findViewById(R.id.product_map_OriginalPrice);
				if (txtOriginalPrice.getTag() != null) {
					originalPrice.ColumnIndex = (Integer) txtOriginalPrice
							.getTag();
				} else {
					originalPrice.ColumnIndex = -1;
				}
				originalPrice.FileId = lastId;
				originalPrice.Name = "OriginalPrice";
				fileMapList.add(originalPrice);

				// UnitName
				FileMapObject unitName = new FileMapObject();
				TextView txtUnitName = findViewById(R.id.product_map_UnitName);
				if (txtUnitName.getTag() != null) {
					unitName.ColumnIndex = (Integer) txtUnitName.getTag();
				} else {
					unitName.ColumnIndex = -1;
				}
				unitName.FileId = lastId;
				unitName.Name = "UnitName";
				fileMapList.add(unitName);

				// ProdName
				FileMapObject prodName = new FileMapObject();
				TextView txtProdName = findViewById(R.id.product_map_ProdName);
				if (txtProdName.getTag() != null) {
					prodName.ColumnIndex = (Integer) txtProdName.getTag();
				} else {
					Toast.makeText(this, "Product Name cannot be blank",
							Toast.LENGTH_SHORT).show();
					// Product name is required. Returning here skips the mapping insert and the
					// enqueue; it is also checked before the file status row is inserted.
					return;
				}
				prodName.FileId = lastId;
				// This mapping is stored under the field name "Name", not "ProdName".
				prodName.Name = "Name";
				fileMapList.add(prodName);

				// SalePrice
				FileMapObject salePrice = new FileMapObject();
				TextView txtSalePrice = findViewById(R.id.product_map_SalePrice);
				if (txtSalePrice.getTag() != null) {
					salePrice.ColumnIndex = (Integer) txtSalePrice.getTag();
				} else {
					salePrice.ColumnIndex = -1;
				}
				salePrice.FileId = lastId;
				salePrice.Name = "SalePrice";
				fileMapList.add(salePrice);

				// SerialNum
				FileMapObject serialNum = new FileMapObject();
				TextView txtSerialNum = findViewById(R.id.product_map_SerialNum);
				if (txtSerialNum.getTag() != null) {
					serialNum.ColumnIndex = (Integer) txtSerialNum.getTag();
				} else {
					Toast.makeText(this, "SerialNum Name cannot be blank",
							Toast.LENGTH_SHORT).show();
					return;
				}
				serialNum.FileId = lastId;
				serialNum.Name = "SerialNum";
				fileMapList.add(serialNum);

				// All seven rows go in one call, after the status row they reference exists.
				fileMapDao.insert(fileMapList);

				// Queued only after the mappings are stored, with the same id the rows carry in
				// FileId.
				EventQueueHelper.enqueueImportJob(this, lastId);

				// The activity closes only on this path; validation failures and exceptions keep
				// it open.
				finish();

			} else {
				Toast.makeText(this, "Cannot open file", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			// Any failure here, such as a non-Integer tag, is only logged. If it happens after the
			// status row insert, that row stays without its mappings.
			AppLog.verbose("minishop", "cannot process file", e);
		}
	}

	public void BtnCloseOnClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_mapping_product_csv);

			filePath = getIntent().getStringExtra(
					"com.velberio.minishop.MSG_CSV_FILE_PATH");

			CsvLoadTask dumpTask = new CsvLoadTask(MappingProductCsv.this);
			// onPostExecute runs on the main thread, so the token list can fill only after
			// onCreate returns.
			dumpTask.execute(new String[] { filePath });

			ActivityThemer.apply(this);

			// set back ground color if row is odd

			TableLayout tbl = findViewById(R.id.product_map_tblData);

			int childCount = tbl.getChildCount();
			// Starting at 1 skips the table's first child. Children 1, 3, 5 and so on get
			// bright_green, and the others keep their layout background. Every child must be a
			// TableRow for the cast.
			for (int i = 1; i < childCount; i++) {
				TableRow r = (TableRow) tbl.getChildAt(i);
				if (i % 2 == 1) {
					r.setBackgroundResource(R.color.bright_green);
				}

				r.setGravity(Gravity.CENTER_VERTICAL);
			}

			// drag drop

			findViewById(R.id.product_map_Quantity).setOnDragListener(
					new DropTargetListener());
			// Like the Quantity cell above, each cell gets its own DropTargetListener instance, so
			// saved row backgrounds never mix between rows.
			findViewById(R.id.product_map_IsMaterial).setOnDragListener(
					new DropTargetListener());
			findViewById(R.id.product_map_OriginalPrice).setOnDragListener(
					new DropTargetListener());
			findViewById(R.id.product_map_ProdName).setOnDragListener(
					new DropTargetListener());
			findViewById(R.id.product_map_SalePrice).setOnDragListener(
					new DropTargetListener());

			findViewById(R.id.product_map_SerialNum).setOnDragListener(
					new DropTargetListener());
			findViewById(R.id.product_map_UnitName).setOnDragListener(
					new DropTargetListener());

		} catch (Exception e) {
			// Setup failures are logged, and the activity stays on screen with whatever was set up
			// before the failure.
			AppLog.error(e);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mapping_product_csv, menu);
		return true;
	}

	/**
	 * Copies the tokens into a mutable list. A null array throws here, and onPostExecute catches
	 * and logs it.
	 */
	void showTokens(String[] tokens) {

		ListView lstTokens = findViewById(R.id.productMap_lstTokens);
		ArrayList<String> arr = new ArrayList<String>(Arrays.asList(tokens));
		lstTokens.setAdapter(new TokenAdapter(this,
				android.R.layout.simple_list_item_1, arr));
	}

}
