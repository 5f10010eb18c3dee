/*
 * Lets JavaScript open a ZXing barcode scanner and receive the scanned text through a promise.
 * showQrcodeScanner stores the caller's promise in a field and starts the scan from the current
 * activity. The listener registered in the constructor then resolves or rejects that same promise
 * when the scanner's activity result comes back. One pending promise is held at a time, so a
 * second call before the result arrives replaces the first.
 */
package com.priritia.rnmodule.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class QrcodeModule extends ReactContextBaseJavaModule {

    private Promise mPickerPromise;

    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            Log.d("QRCODE", requestCode+"");
            Log.d("QRCODE", resultCode+"");
            // Results carrying other request codes come from other launches on the same activity
            // and are ignored here.
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // Any non-null parse result resolves the promise with its contents, without
                // checking resultCode at this point.
                if (result != null) {
                    mPickerPromise.resolve(result.getContents());
                } else {
                    mPickerPromise.reject(E_NO_IMAGE_DATA_FOUND, "not correct qrcode");
                }
            }
        }
    };
    public QrcodeModule(ReactApplicationContext reactContext) {
        super(reactContext);

        // Add the listener for `onActivityResult`
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @ReactMethod
    public void showQrcodeScanner(final Promise promise) {
        Activity currentActivity = getCurrentActivity();

        // Without a foreground activity there is nothing to launch the scanner from, so the call
        // rejects at once and the stored promise is left as it was.
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        mPickerPromise = promise;

        try {
            IntentIntegrator integrator = new IntentIntegrator(currentActivity);
            integrator.initiateScan();
        } catch (Exception e) {
            // After rejecting, the field is cleared so the failed call's promise is no longer
            // held.
            mPickerPromise.reject(E_FAILED_TO_SHOW_PICKER, e);
            mPickerPromise = null;
        }
    }

    @Override
    public String getName() {
        return "QrcodeModule";
    }
}
