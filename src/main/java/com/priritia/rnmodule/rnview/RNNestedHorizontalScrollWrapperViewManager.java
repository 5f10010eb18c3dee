package com.priritia.rnmodule.rnview;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * Wraps a horizontally scrolling RN list placed inside a vertically scrolling native parent: while a
 * finger is down on the wrapper, the parents may not take the gesture, so the inner list scrolls.
 */
public class RNNestedHorizontalScrollWrapperViewManager extends ViewGroupManager<FrameLayout> {

    @NonNull
    @Override
    public String getName() {
        return "RNNestedHorizontalScrollWrapper";
    }

    @NonNull
    @Override
    protected FrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new FrameLayout(reactContext) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                int action = ev.getActionMasked();
                // Set on DOWN so no ancestor intercepts the moves that follow; the request travels
                // up the whole parent chain.
                if (action == MotionEvent.ACTION_DOWN) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Cleared on UP and CANCEL so the parents can take the next gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The flag is set before the children get the event.
                return super.dispatchTouchEvent(ev);
            }
        };
    }
}
