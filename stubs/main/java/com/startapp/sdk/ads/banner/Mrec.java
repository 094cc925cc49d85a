// Stand-in for the StartApp ad SDK (not rebuilt here): a plain placeholder view, no network.
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Mrec extends Banner {
    public Mrec(Context context) {
        super(context, 300, 250);
    }
}
