// Stand-in for the phone's IR emitter (a device). Robolectric publishes no consumer_ir service, so
// getSystemService(CONSUMER_IR_SERVICE) is null; register() adds one that reports an emitter and
// keeps each transmit's frequency and pattern. The registration outlives a test: call it before
// the app looks the service up.
package com.jalnotia.lgtvremotecontrol.standin;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

public class IrEmitter {
    public static class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern.clone();
        }
    }

    public static final List<Transmission> sent = new ArrayList<>();

    public static void register() {
        sent.clear();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService.Default() {
                    @Override
                    public boolean hasIrEmitter() {
                        return true;
                    }

                    @Override
                    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
                        sent.add(new Transmission(carrierFrequency, pattern));
                    }
                });
    }
}
