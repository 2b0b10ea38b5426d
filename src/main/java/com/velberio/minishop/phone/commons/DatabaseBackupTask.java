package com.velberio.minishop.phone.commons;

import android.os.AsyncTask;

import com.velberio.minishop.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.db.DatabaseHelper;
import app.chat.FileStorage;
import app.util3.AppLog;

/**
 * Each run finds every .db file under the folder that holds the app database and uploads it, off
 * the main thread.
 */
public class DatabaseBackupTask extends AsyncTask<Void, Void, Void> {

    /**
     * Collects all .db files below the given folder, breadth first.
     */
    private List<File> findDbFiles(File folderPath) {
        List<File> dbFiles = new ArrayList<>();
        Queue<File> q = new LinkedList<>();
        // listFiles returns null for a missing or unreadable folder; the exception this causes is
        // caught in doInBackground and ends the whole backup.
        q.addAll(Arrays.asList(folderPath.listFiles()));
        while (!q.isEmpty()) {
            File current = q.remove();
            // Subfolders are queued in turn, so .db files at any depth are found.
            if (current.isDirectory()) {
                q.addAll(Arrays.asList(current.listFiles()));
            } else {
                if (current.getName().endsWith(".db")) {
                    dbFiles.add(current);
                }
            }
        }
        return dbFiles;
    }

    private void backupFiles(List<File> files) {
        for (File file : files) {
            try {
                final String CUSTOMER_ID = "1000000000";
                // The upload name keeps only the fixed id and this millisecond timestamp, not the
                // source file's name.
                String now = new SimpleDateFormat("yyyyMMddHHmmss_SSS").format(Calendar.getInstance().getTime());

                FileStorage.uploadBrokenBackup(
                        file.getAbsolutePath(),
                        "minishop_backup_" + CUSTOMER_ID + "_" + now + ".db", new FileStorage.UploadCallback() {
                            @Override
                            public void onSuccess(String file) {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            } catch (FileNotFoundException e) {
                AppLog.error(e);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any failure ends the task silently and leaves the remaining files unsent.
        try { // catch exception to avoid crash
            File dbFolder = MyApp.getContext().getDatabasePath(DatabaseHelper.DATABASE_NAME).getParentFile();
            List<File> dbFiles = this.findDbFiles(dbFolder);
            this.backupFiles(dbFiles);
        } catch (Exception ignored) {
        }
        return null;
    }
}
