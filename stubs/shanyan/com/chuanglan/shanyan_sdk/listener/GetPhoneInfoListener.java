/* Stand-in for the ShanYan one-key login SDK's GetPhoneInfoListener (SDK not served): called with a result code and a JSON result text. */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
