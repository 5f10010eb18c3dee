package com.priritia.rnmodule.weibo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for Weibo sharing and sign-in, registered by RnPackage. The Weibo SDK is not installed here, so the module exposes no method that could report success.
 */
public class WeiboModule extends ReactContextBaseJavaModule {

    public WeiboModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "WeiboAPI";
    }
}
