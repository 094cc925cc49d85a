/*
 * Initializes the Audience Network SDK once per process, before any activity requests ads.
 */
package com.jalnotia.lgtvremotecontrol;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class LgApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
