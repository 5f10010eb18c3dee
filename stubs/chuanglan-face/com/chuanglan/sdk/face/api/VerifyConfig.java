/*
 * Stand-in for the Chuanglan face-verification SDK's configuration (the SDK is not served; only part of
 * it is in the tree): holds the options the app sets through its Builder.
 */
package com.chuanglan.sdk.face.api;

public class VerifyConfig {
    private boolean usePrivacyProtocol;
    private String screenOrientation;
    private String actionModel;
    private boolean useMsgBox;
    private boolean useBitmap;

    public boolean isUsePrivacyProtocol() { return usePrivacyProtocol; }
    public String getScreenOrientation() { return screenOrientation; }
    public String getActionModel() { return actionModel; }
    public boolean isUseMsgBox() { return useMsgBox; }
    public boolean isUseBitmap() { return useBitmap; }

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
