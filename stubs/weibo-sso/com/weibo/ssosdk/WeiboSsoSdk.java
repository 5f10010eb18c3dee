/*
 * Stand-in for the sign-on part of the served Weibo SDK (11.11.1): com.weibo.ssosdk.WeiboSsoSdk, whose own
 * class loads libsharewind.so (an Android library, which can't load on this host) and signs a visitor in at
 * Weibo's server. The SDK's registerApp calls initConfig, getInstance and visitorLogin; this keeps the
 * config and answers the visitor login with no visitor (there is no Weibo server here), so the SDK's own
 * share calls run as with the real class. It is compiled after the AAR's classes are unpacked, so it
 * replaces the AAR's copy.
 */
package com.weibo.ssosdk;

public class WeiboSsoSdk {
    private static WeiboSsoSdk sInstance;
    private static WeiboSsoSdkConfig config;

    private WeiboSsoSdk() {
    }

    public static synchronized boolean initConfig(WeiboSsoSdkConfig c) {
        if (c == null) return false;
        config = c;
        return true;
    }

    public static synchronized WeiboSsoSdk getInstance() {
        if (config == null) throw new IllegalStateException("config error");
        if (sInstance == null) sInstance = new WeiboSsoSdk();
        return sInstance;
    }

    public void visitorLogin(VisitorLoginListener listener) {
        // Answers at once with null; the real class asks Weibo's server.
        if (listener != null) listener.handler(null);
    }

    /** The visitor's id and cookie; none here. */
    public static final class VisitorLoginInfo {
        public String getAid() {
            return null;
        }

        public String getVisitorSub() {
            return null;
        }
    }
}
