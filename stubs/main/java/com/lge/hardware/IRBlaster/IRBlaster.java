// Stand-in for LG's IR blaster SDK (a device SDK): this machine has no LG blaster, so none is
// supported and none is handed out.
package com.lge.hardware.IRBlaster;

import android.content.Context;

public class IRBlaster {
    public static boolean isSdkSupported(Context context) {
        return false;
    }

    public static IRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
        return null;
    }

    public int sendIRPattern(int frequency, int[] pattern) {
        return -1;
    }
}
