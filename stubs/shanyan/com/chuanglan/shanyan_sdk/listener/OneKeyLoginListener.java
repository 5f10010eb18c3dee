/* Stand-in for the ShanYan one-key login SDK's OneKeyLoginListener (SDK not served): called with a result code and a JSON result text. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
