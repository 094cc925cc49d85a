// Stand-in for the Facebook Audience Network ad SDK (not rebuilt here): only the members the app
// calls, with no network; its views show a plain placeholder.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    /**
     * Set true at once by initialize; the real SDK initializes asynchronously.
     */
    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
