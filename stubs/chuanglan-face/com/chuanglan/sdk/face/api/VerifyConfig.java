/*
 * Stand-in for the face-verification SDK's configuration (the SDK is not served; the tree lacks this
 * class): holds the options the app sets through its Builder, and the ones the SDK reads with their
 * defaults (action model LIVENESS as the certify cache's default, portrait, the SDK's request timeout).
 */
package com.chuanglan.sdk.face.api;

import com.chuanglan.sdk.face.constants.RequestConstant;

public class VerifyConfig {
    private boolean usePrivacyProtocol;
    private String screenOrientation = "ext_params_val_screen_port";
    private String actionModel = "LIVENESS";
    private boolean useMsgBox;
    private boolean useBitmap;
    private int verifyTimeout = RequestConstant.REQUEST_TIMEOUT;
    private boolean useVideo;
    private String faceProgressColor;

    public boolean isUsePrivacyProtocol() { return usePrivacyProtocol; }
    public String getScreenOrientation() { return screenOrientation; }
    public String getActionModel() { return actionModel; }
    public boolean isUseMsgBox() { return useMsgBox; }
    public boolean isUseBitmap() { return useBitmap; }
    public int getVerifyTimeout() { return verifyTimeout; }
    public boolean isUseVideo() { return useVideo; }
    public String getFaceProgressColor() { return faceProgressColor; }

    public static class Builder {
        private final VerifyConfig config = new VerifyConfig();

        public Builder setUsePrivacyProtocol(boolean use) { config.usePrivacyProtocol = use; return this; }
        public Builder setScreenOrientation(String orientation) { config.screenOrientation = orientation; return this; }
        public Builder setActionModel(String model) { config.actionModel = model; return this; }
        public Builder setUseMsgBox(boolean use) { config.useMsgBox = use; return this; }
        public Builder setUseBitmap(boolean use) { config.useBitmap = use; return this; }
        public VerifyConfig build() { return config; }
    }
}
