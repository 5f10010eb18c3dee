/*
 * Exposes the static fields of the class passed to the constructor to React Native as module
 * constants, read by reflection in getConstants under the module name "BuildConfig".
 */
package com.priritia.rnmodule.buildconfig;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 把原生构建生成的BuildConfig类的字段作为常量提供给RN
 */
public class BuildConfigModule extends ReactContextBaseJavaModule {

    private String NAME = "BuildConfig";
    private Class buildConfigClass;

    public BuildConfigModule(ReactApplicationContext reactContext, Class buildConfigClass) {
        super(reactContext);
        this.buildConfigClass = buildConfigClass;
    }
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> result = new HashMap<String, Object>();
        for (Field field : buildConfigClass.getDeclaredFields()) {
            try {
                // Each field's value is read with a null receiver, as for a static field; a field
                // that reflection may not access is logged and left out of the map instead of
                // aborting the whole map.
                result.put(field.getName(), field.get(null));
            } catch (IllegalAccessException e) {
                Log.d(NAME, "Could not access BuildConfig field "+field.getName());
            }
        }
        return result;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
