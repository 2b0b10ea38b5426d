/*
 * Runs the database screen: encrypted backup and share, restore from an encrypted file, a Facebook
 * app invite, and a jump to the license item of the drawer. A backup asks for a password of at
 * least 6 characters, encrypts the app's database file into AppSettings.backupDir under a
 * timestamped name, and offers it through a share chooser via a FileProvider URI. A restore picks
 * a file and asks for a password. It first encrypts the current database with that password, then
 * deletes it, then decrypts the chosen file into its place. The static flags databaseDirty and
 * shareCount are shared by every instance in the process.
 */
package com.velberio.minishop.phone.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;

import app.dialog2.TextInputDialog;
import app.report.view.FilePickerDialog;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.CryptoUtils;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public
class DatabaseFragment

extends PhoneBaseFragment
{
	/**
	 * Static, so the value outlives any single fragment instance.
	 */
	private static boolean databaseDirty = false;
	/**
	 * Counts successful invites, wraps back to 0 on reaching 10, and is reset to 0 after a backup
	 * or restore unless the backup feature is purchased.
	 */
	private static int shareCount;

	/**
	 * Set when a file is picked and read later by the password callback that runs the restore.
	 */
	String restoreFilePath;


	/**
	 * Needs rootView to be inflated; called from onCreateView.
	 */
	private void setupButtons()
	{
		this.rootView.findViewById(R.id.phone_database_toggle_menu).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				refreshMainScreen();
			}
		});

		this.rootView.findViewById(R.id.fragment_database_btnFacebookShare).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DatabaseFragment.this.btnFacebookOnClick(v);
			}
		});

		this.rootView.findViewById(R.id.fragment_database_btnBuy).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DatabaseFragment.this.btnBuyOnClick(v);
			}
		});

		// Both database buttons are enabled and given the menu background here, regardless of
		// license state.
		this.rootView.findViewById(R.id.fragment_database_backup).setEnabled(true);
		this.rootView.findViewById(R.id.fragment_database_backup).setBackgroundResource(R.color.menu_background);

		this.rootView.findViewById(R.id.fragment_database_restore).setEnabled(true);
		this.rootView.findViewById(R.id.fragment_database_restore).setBackgroundResource(R.color.menu_background);

		this.rootView.findViewById(R.id.fragment_database_backup).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// The outer try covers only building and showing the dialog; the backup itself
					// runs later in onTextEntered.
					final TextInputDialog dialog = new TextInputDialog(phoneActivity, R.string.enter_password);
					dialog.setListener(new TextInputDialog.TextInputListener()
					{
						@Override
						public void onTextEntered(String password)
						{
							// A 5-character password such as "abc12" is rejected with a toast, and
							// no file is written.
							if (password.length() < 6)
							{
								int duration = Toast.LENGTH_LONG;

								Toast.makeText(phoneActivity, R.string.password_must_have_at_least_6_characters,
								               duration).show();
								return;
							}

							// The pattern gives a timestamp of year, month, day, underscore, then
							// hour, minute and second, which becomes part of the backup file name.
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

							try
							{
								String encryptedFilePath =
										AppSettings.backupDir + "/SalesManagement_" + dateFormat
												.format(new Date()) + ".db";

								// The live database file is encrypted with the entered password
								// into backupDir.
								CryptoUtils.encryptFile(password, phoneActivity.getDatabasePath("minishop.db")
								                                   .getAbsolutePath(), encryptedFilePath);

								Intent sendIntent = new Intent();
								// The authority string must match a FileProvider declared for the
								// app. The read-grant flag lets the chosen app open the content
								// URI without storage permission.
								Uri uri = FileProvider.getUriForFile(phoneActivity, "com.velberio.minishop.provider", new File(encryptedFilePath));
								sendIntent.setAction(Intent.ACTION_SEND);
								sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
								sendIntent.setType("application/*");
								sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_database_to)));
							}
							catch (NoSuchAlgorithmException e)
							{
								AppLog.error(e);
								Toast.makeText(phoneActivity, "ERROR: " + e.getMessage(),
								               Toast.LENGTH_LONG).show();
							}
							catch (IOException e)
							{
								AppLog.error(e);
								Toast.makeText(phoneActivity, "ERROR: " + e.getMessage(),
								               Toast.LENGTH_LONG).show();
							}

							// Sits after the try/catch, so it runs whether or not the encryption
							// succeeded.
							if (!AppSettings.purchasedDbBackup)
							{
								setDatabaseDirty(true);
								shareCount = 0;
							}
						}
					});
					dialog.show();
				}
				catch (Exception ex)
				{
					AppLog.error(ex);
					Toast.makeText(phoneActivity, ex.getMessage(),
					               Toast.LENGTH_LONG).show();
				}
			}
		});

		this.rootView.findViewById(R.id.fragment_database_restore).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					FilePickerDialog picker = new FilePickerDialog(phoneActivity);
					picker.setListener(new FilePickerDialog.FileSelectListener()
					{
						@Override
						public void onFileSelected(String selectedFileName)
						{
							// Stored in the field because the nested password listener reads it
							// afterwards.
							restoreFilePath = selectedFileName;
							final TextInputDialog dialog = new TextInputDialog(phoneActivity, R.string.enter_password);
							dialog.setListener(new TextInputDialog.TextInputListener()
							{
								@Override
								public void onTextEntered(String password)
								{
									if (password.length() < 6)
									{
										int duration = Toast.LENGTH_LONG;

										Toast.makeText(phoneActivity, R.string.password_must_have_at_least_6_characters,
										               duration).show();
										return;
									}

									String phoneDbFilePath =
											phoneActivity.getDatabasePath("minishop.db")
											       .getAbsolutePath();


									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

									// The order matters: the current data is saved encrypted with
									// the same password before deleteDatabase removes it. If
									// decryptFile then throws, that pre-restore file in backupDir
									// holds the previous data.
									try
									{
										// Backup before restoring
										String encryptedFilePath =
												AppSettings.backupDir +
												"/SalesManagement_" + dateFormat
														.format(new Date()) + ".db";

										CryptoUtils.encryptFile(password, phoneDbFilePath, encryptedFilePath);
										phoneActivity.deleteDatabase("minishop.db");

										CryptoUtils.decryptFile(password, restoreFilePath, phoneDbFilePath);
									}
									catch (InvalidKeyException e)
									{
										AppLog.error(e);
										Toast.makeText(phoneActivity, "ERROR: " + e.getMessage(),
										               Toast.LENGTH_LONG).show();

									}
									catch (NoSuchAlgorithmException e)
									{
										AppLog.error(e);
										Toast.makeText(phoneActivity, "ERROR: " + e.getMessage(),
										               Toast.LENGTH_LONG).show();
									}
									catch (IOException e)
									{
										AppLog.error(e);
										Toast.makeText(phoneActivity, "ERROR: " + e.getMessage(),
										               Toast.LENGTH_LONG).show();
									}

									if (!AppSettings.purchasedDbBackup)
									{
										setDatabaseDirty(true);
										shareCount = 0;
									}
								}
							});
							dialog.show();
						}
					});
					picker.show();
				}
				catch (Exception ex)
				{
					AppLog.error(ex);
					Toast.makeText(phoneActivity, ex.getMessage(),
					               Toast.LENGTH_LONG).show();
				}
			}
		});
	}


	private void setDatabaseDirty(boolean aDirty)
	{
		databaseDirty = true;
	}


	/**
	 * Switches screens by selecting the drawer's LICENSE entry by its enum ordinal.
	 */
	protected void btnBuyOnClick(View view)
	{
		DatabaseFragment.this.phoneActivity.selectDrawerItem(NavigationDrawerFragment.MenuItemId.LICENSE.ordinal());
	}


	/**
	 * Does nothing when AppInviteDialog.canShow() is false. The callback is registered on the
	 * activity's callbackManager, which must receive the dialog's result for onSuccess to run.
	 */
	protected void btnFacebookOnClick(View view)
	{
		if (AppInviteDialog.canShow())
		{
			FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> dialog = new
					AppInviteDialog(
					phoneActivity);

			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(
							"http://shop.example/api/applink2.html")
					.setPreviewImageUrl(
							"http://shop.example/wp-content/uploads/2014/11/ic_logo_big_1024.png")
					.build();

			dialog.registerCallback(phoneActivity.callbackManager, new FacebookCallback<AppInviteDialog.Result>()
			{
				@Override
				public void onSuccess(AppInviteDialog.Result result)
				{
					// Each successful invite adds one; at 10 the counter starts over from 0.
					shareCount++;

					if (shareCount >= 10)
					{
						shareCount = 0;
					}
				}


				@Override
				public void onCancel()
				{

				}


				@Override
				public void onError(FacebookException error)
				{

				}
			});
			AppInviteDialog.show(phoneActivity, content);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// This screen adds no options menu items.
		setHasOptionsMenu(false);
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.fragment_database, container, false);

		setupButtons();

		return rootView;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onPause()
	{
		super.onPause();
	}


	@Override
	public void onResume()
	{
		super.onResume();
	}


	@Override
	public void onStart()
	{
		super.onStart();
	}


	@Override
	protected String getScreenClass()
	{
		// The screen name this fragment reports through getScreenClass.
		return "FragmentDatabase";
	}

}
