package com.chuanglan.sdk.face.constants;

/**
 * <p>sp持久化</p>
 */
public class SpConstant {


    /**
     * 本地Sp数据，存储certifyid时使用(FACE_VERIFY_NAME)
     */
    public static final String FACE_VERIFY_NAME = "cl_face_a1";

    /**
     * 本地Sp数据,上次获取到的certifyid(FACE_VERIFY_LAST_CERTIFYID)
     */
    public static final String FACE_VERIFY_LAST_CERTIFYID = "cl_face_a2";

    /**
     * 本地Sp数据,上次获取到的认证类型
     */
    public static final String FACE_VERIFY_LAST_ACTION = "cl_face_a3";

    /**
     * 本地Sp数据,上次获取到的certifyid过期时间戳
     */
    public static final String FACE_VERIFY_EXPIRYDATE = "cl_face_a4";

    /**
     * 本地Sp数据,上次的用户隐私确认状态
     */
    public static final String FACE_VERIFY_LAST_PRIVACY_STATUS = "cl_face_a5";


}
