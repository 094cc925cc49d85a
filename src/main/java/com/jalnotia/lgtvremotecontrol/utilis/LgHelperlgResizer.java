/*
 * Scales pixel sizes drawn for a 1080 x 1920 design to the real display. getheightandwidth stores
 * the display size in two static fields, which every scaling method reads, so it must run before
 * any view is sized.
 */
package com.jalnotia.lgtvremotecontrol.utilis;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from a 1080 x 1920 design to the display read by getheightandwidth.
 */
public class LgHelperlgResizer {
    /**
     * Both fields are zero until getheightandwidth runs, and while they are zero every scaled size
     * comes out as 0.
     */
    private static int width;
    private static int height;

    public static void getheightandwidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    private static int setWidth(int w) {
        // Multiplies before dividing so integer division loses less: 540 on a 720-pixel-wide
        // display gives 540 * 720 / 1080 = 360.
        return w * width / 1080;
    }

    public static int setHeight(int h) {
        return h * height / 1920;
    }

    public static void setHeight(Context context, View view, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = setHeight(h);
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = setWidth(w);
        params.height = setHeight(h);
        view.setLayoutParams(params);
    }

    /**
     * Sets the width; when keepRatio, the height follows it in the ratio w : h.
     */
    public static void setSize(View view, int w, int h, boolean keepRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = setWidth(w);
        if (keepRatio) {
            // Height is derived from the already scaled width: w=540 and h=270 on a 720-wide
            // display give a width of 360 and a height of 180. A w of 0 throws
            // ArithmeticException, and without keepRatio the height is left unchanged.
            params.height = params.width * h / w;
        }
        view.setLayoutParams(params);
    }
}
