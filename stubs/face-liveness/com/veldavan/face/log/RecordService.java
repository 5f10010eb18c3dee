/*
 * Stand-in for the face-liveness engine's event recorder (engine not served): a session id per
 * verification; events and exceptions go to the Android log, nothing is uploaded.
 */
package com.veldavan.face.log;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public final class RecordService {
    private static final RecordService INSTANCE = new RecordService();
    private String sessionId = UUID.randomUUID().toString();

    private RecordService() {
    }

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public void initSDK(Context context, String appName) {
    }

    /** A new session for the verification of zimId. */
    public void init(Context context, String zimId) {
        sessionId = UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void recordEvent(int level, String key, String... values) {
        Log.d("RecordService", key + " " + Arrays.toString(values));
    }

    public void recordException(Throwable t) {
        Log.w("RecordService", t);
    }

    public void reportLogs() {
    }

    public void zimEnd() {
    }
}
