/*
 * Stand-in for the ShanYan one-key login SDK's OneKeyLoginManager (SDK not served; it needs the carrier
 * network and native code). A plain stand-in: it keeps the listeners its callers hand over (init, phone
 * prefetch, the login page's open and login results) and answers nothing itself; whoever plays the SDK's
 * part (a test) answers through them with the SDK's codes (1022 ready, 1000 page open / login token).
 * There is no operator information; the operator protocol page opens as a plain web view intent.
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
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private int preLoginTimeoutSeconds = 4;
    private boolean checkBoxValue;
    private ActionListener actionListener;
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    /** The callers' listeners, kept for the SDK's answer. */
    public InitListener initListener;
    public GetPhoneInfoListener phoneInfoListener;
    public OpenLoginAuthListener openLoginAuthListener;
    public OneKeyLoginListener oneKeyLoginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The value is kept but never read; nothing here times out, whereas the SDK bounds the phone
     * prefetch by it.
     */
    public void setTimeOutForPreLogin(int seconds) {
        this.preLoginTimeoutSeconds = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.initListener = listener;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        this.phoneInfoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Opening the login page: its open result and then its login result come through these listeners. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.openLoginAuthListener = openListener;
        this.oneKeyLoginListener = loginListener;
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

    /** The login page's button is pressed again: its answer comes through the login listener. */
    public void performLoginClick() {
    }

    /** The login page closes: its listeners get no more answers. */
    public void finishAuthActivity() {
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }

    public void removeAllListener() {
        actionListener = null;
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }

    /**
     * Both configs are only kept; this stub never draws a login page from them, unlike the SDK.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }
}
