/*
 * Runs on its own thread to fetch the update package from the configured address into the user
 * data directory. Progress is written to activity.downloadProgress and announced through
 * updateHandler. On an unsuccessful reply or a read error, the partial file is deleted and no end
 * message is sent.
 */
package by.com.by.task;

import by.com.by.MyApplication;
import by.com.by.activity.UpdateActivity;
import by.com.by.util.AppGlobals;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new package (Config.apk) to tuji.apk in the user data directory, reporting each
 * whole percent as message 1 and the end as message 2.
 */
public class UpdateThread extends Thread {
    private final UpdateActivity activity;

    public UpdateThread(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File apkFile = new File(MyApplication.instance.getUserDataDir(), "tuji.apk");
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = OkHttpUtils.get().url(AppGlobals.config.getApk()).build().execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("download failed: " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server gives no length; progress then stays at 0 until
            // message 2.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done * 100 is computed as a long, so large files do not overflow; for
                    // example, 4096 of 8192 bytes gives 50.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Message 1 is sent only when the whole percent changes, so at most about 101
                    // messages go out however many chunks are read.
                    if (progress != activity.downloadProgress) {
                        activity.downloadProgress = progress;
                        activity.updateHandler.sendEmptyMessage(1);
                    }
                }
            }
            // Reached only after the whole body is written and the file is closed, so message 2
            // means the file is complete.
            activity.updateHandler.sendEmptyMessage(2);
        } catch (IOException e) {
            // Removes the partly written file so it cannot be taken for a finished one.
            apkFile.delete();
            e.printStackTrace();
        }
    }
}
