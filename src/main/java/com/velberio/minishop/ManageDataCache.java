/*
 * Clears the app's Temp, Backup and Logs folders under the minishop folder on external storage,
 * then closes at once without showing a layout. Settings are loaded first, and any exception
 * quietly stops the clearing before finish runs.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import crash.CrashHandler;

import java.io.File;

import app.resources2.BooleanFlags;

import app.util3.AppSettings;

public class ManageDataCache extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//==================== this statement will override default exception handler==============
		if(BooleanFlags.falseValue){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		
		try {
			AppSettings.loadSettings(this);

			String sfolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/minishop";
			String sLogFolderDirectoryPath = sfolderPath + "/Logs";
			String sTempFolderPath = sfolderPath + "/Temp";
			String sBackupFolderPath = sfolderPath + "/Backup";
			clearDirectory(sTempFolderPath);
			clearDirectory(sBackupFolderPath);
			clearDirectory(sLogFolderDirectoryPath);

		} catch (Exception ex) {
		}
			
		finish();
	}
	
	private void clearDirectory(String sPath) {
		File Dir = new File(sPath);
		// Only entries directly inside are deleted; a non-empty subdirectory fails to delete and
		// stays, and a missing path or plain file does nothing.
		if (Dir.isDirectory()) {
			// remove
			String[] children = Dir.list();
			for (int i = 0; children != null && i < children.length; i++) {
				new File(Dir, children[i]).delete();
			}
		}
	}


}
