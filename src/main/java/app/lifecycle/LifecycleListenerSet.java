/*
 * Tracks Glide request targets and relays start, stop and destroy events to each of them. The set
 * is backed by a WeakHashMap, so a target that nothing else references can drop out without remove
 * being called.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
    private final Set<Target<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    public void clear() {
        listeners.clear();
    }

    @NonNull
    public List<Target<?>> getAll() {
        // Returns a copy, so callers and the loops below are unaffected if targets are added or
        // removed while iterating.
        return Util.getSnapshot(listeners);
    }

    public void add(@NonNull Target<?> listener) {
        listeners.add(listener);
    }

    public void remove(@NonNull Target<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }
}
