/* Stand-in for the Getui push SDK's GTNotificationMessage (SDK not served): a received notification's payload and intent URI. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String payload;
    private String intentUri;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }
}
