// Stand-in for the Facebook Audience Network ad SDK (not rebuilt here): only the members the app
// calls, with no network; its views show a plain placeholder.
package com.facebook.ads;

import android.content.Context;

public class AdView extends Placeholder implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, null, "Ad");
        setHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Loads nothing, unlike the real SDK.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
