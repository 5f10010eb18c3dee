/* Stand-in for the face-liveness engine's end-of-verification callback (engine not served). */
package com.veldavan.face.verify;

public interface IVerifyResultCallBack {
    void sendResAndExit(String errCode, String errMsg);
}
