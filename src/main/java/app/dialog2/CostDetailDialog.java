/*
 * Shows one cost record in an alert: amount, note, creator, created and receipt dates, cost type,
 * and a two-tab area that switches between a signature thumbnail and a list of attachments.
 * Attachment rows let the user copy a file into a chosen directory or delete it after
 * confirmation, after which the list is rebuilt. If the session's cost-history edit permission is
 * UPDATE_ABLE, amount and note are editable and OK writes them through the cost DAO, then calls
 * the update listener; otherwise both are disabled and only Close is offered. show() must run
 * first, since every other method reads the dialogView it inflates.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;
import com.velberio.minishop.uicomponent.AutoDecimalEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import app.dao.AttachFileDao;
import app.dao.CostDetailDao;
import app.dao.factory.AttachFileDaoFactory;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.CostTypeDaoFactory;
import app.report.view.FilePickerDialog;
import access.PermissionKey;
import access.PermissionLevel;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.FileUtils;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.SessionManager;
import app.util3.ViewUtils;

public class CostDetailDialog {
	/**
	 * The record being shown; its Id keys the attachment lookup and every update, and it is not
	 * reloaded after a save.
	 */
	ViewCostDetailObject costObject = null;
	OnCostUpdatedListener updateListener = null;
	/**
	 * Null until show() inflates it; refreshAttachments and all click handlers find their views
	 * through it.
	 */
	View dialogView;
	Activity activity;

	public CostDetailDialog(Activity activity, ViewCostDetailObject costObject) {
		this.costObject = costObject;
		this.activity = activity;
	}

	/**
	 * Rebuilds the attachment list from the DAO. Each row_attach_item row must have the label at
	 * child 0, the copy icon at 1 and the remove icon at 2, and its tag holds the
	 * AttachFileObject, which the shared click listeners read back through the clicked icon's
	 * parent.
	 */
	private void refreshAttachments(){
		final EditText txtNote = dialogView.findViewById(R.id.dialog_cost_history_detail_txtNote);
		// Captured here and written back unchanged once the list is rebuilt.
		String currentNote = txtNote.getText().toString();

		LinearLayout ivAttachFileList = dialogView.findViewById(R.id.dialog_cost_history_detail_lyAttachFiles);
		ivAttachFileList.removeAllViews();

		AttachFileDao attachDao = AttachFileDaoFactory.getDao();

		try {
			ArrayList<AttachFileObject> costAttachFiles = attachDao.getCostAttachFiles(costObject.Id);
			// A null result leaves the list empty, the same as an empty list.
			if (costAttachFiles != null) {

				for (AttachFileObject attachFile : costAttachFiles) {
					LayoutInflater inflater = LayoutInflater.from(activity);
					LinearLayout llRowInfo = (LinearLayout) inflater.inflate(R.layout.row_attach_item, null, false);

					TextView lblAttachFile = (TextView) llRowInfo.getChildAt(0);
					lblAttachFile.setText(attachFile.FileName);

					llRowInfo.setTag(attachFile);
					ImageView btnCopyFile = (ImageView) llRowInfo.getChildAt(1);
					btnCopyFile.setOnClickListener(copyClickListener);

					ImageView btnRemoveFile = (ImageView) llRowInfo.getChildAt(2);
					btnRemoveFile.setOnClickListener(removeClickListener);


					ivAttachFileList.addView(llRowInfo);
				}
			}
		}catch (IllegalArgumentException e) {
			AppLog.verbose("minishop", e.getMessage(), e);
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		}catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		txtNote.setText(currentNote);
		TextView lblCreatedBy = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedBy);
		lblCreatedBy.invalidate();

		TextView lblCreatedDate = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedDate);
		lblCreatedDate.invalidate();
	}

	/**
	 * Copies the tagged attachment out of the app's attachment directory into a directory the user
	 * picks.
	 */
	OnClickListener copyClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			LinearLayout parent = (LinearLayout) view.getParent();
			AttachFileObject attachFile = (AttachFileObject) parent.getTag();
			FilePickerDialog filePickerDialog = new FilePickerDialog(activity, true);
			filePickerDialog.setListener(new FilePickerDialog.FileSelectListener() {
				@Override
				public void onFileSelected(String path) {
					// Only a directory is accepted and the file keeps its name, so picking
					// /sdcard/Download for a.jpg copies attachmentDir/a.jpg to
					// /sdcard/Download/a.jpg. A plain file path only shows a toast.
					if (new File(path).isDirectory()) {
						String src = AppSettings.attachmentDir + "/" + attachFile.FileName;
						String dstPath = path + "/" + attachFile.FileName;
						FileUtils.copyFile(src, dstPath);
					} else {
						Toast.makeText(activity
								, R.string.only_able_copy_file_into_directory
								, Toast.LENGTH_LONG).show();
					}
				}
			});
			filePickerDialog.show();
		}
	};

	/**
	 * Deletes the tagged attachment after the user confirms, then rebuilds the list so the row
	 * disappears.
	 */
	OnClickListener removeClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			LinearLayout parent = (LinearLayout) view.getParent();
			final AttachFileObject attachFile = (AttachFileObject) parent.getTag();

			ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity, 0, R.string.confirm_remove_attachment);
			confirmDialog.show();
			// Setting the callback right after show() is enough, since a choice can only come in a
			// later click.
			confirmDialog.setCallback(new ConfirmDialog2.ConfirmCallback() {
				@Override
				public void onConfirm() {
					// The database record goes by FileId and the stored image by getId(); both are
					// removed before the rebuild.
					AttachFileDaoFactory.getDao().deleteById(attachFile.FileId);
					ImageUtils.deleteFullImage(attachFile.getId());
					refreshAttachments();
				}

				@Override
				public void onClose() {

				}
			});
		}
	};

	/**
	 * Inflates a new dialogView on each call, fills it from costObject and picks the editable or
	 * read-only form by permission.
	 */
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_cost_history_detail, null);

		ViewUtils.setMinimumSize(dialogView);
		//Custom title
		TextView title = new TextView(this.activity);
		title.setText(R.string.cost_detail);
		title.setBackgroundColor(this.activity.getResources().getColor(R.color.menu_background));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(this.activity.getResources().getColor(R.color.white));
		title.setTextSize(25);
		builder.setCustomTitle(title);

		builder.setView(dialogView);

		AutoDecimalEditText edtAmount = dialogView.findViewById(R.id.dialog_cost_history_detail_edtAmmount);
		EditText txtCostNote = dialogView.findViewById(R.id.dialog_cost_history_detail_txtNote);

		edtAmount.setText(NumberFormatUtils.formatNumber(costObject.Value));

		{
			TextView lblCreatedBy = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedBy);
			lblCreatedBy.setText(costObject.UserName);

			TextView lblCreatedDate = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedDate);
			// createdDate is held in seconds and turned into milliseconds for formatting, so 60
			// becomes 60000.
			lblCreatedDate.setText(DateUtils.formatDateMillis(costObject.createdDate * 1000L));
		}

		txtCostNote.setText(costObject.Note);

		Button btnShowSignature = dialogView.findViewById(R.id.dialog_cost_history_detail_btnShowSignature);
		Button btnShowAttachFiles = dialogView.findViewById(R.id.dialog_cost_history_detail_btnShowAttachFiles);

		// Shows the signature pane and hides the attachment pane; the note and creator labels get
		// the same read-back and redraw as in refreshAttachments.
		btnShowSignature.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Button btnShowSignature = (Button) view;
				Button btnShowAttachFiles = dialogView.findViewById(R.id.dialog_cost_history_detail_btnShowAttachFiles);
				ViewUtils.selectTabItem(activity, btnShowSignature);
				ViewUtils.unselectTabItem(activity, btnShowAttachFiles);

				EditText txtCostNote = dialogView.findViewById(R.id.dialog_cost_history_detail_txtNote);
				String currentNote = txtCostNote.getText().toString();

				dialogView.findViewById(R.id.dialog_cost_history_detail_ivSignature).setVisibility(LinearLayout.VISIBLE);
				dialogView.findViewById(R.id.dialog_cost_history_detail_svAttachFile).setVisibility(LinearLayout.GONE);

				txtCostNote.setText(currentNote);
				TextView lblCreatedBy = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedBy);
				lblCreatedBy.invalidate();

				TextView lblCreatedDate = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCreatedDate);
				lblCreatedDate.invalidate();
			}
		});

		// The list is rebuilt from the DAO every time this tab is chosen, so it shows the current
		// stored attachments.
		btnShowAttachFiles.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Button btnShowAttachFiles = (Button) view;
				Button btnShowSignature = dialogView.findViewById(R.id.dialog_cost_history_detail_btnShowSignature);
				ViewUtils.unselectTabItem(activity, btnShowSignature);
				ViewUtils.selectTabItem(activity, btnShowAttachFiles);

				dialogView.findViewById(R.id.dialog_cost_history_detail_ivSignature).setVisibility(LinearLayout.GONE);
				dialogView.findViewById(R.id.dialog_cost_history_detail_svAttachFile).setVisibility(LinearLayout.VISIBLE);
				refreshAttachments();
			}
		});

		// BillDate is a numeric string; parseInt throws on null or non-numeric text, which escapes
		// show() before any dialog appears.
		Date receiptDate = DateUtils.dateFromInt(Integer.parseInt(costObject.BillDate));
		TextView txtReceiptDate = dialogView.findViewById(R.id.dialog_cost_history_detail_txtReceiptDate);
		txtReceiptDate.setText(DateUtils.formatDateMillis(receiptDate.getTime()));

		try {
			// A failed or missing cost type is only logged and the type label keeps its layout
			// text.
			CostTypeObject costTypeObj = CostTypeDaoFactory.getDao(activity).getById(costObject.CostTypeId);
			if (costTypeObj != null) {
				TextView txtCostType = dialogView.findViewById(R.id.dialog_cost_history_detail_txtCostType);
				txtCostType.setText(costTypeObj.Name);
			}
		} catch (Exception ex) {
			AppLog.error(ex);
		}

        ImageView ivSignature = dialogView.findViewById(R.id.img_ivSignature);

        // A thumbnail is loaded only for a positive SignId; otherwise the image view keeps
        // whatever the layout gives it.
        if(costObject.SignId > 0) {
			try {
			
			Bitmap signature = ImageUtils.loadThumbnail(costObject.SignId);
			ivSignature.setImageBitmap(signature);
			
		 } catch (Exception e) {
          AppLog.error("minishop", e.getMessage(), e);
        }
        }
		
		
		

		// Editable form when the session may update cost history, read-only form otherwise.
		if (SessionManager.getPermission(PermissionKey.EDIT_HISTORY_COST) == PermissionLevel.UPDATE_ABLE) {

			edtAmount.setEnabled(true);
			txtCostNote.setEnabled(true);
			// The null listener here is replaced in onShow: builder buttons close the dialog on
			// any click, while a listener set on the button itself lets a blank or failing save
			// keep it open.
			builder.setPositiveButton(this.activity.getText(R.string.ok), null);
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			AlertDialog dialog = builder.create();
			// Buttons exist only once the dialog is shown, so the real OK handler is attached in
			// onShow.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					AlertDialog a = (AlertDialog) dialogInterface;

					a.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								AppCompatEditText edtAmount = (AutoDecimalEditText) dialogView.findViewById(R.id.dialog_cost_history_detail_edtAmmount);
								// A blank amount only shows a toast; nothing is written and the
								// dialog stays.
								if ("".equals(edtAmount.getText().toString().trim())) {
									Toast.makeText(activity, R.string.amount_cannot_be_blank, Toast.LENGTH_LONG).show();
								} else {
									EditText txtCostNote = dialogView.findViewById(R.id.dialog_cost_history_detail_txtNote);

									CostDetailDao detailDao = CostDetailDaoProvider.getDao(activity);

									// The amount is parsed before any write, so an unparsable
									// amount saves nothing. Each field is written by its own call.
									// If a later write throws, earlier ones stay saved, the dialog
									// stays open, and the error is logged and shown to the user.
									double value = NumberFormatUtils.parseNumber(edtAmount.getText().toString().trim());
									detailDao.updateField(costObject.Id, "Note",
											txtCostNote.getText().toString());
									detailDao.updateField(costObject.Id, "Value", value);
									// UpdatedDate is stored in seconds: current milliseconds
									// divided by 1000, e.g. 1234567 becomes 1234.
									detailDao.updateField(costObject.Id, "UpdatedDate",
											(new Date().getTime() / 1000));

									// Reached only after all three writes succeed; the listener
									// runs after the dialog is closed.
									a.dismiss();
									if (updateListener != null) {
										updateListener.onUpdated();
									}
								}
							} catch (Exception ex) {
								AppLog.error(ex);
								Toast.makeText(activity, ex.toString(), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			});

			dialog.show();
		} else {
			// Without update permission the fields are disabled and Close is the sole button;
			// builder.show() creates and shows the dialog in one step.
			edtAmount.setEnabled(false);
			txtCostNote.setEnabled(false);
			builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
	}

	/**
	 * Must be set before the user saves; a null listener is allowed and simply gets nothing.
	 */
	public void setUpdateListener(OnCostUpdatedListener listener) {
		updateListener = listener;
	}

	public interface OnCostUpdatedListener {
		void onUpdated();
	}
}
