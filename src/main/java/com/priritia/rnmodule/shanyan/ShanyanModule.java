/*
 * Declares a React Native module registered as "ShanyanManager", whose login-related bridge
 * methods take a Promise. It also has the addListener and removeListeners pair that the RN event
 * emitter calls. The constructor keeps the application context in a field, and four colours are
 * parsed from hex strings when the module is built.
 */
package com.priritia.rnmodule.shanyan;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * 闪验SDK功能模块
 */
public class ShanyanModule extends ReactContextBaseJavaModule {

    private static String TAG = "SHANYAN";
    private ReactApplicationContext rac;
    /**
     * Color.parseColor turns these hex strings into ARGB ints at construction; the six-digit forms
     * get full opacity, and white is written with an explicit alpha byte.
     */
    private int orange = Color.parseColor("#FF6900");
    private int grey = Color.parseColor("#A3A3A3");
    private int black = Color.parseColor("#333333");
    private int white = Color.parseColor("#FFFFFFFF");

    public ShanyanModule(ReactApplicationContext nbc) {
        super(nbc);
        rac = nbc;
    }

    private void init(String appId, Promise userInfo) {

    }

    private void sendEvent(ReactContext context, String eventName, WritableMap params) {

    }

    /**
     * RN跳转登录授权页
     */
    @ReactMethod
    public void openLoginAuth(Promise userInfo) {

    }


    /**
     * 自定义授权页面
     */
    private void setUIConfig(Context context) {


    }

    /**
     * 一键登录预取号
     */
    @ReactMethod
    public void getPhoneInfo(Promise userInfo) {

    }

    @ReactMethod
    public void initWithAppId(String appId, Promise userInfo) {

    }

    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void closeLoginAuth(Promise userInfo) {
    }

    @Override
    public String getName() {
        return "ShanyanManager";
    }
}
