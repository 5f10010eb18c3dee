/* Stand-in for the face-liveness engine's JSON helper (engine not served). */
package com.veldavan.face.utils;

import com.alibaba.fastjson.JSON;

public final class MiscUtil {
    private MiscUtil() {
    }

    public static String object2Json(Object object) {
        return JSON.toJSONString(object);
    }
}
