package com.priritia.rnmodule.cameraroll;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module for the device photo library, registered by RnPackage. There is no camera or photo library here, so the module exposes no method.
 */
public class CameraRollModule extends ReactContextBaseJavaModule {

    /**
     * Takes only the context, which the base module keeps.
     */
    public CameraRollModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "RNCCameraRoll";
    }
}
