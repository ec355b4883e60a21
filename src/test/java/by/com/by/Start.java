/*
 * Walks the app's real start-up path under Robolectric. Starting from the launcher intent, it
 * builds each Activity, lets it settle, snapshots it, and follows the next Activity it starts. The
 * walk stops when MainActivity appears or when no Activity is started. save lays the window out at
 * 480 by 800 and writes a numbered PNG.
 */
package by.com.by;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import by.com.by.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the server stand-in, runs the manifest's launcher under
 * Robolectric as the host, follows each screen it opens until the main screen shows, and saves a
 * PNG of each under target/screens/. Not a test: run it with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent intent = MyApplication.instance.getPackageManager().getLaunchIntentForPackage("by.com.by");
        // n numbers the screens in start order, so the files sort as 1-FirstActivity, then 2- and
        // so on. The loop also ends when getNextStartedActivity returns null.
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The always-false condition makes idleUntil pump the main looper for the full 1.5
            // seconds, so late layout and image work lands before the snapshot.
            TestSupport.idleUntil(() -> false, 1500);
            save(activity, n + "-" + screen.getSimpleName());
            if (screen == MainActivity.class) {
                return;
            }
            // Allows up to a minute for the screen to finish itself. The result is ignored, so a
            // screen that never finishes still yields whatever it started, or null, which ends the
            // walk.
            TestSupport.idleUntil(activity::isFinishing, 60000);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        stopListAnimations(root);
        // Measuring and laying out at exactly the bitmap's 480 by 800 makes the drawing fill the
        // picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + file);
    }

    /** Lists that fade their rows in draw nothing in a still picture. */
    private static void stopListAnimations(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setLayoutAnimation(null);
            for (int i = 0; i < group.getChildCount(); i++) {
                stopListAnimations(group.getChildAt(i));
            }
        }
    }
}
