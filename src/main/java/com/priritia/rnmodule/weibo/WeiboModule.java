package com.priritia.rnmodule.weibo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for Weibo sharing and sign-in, registered by RnPackage. Its methods are not in the tree, so it exposes none; RN pages share through RNBridge.showSharePanelDialogV2.
 */
public class WeiboModule extends ReactContextBaseJavaModule {

    /**
     * Takes only the context, which the base module keeps.
     */
    public WeiboModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "WeiboAPI";
    }
}
