// Local helper of the stand-in for Firebase Realtime Database, not a real Firebase class.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.velberio.minishop.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single process-wide tree behind every DatabaseReference. It lives in memory, is saved to
 * files/firebase-database.json after every write, and delivers listener calls on the main thread.
 */
final class LocalDatabase {
    private static LocalDatabase instance;

    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService saver = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "local-database-saver");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ChildRegistration> childRegistrations = new ArrayList<>();
    private Object root;

    static synchronized LocalDatabase get() {
        if (instance == null) {
            instance = new LocalDatabase(new File(MyApp.getContext().getFilesDir(), "firebase-database.json"));
        }
        return instance;
    }

    private LocalDatabase(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                root = Nodes.fromJson(JsonParser.parseReader(reader), System.currentTimeMillis());
            } catch (Exception unreadable) {
                root = null;
            }
        }
    }

    static List<String> parsePath(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) result.add(part);
        }
        return Collections.unmodifiableList(result);
    }

    static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Writes {@code node} at {@code path}, then queues child events and a save. */
    synchronized void set(List<String> path, Object node) {
        root = Nodes.set(root, path, 0, node);
        for (ChildRegistration registration : childRegistrations) {
            registration.update(children(registration.path, registration.limit));
        }
        final String json = Nodes.GSON.toJson(Nodes.toJson(root));
        saver.execute(() -> save(json));
    }

    synchronized DataSnapshot snapshot(List<String> path, int limit) {
        return new DataSnapshot(lastKey(path), limited(Nodes.get(root, path), limit));
    }

    synchronized void addChildListener(List<String> path, int limit, ChildEventListener listener) {
        ChildRegistration registration = new ChildRegistration(path, limit, listener);
        childRegistrations.add(registration);
        registration.update(children(path, limit));
    }

    synchronized void removeChildListener(List<String> path, int limit, ChildEventListener listener) {
        Iterator<ChildRegistration> it = childRegistrations.iterator();
        while (it.hasNext()) {
            ChildRegistration registration = it.next();
            if (registration.listener == listener && registration.limit == limit
                    && registration.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private static Object limited(Object node, int limit) {
        if (limit <= 0 || !(node instanceof TreeMap) || ((TreeMap<?, ?>) node).size() <= limit) {
            return node;
        }
        TreeMap<String, Object> last = Nodes.newMap();
        for (Map.Entry<?, ?> e : ((TreeMap<?, ?>) node).descendingMap().entrySet()) {
            if (last.size() == limit) break;
            last.put((String) e.getKey(), e.getValue());
        }
        return last;
    }

    private LinkedHashMap<String, Object> children(List<String> path, int limit) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        Object node = limited(Nodes.get(root, path), limit);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                result.put((String) e.getKey(), e.getValue());
            }
        }
        return result;
    }

    private void save(String json) {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                writer.write(json);
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (Exception e) {
            android.util.Log.e("LocalDatabase", "cannot save " + file, e);
        }
    }

    /** One child listener on one query; remembers the children it last reported. */
    private final class ChildRegistration {
        final List<String> path;
        final int limit;
        final ChildEventListener listener;
        volatile boolean active = true;
        private LinkedHashMap<String, Object> known = new LinkedHashMap<>();

        ChildRegistration(List<String> path, int limit, ChildEventListener listener) {
            this.path = path;
            this.limit = limit;
            this.listener = listener;
        }

        /** Queues removed, then added / changed events that turn {@code known} into {@code now}. */
        void update(LinkedHashMap<String, Object> now) {
            for (Map.Entry<String, Object> old : known.entrySet()) {
                if (!now.containsKey(old.getKey())) {
                    DataSnapshot s = new DataSnapshot(old.getKey(), old.getValue());
                    post(() -> {
                        if (active) listener.onChildRemoved(s);
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
                String prev = previous;
                if (!known.containsKey(e.getKey())) {
                    post(() -> {
                        if (active) listener.onChildAdded(s, prev);
                    });
                } else if (!Objects.equals(known.get(e.getKey()), e.getValue())) {
                    post(() -> {
                        if (active) listener.onChildChanged(s, prev);
                    });
                }
                previous = e.getKey();
            }
            known = now;
        }
    }

    // Push keys: 8 characters of time in milliseconds, then 12 random characters, all from an
    // alphabet in ASCII order so that keys sort by creation time. Within one millisecond the
    // random part is incremented so the keys stay unique and ordered.
    private static final char[] PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime = -1;

    static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == PUSH_CHARS.length - 1) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) lastRandom[i]++;
        } else {
            for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(PUSH_CHARS.length);
        }
        lastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS[(int) (time % PUSH_CHARS.length)];
            time /= PUSH_CHARS.length;
        }
        for (int i = 0; i < lastRandom.length; i++) key[8 + i] = PUSH_CHARS[lastRandom[i]];
        return new String(key);
    }
}
