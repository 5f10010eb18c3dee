/* Stand-in for the face-liveness engine's result callback (engine not served): DTFacade calls it once a verification ends. */
package com.dratelix.livenessverify.api;

public interface IDTCallback {
    void response(DTResponse response);
}
