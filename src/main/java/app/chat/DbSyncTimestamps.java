/*
 * Keeps a per-user, per-tenant record of when the database was last uploaded for sync, and stores
 * bug text reports, all in Firebase Realtime Database. updateLastUploadTime and
 * fetchLastUploadTime share the node last_upload_db_for_sync_new/<uid>/<tenantId>. The update
 * method stamps that node with the server clock, and the fetch method reads it once. Both need a
 * signed-in user and a current tenant id from PreferenceStore.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util3.PreferenceStore;

public class DbSyncTimestamps {

    public static void fetchLastUploadTime(Callback<Long> callback) {
        String tenantId = PreferenceStore.getInstance().getCurrentTenantId(MyApp.getContext());
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        String uid = null;

        if (currentUser != null) {
            uid = currentUser.getUid();
        }

        // A missing tenant or user fails at once with onError(null), the same null error given for
        // a cancelled read, so callers cannot tell the two cases apart.
        if (tenantId == null || uid == null) {
            callback.onError(null);
            return;
        }

        FirebaseDatabase.getInstance().getReference("last_upload_db_for_sync_new")
                .child(uid)
                .child(tenantId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A node that has never been written yields null, which goes to onSuccess,
                        // so callers must treat null as "no upload recorded yet".
                        Long time = snapshot.getValue(Long.class);
                        callback.onSuccess(time);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        callback.onError(null);
                    }
                });
    }

    /**
     * stores the bug details under reportBugs/uid/timestamp
     */
    public static void reportBug(String details) {
        // Concatenating with an empty string turns a signed-out null uid into the text "null", so
        // the report still gets a path segment.
        String uid = FirebaseAuth.getInstance().getUid() + "";
        // The key has one-second resolution, so two reports from the same user in the same second
        // overwrite each other.
        String dbName = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
        FirebaseDatabase.getInstance().getReference("reportBugs")
                .child(uid)
                .child(dbName)
                .setValue(details);
    }

    public static void updateLastUploadTime() {
        String tenantId = PreferenceStore.getInstance().getCurrentTenantId(MyApp.getContext());
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        String uid = null;

        if (currentUser != null) {
            uid = currentUser.getUid();
        }

        // Without a user or tenant the timestamp is not written, and nothing tells the caller.
        if (tenantId == null || uid == null) {

            return;
        }

        // The server fills in ServerValue.TIMESTAMP, so the stored time comes from the server
        // clock rather than the device clock.
        FirebaseDatabase.getInstance().getReference("last_upload_db_for_sync_new")
                .child(uid)
                .child(tenantId)
                .setValue(ServerValue.TIMESTAMP);
    }
}
