/*
 * Stand-in for the ShanYan one-key login SDK's OneKeyLoginManager (SDK not served; it needs the carrier
 * network and native code). One-key login is not available here: every step answers with code
 * NOT_AVAILABLE (never the SDK's success codes 1022/1000), the login page is never opened, and there is
 * no operator information. Only the operator protocol page opens, as a plain web view intent.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** result code of every call here: the service is not available */
    public static final int NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE_RESULT = "{\"innerCode\":" + NOT_AVAILABLE + ",\"innerDesc\":\"one-key login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private int preLoginTimeoutSeconds = 4;
    private boolean checkBoxValue;
    private ActionListener actionListener;
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setTimeOutForPreLogin(int seconds) {
        this.preLoginTimeoutSeconds = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) listener.getInitStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** The login page can't open: the open listener gets NOT_AVAILABLE, the login listener nothing. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_RESULT);
    }

    /** Sets the agreement box; the action listener hears it as event type 2 (code 1 = checked). */
    public void setCheckBoxValue(boolean checked) {
        this.checkBoxValue = checked;
        if (actionListener != null) actionListener.ActionListner(2, checked ? 1 : 0, checked ? "checked" : "unchecked");
    }

    public boolean getCheckBoxValue() {
        return checkBoxValue;
    }

    /** No carrier information without the SDK. */
    public String getOperatorInfo(Context context) {
        return null;
    }

    public void startPrivacyProtocolActivity(Context context, String url, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no activity handles web links
        }
    }

    /** There is no login page whose button could be pressed. */
    public void performLoginClick() {
    }

    /** There is no login page to close. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        actionListener = null;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }
}
