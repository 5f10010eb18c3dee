/* Stand-in for the face-liveness engine's class checks (engine not served): every class is here, so no error ("" each). */
package com.veldavan.face.utils;

public final class ProguardCheckUtil {
    private ProguardCheckUtil() {
    }

    public static String getInitClassCheckError() {
        return "";
    }

    public static String getClassFoundError() {
        return "";
    }
}
