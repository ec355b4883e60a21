package by.com.by;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import data.local.db.DaoSessionHolder;
import stub.server.StubServer;

/** What several tests share: the server stand-in, a fresh copy of the bundled DB, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Copies assets/video.db where the app keeps it and drops the session of an earlier test. */
    public static void freshDatabase() throws Exception {
        File file = MyApplication.instance.getDatabaseFile();
        file.getParentFile().mkdirs();
        try (InputStream in = MyApplication.instance.getAssets().open("video.db");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        Field instance = DaoSessionHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }
}
