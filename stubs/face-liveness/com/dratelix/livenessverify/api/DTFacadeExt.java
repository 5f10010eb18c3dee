/*
 * Stand-in for the face-liveness engine's facade extension (engine not served): no network set-up, SDK
 * check or device-security token here; the checks find nothing wrong and the token is "" (none).
 */
package com.dratelix.livenessverify.api;

import android.content.Context;

import com.veldavan.face.network.APICallback;

public final class DTFacadeExt {
    private DTFacadeExt() {
    }

    public static void initNetwork(boolean isIPv6) {
    }

    public static void initNetworkProxy(Context context) {
    }

    public static void verifyInit() {
    }

    /** @return an error code, "" as nothing is wrong */
    public static String validateSdk() {
        return "";
    }

    /** @return an error code, "" as nothing is wrong */
    public static String checkClass() {
        return "";
    }

    /** @return the device token, "" as there is no security engine (the callback is not called) */
    public static String initApdid(Context context, APICallback<String> callback) {
        return "";
    }
}
