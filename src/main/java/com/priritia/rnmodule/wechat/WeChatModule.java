package com.priritia.rnmodule.wechat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for WeChat sharing, sign-in and payment, registered by RnPackage. Its methods are not in the tree, so it exposes none; RN pages share through RNBridge.showSharePanelDialogV2.
 */
public class WeChatModule extends ReactContextBaseJavaModule {

    /**
     * Takes only the context, which the base module keeps.
     */
    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "WeChat";
    }
}
