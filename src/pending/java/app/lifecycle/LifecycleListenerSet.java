package app.lifecycle;

import androidx.annotation.NonNull;

import app.target.LifecycleTarget;
import app.util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Fans each lifecycle callback out to the registered targets. Targets are held with weak keys, so
 * a target with no other references drops out without a remove call.
 */
public final class LifecycleListenerSet implements LifecycleListener {
    private final Set<LifecycleTarget<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleTarget<?>, Boolean>());

    public void clear() {
        listeners.clear();
    }

    @NonNull
    public List<LifecycleTarget<?>> getAll() {
        return CollectionUtils.snapshot(listeners);
    }

    public void add(@NonNull LifecycleTarget<?> listener) {
        listeners.add(listener);
    }

    public void remove(@NonNull LifecycleTarget<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        // Iterates over a snapshot, so a target may add or remove listeners from inside its own
        // callback without disturbing this loop.
        for (LifecycleTarget<?> listener : CollectionUtils.snapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleTarget<?> listener : CollectionUtils.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleTarget<?> listener : CollectionUtils.snapshot(listeners)) {
            listener.onStop();
        }
    }
}
