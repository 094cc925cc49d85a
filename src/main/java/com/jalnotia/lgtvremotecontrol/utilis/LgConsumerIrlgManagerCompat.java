/*
 * Wraps Android's ConsumerIrManager so callers can send an IR pattern given in carrier cycles.
 * createInstance only stores the context, start fetches the system service, and transmit converts
 * the pattern to microseconds where the platform needs it and then sends it, so start must run
 * before any transmit.
 */
package com.jalnotia.lgtvremotecontrol.utilis;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

/**
 * The HTC path's wrapper of the phone's IR transmitter. Callers give the pattern in carrier
 * cycles; ConsumerIrManager takes microseconds from Android 4.4.3 on.
 */
public class LgConsumerIrlgManagerCompat {
    private final Context context;
    /**
     * Stays null until start() runs.
     */
    private ConsumerIrManager manager;

    private LgConsumerIrlgManagerCompat(Context context) {
        this.context = context;
    }

    public static LgConsumerIrlgManagerCompat createInstance(Context context) {
        return new LgConsumerIrlgManagerCompat(context);
    }

    public void start() {
        manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public void transmit(int frequency, int[] pattern) {
        String release = Build.VERSION.RELEASE;
        // Converts only on releases 4.4.3 and 4.4.4 and on API 21 and later; on other releases the
        // counts are sent exactly as given.
        if (release.equals("4.4.3") || release.equals("4.4.4") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (int i = 0; i < pattern.length; i++) {
                // Cycles times one million over the frequency gives microseconds: 342 cycles at
                // 38000 Hz become 9000. The float result is truncated, and the caller's array is
                // overwritten in place.
                pattern[i] = (int) (pattern[i] * 1000000F / frequency);
            }
        }
        manager.transmit(frequency, pattern);
    }
}
