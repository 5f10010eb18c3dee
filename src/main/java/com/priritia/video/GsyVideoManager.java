/*
 * A React Native view manager that exposes RNGsyVideoView to JavaScript under the name GsyVideo.
 * React creates each view through createViewInstance, sets the source and poster props, and sends
 * string commands through receiveCommand. The event names in VideoEventEmitter are registered as
 * direct events. The poster and all four commands go to static methods on RNGsyVideoView, not to
 * the view instance React supplies.
 */
package com.priritia.video;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class GsyVideoManager extends SimpleViewManager<RNGsyVideoView> {

    public static final String REACT_CLASS = "GsyVideo";
    public static final String COMMAND_PAUSE = "pause";
    public static final String COMMAND_RESUME = "resume";
    public static final String COMMAND_STOP = "stop";
    public static final String COMMAND_PLAY = "play";

    private Context mContext;
    ReactApplicationContext mCallerContext;

    public GsyVideoManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    protected RNGsyVideoView createViewInstance(ThemedReactContext reactContext) {
        // mContext is overwritten by each new view, so it holds the context of the view created
        // last.
        mContext = reactContext;
        RNGsyVideoView view = new RNGsyVideoView(reactContext);
        return view;
    }

    @ReactProp(name = "source")
    public void setPlayVideo(RNGsyVideoView gsyVideoView, ReadableMap data) {
        // The whole source map is handed to the view as is; this manager reads none of its keys.
        gsyVideoView.preparePlay(data);
    }

    @ReactProp(name = "poster")
    public void setPoster(RNGsyVideoView gsyVideoView, String uri) {
        RNGsyVideoView.setPoster(uri);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each event is registered with a registrationName equal to its own name. For example,
        // onPlayerStatusDidChange maps to {registrationName: onPlayerStatusDidChange}, which names
        // the JS prop that receives it.
        for (String event : VideoEventEmitter.Events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @Override
    public void receiveCommand(RNGsyVideoView root, String commandId, ReadableArray args) {
        // Command ids are matched as strings against the COMMAND_ constants, and args is never
        // read. Any other id throws an IllegalArgumentException naming the id and this class.
        switch (commandId) {
            case COMMAND_PAUSE:
                RNGsyVideoView.pause();
            break;
            case COMMAND_RESUME:
                RNGsyVideoView.resume();
            break;
            case COMMAND_STOP:
                RNGsyVideoView.stopAndRelease();
            break;
            case COMMAND_PLAY:
                RNGsyVideoView.play();
            break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %s received by %s.", commandId, this.getClass().getSimpleName()));
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
