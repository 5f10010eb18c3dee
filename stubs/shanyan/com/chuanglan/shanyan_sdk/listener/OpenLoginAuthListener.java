/* Stand-in for the ShanYan one-key login SDK's OpenLoginAuthListener (SDK not served): called with a result code and a JSON result text. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
