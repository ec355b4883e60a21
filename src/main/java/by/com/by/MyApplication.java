/*
 * Holds process-wide state for the app. onCreate publishes the running instance in a static field
 * and opens the default shared preferences. The remaining methods build resource paths and locate
 * storage files. getResourceUrl turns a resource kind and serial number into a path whose segments
 * pass through Encoder, and getUserDataDir prefers external app storage and falls back to internal
 * storage.
 */
package by.com.by;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import by.com.by.util.SpUtils;

import com.video.app.util.Encoder;

import java.io.File;

public class MyApplication extends Application {

    public SharedPreferences preferences;

    /**
     * Reads the stored "image_url" base through SpUtils and falls back to the built-in default
     * when nothing is stored.
     */
    public String getImageUrl(){
        return SpUtils.get(this, "image_url","http://media.example").toString();
    }

    /**
     * Returns a path beginning with "/" rather than a full URL. For example, BANNER with serial 7
     * gives "/ap51/img/<encoded type>/7.css", while HEADERS and CATEGORY also encode the serial.
     */
    public String getResourceUrl(ResourceKind kind,int serialNumber) {
        String uri = null;
        // The encoded lowercase kind name is the type segment used by every branch below.
        String type = Encoder.encode(kind.name().toLowerCase());
        switch (kind) {
            case SPLASH:
                uri = String.format("/ap51/img/%s/splash.css", type);
                break;
            case BANNER:
                uri = String.format("/ap51/img/%s/%d.css", type, serialNumber);
                break;
            case HEADERS:
            case CATEGORY:
                uri = String.format("/ap51/img/%s/%s.css", type, Encoder.encode(String.valueOf(serialNumber)));
                break;
            case MEDIA:
            case COVER:
                String base = "/ap51/mtv/38100kb";
                // The item segment encodes the whole base-plus-serial path. For serial 12 it is
                // encode("/ap51/mtv/38100kb/12"), nested under the base and followed by the type
                // segment.
                String itemPath = String.format("%s/%d", base, serialNumber);
                String itemSegment = Encoder.encode(itemPath);
                base = String.format("%s/%s/%s", base, itemSegment, type);
                if(kind == ResourceKind.COVER)
                    uri = String.format("%s/%s", base,  String.format("%s.css", Encoder.encode(String.valueOf(serialNumber))));
                else if(kind == ResourceKind.MEDIA)
                    uri = String.format("%s/index.m3u8", base);
                break;
        }
        return uri;
    }

    public static enum ResourceKind {
        SPLASH,
        BANNER,
        HEADERS,
        CATEGORY,
        COVER,
        MEDIA
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MyApplication.instance stays null until the platform has created the application and
        // reached this line.
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }


	public static MyApplication instance;



    public File getDatabaseFile() {
        // The child's leading slash is joined under getFilesDir, so the file is
        // files/databases/video.db.
        return new File(getFilesDir(), "/databases/video.db");
    }

    public File getUserDataDir() {
        // Only the first entry of getExternalFilesDirs is used, which is the primary external
        // volume.
        File dir = getExternalFilesDirs(".userdata")[0];
        // The external entry is null while external storage is unavailable
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Falls back to internal storage when the external directory is null or could not be
        // created.
        if (dir == null || !dir.exists()) {
            dir = getFileStreamPath(".userdata");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

}
