/* Stand-in for ZOLOZ's FaceDataFrameInfo (face-liveness SDK, not served): the static per-session markers the caller sets. */
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    /** id of the verification session the collected frames belong to */
    public static String info_cache;
    /** whether the frame information was collected */
    public static boolean info_got;
}
