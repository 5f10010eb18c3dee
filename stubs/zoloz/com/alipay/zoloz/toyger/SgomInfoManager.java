/*
 * Stand-in for ZOLOZ's SgomInfoManager (the device-security part of the face-liveness SDK; not served and
 * native). There is no security engine here: initEnv, the versions, the channel and the device token all
 * answer "" (unavailable), and updates are ignored. The reporter is kept for the caller's context.
 */
package com.alipay.zoloz.toyger;

import android.content.Context;

public final class SgomInfoManager {
    /** Receives the engine's exceptions and events. */
    public interface IReport {
        void onException(Throwable e);

        void onReport(String key, String className, Throwable throwable, String... value);
    }

    private static Context context;
    private static IReport report;

    private SgomInfoManager() {
    }

    public static synchronized void setContext(Context ctx, IReport reporter) {
        context = ctx == null ? null : ctx.getApplicationContext();
        report = reporter;
    }

    /** @return the security engine version, "" as there is no engine */
    public static String initEnv() {
        return "";
    }

    public static synchronized void release() {
        context = null;
        report = null;
    }

    /** @return the device token, "" as there is no engine */
    public static String getTokenResult(Context ctx) {
        return "";
    }

    public static String getDeepSecVersion() {
        return "";
    }

    public static String getSecChannel() {
        return "";
    }

    /** No engine to update. */
    public static void updateSgomInfo(int key, Object value) {
    }
}
