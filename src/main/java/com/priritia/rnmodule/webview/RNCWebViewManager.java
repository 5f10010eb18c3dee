package com.priritia.rnmodule.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * View manager behind RN's &lt;WebView&gt;: each instance is a platform WebView that loads the
 * page the JS side names.
 */
public class RNCWebViewManager extends ViewGroupManager<WebView> {

    /**
     * The module registered beside this manager in the running React context (RnPackage).
     */
    public static RNCWebViewModule getModule(ReactContext reactContext) {
        // Found by class, so it is the instance registered in this React context.
        return reactContext.getNativeModule(RNCWebViewModule.class);
    }

    /**
     * Drops a proxy set for the process (http.proxyHost / https.proxyHost), so pages and requests
     * go out directly again.
     */
    public static void tryForceTurnOffProxy(Context context) {
        // Host and port for both schemes are cleared; unset keys stay unset, and only these JVM
        // properties change.
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "RNCWebView";
    }

    @NonNull
    @Override
    protected WebView createViewInstance(@NonNull ThemedReactContext reactContext) {
        WebView webView = new WebView(reactContext);
        // Every page this view loads can run JS and use DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return webView;
    }

    /**
     * The source prop carries the page url under "uri"; a source without it leaves the page as it is.
     */
    @ReactProp(name = "source")
    public void setSource(WebView view, com.facebook.react.bridge.ReadableMap source) {
        // A null source, or one without "uri", loads nothing.
        if (source != null && source.hasKey("uri")) {
            String uri = source.getString("uri");
            // A null uri, or the url already shown, is skipped, so re-rendering with the same
            // source doesn't reload.
            if (uri != null && !uri.equals(view.getUrl())) view.loadUrl(uri);
        }
    }
}
