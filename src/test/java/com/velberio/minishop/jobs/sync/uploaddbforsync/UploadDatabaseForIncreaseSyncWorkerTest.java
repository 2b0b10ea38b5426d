package com.velberio.minishop.jobs.sync.uploaddbforsync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.chat.Callback;
import app.chat.DbSyncTimestamps;
import app.util3.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class UploadDatabaseForIncreaseSyncWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Object[] lastUpload = {"not answered"};

    private void fetchLastUploadTime() throws InterruptedException {
        DbSyncTimestamps.fetchLastUploadTime(new Callback<Long>() {
            @Override public void onSuccess(Long value) {
                lastUpload[0] = value;
            }
            @Override public void onError(Throwable ex) {
                lastUpload[0] = "error " + ex;
            }
        });
        settle();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theDatabaseGoesToStorageAndItsUploadTimeIsKept() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@shop.example", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        PreferenceStore.getInstance().setCurrentTenantId(context, "tenant-9");
        File db = context.getDatabasePath("minishop.db");
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), new byte[]{1, 2, 3});
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);

        ListenableWorker.Result result = new UploadDatabaseForIncreaseSyncWorker(context, params).doWork();
        settle();

        assertEquals(ListenableWorker.Result.success(), result);
        File uploaded = new File(context.getFilesDir(),
                "firebase-storage/db_for_incremental_sync_new/" + uid + "/tenant-9/_minishop.db");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(uploaded.toPath()));
        fetchLastUploadTime();
        assertNotNull((Long) lastUpload[0]);
    }

    @Test
    public void withNoOneSignedInThereIsNoUploadTime() throws Exception {
        FirebaseAuth.getInstance().signOut();
        PreferenceStore.getInstance().setCurrentTenantId(context, "tenant-9");

        fetchLastUploadTime();

        assertEquals("error null", lastUpload[0]);
    }
}
