/*
 * Holds SDK-wide constant values for the client and product type, the privacy-dialog action names,
 * local result flags and default statuses.
 */
package com.chuanglan.sdk.face.constants;

public class BaseConstant {
    /**
     * <p>sdk类型</p>
     */
    public static final int SDK_CLIENT_TYPE = 2;

    /**
     * <p>产品类型</p>
     */
    public static final String SDK_PRODUCT_TYPE="0";

    /**
     * These action names and the two result flags are not final, so any code can reassign them at
     * runtime.
     */
    public static String FACE_VERIFY_START_ACTION = "start_action";
    public static String FACE_VERIFY_BACK_ACTION = "back_action";

    public static int LOCAL_RESULT_FAILED = 0;
    public static int LOCAL_RESULT_SUCCESS = 1;

    public static final boolean FACE_VERIFY_DEFAULT_YES_STATUS = true;
    public static final boolean FACE_VERIFY_DEFAULT_NO_STATUS = false;

}
