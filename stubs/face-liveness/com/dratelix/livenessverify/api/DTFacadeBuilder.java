/*
 * Stand-in for the face-liveness engine's builder (engine not served): keeps the caller's network proxy,
 * through which the engine's loading page opens its session, and starts the tree's DTFacade with the
 * caller's parameters (as text) and callback.
 */
package com.dratelix.livenessverify.api;

import android.content.Context;

import com.veldavan.face.network.BaseDTNetWorkProxy;

import java.util.HashMap;
import java.util.Map;

public final class DTFacadeBuilder {
    private static BaseDTNetWorkProxy networkProxy;
    private final Context context;

    private DTFacadeBuilder(Context context) {
        this.context = context;
    }

    public static void setNetworkProxy(BaseDTNetWorkProxy proxy) {
        networkProxy = proxy;
    }

    public static BaseDTNetWorkProxy getNetworkProxy() {
        return networkProxy;
    }

    public static DTFacadeBuilder create(Context context) {
        return new DTFacadeBuilder(context);
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, Object> extParams, DTResponse.Callback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> e : extParams.entrySet()) {
            params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        new DTFacade(context).verify(certifyId, useMsgBox, params, callback::call);
    }
}
