/*
 * A React Native view manager that exposes VideoView to JavaScript under the name Video. It builds
 * one VideoView per instance and passes the source and poster props to that instance. It registers
 * the same direct events from VideoEventEmitter as GsyVideoManager. Unlike that class, it sends
 * pause, resume, stop and play to the view that receives each command.
 */
package com.priritia.video;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class VideoManager extends SimpleViewManager<VideoView> {

    public static final String REACT_CLASS = "Video";
    public static final String COMMAND_PAUSE = "pause";
    public static final String COMMAND_RESUME = "resume";
    public static final String COMMAND_STOP = "stop";
    public static final String COMMAND_PLAY = "play";

    private Context mContext;
    ReactApplicationContext mCallerContext;

    public VideoManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    protected VideoView createViewInstance(ThemedReactContext reactContext) {
        // mContext ends up holding only the context of the most recently created view.
        mContext = reactContext;
        VideoView view = new VideoView(reactContext);
        return view;
    }

    @ReactProp(name = "source")
    public void setPlayVideo(VideoView gsyVideoView, ReadableMap data) {
        Log.d(REACT_CLASS, "set play video");
        // The raw source map goes straight to the view, which prepares playback from it.
        gsyVideoView.preparePlay(data);
    }

    @ReactProp(name = "poster")
    public void setPoster(VideoView gsyVideoView, String uri) {
        gsyVideoView.setPoster(uri);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each event name is registered as its own registrationName, so onPlayerStatusDidChange
        // reaches the JS prop of that name.
        for (String event : VideoEventEmitter.Events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @Override
    public void receiveCommand(VideoView root, String commandId, ReadableArray args) {
        // args is ignored. Any id other than the four COMMAND_ strings throws an
        // IllegalArgumentException naming the id and this class.
        switch (commandId) {
            case COMMAND_PAUSE:
                root.pause();
                break;
            case COMMAND_RESUME:
                root.resume();
                break;
            case COMMAND_STOP:
                root.stopAndRelease();
                break;
            case COMMAND_PLAY:
                root.play();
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
