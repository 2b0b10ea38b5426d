/*
 * Lets the user browse external storage in a list dialog, starting at its root, and reports the
 * chosen file's absolute path to a listener. loadEntries lists the current directory through a
 * filter and fills entries, adding an "Up" entry below the root. Tapping a directory or "Up" moves
 * currentDir, updates dirStack, reloads and rebuilds the dialog through show. In save mode files
 * are hidden, and a Save button reports the current directory instead. Each constructor loads
 * entries, so show can follow construction directly.
 */
package app.report.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import app.util3.AppLog;

public class FilePickerDialog {
	
	Activity activity;
	AlertDialog dialog;
	AlertDialog.Builder builder;
	FileSelectListener listener;
	/**
	 * Names of the directories entered below the root, in order; "Up" pops the last one.
	 */
	ArrayList<String> dirStack = new ArrayList<String>();
	ListAdapter adapter;
	private FileEntry[] entries;
	private String selectedName;
	/**
	 * Becomes false once a directory is entered and true again when dirStack empties; it decides
	 * whether "Up" is prepended.
	 */
	private Boolean atRoot = true;
	private File currentDir = new File("" + Environment.getExternalStorageDirectory());
	
	public FilePickerDialog(Activity activity) {
		super();
		this.activity = activity;
		loadEntries();
	}
	/**
	 * Null or empty means files are not filtered by extension. Matching uses endsWith on the
	 * lower-cased name, so an entry of "CSV" never matches anything.
	 */
	String[] extensions;
	boolean saveMode = false;
	
	public FilePickerDialog(Activity activity, String[] extensions) {
		super();
		this.activity = activity;
		if (extensions != null) {
			this.extensions = extensions;
		}
		loadEntries();
	}
	
	public FilePickerDialog(Activity activity, boolean savemode) {
		super();
		this.activity = activity;
		this.saveMode = savemode;
		loadEntries();
	}
	
	private void loadEntries() {
		try {
			// Creates the directory if it is missing; a SecurityException is ignored and the
			// exists check below decides.
			currentDir.mkdirs();
		} catch (SecurityException sex) {}
		if (currentDir.exists()) {
		FilenameFilter filter = new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				File sel = new File(dir, filename);
				if (sel.isFile()) {
					if (saveMode) return false;
					if (extensions != null && extensions.length > 0) {
						boolean endsWith = false ;
						for (int i = 0; i < extensions.length; i++) {
							// For example, extensions {"csv"} accepts "Report.CSV", because only
							// the file name is lower-cased.
							if (filename.toLowerCase().endsWith(extensions[i])) {
								endsWith = true;
								break;
							}
						}

						if (endsWith) {
							return true ;
						}
						return false;
					}
					return true;

				} else {
					// Directories always pass, including hidden ones; other hidden non-file
					// entries are dropped.
					return !sel.isHidden() || sel.isDirectory();
				}
			}
		};
		
		String[] fileList = currentDir.list(filter);
		// An empty or unreadable directory leaves entries unchanged. Navigation nulls entries
		// first, so show then refuses to open.
		if (fileList == null || fileList.length == 0) {
			Toast.makeText(activity, "File not found", Toast.LENGTH_LONG).show();
		} else {
			entries = new FileEntry[fileList.length];
			for (int i = 0; i < fileList.length; i++) {
				// Every entry starts with the file icon, and directories are switched to the
				// folder icon.
				entries[i] = new FileEntry(fileList[i], R.drawable.ic_file_blue_64);
				File fl = new File(currentDir, fileList[i]);
				if (fl.isDirectory()) {
					entries[i].icon = R.drawable.directory_icon_48;
				}
			}
			// Below the root, the list is shifted right by one so that "Up" sits at index 0; three
			// names become four entries.
			if (!atRoot) {
				FileEntry[] tmp = new FileEntry[entries.length + 1];
				for (int i = 0; i < entries.length; i++) {
					tmp[i + 1] = entries[i];
				}
				FileEntry root = new FileEntry("Up", R.drawable.directory_up);
				tmp[0] = root;
				entries = tmp;
			}
		}
		}
	}
	
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setListener(FileSelectListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void show() {
		if (entries == null) {
			Toast.makeText(activity, "Cannot load file", Toast.LENGTH_SHORT).show();
			return ;
		}
		builder = new AlertDialog.Builder(activity);
		builder.setTitle("Choose your file");
		// The adapter shows each entry's toString (its name) in text1, and getView adds the
		// entry's icon to the left of it.
		adapter = new ArrayAdapter(activity, R.layout.select_dialog_item, android.R.id.text1, entries) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				try {
					TextView textView = view.findViewById(android.R.id.text1);
					textView.setCompoundDrawablesWithIntrinsicBounds(entries[position].icon, 0, 0, 0);
					// Converts 5 dp to pixels, rounding to nearest: at density 2.0, 10.5 becomes
					// 10.
					int dp5 = (int) (5 * view.getResources().getDisplayMetrics().density + 0.5f);
					textView.setCompoundDrawablePadding(dp5);
				} catch (Exception ex) {
					AppLog.verbose("minishop", ex.getMessage(), ex);
				}
				return view;
			}
		};
		
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					selectedName = entries[which].name;
					// The tapped index selects the entry from the list this adapter was built
					// with.
					File sel = new File(currentDir + "/" + selectedName);
					if (sel.isDirectory()) {
						atRoot = false;
						dirStack.add(selectedName);
						entries = null;
						currentDir = new File("" + sel);
						loadEntries();
						// The old dialog is closed and a new one built, because its adapter still
						// holds the previous entries.
						dismissDialog();
						show();
					} else if (selectedName.equalsIgnoreCase("up") && !sel.exists()) {
						String s = dirStack.remove(dirStack.size() - 1);
						// Cuts the path at the last place the popped name occurs: popping
						// "reports" from /sdcard/docs/reports gives /sdcard/docs/.
						currentDir = new File(currentDir.toString().substring(0, currentDir.toString().lastIndexOf(s)));
						entries = null;
						if (dirStack.isEmpty()) {
							atRoot = true;
						}
						loadEntries();
						dismissDialog();
						show();						
					} else {
						if (listener != null) {
							// A plain file reports its absolute path; the dialog stays on the same
							// directory.
							listener.onFileSelected(sel.getAbsolutePath());
						}
					}
				} catch (Exception ex) {
					// Any failure while handling a tap is logged and the tap otherwise ignored.
					AppLog.verbose("minishop", "Cannot select a file", ex);
				}
			}

		});

		if (saveMode) {
			builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						// Save mode reports the directory being shown rather than a file.
						listener.onFileSelected(currentDir.getAbsolutePath());
					}
					dismissDialog();
				}
			});
		}
		builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dismissDialog();
			}
		});

		// builder.show creates and shows the dialog in one step, and the result is kept so
		// dismissDialog can close it.
		dialog = builder.show();

	}

	public interface FileSelectListener {
		void onFileSelected(String fullpath);
	}


}
