/* Stand-in for the face-liveness engine's thread control (engine not served): no engine threads to release. */
package com.veldavan.face.thread;

public final class ThreadControl {
    private ThreadControl() {
    }

    public static void verifyEnd() {
    }
}
