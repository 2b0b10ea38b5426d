package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;
import app.util3.StringUtils;
import app.util3.ViewUtils;

/**
 * Report rows carry a label in f1 and a total in f2. showDialog lists them in a dialog that can export
 * them to a CSV file and share it.
 */
public class ReportAdapter extends ArrayAdapter<General2TxtFieldObject> {
	Activity activity;
	List<General2TxtFieldObject> items;
	View dialogView;
	String subjectName = "";
	String timeRange = "";
	public ReportAdapter(Activity ctx, int resourceId, List<General2TxtFieldObject> items, String reportKind) {
		super(ctx, resourceId, items);
		this.activity = ctx;
		this.items = items;
		this.reportKind = reportKind;
	}
	class ReportDetailAdapter extends ArrayAdapter<General2TxtFieldObject> {
		General2TxtFieldObject currentItem;
		LayoutInflater inflater;
		List<General2TxtFieldObject> items;
		Activity activity;
		public ReportDetailAdapter(Activity ctx, int resourceId, List<General2TxtFieldObject> items) {
			super(ctx, resourceId, items);
			this.activity = ctx;
			inflater = ctx.getLayoutInflater();
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout ll;
			if(convertView == null) {
				ll = (LinearLayout) inflater.inflate(R.layout.list_item_phone_report_detail, null);
			} else {
				ll = (LinearLayout) convertView;
			}

			ViewUtils.setRippleBackground(ll);
			// The row layout is expected to have at least three children. The third is always
			// hidden here.
			currentItem = items.get(position);
			((TextView)ll.getChildAt(0)).setText(currentItem.f1);
			((TextView)ll.getChildAt(1)).setText(currentItem.f2);
			ll.getChildAt(2).setVisibility(View.GONE);
			return ll;
		}
	}

	/**
	 * A null field becomes "#N/A". Quotes are doubled, and the value is wrapped in quotes when it
	 * contains a comma, a quote or a line break. For example, a"b,c becomes "a""b,c".
	 */
	private String toCsvField(String str) {
		if(str == null)
			return "#N/A";

		if(str.contains("\""))
			str = str.replace("\"", "\"\"");
		if(str.contains(",") || str.contains("\"") || str.contains("\n") || str.contains("\r"))
			str = "\"" + str + "\"";
		return str;
	}

	/**
	 * Strips the grouping separator (whichever of '.' and ',' is not NumberFormatUtils' decimal
	 * separator) and writes the decimal separator as '.', so separators never split the cell into
	 * extra columns. For example, 1.250.000,5 with a ',' decimal separator is written as 1250000.5.
	 */
	private String toCsvNumber(String str) {
		if(str == null)
			return "#N/A";
		// Escape quotes, then remove the grouping separator and write the decimal one as '.'
		if(str.contains("\""))
			str = str.replace("\"", "\"\"");
		if(str.contains(",") || str.contains("."))
			str = str.replace(NumberFormatUtils.decimalSeparator == '.' ? "," : ".", "").replace(NumberFormatUtils.decimalSeparator, '.');
		return str;
	}

	/**
	 * True when at least one activity accepts ACTION_SEND for text/csv.
	 */
	public static boolean isCsvHandlerAvailable(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/csv");
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return apps.size() > 0;
	}

	/**
	 * Write the CSV header
	 */
	private void writeHeader(FileWriter writer) throws IOException {
		// The header is three lines: the time range, an empty separator row, then the column
		// titles.
		writer.write(this.getContext().getString(R.string.time_range)+","+timeRange+"\n");
		writer.write(",\n");
		writer.write(this.getContext()
				.getString(R.string.name_or_code)+","+this.getContext().getString(R.string.total)+"\n");
	}

	/**
	 * Write the detail of an individual General2TxtFieldObject object
	 * @param writer
	 * @param object
	 * @throws IOException
	 */
	private void writeRow(FileWriter writer, General2TxtFieldObject object) throws IOException {
		if(object != null) {
			writer.write(toCsvField(object.f1)+","+toCsvNumber(object.f2)+"\n");
		}
	}

	/**
	 * Save the CSV data
	 * @return the absolute path of the written file
	 */
	private String exportCsv() throws IOException {
		// Make the filename
		FileWriter writer = null;
		try {
			// The timestamp has one-second resolution. Two exports with the same name parts in the
			// same second map to the same file, and FileWriter truncates it.
			String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(
					new Date(Calendar.getInstance().getTimeInMillis()));
			String name = this.getContext().getString(R.string.report)+"_"+reportKind+"_"+this.getContext().getString(R.string.by);
			name = name + "_" + subjectName + "_" + timestamp + ".csv";
			File csvFile = new File(AppSettings.tempDir, StringUtils.sanitizeFileName(name));
			writer = new FileWriter(csvFile);
			// CSV header
			writeHeader(writer);
			// The data
			if(items != null && items.size() > 0) {
				for(General2TxtFieldObject item : items)
					writeRow(writer, item);
			}
			return csvFile.getAbsolutePath();
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			// The writer is closed on both success and failure. A failed write can leave a partial
			// file behind.
			if(writer != null) {
				writer.close();
			}
		}
	}
	String reportKind = "";

	private void shareFile(String path) {
		if(!isCsvHandlerAvailable(this.getContext())) {
			Toast.makeText(this.getContext(), R.string.cannot_find_application_to_open_file, Toast.LENGTH_LONG).show();
		} else {
			// Share the file with other applications
			Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
			File myFile = new File(path);
			// The authority must match a FileProvider declared by the app, and TEMP_DIR must lie
			// within its configured paths. Otherwise getUriForFile throws.
			Uri uri = FileProvider.getUriForFile(
					this.getContext(),
					"com.velberio.minishop.provider",
					myFile);
			shareFileIntent.setType("text/csv");
			shareFileIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareFileIntent.setData(uri);
			// setData and setType each clear the other, so this combined call must come last for
			// both to hold.
			shareFileIntent.setDataAndType(uri, "text/csv");
			// Lets the receiving app read the content URI without any storage permission.
			shareFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			this.getContext().startActivity(shareFileIntent);
		}
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}
	public void setSubjectName(String name) { this.subjectName = name; }
	public void showDialog() {
		AnalyticsTracker.logScreen(getClass().getName());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// With null or empty items no dialog is shown at all.
		if(items == null || items.size() == 0)
			return;

		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_breakdown_report, null);
		ViewUtils.setMinimumSize(dialogView);
		builder.setView(dialogView);
		ListView lvItems = dialogView.findViewById(R.id.dialog_breakdown_report_list);
		lvItems.setAdapter(new ReportDetailAdapter(activity, R.layout.list_item_phone_report_detail, items));

		TextView title = new TextView(activity);
		title.setText(subjectName);
		title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(activity.getResources().getColor(R.color.white));
		title.setTextSize(25);
		builder.setCustomTitle(title);

		((TextView)dialogView.findViewById(R.id.dialog_breakdown_report_title)).setText(timeRange);

		builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setNegativeButton(R.string.export_to_csv, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					String path = exportCsv();
					shareFile(path);
				} catch (IOException ex) {
					// Export failures are logged and reported to the user.
					AppLog.debug(ex);
					Toast.makeText(activity, String.valueOf(ex.getLocalizedMessage()), Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.show();
	}
}
