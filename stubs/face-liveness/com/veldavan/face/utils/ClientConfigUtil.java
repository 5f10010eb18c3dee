/* Stand-in for the face-liveness engine's device list (engine not served): no device is on it. */
package com.veldavan.face.utils;

public final class ClientConfigUtil {
    private ClientConfigUtil() {
    }

    public static boolean isNativePhotinusExDevice() {
        return false;
    }
}
