/*
 * Stand-in for the face-liveness engine's face part of the facade (engine not served): nothing to set up
 * or release, no face guard (version ""), the result is not counted.
 */
package com.dratelix.livenessverify.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public final class DTFacadeFaceExt {
    private DTFacadeFaceExt() {
    }

    public static void init() {
    }

    public static void initWorkState() {
    }

    public static void initOthers(Context context, boolean isIPv6) {
    }

    public static void initCallBack(DTFacade facade, HashMap<String, String> extParams, Intent intent) {
    }

    public static void updateResult(DTResponse response) {
    }

    public static void release() {
    }

    public static String getFaceGuardVersion() {
        return "";
    }
}
