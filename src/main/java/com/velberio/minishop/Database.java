/*
 * Backs up and restores the app's SQLite database file with a password the user types, and offers
 * an app invite dialog. Backup encrypts the live database into a timestamped file under
 * AppSettings.tempDir and passes it to a share chooser through a FileProvider URI. Restore first
 * asks for a file and then a password. It keeps an encrypted copy of the current database,
 * decrypts the chosen file next to the live one and renames it into place. Both flows run inside
 * dialog callbacks, and without AppSettings.purchasedDbBackup each finished attempt disables the
 * two buttons and zeroes inviteCount, while onResume sets the buttons again from that flag.
 */
package com.velberio.minishop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import app.report.view.FilePickerDialog;

import app.dialog2.TextInputDialog;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util3.AppSettings;
import app.util3.CryptoUtils;
import app.util3.AppLog;

public class Database extends BaseMinishopActivity {
	/**
	 * Shared by all instances. It is zeroed after each backup or restore attempt made without the
	 * purchase, and wraps back to 0 after ten counted invites.
	 */
	static int inviteCount;
	/**
	 * Holds the last value written by setButtonsEnabled; onResume changes the buttons without
	 * updating it.
	 */
	private static boolean buttonsEnabled;
	
	/**
	 * Keeps buttonsEnabled in step with the enabled state of both the backup and the restore
	 * button.
	 */
	private void setButtonsEnabled(boolean enable) {
		if (enable) {
			buttonsEnabled = true;
			findViewById(R.id.database_btnBackup).setEnabled(true);
			findViewById(R.id.database_btnRestore).setEnabled(true);
		} else {
			buttonsEnabled = false;
			findViewById(R.id.database_btnBackup).setEnabled(false);
			findViewById(R.id.database_btnRestore).setEnabled(false);
		}
	}
	/**
	 * Asks for a password and runs the whole backup inside the dialog callback. The surrounding
	 * catch covers only building and showing the dialog; the callback has its own catches for the
	 * encryption and file steps.
	 */
	public void DatabaseBackupOnClick(View view) {
		try {
			TextInputDialog dialog = new TextInputDialog(this, R.string.enter_password);
			dialog.setListener(new TextInputDialog.TextInputListener() {
				
				@Override
				public void onTextEntered(String value) {
					
					// A password shorter than six characters ends the callback with a message
					// before any file is written, and the buttons stay as they were.
					if (value.length() < 6) {
						Toast.makeText(Database.this, R.string.password_must_have_at_least_6_characters
								, Toast.LENGTH_LONG).show();
						return;
					}
					
					SimpleDateFormat sdfT = new SimpleDateFormat("yyyyMMdd_HHmmss");
					String ts;
					try {
						ts = sdfT.format(new Date());
						// The yyyyMMdd_HHmmss pattern puts the current time in the name, so
						// repeated backups get separate files unless two start within the same
						// second.
						String backupFilePath = AppSettings.tempDir + "/SalesManagement_" +ts+".db";
						// The encrypted copy is written to the backup path; the live database file
						// is only read.
						CryptoUtils.xorEncryptFile(value, Database.this.getDatabasePath("minishop.db").getAbsolutePath(), backupFilePath);
						Intent intent = new Intent();
						// The authority string has to match a FileProvider declared for the app,
						// and the file must lie under one of that provider's configured paths, or
						// getUriForFile throws IllegalArgumentException.
						Uri fileUri = FileProvider.getUriForFile(Database.this, "com.velberio.minishop.provider", new File(backupFilePath));
						intent.setAction(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_STREAM, fileUri);
						intent.setType("application/*");
						// Lets the receiving app read the content URI without any storage permission.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(Intent.createChooser(intent
								, Database.this.getResources().getText(R.string.share_database_to)));
					} catch (NoSuchAlgorithmException e) {
						AppLog.error(e);
						Toast.makeText(Database.this, "ERROR: " + e.getMessage() , Toast.LENGTH_LONG).show();
					} catch (IOException e) {
						AppLog.error(e);
						Toast.makeText(Database.this, "ERROR: " + e.getMessage() , Toast.LENGTH_LONG).show();
					}
					
					// This runs after both success and failure, so without the purchase every
					// attempt that passed the length check leaves the buttons disabled.
					if (!AppSettings.purchasedDbBackup) {
						setButtonsEnabled(false);
						inviteCount = 0;
					
					}
				}
			});
			dialog.show();
			
			
		} catch (Exception e) {
			AppLog.error(e);
			Toast.makeText(this, e.getMessage() , Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Set by the file picker callback and read by the nested password callback; each new pick
	 * overwrites it.
	 */
	private String restoreFilePath;
	/**
	 * Choosing a file opens the password dialog, and the restore itself starts only after a
	 * password of at least six characters is entered.
	 */
	public void DatabaseRestoreOnClick(View view) {
		try {
			
			FilePickerDialog fpd = new FilePickerDialog(this);
			fpd.setListener(new FilePickerDialog.FileSelectListener() {
				
				@Override
				public void onFileSelected(String filePath) {
					restoreFilePath = filePath;
					
					TextInputDialog dialog = new TextInputDialog(Database.this, R.string.enter_password);
					dialog.setListener(new TextInputDialog.TextInputListener() {
						
						@Override
						public void onTextEntered(String value) {
							
							
								if (value.length() < 6) {
									Toast.makeText(Database.this, R.string.password_must_have_at_least_6_characters, Toast.LENGTH_LONG).show();
									return;
								}
							
								String saveTo = Database.this.getDatabasePath("minishop.db").getAbsolutePath();
							
								SimpleDateFormat sdfT = new SimpleDateFormat("yyyyMMdd_HHmmss");
								String ts;
								
								try {
									ts = sdfT.format(new Date());
									String autoBackupFile = AppSettings.tempDir + "/SalesManagement_" +ts+".db";
									
									// Before anything is replaced, the current database is
									// encrypted with a fixed built-in key into a timestamped file
									// in tempDir, so a copy of the data from before the restore
									// stays there.
									CryptoUtils.xorEncryptFile("restoremyfile!!!"
											, saveTo
											, autoBackupFile);
									
									// Decrypting into a side file first means that a failure while
									// reading the chosen backup leaves the live database file in
									// place.
									String restoreTmp = saveTo + ".restore";
									CryptoUtils.xorDecryptFile(value, restoreFilePath, restoreTmp);
									
									// Context.deleteDatabase removes the database file together
									// with its journal files. From here until the rename succeeds,
									// the only copy of the old data is the file written into
									// tempDir above.
									Database.this.deleteDatabase("minishop.db");
									
									// renameTo reports failure only by returning false, so it is
									// turned into an IOException to reach the same error toast.
									if (!new File(restoreTmp).renameTo(new File(saveTo))) {
										throw new IOException("Cannot restore database");
									}
										
						        
							} catch (InvalidKeyException e) {
								AppLog.error(e);
								Toast.makeText(Database.this, "ERROR: " + e.getMessage() , Toast.LENGTH_LONG).show();
							} catch (NoSuchAlgorithmException e) {
								AppLog.error(e);
								Toast.makeText(Database.this, "ERROR: " + e.getMessage() , Toast.LENGTH_LONG).show();
							} catch (IOException e) {
								AppLog.error(e);
								Toast.makeText(Database.this, "ERROR: " + e.getMessage() , Toast.LENGTH_LONG).show();
							}
							// As in the backup path, this runs whether the restore succeeded or
							// failed.
							if (!AppSettings.purchasedDbBackup) {
								setButtonsEnabled(false);
								inviteCount = 0;
							}
						}
					});
					dialog.show();
				}
			});
			fpd.show();
			
		} catch (Exception e) {
			AppLog.error(e);
			Toast.makeText(this, e.getMessage() , Toast.LENGTH_LONG).show();
		}
		
	}
	
    /**
     * Receives the activity results forwarded by onActivityResult, so that Facebook dialog
     * callbacks registered on it can be delivered.
     */
    public CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Hands the click to whatever handling the view with id btn_license has; findViewById returns
     * null if that view is not in the current layout.
     */
    public void btnBuyOnClick(View view) {
    	findViewById(R.id.btn_license).performClick();
    }
    /**
     * Does nothing when AppInviteDialog.canShow() returns false.
     */
    public void btnFacebookOnClick(View view) {
        if (AppInviteDialog.canShow()) {
            AppInviteDialog appInviteDialog = new AppInviteDialog(Database.this);
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("http://shop.example/api/applink2.html")
                    .setPreviewImageUrl("http://shop.example/wp-content/uploads/2014/11/ic_logo_big_1024.png")
                    .build();
            
            appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {

				@Override
				public void onSuccess(AppInviteDialog.Result result) {
					// Counts invites modulo 10: from 9, a success gives 10, which the check turns
					// back into 0.
					inviteCount++;
					if (inviteCount >= 10) {
						inviteCount = 0;
					}
				}

				@Override
				public void onCancel() {
					
				}

				@Override
				public void onError(FacebookException error) {
					
				}
            	
            });
            AppInviteDialog.show(this, content);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
      // Passes every result to callbackManager, which picks out the ones for requests registered
      // with it.
      callbackManager.onActivityResult(requestCode, responseCode, data);
      super.onActivityResult(requestCode, responseCode, data);
    }
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_database);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checked again on every resume, so the buttons follow the purchase flag after returning
		// from another screen, whatever setButtonsEnabled last did.
		if (!AppSettings.purchasedDbBackup) {
			findViewById(R.id.database_btnBackup).setEnabled(false);
			findViewById(R.id.database_btnRestore).setEnabled(false);
		} else {
			findViewById(R.id.database_btnBackup).setEnabled(true);
			findViewById(R.id.database_btnRestore).setEnabled(true);
		}
	}
}
