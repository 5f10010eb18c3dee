/*
 * Sends player events from native code to the JavaScript side of one view. setViewId supplies the
 * target view; until it is called, events are tagged with View.NO_ID. playerStatusChange wraps an
 * int status as {state: status} under onPlayerStatusDidChange.
 */
package com.priritia.video;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class VideoEventEmitter {
    private static final String ON_PLAYER_STATUS_DID_CHANGE = "onPlayerStatusDidChange";

    /**
     * Both view managers read this array to register their direct event names.
     */
    static final String[] Events = {
            ON_PLAYER_STATUS_DID_CHANGE,
    };

    private int viewId = View.NO_ID;
    private final RCTEventEmitter eventEmitter;

    VideoEventEmitter(ReactContext reactContext) {
        eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
    }

    void setViewId(int viewId) {
        this.viewId = viewId;
    }

    void playerStatusChange(int status) {
        WritableMap event = Arguments.createMap();
        event.putInt("state", status);
        receiveEvent(ON_PLAYER_STATUS_DID_CHANGE, event);
    }

    private void receiveEvent(String type, WritableMap event) {
        eventEmitter.receiveEvent(viewId, type, event);
    }
}
