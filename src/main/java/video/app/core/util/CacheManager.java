/*
 * Stores and reads Java-serialized objects as files under cache_manager in the app cache
 * directory, one file per key. A new manager is made on every get call, which is cheap because it
 * holds only the directory.
 */
package video.app.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A file cache in the app's cache directory: each key is one file holding the serialized value.
 */
public class CacheManager {
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static CacheManager get(Context context) {
        return new CacheManager(new File(context.getCacheDir(), "cache_manager"));
    }

    public void put(Object value, String key) {
        // mkdirs runs on every put, so the directory is recreated if the cache was cleared. A
        // failed write is only printed, so callers never see it.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value put under the key, or null when nothing (readable) is stored there.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result to the type it stored, as LaunchTest does with Video[].
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
