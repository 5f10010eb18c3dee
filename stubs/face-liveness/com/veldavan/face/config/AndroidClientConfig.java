/* Stand-in for the face-liveness engine's client config (engine not served): its upload part. */
package com.veldavan.face.config;

public class AndroidClientConfig {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }
}
