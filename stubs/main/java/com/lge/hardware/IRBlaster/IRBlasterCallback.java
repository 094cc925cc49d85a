// Stand-in for LG's IR blaster SDK (a device SDK): this machine has no LG blaster, so none is
// supported and none is handed out.
package com.lge.hardware.IRBlaster;

public interface IRBlasterCallback {
    void IRBlasterReady();

    void failure(int error);

    void learnIRCompleted(int result);

    void newDeviceId(int deviceId);
}
