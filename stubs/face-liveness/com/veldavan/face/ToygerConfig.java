/*
 * Stand-in for the face-liveness engine's global config (the engine drives the camera and is not
 * served): the values DTFacade sets and reads for one verification, and the callback that ends it.
 * The engine's own settings (client config, NFC, multi-factor, encryption, guard) are absent here.
 */
package com.veldavan.face;

import android.content.Context;

import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.verify.IVerifyResultCallBack;

public final class ToygerConfig {
    private static final ToygerConfig INSTANCE = new ToygerConfig();

    /** The network the engine works on. */
    public static final class NetworkEnv {
        public boolean isIPv6;
    }

    private Context context;
    private Context startContext;
    private String product;
    private String zimId;
    private String metaInfo;
    private String customerLan;
    private boolean useMsgBox;
    private boolean land;
    private boolean enableImmersive;
    private boolean okHttpOpt;
    private int timeoutForInit;
    private int timeoutForVerify;
    private long loadingStartTime;
    private IVerifyResultCallBack resultCallBack;

    private ToygerConfig() {
    }

    public static ToygerConfig getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) { this.context = context; }
    public void setStartContext(Context context) { startContext = context; }
    public Context getStartContext() { return startContext; }
    public void setProduct(String product) { this.product = product; }
    public void setZimId(String zimId) { this.zimId = zimId; }
    public String getZimId() { return zimId; }
    public void setMetaInfo(String metaInfo) { this.metaInfo = metaInfo; }
    public void setCustomerLan(String lan) { customerLan = lan; }
    public void setUseMsgBox(boolean use) { useMsgBox = use; }
    public void setLand(boolean land) { this.land = land; }
    public void setEnableImmersive(boolean enable) { enableImmersive = enable; }
    public void setOkHttpOpt(boolean opt) { okHttpOpt = opt; }
    public void setTimeoutFoInit(int seconds) { timeoutForInit = seconds; }
    public void setTimeoutForVerify(int seconds) { timeoutForVerify = seconds; }
    public void setAndroidClientProtocol(String protocol) { }
    public void setLoadingStartTime(long time) { loadingStartTime = time; }
    public long getLoadingStartTime() { return loadingStartTime; }
    public void setResultCallBack(IVerifyResultCallBack callBack) { resultCallBack = callBack; }
    public IVerifyResultCallBack getResultCallBack() { return resultCallBack; }

    public AndroidClientConfig getAndroidClientConfig() { return null; }
    public NetworkEnv getNetworkEnv() { return null; }
    public Object getWishConfig() { return null; }
    public String getMultifactorCurrent() { return null; }
    public String getMultifactorTotal() { return null; }
    public String getNfcReadCount() { return "0"; }
    public boolean isNFCMode() { return false; }
    public boolean isNeedEncryption() { return false; }
    public String getFlowCode() { return null; }
    public String getGuardToken() { return null; }
    public String getApdidDeviceToken() { return ""; }
    public String getRetMessageSub(String code) { return ""; }

    /** Ends the verification's state; the application context stays. */
    public void release() {
        startContext = null;
        zimId = null;
        metaInfo = null;
        resultCallBack = null;
        loadingStartTime = 0;
    }
}
