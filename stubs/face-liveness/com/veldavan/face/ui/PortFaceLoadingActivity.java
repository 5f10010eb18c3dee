/*
 * Stand-in for the face-liveness engine's loading page (the engine drives the camera; none is driven
 * here). As the engine does, it opens the verification's session through the caller's network proxy
 * (zimInit, with the meta info and the zim id); then it ends the verification as a device without a
 * camera does: failed, with no photo. Its result codes are its own: NO_CAMERA is one of the codes
 * DTFacade reports as failed (1003, the SDK's VERIFY_FAILED inner code); a session that can't be opened
 * ends with the proxy's error, which DTFacade reports as an error (1001).
 */
package com.veldavan.face.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dratelix.livenessverify.api.DTFacadeBuilder;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.BaseDTNetWorkProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PortFaceLoadingActivity extends Activity {
    public static final String NO_CAMERA = "Z1013";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZimActivityLifeCircle.getInstance().setVerifyActivity(this);
        ToygerConfig.getInstance().setLoadingStartTime(System.currentTimeMillis());
        BaseDTNetWorkProxy proxy = DTFacadeBuilder.getNetworkProxy();
        if (proxy == null) {
            end(NO_CAMERA);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("data", new JSONObject().put("metaInfo", getIntent().getStringExtra("toyger_meta_info"))
                    .put("zimId", ToygerConfig.getInstance().getZimId()).toString());
        } catch (Exception ignored) {
        }
        proxy.zimInit(params, new APICallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                runOnUiThread(() -> end(NO_CAMERA));
            }

            @Override
            public void onError(String msg, String msgCode, String detailMessage) {
                runOnUiThread(() -> end(msg));
            }
        });
    }

    private void end(String code) {
        if (ToygerConfig.getInstance().getResultCallBack() != null) {
            ToygerConfig.getInstance().getResultCallBack().sendResAndExit(code, null);
        }
        finish();
    }
}
