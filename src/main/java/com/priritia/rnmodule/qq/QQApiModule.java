package com.priritia.rnmodule.qq;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for QQ sharing and sign-in, registered by RnPackage. The QQ SDK is not installed here, so the module exposes no method that could report success.
 */
public class QQApiModule extends ReactContextBaseJavaModule {

    /**
     * Takes only the context, which the base module keeps.
     */
    public QQApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "QQAPI";
    }
}
