/*
 * Renders shop documents to bitmaps in two ways. The two order receipts load a purchase order and
 * its active item rows, inflate the portrait receipt layout, and fill it through bindHeaderInfo,
 * fillTableHeaders, fillItemRows and fillTotals. They then measure it at the PageSizer base width
 * and capture it with ImageUtils. The requisition receipt instead paints onto a fixed base-size
 * canvas: a footer strip from drawFooter, heading lines, a seven-column grid built by
 * drawItemTable, drawRow and drawCell, and a right-aligned total. All members are static and share
 * the spacing and text-size fields, and AppSettings.printDiscountDetail decides whether discount
 * columns and the total-discount row appear.
 */
package app.receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.util.LocText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dao.QueryDao;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReqItemDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.VendorDaoFactory;

import pdf.render.PageSize;
import pdf.render.PageSizer;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.ImageUtils;
import app.util3.MathUtils;
import app.util3.NumberFormatUtils;
import app.util3.ResourceUtils;
import app.util3.StringUtils;

public class ReceiptRenderer {

	/**
	 * Private and never assigned in this class, so both margins hold 0 and every margin offset in
	 * the canvas drawing resolves to the page edge.
	 */
	private static int marginX;
	private static int marginY;

	/**
	 * Vertical step in pixels between successive text baselines on the requisition canvas; each
	 * heading line adds it to point.y.
	 */
	private static int lineSpacing = 40;
	/**
	 * Text size for the footer strip drawn by drawFooter.
	 */
	private static int smallTextSize = 20;
	/**
	 * Text size for the centered requisition title; the paint is switched to bodyTextSize right
	 * after the title is drawn.
	 */
	private static int titleTextSize = 50;
	private static int bodyTextSize = 30;
	/**
	 * Text size used by drawCell's own paint for every table cell.
	 */
	private static int tableTextSize = 30;
	/**
	 * Height of the footer band in drawFooter; drawRow declares a local rowHeight of the same
	 * value that shadows this field.
	 */
	private static int rowHeight = 40;
	/**
	 * Lifts the footer text above the footer line: baseline at rowHeight - smallGap = 40 - 5 = 35,
	 * line at 40.
	 */
	private static int smallGap = 5;
	/**
	 * Space between the footer band and the title baseline, giving 40 + 30 = 70 for the title.
	 */
	private static int sectionGap = 30;

	/**
	 * Expects poId to match an existing order whose creator and customer also exist, because each
	 * lookup result is dereferenced without a check. Item rows come from the item view filtered on
	 * the POId column, and only active ones are returned.
	 */
	public static Bitmap createOrderReceipt(Context context, long poId)
			throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		POObject poObject = PoDaoFactory.create(context).getById(poId);
		ArrayList<ViewPOItemObject> items = ViewPoItemDaoFactory.get(context).findActiveObjectsByField("POId", poId);

		UserObject userObject = UserDaoFactory.create(context).getById(poObject.createdBy);
		CustomerObject customerObject = CustomerDaoProvider.getInstance(context).getById(poObject.CustId);

		PageSizer pageSizer = PageSizer.instance;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so it carries no layout params; the next line gives it the page
		// base width so measurement wraps text at the printed width.
		LinearLayout content = (LinearLayout) inflater.inflate(R.layout.receipt_layout_portrait, null);
		content.setLayoutParams(new LinearLayout.LayoutParams(pageSizer.getBaseWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

		// Bind data here
		bindHeaderInfo(context, content, poObject, customerObject);
		fillTableHeaders(content.findViewById(R.id.receipt_layout_orderItemsTable));
		// fillItemRows returns the sum of quantity × (sale price - discount), so item discounts
		// are already removed. Example: quantity 3, price 10, discount 1 gives 27 here and 3 from
		// sumItemDiscounts.
		double totalItem = fillItemRows(context, content, items);
		double totalItemDiscount = sumItemDiscounts(items);
		fillTotals(poObject, content, totalItem, totalItemDiscount);

		String createdByStr = String.format("%s: %s", LocText.created_by, userObject.FullName);
		TextView createdBy = content.findViewById(R.id.receipt_layout_createdBy);
		createdBy.setText(createdByStr);


		// Height follows the content: the view is measured at the fixed base width and captured at
		// the measured size, so long item lists give a taller bitmap.
		PageSize size = pageSizer.measureView(content, pageSizer.getBaseWidth());

		return ImageUtils.captureView(content, size.getWidth(), size.getHeight());
	}

	/**
	 * Sums quantity × per-unit discount over the rows; a null list yields 0.
	 */
	private static double sumItemDiscounts(ArrayList<ViewPOItemObject> items) {
		double totalVal = 0;

		if( items != null ) {
			for(ViewPOItemObject item : items) {
				totalVal += item.Quantity * item.discount;
			}
		}

		return totalVal;
	}

	/**
	 * Builds the same receipt as createOrderReceipt from objects the caller already holds, reading
	 * only POId from poObject's identity for the item query, and adds an optional proposal
	 * message. Unlike createOrderReceipt it does not set layout params on the inflated view before
	 * measuring.
	 */
	public static Bitmap createPurchaseOrderReceipt(Context context, POObject poObject,
													List<POItemObject> items,
													CustomerObject customerObject,
													DebtTrackObject lastDebtTrackObj,
													DebtTrackObject userDebt,
													UserObject userObject)
			throws NoSuchFieldException, IllegalAccessException {
		ArrayList<ViewPOItemObject> allItems = ViewPoItemDaoFactory.get(context)
				.findActiveObjectsByField("POId", poObject.POId);

		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout content = (LinearLayout) inflater.inflate(R.layout.receipt_layout_portrait, null);

		// Bind data here
		bindHeaderInfo(context, content, poObject, customerObject);
		fillTableHeaders(content.findViewById(R.id.receipt_layout_orderItemsTable));
		double totalItem = fillItemRows(context, content, allItems);
		double totalItemDiscount = sumItemDiscounts(allItems);
		fillTotals(poObject, content, totalItem, totalItemDiscount);

		String createdByStr = String.format("%s: %s", LocText.created_by, userObject.FullName);
		TextView createdBy = content.findViewById(R.id.receipt_layout_createdBy);
		createdBy.setText(createdByStr);

		// The proposal line is shown only when AppSettings.proposalMessage is non-empty; otherwise
		// it is set GONE so it takes no height in the measured bitmap.
		if( !StringUtils.isEmpty(AppSettings.proposalMessage) ) {
			TextView proposalMsg = content.findViewById(R.id.receipt_layout_proposalMsg);
			proposalMsg.setVisibility(View.VISIBLE);
			proposalMsg.setText(AppSettings.proposalMessage);
		}
		else {
			content.findViewById(R.id.receipt_layout_proposalMsg).setVisibility(View.GONE);
		}

		PageSizer pageSizer = PageSizer.instance;
		PageSize size = pageSizer.measureView(content, pageSizer.getBaseWidth());
		return ImageUtils.captureView(content, size.getWidth(), size.getHeight());
	}

	/**
	 * Method to create and design the requisition report
	 * @param context the context to build the report
	 * @param reqId id of the requisition
	 * @return a bitmap of the bill
	 */
	public static Bitmap createRequisitionReceipt(Context context, long reqId)
			throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		// Create a bitmap for receipt and a canvas to draw something on it
		PageSizer pageSizer = PageSizer.instance;
		// The page is a fixed base-width × base-height bitmap, so the drawing below is placed by
		// absolute coordinates and anything past the bottom edge falls outside the image.
		Bitmap bitmap = Bitmap.createBitmap(pageSizer.getBaseWidth(), pageSizer.getBaseHeight(), Bitmap.Config.ARGB_8888);

		// Get data for receipt
		ArrayList<ReqItemObject> reqItemObjects = ReqItemDaoFactory.create(context).getByReqId(reqId);
		// Requisition, vendor and creator are dereferenced directly, so reqId must refer to an
		// existing requisition with a known vendor and user.
		ReqObject reqObject = RequisitionDaoFactory.get(context).getById(reqId);
		VendorObject vendorObject = VendorDaoFactory.create(context).getById(reqObject.VendorId);
		UserObject userObject = UserDaoFactory.create(context).getById(reqObject.createdBy);

		// Create color, inner margin
		Canvas canvas = new Canvas(bitmap);
		// A new ARGB_8888 bitmap starts fully transparent, so it is filled white before any text
		// or lines are drawn.
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(titleTextSize);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		// Center alignment makes the title's x coordinate (half the page width) its midpoint.
		paint.setTextAlign(Paint.Align.CENTER);
		// Usable area inside the margins; its left and right edges bound the footer text and line.
		Rect mRect = new Rect();
		mRect.top = marginY;
		mRect.left = marginX;
		mRect.bottom = pageSizer.getBaseHeight() - marginY;
		mRect.right = pageSizer.getBaseWidth() - marginX;

		// Set begin point for drawing
		Point point = new Point();

		// Draw receipt footer
		point.x = pageSizer.getBaseWidth() / 2;
		point.y = marginY;
		// drawFooter places its content from rowHeight rather than from the passed y; its returned
		// rectangle's bottom (40) is where the next section starts.
		Rect footerRect = drawFooter(context, canvas, point.y, mRect.left, mRect.right);
		point.y = footerRect.bottom + sectionGap;

		// Draw general information for receipt
		canvas.drawText(LocText.purchase_order.toString(), point.x, point.y, paint);
		// Each heading line advances by lineSpacing: title at 70, order number and date at 110,
		// parties at 150, and so on.
		point.y += lineSpacing;

		paint.setTextSize(bodyTextSize);
		paint.setTextAlign(Paint.Align.LEFT);
		// Two-column heading: left entries start at marginX, right entries start at half the page
		// width with left alignment.
		canvas.drawText(LocText.order_number.toString() + ": " + reqId, marginX, point.y, paint);
		canvas.drawText(LocText.date + ": " + DateUtils.formatDateAndTime(context, new Date()), pageSizer.getBaseWidth() / 2, point.y, paint);
		point.y += lineSpacing;

		canvas.drawText(LocText.from + ": " + AppSettings.companyName, marginX, point.y, paint);
		canvas.drawText(LocText.to + ": " + vendorObject.Name, pageSizer.getBaseWidth() / 2, point.y, paint);
		point.y += lineSpacing;
		canvas.drawText(LocText.requested_by + ": " + userObject.FullName, marginX, point.y, paint);
		point.y += lineSpacing;
		canvas.drawText(LocText.ship_to + ": " + reqObject.ShipTo, marginX, point.y, paint);
		point.y += lineSpacing;
		canvas.drawText(LocText.note + ": " + reqObject.Note, marginX, point.y, paint);
		point.y += lineSpacing;

		// Draw item table here
		String[][] itemStrTable = new String[reqItemObjects.size() + 1][7];
		itemStrTable[0] = new String[]{
				LocText.code, LocText.product_name, LocText.unit,
				LocText.quantity, LocText.unit_price, LocText.total, LocText.note
		};
		// Fill data into table
		int size = reqItemObjects.size();
		// Product and unit names are fetched per row by id and cast to their object types, so
		// every ProdId and UnitId must resolve to an existing record.
		QueryDao productDao = ProductRepository.getInstance();
		QueryDao unitDao = UnitDaoFactory.create(context);
		double totalPrice = 0;
		for (int i = 0; i < size; i++) {
			ReqItemObject reqItemObject = reqItemObjects.get(i);
			itemStrTable[i+1] = new String[]{
					reqItemObject.ProductCode,
					((ProductObject) productDao.getById(reqItemObject.ProdId)).Name,
					((UnitObject) unitDao.getById(reqItemObject.UnitId)).Name,
					NumberFormatUtils.formatNumber(reqItemObject.Quantity),
					NumberFormatUtils.formatNumber(reqItemObject.Price),
					NumberFormatUtils.formatNumber(reqItemObject.Quantity * reqItemObject.Price),
					reqItemObject.Note
			};
			// Accumulates the same quantity × price shown in the row's total column, so the
			// printed total equals the sum of that column.
			totalPrice += reqItemObject.Quantity * reqItemObject.Price;
		}

		// drawRow resets x to marginX for each row; here point.y carries the table's top edge into
		// drawItemTable, which leaves it at the bottom of the last row.
		point.x = marginX;
		drawItemTable(paint, canvas, point, mRect, itemStrTable);

		// Draw total of order
		paint.setTextAlign(Paint.Align.RIGHT);

		// The total baseline is placed two line spacings (80 pixels) below the bottom of the
		// table.
		point.y += 2*lineSpacing;
		canvas.drawText(LocText.total + ": " + NumberFormatUtils.formatNumber(totalPrice),
				point.x, point.y, paint);

		return bitmap;
	}

	/**
	 * Method for drawing a cell in a row to the canvas with determine the layout of the cell
	 * @param point point where to draw the cell
	 */
	private static void drawCell(Paint paint, Canvas canvas, Point point,
								 int width, int height, String data) {
		// Text uses its own black bold paint while the passed paint draws only the border, so
		// border stroke settings never affect the text.
		Paint cellPaint = new Paint();
		cellPaint.setColor(Color.BLACK);
		cellPaint.setTextSize(tableTextSize);
		cellPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		cellPaint.setTextAlign(Paint.Align.LEFT);
		Rect mRect = new Rect();
		// data must be non-null because its length is read; the measured bounds are not applied to
		// the drawing.
		cellPaint.getTextBounds(data, 0, data.length(), mRect);
		canvas.drawRect(point.x, point.y, point.x + width, point.y + height, paint);
		// Text baseline sits 5 pixels inside the left and bottom edges of the cell; the text is
		// neither wrapped nor clipped to the cell width.
		canvas.drawText(data, point.x + 5, point.y + height - 5, cellPaint);
	}

	/**
	 * Draws the company name and phone at the left edge and the address right-aligned at the right
	 * edge on one baseline, with a separator line beneath. Returns a rectangle whose bottom
	 * (rowHeight) tells the caller where the footer ends.
	 */
	private static Rect drawFooter(Context context, Canvas canvas, int top, int left, int right) {
		Paint mPaint = new Paint();
		mPaint.setColor(ResourceUtils.getColor(context, R.color.dark_grey_5));
		mPaint.setTextSize(smallTextSize);
		mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		mPaint.setTextAlign(Paint.Align.LEFT);
		Rect mRect = new Rect();

		// Draw company phone number
		int y = rowHeight - smallGap;
		canvas.drawText(AppSettings.companyName + " - " + AppSettings.companyPhone, left, y, mPaint);

		// Draw company address
		mPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(AppSettings.companyAddress, right, y, mPaint);

		// The separator reuses the text paint, so it has the same grey color.
		canvas.drawLine(left, rowHeight, right, rowHeight, mPaint);

		return new Rect(0, 0, right, rowHeight);
	}

	/**
	 * Method for drawing a item table to the canvas with determine the layout of the table
	 * @param point point to begin draw
	 * @param dataTable data to draw to the canvas
	 */
	private static void drawItemTable(Paint paint, Canvas canvas, Point point, Rect rect, String[][] dataTable) {
		// Each row is drawn where point.y currently sits; drawRow returns the row height, which is
		// added and written back so the next row starts directly below. Example: start y 270 with
		// three rows ends at 390.
		int y = point.y;
		Paint cellPaint = new Paint();
		// STROKE style makes drawCell's drawRect draw 3-pixel outlines only, leaving the white
		// background and text readable.
		cellPaint.setStrokeWidth(3);
		cellPaint.setStyle(Paint.Style.STROKE);

		// Draw cells and rows
		for (String[] dataRow : dataTable) {
			y += drawRow(cellPaint, canvas, point, rect, dataRow);
			point.y = y;
		}
	}

	/**
	 * Lays one row out left to right from marginX, advancing point.x by each cell's width, and
	 * always reports a 40-pixel height regardless of text size.
	 */
	private static int drawRow(Paint paint, Canvas canvas, Point point, Rect rect, String[] row) {
		int rowHeight = 40;
		int numCells = row.length;
		// Ten width units across the usable width. Example: base width 1000 with 0 margins gives
		// columns of 100, 200, 100, 100, 100, 200 and 200.
		int width = (PageSizer.instance.getBaseWidth() - 2 * marginX) / 10;
		point.x = marginX;

		int cellWidth = width;
		int cellNumber = 0;
		// Cell positions map to widths of 1, 2, 1, 1, 1, 2 and 2 units; a position past 6 matches
		// no case and keeps the previous cell's width.
		for (String dataCell : row) {
			switch (cellNumber) {
				case 0:
				case 2:
				case 3:
					cellWidth = width;
					break;

				case 1:
				case 5:
				case 6:
					cellWidth = 2 * width;
					break;
				case 4:
					cellWidth = width;
					break;
			}
			drawCell(paint, canvas, point, cellWidth, rowHeight, dataCell);
			point.x += cellWidth;
			cellNumber++;
		}
		return rowHeight;
	}

	/**
	 * Decodes the launcher icon and scales it to a square of sizePx without filtering.
	 */
	public static Bitmap createLauncherLogo(Context context, int sizePx) {
		Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_1);
		return Bitmap.createScaledBitmap(b, sizePx, sizePx, false);
	}

	/**
	 * Prefers logo.jpg in AppSettings.logoDir; decodeFile returns null when the file is missing or
	 * undecodable, and then the launcher icon is used. Either image is stretched to a sizePx
	 * square. Any exception is logged and null is returned, which bindHeaderInfo handles by hiding
	 * the logo view.
	 */
	public static Bitmap loadCompanyLogo(Context context, int sizePx) {
		try {
			Bitmap b = BitmapFactory.decodeFile(AppSettings.logoDir + "/logo.jpg");
			if( b == null ) {
				b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_1);
				return Bitmap.createScaledBitmap(b, sizePx, sizePx, false);
			}
			else {
				return Bitmap.createScaledBitmap(b, sizePx, sizePx, false);
			}
		}
		catch (Exception e) {
			AppLog.debug(e);
		}
		return null;
	}

	/**
	 * Fills the header block of the inflated receipt layout from the order and customer;
	 * customerObject must be non-null since its name and phone are read.
	 */
	private static View bindHeaderInfo(Context context, View content, POObject poObject, CustomerObject customerObject) {
		//Start binding data
		//=======================================
		//Set company info
		//=======================================
		String companyInfo = String.format("%s (%s: %s - %s: %s)",
				AppSettings.companyName,
				LocText.phone_number, AppSettings.companyPhone,
				LocText.company_address, AppSettings.companyAddress);
		TextView companyInfoTv = content.findViewById(R.id.receipt_layout_companyInfo);
		companyInfoTv.setText(companyInfo);

		//set title
		TextView title = content.findViewById(R.id.receipt_layout_title);
		title.setText(LocText.purchase_order);
		//set created date
		String createdDate = String.format("%s: %s", LocText.created_date,
				DateUtils.formatDateTimeDefault(new Date(poObject.lastUpdated)));
		TextView createdDateTv = content.findViewById(R.id.receipt_layout_createdDate);
		createdDateTv.setText(createdDate);
		//set order id
		String orderId = String.format("%s: %d", LocText.order_id,
				poObject.POId);
		TextView orderIdTv = content.findViewById(R.id.receipt_layout_poId);
		orderIdTv.setText(orderId);
		//set customer id if has
		if( ReceiptSettings.showCustomerId ) {
			String customerId = String.format("%s: %d", LocText.customer_id,
					poObject.CustId);
			TextView customerIdTv = content.findViewById(R.id.receipt_layout_customerId);
			customerIdTv.setText(customerId);
			content.findViewById(R.id.receipt_layout_customerId).setVisibility(View.VISIBLE);
		}
		else {
			content.findViewById(R.id.receipt_layout_customerId).setVisibility(View.GONE);
		}
		//set customer name
		String customerName = String.format("%s: %s", LocText.customer,
				customerObject.Name);
		TextView customerNameTv = content.findViewById(R.id.receipt_layout_customerName);
		customerNameTv.setText(customerName);
		//set customer phone number
		String customerPhoneNumber = String.format("%s: %s", LocText.phone_number,
				customerObject.Phone);
		TextView customerPhoneNumberTv = content.findViewById(R.id.receipt_layout_customerPhoneNumber);
		customerPhoneNumberTv.setText(customerPhoneNumber);
		//set delivery date
		String deliveryDate = String.format("%s: %s", LocText.delivery_date,
				DateUtils.formatDateTimeDefault(new Date(poObject.DeliveryDateTime * 1000L)));
		TextView deliveryDateTv = content.findViewById(R.id.receipt_layout_deliveryDate);
		deliveryDateTv.setText(deliveryDate);
		//set delivery address
		String deliveryAddress = String.format("%s: %s", LocText.ship_to,
				poObject.DeliverAddress);
		TextView deliveryAddressTv = content.findViewById(R.id.receipt_layout_deliveryAddress);
		deliveryAddressTv.setText(deliveryAddress);
		//set note
		String note = String.format("%s: %s", LocText.note,
				poObject.Descr);
		TextView noteTv = content.findViewById(R.id.receipt_layout_note);
		noteTv.setText(note);

		ImageView logoImageView = content.findViewById(R.id.receipt_layout_companyLogo);
		// The logo is set INVISIBLE rather than GONE when disabled or unavailable, so the header
		// keeps the same spacing either way.
		if( ReceiptSettings.showLogo ) {
			Bitmap b = loadCompanyLogo(context, context.getResources().getDimensionPixelSize(R.dimen._100sdp));
			if( b != null ) {
				logoImageView.setVisibility(View.VISIBLE);
				logoImageView.setImageBitmap(b);
			}
			else {
				logoImageView.setVisibility(View.INVISIBLE);
			}
		}
		else {
			logoImageView.setVisibility(View.INVISIBLE);
		}
		// Returns the same view it was given; callers do not use the result.
		return content;
	}

	/**
	 * Receives the item TableLayout and sets the header labels inside it; the row-number column
	 * header stays blank.
	 */
	private static void fillTableHeaders(View content) {
		TextView order = content.findViewById(R.id.receipt_layout_item_header_order);
		order.setText("");

		TextView productName = content.findViewById(R.id.receipt_layout_item_header_productName);
		productName.setText(LocText.product_name);

		TextView unit = content.findViewById(R.id.receipt_layout_item_header_unit);
		unit.setText(LocText.unit);

		TextView quantity = content.findViewById(R.id.receipt_layout_item_header_quantity);
		quantity.setText(LocText.quantity);

		TextView price = content.findViewById(R.id.receipt_layout_item_header_price);
		price.setText(LocText.price);

		TextView discount = content.findViewById(R.id.receipt_layout_item_header_discount);
		discount.setText(LocText.discount);

		TextView total = content.findViewById(R.id.receipt_layout_item_header_total);
		total.setText(LocText.total);

		// Applies the same printDiscountDetail rule as updateItemDiscountVisibility so the header
		// and each row keep matching columns.
		updateHeaderDiscountVisibility(content);
	}

	/**
	 * items must be non-null since its size is read first. For each item a row is inflated,
	 * numbered from 1, filled and appended to the table. The price column shows the net unit
	 * price, sale price minus discount. The total column and the returned sum both use quantity ×
	 * that net price. Example: quantity 2, sale price 50, discount 5 shows 45 and 90, and adds 90.
	 */
	private static double fillItemRows(Context context, LinearLayout content, ArrayList<ViewPOItemObject> items)
			throws IllegalAccessException {
		double totalItems = 0;
		int size = items.size();
		TableLayout table = content.findViewById(R.id.receipt_layout_orderItemsTable);
		for (int i = 0; i < size; i++) {
			ViewPOItemObject itemObject = items.get(i);
			totalItems += itemObject.Quantity * (itemObject.SalePrice - itemObject.discount);

			LayoutInflater inflater = LayoutInflater.from(context);
			View tableRow = inflater.inflate(R.layout.receipt_layout_portrait_item, null);

			TextView order = tableRow.findViewById(R.id.receipt_layout_item_order);
			order.setText(i + 1 + "");

			String productName = itemObject.productName;
			// A non-empty description goes on its own line under the product name; trim removes
			// leading or trailing whitespace from the combined text.
			if( !TextUtils.isEmpty(itemObject.Descr) ) {
				productName += "\n" + itemObject.Descr;
			}
			TextView receipt_layout_item_productName = tableRow.findViewById(R.id.receipt_layout_item_productName);
			receipt_layout_item_productName.setText(productName.trim());

			if( !StringUtils.isEmpty(itemObject.unitName) ) {
				String unit = itemObject.unitName;
				TextView unitName = tableRow.findViewById(R.id.receipt_layout_item_unit);
				unitName.setText(unit.trim());
			}
			else {
				TextView unitName = tableRow.findViewById(R.id.receipt_layout_item_unit);
				unitName.setText("");
			}

			TextView quantity = tableRow.findViewById(R.id.receipt_layout_item_quantity);
			quantity.setText(NumberFormatUtils.formatNumber(itemObject.Quantity) + "");

			TextView price = tableRow.findViewById(R.id.receipt_layout_item_price);
			price.setText(NumberFormatUtils.formatNumber((itemObject.SalePrice - itemObject.discount)) + "");

			// A discount approximately equal to zero is shown as a blank cell rather than 0.
			if( MathUtils.approxEquals(0.0, itemObject.discount) ) {
				TextView discount = tableRow.findViewById(R.id.receipt_layout_item_discount);
				discount.setText("");
			}
			else {
				TextView discount = tableRow.findViewById(R.id.receipt_layout_item_discount);
				discount.setText(NumberFormatUtils.formatNumber(itemObject.discount) + "");
			}

			String total = NumberFormatUtils.formatNumber(itemObject.Quantity * (itemObject.SalePrice - itemObject.discount)) + "";
			TextView totalTv = tableRow.findViewById(R.id.receipt_layout_item_total);
			totalTv.setText(total);

			updateItemDiscountVisibility(tableRow);
			table.addView(tableRow);
		}
		return totalItems;
	}

	private static void fillTotals(POObject poObject, LinearLayout content, double totalItem, double totalItemDiscount) {
		TextView total = content.findViewById(R.id.receipt_layout_labelTotal);
		total.setText("1. " + LocText.total + ":");
		total = content.findViewById(R.id.receipt_layout_total);
		total.setText(NumberFormatUtils.formatNumber(totalItem));

		total = content.findViewById(R.id.receipt_layout_label_discount_of_order);
		total.setText("2. " + LocText.discount_of_order + ":");
		total = content.findViewById(R.id.receipt_layout_discount_of_order);
		total.setText(NumberFormatUtils.formatNumber(poObject.discountBaseOnTotalPO));

		total = content.findViewById(R.id.receipt_layout_labelTotalDiscount);
		total.setText("3. " + LocText.total_discount + ":");
		total = content.findViewById(R.id.receipt_layout_totalDiscount);
		// The combined discount is order discount plus item discounts; it is informational and not
		// subtracted again. Example: item discounts 10, order discount 10 show 20.
		total.setText(NumberFormatUtils.formatNumber(poObject.discountBaseOnTotalPO + totalItemDiscount));

		total = content.findViewById(R.id.receipt_layout_labelPrepaid);
		total.setText("4. " + LocText.prepaid + ":");
		total = content.findViewById(R.id.receipt_layout_prepaid);
		total.setText(NumberFormatUtils.formatNumber(poObject.PrePaid));

		total = content.findViewById(R.id.receipt_layout_labelRemain);
		total.setText(LocText.remain + " (1) - (2) - (4):");
		total = content.findViewById(R.id.receipt_layout_remain);
		// Remain subtracts only the order discount and prepaid, because item discounts are already
		// out of totalItem. Example: 90 - 10 - 20 = 60.
		total.setText(NumberFormatUtils.formatNumber(totalItem - poObject.discountBaseOnTotalPO - poObject.PrePaid));

		// With discount detail off, the total-discount row is hidden; when detail is on the row
		// keeps the layout's own visibility.
		if( !AppSettings.printDiscountDetail ) {
			content.findViewById(R.id.receipt_row_layout_labelTotalDiscount)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Public so other screens can apply the same discount-column rule to the header of this
	 * layout.
	 */
	public static void updateHeaderDiscountVisibility(View content) {
		if( !AppSettings.printDiscountDetail ) {
			content.findViewById(R.id.receipt_layout_item_header_discount)
					.setVisibility(View.GONE);
		}
		else {
			content.findViewById(R.id.receipt_layout_item_header_discount)
					.setVisibility(View.VISIBLE);
		}
	}

	private static void updateItemDiscountVisibility(View tableRow) {
		if( AppSettings.printDiscountDetail ) {
			TextView discount = tableRow.findViewById(R.id.receipt_layout_item_discount);
			discount.setVisibility(View.VISIBLE);
		}
		else {
			TextView discount = tableRow.findViewById(R.id.receipt_layout_item_discount);
			discount.setVisibility(View.GONE);
		}
	}
}
