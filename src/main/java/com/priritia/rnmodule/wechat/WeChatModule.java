package com.priritia.rnmodule.wechat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for WeChat sharing, sign-in and payment, registered by RnPackage. The WeChat SDK is not installed here, so the module exposes no method that could report success.
 */
public class WeChatModule extends ReactContextBaseJavaModule {

    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "WeChat";
    }
}
