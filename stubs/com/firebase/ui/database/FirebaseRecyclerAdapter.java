// Local stand-in for the FirebaseUI class, not the real FirebaseUI library.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the children of a database query. Between startListening and
 * stopListening it follows child events and notifies the RecyclerView of each insert, change and
 * removal.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> options;
    private final List<String> keys = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private boolean listening;

    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            int index = previousChildName == null ? 0 : keys.indexOf(previousChildName) + 1;
            keys.add(index, snapshot.getKey());
            items.add(index, snapshot.getValue(options.modelClass));
            notifyItemInserted(index);
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            int index = keys.indexOf(snapshot.getKey());
            if (index < 0) return;
            items.set(index, snapshot.getValue(options.modelClass));
            notifyItemChanged(index);
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            int index = keys.indexOf(snapshot.getKey());
            if (index < 0) return;
            keys.remove(index);
            items.remove(index);
            notifyItemRemoved(index);
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            int from = keys.indexOf(snapshot.getKey());
            if (from < 0) return;
            keys.remove(from);
            T item = items.remove(from);
            int to = previousChildName == null ? 0 : keys.indexOf(previousChildName) + 1;
            keys.add(to, snapshot.getKey());
            items.add(to, item);
            notifyItemMoved(from, to);
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    /** Starts following the query; items arrive on the main thread. */
    public void startListening() {
        if (listening) return;
        listening = true;
        options.query.addChildEventListener(childListener);
    }

    /** Stops following the query and empties the list. */
    public void stopListening() {
        if (!listening) return;
        listening = false;
        options.query.removeEventListener(childListener);
        keys.clear();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
