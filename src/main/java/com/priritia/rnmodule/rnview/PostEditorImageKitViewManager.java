package com.priritia.rnmodule.rnview;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * View manager for the image strip of the RN post editor (RnPostNewEditContainerActivity); it keeps
 * the application context it was registered with for the views it makes.
 */
public class PostEditorImageKitViewManager extends ViewGroupManager<FrameLayout> {

    private final ReactApplicationContext reactApplicationContext;

    public PostEditorImageKitViewManager(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
    }

    @NonNull
    @Override
    public String getName() {
        // The name the JS side uses for this native component.
        return "PostEditorImageKitView";
    }

    @NonNull
    @Override
    protected FrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Built on the themed context RN passes in, so it takes the hosting activity's theme.
        return new FrameLayout(reactContext);
    }
}
