package vendor.sdk.core.api;

import android.app.Application;

/**
 * Stand-in for an unknown third-party SDK that screens start with the application. Nothing in the
 * app reads anything back from it, so starting it does nothing here.
 */
public final class Sdk {

    private Sdk() {
    }

    public static void init(Application application, Object options) {
    }
}
