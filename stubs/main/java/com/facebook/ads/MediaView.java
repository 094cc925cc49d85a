// Stand-in for the Facebook Audience Network ad SDK (not rebuilt here): only the members the app
// calls, with no network; its views show a plain placeholder.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class MediaView extends Placeholder {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs, "Ad media");
    }
}
