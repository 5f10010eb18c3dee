/* Stand-in for a part of the face-liveness engine's facade (engine not served): nothing to set up. */
package com.dratelix.livenessverify.api;

public final class DTFacadeElemeExt {
    private DTFacadeElemeExt() {
    }

    public static void init() {
    }
}
