/*
 * Stand-in for the face-liveness engine's network proxy (engine not served): the caller's requests that
 * open a session (zimInit) and check its frames (zimValidate); the answer goes to the callback.
 */
package com.veldavan.face.network;

import java.util.Map;

public abstract class BaseDTNetWorkProxy {
    public abstract boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    public abstract boolean zimValidate(Map<String, Object> params, APICallback<Map<String, Object>> callback);
}
