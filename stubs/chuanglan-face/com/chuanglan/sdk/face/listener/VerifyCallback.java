/*
 * Stand-in for the face-verification SDK's result callback (the SDK is not served; the tree lacks this
 * interface). Receives the one response of a verification.
 */
package com.chuanglan.sdk.face.listener;

import com.chuanglan.sdk.face.entity.VerifyResponse;

public interface VerifyCallback {
    void onResponse(VerifyResponse response);
}
