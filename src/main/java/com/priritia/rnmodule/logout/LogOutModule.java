/*
 * Pushes native events to JavaScript as "JSEventCommon" through the React Native device event
 * emitter. The constructor stores its context in a static field, so the static two-argument
 * sendEvent can be called from anywhere without holding a module instance. Calls made before any
 * module is constructed are dropped. Each event carries evenType plus at most one extra field
 * chosen by the type.
 */
package com.priritia.rnmodule.logout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obnotro.base.utils.ObnotroLogUtil;
import com.priritia.MainActivity;

import java.util.Objects;

/**
 * @Description reactnative注销的module
 */
public class LogOutModule extends ReactContextBaseJavaModule {

    /**
     * Static and overwritten by every constructor call, so the most recently created module's
     * context is the one events go through.
     */
    private static ReactApplicationContext reactApplicationContext;

    public LogOutModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string.
        return "JSEvent";//必须和前端模块名一样
    }
    @Override
    public void initialize() {
        super.initialize();
    }

    private static void sendEvent(ReactContext reactContext,
                                  String eventName,
                                  WritableMap params) {
        // Without an active React instance the event is silently discarded, not queued.
        if (reactContext.hasActiveReactInstance()) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    public static void sendEvent(String evenType,String data){
        if(reactApplicationContext==null){
            return;
        }
        WritableMap map = Arguments.createMap();
        // Objects.equals keeps a null evenType from throwing. For example, ("2", "abc") sends
        // {tagId: "abc", evenType: "2"}. For "3", data is ignored and rcode comes from
        // MainActivity. Any other type sends evenType alone.
        if (Objects.equals(evenType,"2")){
            map.putString("tagId", data);
        }else if(Objects.equals(evenType,"3")){
            map.putString("rcode", MainActivity.Companion.getRCode());
        }else if(Objects.equals(evenType,"9")){
            map.putString("orderGameId", data);
        }
        map.putString("evenType", evenType);
        sendEvent(reactApplicationContext, "JSEventCommon", map);
        // Logged after the call whether or not the emit actually happened.
        ObnotroLogUtil.INSTANCE.d( "给JS发送消息"+ evenType, "发出去了");
    }

}
