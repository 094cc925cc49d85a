// Stand-in for the Facebook Audience Network ad SDK (not rebuilt here): only the members the app
// calls, with no network; its views show a plain placeholder.
package com.facebook.ads;

import android.content.Context;

public class AdOptionsView extends Placeholder {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context, null, "AdChoices");
    }
}
