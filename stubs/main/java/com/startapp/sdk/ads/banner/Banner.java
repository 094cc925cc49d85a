// Stand-in for the StartApp ad SDK (not rebuilt here): a plain placeholder view, no network.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        this(context, 320, 50);
    }

    Banner(Context context, int widthDp, int heightDp) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        setWidth((int) (widthDp * density));
        setHeight((int) (heightDp * density));
    }
}
