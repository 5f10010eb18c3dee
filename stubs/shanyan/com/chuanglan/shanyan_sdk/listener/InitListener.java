/* Stand-in for the ShanYan one-key login SDK's InitListener (SDK not served): called with a result code and a JSON result text. */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
