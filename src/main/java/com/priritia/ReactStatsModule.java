/*
 * Passes a url from native code to JavaScript through static fields shared by all instances.
 * setUrl with bstart true stores it; with false a waiting callback gets it, else it is stored.
 * getUrl registers the callback and answers at once if a url is stored.
 */
package com.priritia;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactStatsModule  extends ReactContextBaseJavaModule {

    private static String url = "";
    private static Callback m_fun = null;
    public static void setUrl(String strurl,boolean bstart){
        if(bstart){
            url = strurl;
        }else {
            if(m_fun != null){
                m_fun.invoke(strurl);
                // A React Native callback may be invoked only once, so it is dropped.
                m_fun = null;
            }else {
                url = strurl;
            }
        }
    }
    public ReactStatsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactStats";
    }

    @ReactMethod
    public void getUrl(Callback onResult) {
        m_fun = onResult;
        if(url != "") {
            m_fun.invoke(url);
            m_fun = null;
            // Each stored url is delivered once.
            url = "";
        }
    }
}
