/*
 * Keeps one listener on the Realtime Database node users/<tenantId> and turns each child event
 * there into a sync call on SyncServiceManager. start reads the current tenant id from
 * PreferenceStore and calls startListening only when it is non-null. startListening first detaches
 * any earlier registration, so the single shared listener watches at most one reference at a time.
 * Added, changed and moved children pass the child's key and its value, cast to Long, to
 * syncTableWithTimestamp. Removed children pass only the key to syncTable.
 */
package app.firebase;

import com.facebook.FacebookSdk;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.sync.SyncServiceManager;

import app.util3.AppLog;
import app.util3.PreferenceStore;

public class FirebaseDataChangeManager {
    DatabaseReference reference;
    /**
     * Created on the first getInstance call; the reference field and the listener belong to this
     * one object.
     */
    private static FirebaseDataChangeManager instance;

    private FirebaseDataChangeManager(){

    }

    public static FirebaseDataChangeManager getInstance() {
        if (instance == null) {
            instance = new FirebaseDataChangeManager();
        }
        return instance;

    }

    public void start(){
        String tenantId = PreferenceStore.getInstance().getCurrentTenantId(FacebookSdk.getApplicationContext());
        if (tenantId != null){
            startListening(tenantId);
        }
    }
    public void startListening(String tenantId){

        // Detaching first keeps the same listener from staying attached to an old tenant's node,
        // which would deliver events from both nodes.
        stopListening();
        reference = FirebaseDatabase
                .getInstance()
                .getReference()
                .child("users").child(tenantId);
        // Firebase fires onChildAdded once for every child already present when the listener
        // attaches, so each attach syncs every existing child before live changes arrive.
        reference.addChildEventListener(listener);
    }
    public void stopListening() {
        // reference is null before the first startListening and after any stopListening, so the
        // removal is skipped then.
        Query query = reference;
        if (query != null){
            query.removeEventListener(listener);
        }
        reference = null;
    }
    ChildEventListener listener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                // A value that is not a Long throws ClassCastException here, which is caught and
                // logged; a null value is passed on as a null Long.
                SyncServiceManager.syncTableWithTimestamp(dataSnapshot.getKey(), (Long) dataSnapshot.getValue());
                AppLog.debug("FirebaseDataChangeManager:onChildAdded:::" +dataSnapshot.getKey());

            }catch (Exception ex){
                AppLog.error(ex);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            try {
                SyncServiceManager.syncTableWithTimestamp(dataSnapshot.getKey(), (Long) dataSnapshot.getValue());
                AppLog.debug("FirebaseDataChangeManager:onChildChanged:::" + dataSnapshot.getKey());

            }catch (Exception ex){
                AppLog.error(ex);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            try {
                SyncServiceManager.syncTable(dataSnapshot.getKey());
                AppLog.debug("FirebaseDataChangeManager:onChildRemoved:::" + dataSnapshot.getKey());

            }catch (Exception ex){
                AppLog.error(ex);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            SyncServiceManager.syncTableWithTimestamp(dataSnapshot.getKey(), (Long) dataSnapshot.getValue());
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };
}
