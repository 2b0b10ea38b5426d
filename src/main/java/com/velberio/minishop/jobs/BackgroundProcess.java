/*
 * Drains a stored event queue on the service's worker thread and runs product CSV export and
 * import jobs. onHandleIntent loads the queued events, dispatches each by name to exportProductCsv
 * or importProductFile, and deletes the event afterwards whether the job succeeded or threw.
 * Export writes a BOM-prefixed CSV under a name that does not collide with existing files and
 * records a file-status row. Import reads a registered file using its stored column map, encoding
 * and delimiter, inserts or updates products keyed by serial number, and appends per-line failures
 * to an error CSV. A static flag makes a second pass return at once while one is still running.
 */
package com.velberio.minishop.jobs;

import android.app.IntentService;
import android.content.Intent;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.domain.dbobjects.FileMapObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.ViewExportProductObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.license.EventTypeConstants;
import app.license.DataBag;

import au.com.bytecode.opencsv.CSVReader;

import app.dao.factory.ProductRepository;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.EventQueueDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.dao.factory.FileMapDaoFactory;
import app.dao.factory.ViewExportProductDaoFactory;

import app.dao.QueryDao;
import app.dao.EventQueueDao;
import app.dao.FileStatusContract;
import app.dao.GenericDao;

import app.util3.SessionManager;
import app.util3.FileUtils;
import app.util3.AppLog;
import app.report.view.NotificationHelper;

public class BackgroundProcess extends IntentService {

	/**
	 * Shared by every instance of the service; set while the queue is being drained and cleared at
	 * the end of onHandleIntent, even when that pass throws.
	 */
	private static boolean running = false;

	public BackgroundProcess() {
		super("BackgroundProcess");
	}

	/**
	 * Builds the whole file in memory: a header row from string resources, then one row per
	 * export-view record, with text columns quoted by csvField and numeric columns written as-is.
	 * On success it deletes the event and inserts a status row with FileStatus 2; on any exception
	 * it inserts one with FileStatus 3, Failured -1 and the path of a stack-trace log.
	 */
	private void exportProductCsv(EventQueueObject event)
			throws IllegalArgumentException, IllegalAccessException,
			IOException {

		String path = "";
		String filename = "";
		// Counts rows appended to the buffer; both the success and the failure status rows record
		// it.
		int processed = 0;
		FileOutputStream fs = null;
		try {

			path = getExportDir();
			// Returns the base export name, or that name with the lowest free "(n)" suffix.
			filename = generateFileName(path);
			File file = new File(path + "/" + filename + ".csv");
			fs = new FileOutputStream(file);

			ArrayList<ViewExportProductObject> lprods = ViewExportProductDaoFactory.create(this).getAll();
			
			StringBuffer sb = new StringBuffer();
			sb.append(getResources().getString(R.string.Product_CSV_ID));
			sb.append(",");
			sb.append(getResources().getString(R.string.Product_CSV_Name));
			sb.append(",");
			sb.append(getResources().getString(R.string.Product_CSV_SerialNum));
			sb.append(",");
			sb.append(getResources().getString(R.string.Product_CSV_UnitName));
			sb.append(",");
			sb.append(getResources().getString(R.string.Product_CSV_SalePrice));
			sb.append(",");
			sb.append(getResources().getString(
					R.string.Product_CSV_OriginalPrice));
			sb.append(",");
			sb.append(getResources().getString(R.string.Product_CSV_Quantity));
			sb.append(",");
			sb.append(getResources()
					.getString(R.string.Product_CSV_IsMaterial));
			sb.append("\r\n");

			for (ViewExportProductObject prod : lprods) {
				sb.append(prod.ProdId);
				sb.append(",");
				sb.append(csvField(prod.ProdName));
				sb.append(",");
				sb.append(csvField(prod.SerialNum));
				sb.append(",");
				sb.append(csvField(prod.UnitName));
				sb.append(",");
				sb.append(prod.SalePrice);
				sb.append(",");
				sb.append(prod.OriginalPrice);
				sb.append(",");
				sb.append(prod.Quantity);
				sb.append(",");
				sb.append(prod.IsMaterial);
				sb.append("\r\n");
				processed++;
			}

			// Re-decodes the buffer's default-charset bytes as UTF-8; on Android the default
			// charset is UTF-8, so the text comes through unchanged.
			String csv = new String(sb.toString().getBytes(), "UTF-8");
			// UTF-8 byte order mark
			fs.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
			fs.write(csv.getBytes());

			fs.flush();

			EventQueueDao QDao = EventQueueDaoFactory.create(this);
			// The caller deletes the same event id again after this method returns.
			QDao.permanentDelete(event.Id);

			FileStatusObject _fso = new FileStatusObject();
			_fso.Name = filename + ".csv";
			_fso.Descr = "";
			_fso.ErrorFilePath = "";
			_fso.Failured = 0;
			_fso.FileStatus = 2;
			_fso.Path = path + "/" + _fso.Name;
			_fso.Processed = processed;
			// Falls back to user id 1 when no session user is present.
			_fso.updatedBy = SessionManager.getCurrentUser() == null ? 1
					: SessionManager.getCurrentUser().UserId;
			_fso.FileType = 1;
			// Stored in seconds since the epoch, not milliseconds.
			_fso.tstamp = Calendar.getInstance().getTimeInMillis() / 1000;

			FileStatusContract fsdao = FileStatusDaoFactory.create(this);
			fsdao.insert(_fso);

			NotificationHelper.showNotification(this,
					R.drawable.ic_app1_48, "Export file complete", file.getAbsolutePath());

			AppLog.info("BACKGROUND","Export csv file complete: " + file.getAbsolutePath());
		} catch (Exception e) {
			AppLog.error(e);
			FileStatusObject _fso = new FileStatusObject();
			_fso.Name = filename + ".csv";
			_fso.Descr = e.getMessage();
			// Called with append false, so the log is created or truncated. writeErrorLog chooses
			// its own directory and returns "" if the write fails, and that value is stored.
			_fso.ErrorFilePath = writeErrorLog(path, filename,
					AppLog.stackTraceToString(e), false);
			_fso.Failured = -1;
			_fso.FileStatus = 3;
			_fso.Path = path + "/" + _fso.Name;
			_fso.Processed = processed;
			_fso.updatedBy = SessionManager.getCurrentUser() == null ? 1
					: SessionManager.getCurrentUser().UserId;
			_fso.FileType = 1;

			getExportDir();

			FileStatusContract fsdao = FileStatusDaoFactory.create(this);
			fsdao.insert(_fso);

			NotificationHelper.showNotification(this,
					R.drawable.ic_app1_48, "Export file failed", e.getMessage());
		} finally {
			// Runs whether or not the write succeeded; errors from flush or close are swallowed so
			// they cannot hide the status row already written.
			if (fs != null) {
				try {
					fs.flush();
					fs.close();
				} catch (IOException e) {
					// ignore...
				}
			}
		}
	}
	
	/**
	 * Quotes a CSV field when it contains a comma, quote or line break.
	 */
	private static String csvField(Object value) {
		// String.valueOf turns null into the text "null". Example: the value a,"b contains a
		// comma, so its quote is doubled and the result is wrapped as "a,""b".
		String s = String.valueOf(value);
		if (s.indexOf(',') >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0) {
			return "\"" + s.replace("\"", "\"\"") + "\"";
		}
		return s;
	}

	private boolean fileExists(String path) {

		// Strips one trailing backslash before the check, so "dir\" is tested as "dir".
		if (path.endsWith("\\")) {
			StringBuffer buff = new StringBuffer(path);
			buff.delete(path.length() - 1, path.length());
			path = buff.toString();
		}

		File file = new File(path);
		if (file.exists()) {
			return true;
		} else
			return false;
	}
	
    /**
     * Resolves the export directory from FileUtils and creates any missing parent directories
     * before returning the path.
     */
    private String getExportDir() throws IllegalArgumentException, IllegalAccessException {
    	String path = "";
    	path = FileUtils.getExportCsvDir(this);
        File directory = new File(path);
        if (!directory.exists())
            directory.mkdirs();
        
        return path;
    }

	/**
	 * Returns the path unchanged if it exists or mkdirs creates it; otherwise it returns
	 * AppSettings.tempDir instead.
	 */
	private String ensureDirectory(String path)
			throws IllegalArgumentException, IllegalAccessException {

		File pathDir = null;

		if (!fileExists(path)) {
			pathDir = new File(path);
			if (!pathDir.mkdirs()) {
				path = app.util3.AppSettings.tempDir;
			}

		}

		return path;
	}

	/**
	 * Probes suffixes from 1 upward: if base.csv and base(1).csv both exist, the result is
	 * base(2).
	 */
	private String generateFileName(String path) {
		String filename = getResources().getString(
				R.string.Product_Export_File_Name);

		if (fileExists(path + "/" + filename + ".csv")) {
			int seq = 1;
			while (fileExists(path + "/" + filename + "(" + seq + ").csv")) {
				seq++;
			}
			filename += "(" + seq + ")";
		}

		return filename;
	}

	/**
	 * Marks the file in progress (FileStatus 1) first, then reads column positions from the file's
	 * active mappings; any field with no mapping keeps index -1.
	 */
	private void importProductFile(long fileId) throws IllegalArgumentException, IllegalAccessException,
			NoSuchFieldException, IOException {
		DataBag cv = null;

		FileStatusContract FSDao = FileStatusDaoFactory.create(this);
		FileStatusObject fso = FSDao.getById(fileId);
		FSDao.updateField(fso.Id, "FileStatus", 1);

		ArrayList<FileMapObject> lmap = FileMapDaoFactory.create(this).findActiveObjectsByField(
				"FileId", fileId);

		int serialNumIdx = -1;
		int productNameIdx = -1;
		int salepriceIdx = -1;
		int originalpriceIdx = -1;
		int importquantityIdx = -1;
		int isMaterialIdx = -1;
		int unitNameIdx = -1;

		// Names match case-insensitively; if two mappings share a name, the later one wins.
		for (FileMapObject _fmap : lmap) {
			if (_fmap.Name.equalsIgnoreCase("Quantity")) {
				importquantityIdx = _fmap.ColumnIndex;
			} else if (_fmap.Name.equalsIgnoreCase("IsMaterial")) {
				isMaterialIdx = _fmap.ColumnIndex;
			}

			else if (_fmap.Name.equalsIgnoreCase("OriginalPrice")) {
				originalpriceIdx = _fmap.ColumnIndex;
			} else if (_fmap.Name.equalsIgnoreCase("Name")) {
				productNameIdx = _fmap.ColumnIndex;
			}

			else if (_fmap.Name.equalsIgnoreCase("SalePrice")) {
				salepriceIdx = _fmap.ColumnIndex;
			} else if (_fmap.Name.equalsIgnoreCase("SerialNum")) {
				serialNumIdx = _fmap.ColumnIndex;
			}

			else if (_fmap.Name.equalsIgnoreCase("UnitName")) {
				unitNameIdx = _fmap.ColumnIndex;
			}

		}

		FileInputStream _fs = null;
		InputStreamReader in = null;
		try {
			// On an open failure the file is marked failed (FileStatus 3), the stream is closed
			// and the exception goes back to the caller.
			_fs = new FileInputStream(new File(fso.Path));
			in = new InputStreamReader(_fs, fso.Encoding);
		} catch (IOException e) {
			FSDao.updateField(fso.Id, "FileStatus", 3);
			if (_fs != null) {
				_fs.close();
			}
			throw e;
		}
		// The last argument makes the reader skip one line, the header. Only the first character
		// of the stored delimiter is used, and an empty delimiter throws here.
		CSVReader content = new CSVReader(in, fso.Delimiter.charAt(0), '"', 1);
		try {

		ProductObject po = null;
		UnitObject uo = null;

		GenericDao GDao = ProductRepository.getInstance();

		String path = "";
		String filename = "";
		QueryDao dao = null;
		int processed = 0;
		int failed = 0;

		int currLineNum = 1;

		// writeErrorLog appends ".csv" again, so the file on disk ends in ".csv.csv".
		filename = "ERROR_" + fileId + "_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".csv";

		dao = SettingsDaoFactory.getInstance(this);
		// Settings row 3 holds a folder name that is appended to the external storage root.
		SettingsObject settingObj = (SettingsObject) dao.getById(3L);
		path = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/" + settingObj.StrValue;
		// error is passed as the append flag; the header write passes !error, so the error file is
		// created or truncated with just the header line.
		boolean error = true;
		String errorPath = writeErrorLog(
				path,
				filename,
				getResources().getString(
						R.string.background_process_header_errorFile)
						+ "\r\n", !error);

		String[] row;
		while ((row = content.readNext()) != null) {
			currLineNum++;
			try {

				// A missing SerialNum mapping aborts the whole import at the first data row:
				// status 3 with a description, a notification, then return. The finally block
				// still closes the reader. An empty file never enters the loop and ends with
				// status 2.
				if (serialNumIdx < 0) {
					cv = new DataBag();
					cv.put("FileStatus", 3);
					cv.put("Descr", this.getResources().getString(
							R.string.background_process_undefine_productSerial));
					cv.put("ErrorFilePath", errorPath);
					writeErrorLog(
							path,
							filename,
							currLineNum
									+ ","
									+ getResources()
											.getString(
													R.string.background_process_undefine_productSerial)
									+ "\r\n", error);
					FSDao.updateFields(fso.Id, cv);
					NotificationHelper.showNotification(this,
							R.drawable.ic_app1_48,
							getResources().getString(
									R.string.background_process_import_product_failed),
							getResources().getString(R.string.background_process_undefine_productSerial));
					return;
				}
				
				// A row shorter than a mapped index throws ArrayIndexOutOfBoundsException, which
				// the per-line catch counts as a failure.
				String serialNum = row[serialNumIdx].trim();
				if("".equals(serialNum)){
					failed++;
					writeErrorLog(
							path,
							filename,
							currLineNum
									+ ","
									+ getResources()
											.getString(
													R.string.background_process_serialNumber_Blank)
									+ "\r\n", error);
					continue;
				}
				ArrayList<ProductObject> productList = ProductRepository.getInstance().findActiveObjectsByField("SerialNum", serialNum);
				// More than one active product with this serial makes the line fail. None means a
				// new product, marked by ProdId -1 so it is inserted later.
				if(productList.size()>0 && productList.size() !=1){
					writeErrorLog(
							path,
							filename,
							currLineNum
									+ ","
									+ getResources()
											.getString(
													R.string.background_process_productSerial_duplicate)
									+ "\r\n", error);
					failed++;
					continue;
				}
				if(productList.size()>0){
					po = productList.get(0);
				}else{
					po = new ProductObject();
					po.ProdId=-1;
					po.SerialNum = serialNum;
				}

				// The name column is required. With no mapping the import aborts as for the
				// serial; an empty cell, not trimmed, fails only this line.
				if (productNameIdx >= 0) {
					if ("".equals(row[productNameIdx])) {
						writeErrorLog(
								path,
								filename,
								currLineNum
										+ ","
										+ getResources()
												.getString(
														R.string.background_process_productName_Blank)
										+ "\r\n", error);
						failed++;
						continue;
					}
					po.Name = row[productNameIdx];
				} else {
					cv = new DataBag();
					cv.put("FileStatus", 3);
					cv.put("Descr", getResources().getString(
							R.string.background_process_undefine_productName));
					cv.put("ErrorFilePath", errorPath);
					writeErrorLog(
							path,
							filename,
							currLineNum
									+ ","
									+ getResources()
											.getString(
													R.string.background_process_undefine_productName)
									+ "\r\n", error);
					FSDao.updateFields(fso.Id, cv);

					NotificationHelper.showNotification(this,
							R.drawable.ic_app1_48,
							getResources().getString(
									R.string.background_process_import_product_failed),
							getResources().getString(R.string.background_process_undefine_productName));

					return;
				}
				
				// y, true or 1 gives 1 and n, false or 0 gives 0, case-insensitively. Any other
				// non-empty value sets 0 only on new products and leaves an existing product's
				// value alone; an empty cell changes nothing.
				if (isMaterialIdx >= 0) {
					String isMaterial = row[isMaterialIdx].trim();
					if (!"".equals(isMaterial)) {
						if ("y".equalsIgnoreCase(isMaterial)
								|| "true".equalsIgnoreCase(isMaterial)
								|| "1".equalsIgnoreCase(isMaterial)) {
							po.IsMaterial=1;
						} else if ("n".equalsIgnoreCase(isMaterial)
								|| "false".equalsIgnoreCase(isMaterial)
								|| "0".equalsIgnoreCase(isMaterial)) {
							po.IsMaterial=0;
						}else{
							if (po.ProdId < 0) {
								po.IsMaterial=0;
							}
						}
					}
				} 

				if(unitNameIdx>=0){
					String unitName = row[unitNameIdx].trim();
					if("".equals(unitName)){
						writeErrorLog(
								path,
								filename,
								currLineNum
										+ ","
										+ getResources()
												.getString(
														R.string.background_process_UnitName_blank)
										+ "\r\n", error);
						failed++;
						continue;
					}else{
						// No unit with this name gives a placeholder with UnitId -1, which is
						// never written. More than one match fails the line.
						ArrayList<UnitObject> lunit = UnitDaoFactory
								.create(this)
								.findActiveObjectsByField("Name",unitName);
						
						if(lunit.size()==0){
							uo = new UnitObject();
							uo.UnitId = -1;
						}else if(lunit.size()==1){
							uo = lunit.get(0);
						}else{
							writeErrorLog(
									path,
									filename,
									currLineNum
											+ ","
											+ getResources()
													.getString(
															R.string.background_process_DuplicateUnitName)
											+ "\r\n", error);
							failed++;
							continue;
						}
					}
					
				}

				// Empty numeric cells keep the product's current value. A value Double.parseDouble
				// rejects, such as "12,5", is rethrown with a localized message that the per-line
				// catch writes to the error file.
				if (importquantityIdx >= 0) {
					String quantity = row[importquantityIdx].trim();
					if (!"".equals(quantity)) {
						double q = 0;
						try {
							q = Double.parseDouble(quantity);
							po.Quantity = q;
						} catch (NumberFormatException e) {
							
							throw new NumberFormatException(getString(R.string.quantity_is_not_number)+": "+quantity);
						}
					}
				}
				if (originalpriceIdx >= 0) {
					String originalPrice = row[originalpriceIdx].trim();
					if (!"".equals(originalPrice)) {
						double op = 0;
						try {
							op = Double.parseDouble(originalPrice);
							po.OriginalPrice = op;
						} catch (NumberFormatException e) {
							
							throw new NumberFormatException(getString(R.string.originalPrice_is_not_number)+": "+originalPrice);
						}
					}
					
				}
				if (salepriceIdx >= 0) {
					String salePrice = row[salepriceIdx].trim();
					if (!"".equals(salePrice)) {
						double sp = 0;
						try {
							sp = Double.parseDouble(salePrice);
							po.SalePrice = sp;
						} catch (NumberFormatException e) {
							
							throw new NumberFormatException(getString(R.string.saleprice_is_not_number)+": "+salePrice);
						}
						
					}
					
				}
				
				// Only a non-negative UnitId, meaning an existing unit, is copied onto the
				// product.
				if (uo!=null) {
					if (uo.UnitId >=0) {
						po.UnitId = uo.UnitId;
					} 
				}

				// Updates write every listed field from po. Because po was loaded from the
				// repository, columns absent from the file keep their stored values.
				if (po.ProdId < 0) {
					GDao.insert(po);
				} else {
					cv = new DataBag();
					cv.put("Name", po.Name);
					cv.put("SerialNum", po.SerialNum);
					cv.put("CatId", po.CatId);
					cv.put("DefaultSalePrice", po.DefaultSalePrice);
					cv.put("HashCode", po.HashCode);
					cv.put("IsMaterial", po.IsMaterial);
					cv.put("OriginalPrice", po.OriginalPrice);
					cv.put("Quantity", po.Quantity);
					cv.put("SalePrice", po.SalePrice);
					cv.put("Tax_percent", po.Tax_percent);
					
					if (uo!=null) {
						if (uo.UnitId >=0) {
							cv.put("UnitId", uo.UnitId);
						} 
					}
					GDao.updateFields(po.ProdId, cv);
				}
				// Counts only rows that reached insert or update; skipped and failed rows go to
				// failed instead.
				processed++;

			} catch (Exception e) {
				failed++;
				writeErrorLog(path, filename, currLineNum + "," + e.getMessage() + "\r\n", error);
				AppLog.debug("InsertProductcsv", "cannot proccess line:" + currLineNum, e);
			}
		}

		// Final status is 2 even when some lines failed. The error path is stored only when failed
		// > 0; otherwise the header-only error file is deleted.
		cv = new DataBag();
		cv.put("Failured", failed);
		cv.put("Processed", processed);
		cv.put("FileStatus", 2);
		FSDao.updateFields(fso.Id, cv);
		if (failed > 0) {
			FSDao.updateField(fso.Id, "ErrorFilePath", errorPath);
		} else {
			File f = new File(errorPath);
			f.delete();
		}

		// The number after the processed label is currLineNum, the last line number read, which
		// includes the header.
		NotificationHelper.showNotification(this , R.drawable.ic_app1_48,
				getString(R.string.import_file_completed),
				getString(R.string.processed) +": "+ currLineNum +"\r\n"+ 
						getString(R.string.failed) +": "+ failed +"\r\n"+ 
						getString(R.string.filestatus_file_status) +": Success");
		} finally {
			// Closing the CSV reader closes the wrapped reader and file stream as well.
			content.close();
		}
	}

	/**
	 * The path argument is overwritten: the log always goes to tempDir/FileStatus, or tempDir when
	 * that folder cannot be made, as filename plus ".csv". Text is written in the default charset.
	 * The method returns the full path, or "" on any failure.
	 */
	private String writeErrorLog(String path, String filename, String errMsg, boolean append) {
		FileOutputStream fs = null;
		try {

			path = ensureDirectory(app.util3.AppSettings.tempDir
					+ "/FileStatus")
					+ "/" + filename + ".csv";
			fs = new FileOutputStream(path, append);
			fs.write(errMsg.getBytes());

		} catch (Exception e) {
			AppLog.verbose("writeErrorFileCSV", e.getMessage(), e);
			return "";
		}finally{
			if(fs!=null){
				try {
					fs.close();
				} catch (IOException e) {
					AppLog.verbose("minishop", e.getMessage(), e);
				}
			}
		}
		return path;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ArrayList<EventQueueObject> leqo = null;
		try {
			// A pass already in progress makes this intent a no-op; the running pass reads the
			// queue when it starts.
			if (running) {
				return;
			}
			running = true;
			EventQueueDao EQDao = EventQueueDaoFactory.create(this);
			
			leqo = EQDao.getAll(true);
			
			for (EventQueueObject e : leqo) {
				try {
					if (e.Name.equals(EventTypeConstants.EXPORT_PRODUCT_PRICE.toString())) {
						exportProductCsv(e);
					}else if (e.Name.equals(EventTypeConstants.IMPORT_PRODUCT_PRICE.toString())) {
						// Param holds the file-status id; a value that is not a number throws and
						// lands in the per-event catch.
						importProductFile(Long.parseLong(e.Param));
					}
					// Events with unrecognized names are deleted here too, without running
					// anything.
					EQDao.permanentDelete(e.Id);		
				} catch (Exception err) {
					NotificationHelper.showNotification(this , R.drawable.ic_app1_48, "Background Job Error", "event:"+e.Name+" has error while excute");
					// A failing event is deleted as well, so it is not retried on the next pass.
					EQDao.permanentDelete(e.Id);
					AppLog.verbose("Background Job Error", "Cannot export product", err);
				}
			}
			running = false;
		} catch (Exception e1) {
			AppLog.error("BACKGROUND ERROR", e1.getMessage(), e1);
		}
		// Clears the flag again when the outer catch caught an exception before the reset above.
		running = false;
		return;
	}

}
