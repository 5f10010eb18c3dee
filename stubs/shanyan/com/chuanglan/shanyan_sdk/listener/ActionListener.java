/* Stand-in for the ShanYan one-key login SDK's ActionListener (SDK not served): events of the login page (type, code, message). */
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
