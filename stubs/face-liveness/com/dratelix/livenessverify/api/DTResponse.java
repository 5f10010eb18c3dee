/*
 * Stand-in for the face-liveness engine's result (the engine drives the camera and is not served): what
 * DTFacade hands its caller at the end of a verification, and the callback form its builder takes.
 */
package com.dratelix.livenessverify.api;

public class DTResponse {
    public int code;
    public String id;
    public String msg;
    public String reason;
    public String retMessageSub;
    public String deviceToken;
    public String videoFilePath;
    public byte[] bitmap;

    public interface Callback<T> {
        T call(DTResponse response);
    }
}
