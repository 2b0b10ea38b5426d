/*
 * Wraps androidx Pools so that an empty pool falls back to a Factory instead of returning null,
 * and so that release first runs a Resetter. FactoryPool is the single wrapper behind every
 * builder. Objects implementing Poolable have their StateVerifier marked not recycled on acquire
 * and recycled on release. The public builders give object pools with a no-op resetter, either
 * plain or synchronized, and synchronized pools of ArrayLists that are cleared on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * One shared instance serves every type; the unchecked cast in getNoopResetter holds because
     * reset never uses the object.
     */
    private static final Resetter<Object> noopResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> withNoopResetter(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return wrapPool(pool, factory, FactoryPools.<T>getNoopResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private static <T> Resetter<T> getNoopResetter() {
        return (Resetter<T>) noopResetter;
    }

    /**
     * SimplePool does no locking, so use synchronizedPool when several threads share a pool; size
     * caps how many idle objects are kept.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simplePool(int size, @NonNull Factory<T> factory) {
        return withNoopResetter(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> synchronizedPool(int size, @NonNull Factory<T> factory) {
        return withNoopResetter(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPool() {
        // Keeps at most 20 idle lists; more lists are created on demand, and any beyond that cap
        // are dropped on release.
        return listPoolOfSize(20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPoolOfSize(int size) {
        return wrapPool(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    @NonNull
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                }, new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> list) {
                        // Clearing on release means acquired lists start empty, so a caller must
                        // copy out any elements it still needs before releasing the list.
                        list.clear();
                    }
                });
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T>  pool;
        private final Factory<T>   factory;
        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, so a fresh object comes from the factory; after that,
            // pooled and new objects are handled the same way.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    new StringBuilder().append("Created new ").append(result.getClass());
                }
            }
            // Clears the recycled flag on every Poolable handed out, whether it was reused or
            // newly created.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set and the resetter runs before the pool is asked to keep the object,
            // so a full pool, which returns false, drops an object that has already been reset;
            // androidx SimplePool throws IllegalStateException for an instance already in the
            // pool.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


}
