/*
 * Lists the stored file status records as a table and lets the user open, share or delete the
 * files behind them. onResume rebuilds the table from the DAO on every return to the screen,
 * tagging each row with its FileStatusObject. Tapping a row stores that record in selectedStatus
 * and shows a dialog whose choice edits or shares the file through FileProvider. A row's Error
 * cell opens its error file, and its delete button removes that record and its files. Delete All
 * removes either a folder named in settings or each recorded file, then clears all records.
 */
package com.velberio.minishop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velberio.minishop.dao.localdb.FileStatusDAO;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.dao.FileStatusContract;
import app.dao.QueryDao;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.util3.AppLog;

public class NotificationExportFileReceiver extends BaseMinishopActivity {
	
	
	/**
	 * Depth-first, so each directory is emptied before its own delete, since File.delete does not
	 * remove a non-empty directory. A null from listFiles, as on an I/O error, skips the children.
	 */
	private void deleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory()) {
	        File[] children = fileOrDirectory.listFiles();
	        if (children != null)
	            for (File child : children)
	                deleteRecursive(child);
	    }

	    fileOrDirectory.delete();
	}
	
	public void BtnDeleteAll_Onclick(View v)
	{
		QueryDao queryDao = SettingsDaoFactory.getInstance(this);
		FileStatusContract fileStatusDao = FileStatusDaoFactory.create(this);
		
		try {
			// The settings row fetched with id 3 supplies a folder name relative to external
			// storage.
			SettingsObject settingObj = (SettingsObject) queryDao.getById(3L);
			String strValue = settingObj.StrValue;
			
			// With a name such as "exports", the whole folder <external storage>/exports is
			// removed, including files that have no record. With a null or empty name, only the
			// files the records point to are deleted.
			if (strValue != null && !"".equals(strValue)) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + settingObj.StrValue;
				File directory = new File(path);				
				deleteRecursive(directory);
			} else {
				
				ArrayList<FileStatusObject> fileList = fileStatusDao.getAll();
				Iterator<FileStatusObject> iterator = fileList.iterator();
				while (iterator.hasNext()) {
					FileStatusObject fileStatusObj = iterator.next();
					// Path holds the full file path. A false return from delete is ignored.
					File file = new File(fileStatusObj.Path);
					file.delete();
				}
				
			}
			
			
			// Records are cleared in both branches. The table is emptied directly instead of being
			// queried again.
			fileStatusDao.deleteAll();
			
			TableLayout table = findViewById(R.id.filestatus_Items);
			table.removeAllViews();
		} catch (Exception e) {
			// If anything throws before deleteAll, all records stay, even if some files are
			// already gone.
			AppLog.warn("minishop", "cannot delete files", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_export_file_receiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notification_export_file_receiver, menu);
		return true;
	}

	@Override
	protected void onResume() {
		
		// Runs on every resume, so the list is current after returning from the editor or share
		// target.
		populateTable();
		super.onResume();
	}
	
	/**
	 * Written on each row tap and read by that tap's dialog callback; it keeps the last tapped
	 * record until the next tap.
	 */
	private FileStatusObject selectedStatus = null;
	
	private void populateTable() {
		
		final OnClickListener onClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is the FileStatusObject set while building the row in this method.
				selectedStatus= (FileStatusObject) ((TableRow) v).getTag();
				AlertDialog.Builder builder = new AlertDialog.Builder(myApp.getActivity());
				builder.setTitle(R.string.filestatus_dialog_title);
				builder.setItems(R.array.filestatus_dialog_items, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	try {
				    		// which is the index into filestatus_dialog_items: 0 edits the file, 1
				    		// shares it, and any other choice only dismisses.
				    		if (which == 0) {
				    			
				    			if (selectedStatus != null) {
				    				Intent intent = new Intent(Intent.ACTION_EDIT);
									// Uses Path as stored, as delete-all does.
									intent.setDataAndType(FileProvider.getUriForFile(NotificationExportFileReceiver.this, "com.velberio.minishop.provider", new File(selectedStatus.Path)), "text/plain");
									// Lets the editor read and save the content URI without any storage permission.
									intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
									startActivity(intent);
				    			}
								
					        } else if (which == 1) {
					        	
					        	if (selectedStatus != null) {
					        		Intent shareIntent = new Intent(Intent.ACTION_SEND);
									// getUriForFile throws IllegalArgumentException if the file
									// lies outside the paths configured for this provider
									// authority, and the catch below logs it.
									Uri uri = FileProvider.getUriForFile(NotificationExportFileReceiver.this, "com.velberio.minishop.provider", new File(selectedStatus.Path));
									shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
									shareIntent.setDataAndType(uri, "*/*");//Add attachment to the intent
									// A share grants read access only, unlike the edit choice.
									shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									startActivity(shareIntent);
					        	}
								
					        	
					        } else {
					        	dialog.dismiss();
					        }
				    	} catch (Exception e) {
							AppLog.error("minishop", "show dialog file status error", e);
						}
				    }
				});
				builder.show();
			}
		};
		
		
		
		FileStatusContract fileStatusDao = FileStatusDaoFactory.create(this);
		
		try {
			
			ArrayList<FileStatusObject> fileList = fileStatusDao.getAll();
			
			TableLayout tbl = findViewById(R.id.filestatus_Items);
			
			// reset table
			tbl.removeAllViews();
			
			java.text.Format timeFormat = DateFormat.getTimeFormat(getApplicationContext());
			java.text.Format dateFormat = DateFormat.getDateFormat(getApplicationContext());		
			Iterator<FileStatusObject> iterator = fileList.iterator();
			
			int index = 0;
			while (iterator.hasNext()) {
				FileStatusObject fileStatus = iterator.next();
				TableRow row = new TableRow(this);
				tbl.addView(row);
				
				// Rows alternate colours by position: index 0 is grey_purple, index 1
				// bright_green, and so on.
				if (index % 2 == 0) {
					row.setBackgroundResource(R.color.grey_purple);
				} else {
					row.setBackgroundResource(R.color.bright_green);
				}
				index++;	
				
				// The row tag is read by the row tap, the Error cell and the delete button to find
				// their record.
				row.setTag(fileStatus);
				TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT
				);				
				layoutParamsRow.setMargins(10, 0, 10, 10);		
				layoutParamsRow.gravity = Gravity.CENTER;
				row.setLayoutParams(layoutParamsRow);
				row.setGravity(Gravity.CENTER);
				row.setOnClickListener(onClick);
				
				TextView nameTextView = new TextView(this);
				nameTextView.setLayoutParams(new TableRow.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1
					));
				nameTextView.setText(fileStatus.Name);
				
				nameTextView.setClickable(false);
				nameTextView.setCompoundDrawablePadding(0);
				row.addView(nameTextView);
				
					
				// file type
				ImageButton fileType = new ImageButton(this);
				fileType.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
				));
				
				fileType.setPadding(0, 0, 0, 0);			
				// FileType 0 and 1 choose icons; any other value leaves the button with no image.
				if (fileStatus.FileType == 0) {
					fileType.setImageResource(R.drawable.ic_expand);
				} else 	if (fileStatus.FileType == 1) {
					fileType.setImageResource(R.drawable.ic_collapse);
				}
				row.addView(fileType);
				
				
				TextView status = new TextView(this);
				status.setLayoutParams(
					new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
				);
				String filstatusName = FileStatusDAO.getStringByFileStatus(this, fileStatus.FileStatus);				
				status.setText(filstatusName);
				
				row.addView(status);
				
				TextView processed = new TextView(this);
				processed.setLayoutParams(new TableRow.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1
					));
				processed.setText(Integer.toString(fileStatus.Processed));
				
				row.addView(processed);
				
				TextView failed = new TextView(this);
				failed.setLayoutParams(new TableRow.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1
				));
				failed.setText(Integer.toString(fileStatus.Failured));
				row.addView(failed);
				
				// error file path
				final TextView errorPath = new TextView(this);
				
				errorPath.setLayoutParams(new TableRow.LayoutParams(
					0, LayoutParams.FILL_PARENT, 1
				));
				row.addView(errorPath);
				
				// A blank or whitespace-only ErrorFilePath leaves the cell empty and not
				// clickable.
				if (fileStatus.ErrorFilePath != null && !"".equals(fileStatus.ErrorFilePath.trim())) {
					errorPath.setText("Error");
					errorPath.setCompoundDrawablesWithIntrinsicBounds(
							0, 0, R.drawable.ic_expand, 0);
					errorPath.setClickable(true);
					
					errorPath.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The parent of the Error cell is its row, whose tag holds the record.
							FileStatusObject fileStatus = (FileStatusObject) ((TableRow)v.getParent()).getTag();
							Intent intent = new Intent(Intent.ACTION_EDIT);							
							intent.setDataAndType(FileProvider.getUriForFile(NotificationExportFileReceiver.this, "com.velberio.minishop.provider", new File(fileStatus.ErrorFilePath)), "text/plain");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							startActivity(intent);
						}
					});					
					
				} else {
					errorPath.setText("");
				}
				
				
				
				TextView modifiedOn = new TextView(this);
				modifiedOn.setLayoutParams(new TableRow.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1
				));
				
				// tstamp holds seconds, and the 1000L factor turns it into milliseconds in long
				// arithmetic, so 90 becomes 90000.
				Date createdDate = new Date(fileStatus.tstamp * 1000L);				
				modifiedOn.setText(dateFormat.format(createdDate) + " " + timeFormat.format(createdDate));
				row.addView(modifiedOn);
				
				TextView createdBy = new TextView(this);
				createdBy.setLayoutParams(new TableRow.LayoutParams(
						0, LayoutParams.WRAP_CONTENT, 1
					));	
				// One user lookup is made per row; if no user is found, the cell stays blank.
				UserObject user = UserDaoFactory.create(this).getById(fileStatus.updatedBy);
				if (user != null) {
					createdBy.setText(user.UserName);
				}
				
				row.addView(createdBy);
				
				
				ImageButton deleteButton = new ImageButton(this);
				deleteButton.setLayoutParams(
					new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
				));
				deleteButton.setBackgroundResource(R.drawable.ic_remove_48);
				deleteButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {					
						try {
							FileStatusObject file = (FileStatusObject) ((TableRow)v.getParent()).getTag();
							FileStatusContract fileStatusDao = FileStatusDaoFactory.create(myApp.getActivity());
							// The record is deleted before its files. If this throws, the
							// remaining deletes are skipped and only a warning is logged.
							fileStatusDao.permanentDelete(file.Id);
							
							File f = new File(file.Path);
							if (f.exists()) {
								f.delete();
							}
							
							if (!"".equals(file.ErrorFilePath.trim())) {
								f =  new File(file.ErrorFilePath);
								if (f.exists()) {
									f.delete();
								}
							}
							
						} catch (Exception e) {
							AppLog.warn("minishop", "Cannot delete exported file");
						}
						
						// Runs outside the try, so the row leaves the table even when the delete
						// failed. The colours of the remaining rows are not recomputed.
						TableLayout tbl = myApp.getActivity().findViewById(R.id.filestatus_Items);
						tbl.removeView((TableRow) v.getParent());
					}
				});
				row.addView(deleteButton);
				
			}
			
		} catch (Exception e) {
			AppLog.error("minishop", "Create activity NotificationExportFileReceiver failed", e);
		}
	}

}
