/* Stand-in for the face-liveness engine's UI options (engine not served): the values DTFacade sets from its parameters. */
package com.veldavan.face.ui;

public final class UICustomParams {
    public static String OCR_BOTTOM_COLOR;
    public static String FACE_PROGRESS_COLOR;
    public static String TOP_TIP_TEXT = "";
    public static boolean OPEN_WEBVIEW_RENDER;
    public static boolean NEED_DEFAULT_PERMISSION_TOAST;
    public static long NEED_DEFAULT_PERMISSION_TOAST_DURATION = 2000;
    public static boolean NEED_FACE_NOTICE;
    public static boolean APPLY_WAVE_LOADING = true;

    private UICustomParams() {
    }
}
