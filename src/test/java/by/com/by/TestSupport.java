/*
 * Shared helpers for the Robolectric tests. They start StubServer, fill AppGlobals as a signed-in
 * launch would, restore the bundled database and force DaoSessionHolder to reopen it, and pump the
 * main looper until a condition holds. Everything they touch is static, so tests call them in
 * setUp to undo what earlier cases left.
 */
package by.com.by;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import by.com.by.po.AppC;
import by.com.by.po.Config;
import by.com.by.po.User;
import by.com.by.util.AppGlobals;
import data.local.db.DaoSessionHolder;
import stub.server.StubServer;

/** What several tests share: the server stand-in, a fresh copy of the bundled DB, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /**
     * Starts the server and sets what launch would: the server addresses, a configuration with the
     * share host, and the given user as the server knows it.
     */
    public static void signIn(long uid, String uname) {
        startServer();
        // Each global is replaced with a new object, so nothing an earlier test stored in them
        // survives.
        AppGlobals.appConfig = new AppC();
        AppGlobals.appConfig.setHapi("http://api.example/api");
        AppGlobals.config = new Config();
        AppGlobals.config.setFxurl("http://share.example:5656/share");
        AppGlobals.user = new User();
        AppGlobals.user.setUid(uid);
        AppGlobals.user.setUname(uname);
        AppGlobals.user.setGold(10);
        AppGlobals.user.setQrc("http://share.example:5656/qr/" + uid + ".png");
        AppGlobals.user.setLink("http://share.example:5656/share?uid=" + uid);
    }

    /** Copies assets/video.db where the app keeps it and drops the session of an earlier test. */
    public static void freshDatabase() throws Exception {
        File file = MyApplication.instance.getDatabaseFile();
        file.getParentFile().mkdirs();
        try (InputStream in = MyApplication.instance.getAssets().open("video.db");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The > 0 test also stops on 0, which
            // InputStream.read returns only for an empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // The singleton has no reset method, so reflection nulls its private static field. The
        // next getInstance then opens the fresh copy.
        Field instance = DaoSessionHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each round idles the main looper, checks the condition, and then sleeps 20 ms so work on
        // other threads, such as server replies, can post its results.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline means a condition met during the final sleep still
        // counts.
        return condition.call();
    }
}
