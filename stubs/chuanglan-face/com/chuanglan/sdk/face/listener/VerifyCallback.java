/*
 * Stand-in for the Chuanglan face-verification SDK's result callback (the SDK is not served; only part
 * of it is in the tree). Receives the one response of a verification.
 */
package com.chuanglan.sdk.face.listener;

import com.chuanglan.sdk.face.entity.VerifyResponse;

public interface VerifyCallback {
    void onResponse(VerifyResponse response);
}
