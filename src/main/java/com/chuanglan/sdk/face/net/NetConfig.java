/*
 * Mutable holder for connect and read timeouts and the sync or async choice that NetClient.post
 * reads; fields are public, so setters and direct assignment act alike.
 */
package com.chuanglan.sdk.face.net;

/**
 * 定义请求网络的超时时间及请求方式
 */
public class NetConfig {
    /**
     * Each timeout defaults to 2500 and requests default to synchronous.
     */
    public int connectTimeout = 2500;
    public int readTimeout = 2500;
    public boolean asynchronousRequest = false;

    @Override
    public String toString() {
        // Reports the two timeouts but not asynchronousRequest.
        return "NetConfig{" +
                "connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                '}';
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isAsynchronousRequest() {
        return asynchronousRequest;
    }

    public void setAsynchronousRequest(boolean asynchronousRequest) {
        this.asynchronousRequest = asynchronousRequest;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
