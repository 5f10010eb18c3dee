/* Stand-in for the face-liveness engine's verify task (engine not served): no task runs here, none to release. */
package com.veldavan.face.request;

public final class VerifyTask {
    private VerifyTask() {
    }

    public static void release() {
    }
}
