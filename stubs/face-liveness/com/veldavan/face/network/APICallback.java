/* Stand-in for the face-liveness engine's request callback (engine not served). */
package com.veldavan.face.network;

public interface APICallback<T> {
    void onSuccess(T data);

    void onError(String msg, String msgCode, String detailMessage);
}
