/*
 * Runs one face liveness verification flow for the host app. The static init and preload methods
 * prepare shared configuration, recording, network and face models; getMetaInfo builds a JSON
 * description of the app and device, and verify checks preconditions, copies extParams into static
 * UI and config settings and starts a loading activity. Shared state lives in static fields
 * (isInited, sDelayInited, deviceToken) and in singletons such as ToygerConfig and RecordService,
 * while each instance keeps only the callback, the application context and the flow start time.
 * Any early failure in verify, and the result the activity posts back through the registered
 * result callback, ends in sendResponse, which maps the reason string to a numeric code, logs a
 * finalResult event, answers the host callback and releases the flow's resources.
 */
package com.dratelix.livenessverify.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.chuanglan.sdk.face.R;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.request.VerifyTask;
import com.veldavan.face.thread.ThreadControl;
import com.veldavan.face.ui.LandFaceLoadingActivity;
import com.veldavan.face.ui.LandOpaqueFaceLoadingActivity;
import com.veldavan.face.ui.PortFaceLoadingActivity;
import com.veldavan.face.ui.PortOpaqueFaceLoadingActivity;
import com.veldavan.face.ui.UICustomParams;
import com.veldavan.face.ui.ZimActivityLifeCircle;
import com.veldavan.face.utils.LocalPreferencesUtil;
import com.veldavan.face.utils.MobileUtil;
import com.veldavan.face.utils.ModelDownloadUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ProguardCheckUtil;
import com.veldavan.face.utils.ResourceUtil;
import com.veldavan.face.verify.IVerifyResultCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蚂蚁CloudID类
 */
public class DTFacade {
    /**
     * Host callback for the flow in progress; verify sets it first so that even its earliest
     * failures can be reported, and sendResponse clears it after answering.
     */
    private IDTCallback zimCallback = null;
    /**
     * Application context, or null when the constructor got null; verify rejects a null value with
     * Z1035 before doing anything else.
     */
    private Context ctx;
    /**
     * Set just before the loading activity starts; sendResponse subtracts it from the current time
     * to report timeCost.
     */
    private long flowStartTime = 0;

    public DTFacade(Context context) {
        // The raw context is stored as the start context before any null check, so an Activity
        // passed here can later launch the loading screen without FLAG_ACTIVITY_NEW_TASK.
        ToygerConfig.getInstance().setStartContext(context);

        if (context != null) {
            ctx = context.getApplicationContext();
        } else {
            ctx = context;
        }
    }

    /**
     * 是否初始化
     */
    private static boolean isInited = false;
    /**
     * Set at the top of delayInit, so that method's work runs only on its first call and any later
     * or re-entrant call returns true at once.
     */
    private static boolean sDelayInited = false;

    /**
     * Shared by every instance and every flow; filled by SgomInfoManager.getTokenResult or by the
     * apdid callbacks, which set it to an empty string on error so the next verify asks for it
     * again.
     */
    private static String deviceToken;

    /**
     * 初始化
     * @param context
     * @param extParams 扩展参数
     * @return
     */
    public static int init(Context context, Map<String, Object> extParams) {
        // Returns -1 for a null context, -3 when the class check reports an error, -2 when SDK
        // validation fails, and 0 on success or when already initialised.
        if (context == null) {
            return -1;
        }

        // Only the application context is kept in the shared config, so an Activity passed in is
        // never held past its lifetime.
        Context tmpContext = context.getApplicationContext();
        ToygerConfig.getInstance().setContext(tmpContext);

        // The context and preferences are refreshed on every call, even when an earlier call
        // already finished init and the method returns 0 below.
        LocalPreferencesUtil.init(tmpContext);

        if (isInited) {
            return 0;
        }

        //设置产品类别
        ToygerConfig.getInstance().setProduct("ant");

        // IPv6 is used unless extParams maps isIPv6 to a Boolean; a value of any other type, such
        // as the string "false", is ignored and the default stays true.
        boolean isIPV6 = true;

        if (extParams != null && extParams.containsKey("isIPv6")) {
            Object obj = extParams.get("isIPv6");
            if (obj instanceof Boolean) {
                isIPV6 = (boolean) obj;
            }
        }
        // Network and proxy setup happen before the two checks below, so they are already in place
        // even when init ends with -2 or -3.
        DTFacadeExt.initNetwork(isIPV6);
        DTFacadeExt.initNetworkProxy(tmpContext);

        // 初始化RecordService
        String appName = tmpContext.getPackageName();
        // Records are tagged with the host package name.
        RecordService.getInstance().initSDK(tmpContext, appName);

        // 类迭代检查
        if (!TextUtils.isEmpty(ProguardCheckUtil.getInitClassCheckError())) {
            // isInited stays false on these error returns, so a later call repeats the whole setup
            // instead of returning 0.
            return -3;
        }

        // 对于一些特殊的接口加验签防止开关篡改等
        if (!TextUtils.isEmpty(DTFacadeExt.validateSdk())) {
            return -2;
        }

        //全局变量记录
        isInited = true;

        // Only a run that passes both checks reaches here with isInited set, which verify requires
        // or it answers Z1036.
        return 0;
    }


    /**
     * 初始化环境配置
     * @param context
     */
    private static void initSgomInfo(Context context) {

        // Wires the environment module's error and event reports into RecordService so they end up
        // in the same event stream as the rest of the flow.
        SgomInfoManager.setContext(context, new SgomInfoManager.IReport() {
            @Override
            public void onException(Throwable e) {
                RecordService.getInstance().recordException(e);
            }

            @Override
            public void onReport(String key, String className, Throwable throwable, String... value) {
                // 有异常时附加错误信息和堆栈
                if (throwable != null) {
                    // Starts empty so a report with no values still gets the class name and stack
                    // trace appended.
                    List<String> valueList = new ArrayList<>();

                    if (value != null && value.length > 0) {
                        valueList = new ArrayList<>(Arrays.asList(value));
                    }

                    // Each report with a throwable gains two trailing values: the class name, or
                    // "errMsg" when it is empty, and then the full stack trace.
                    valueList.add(TextUtils.isEmpty(className) ? "errMsg" : className);
                    valueList.add(RecordService.getStackTraceString(throwable));

                    // The varargs array is replaced so the event below carries the extended list;
                    // without a throwable the values pass through unchanged.
                    value = valueList.toArray(new String[0]);
                }

                RecordService.getInstance().recordEvent(4, key, value);
            }
        });

        // 初始化环境数据
        SgomInfoManager.initEnv();

    }

    /**
     * 预加载模型
     * @param context
     * @param extParams 扩展参数
     */
    public static void preload(Context context, Map<String, Object> extParams, APICallback<String> callback) {

        // A null context is answered through the callback with NULL-PARAMS and the current session
        // id; with a null callback the call simply does nothing.
        if (context == null) {
            if (callback != null) {
                callback.onError("NULL-PARAMS", RecordService.getInstance().getSessionId(), null);
            }
            return;
        }

        ToygerConfig.getInstance().setContext(context.getApplicationContext());
        // 初始化缓存
        LocalPreferencesUtil.init(context);

        // Model URLs count only when the value is a String; a missing key, a null map or another
        // type leaves that list empty, and the download helper receives the empty list.
        Object modelURL = extParams != null ? extParams.get("modelURL") : null;

        ArrayList<String> faceModelList = new ArrayList<String>();
        if (modelURL != null && modelURL instanceof String) {
            faceModelList.add((String) modelURL);
        }

        Object qualityModelURL = extParams != null ? extParams.get("qualityModelURL") : null;

        ArrayList<String> qualityModelList = new ArrayList<String>();
        if (qualityModelURL != null && qualityModelURL instanceof String) {
            qualityModelList.add((String) qualityModelURL);
        }

        // The download runs asynchronously and reports through the given callback, so preload
        // returns before any model is fetched.
        ModelDownloadUtil.checkAndDownloadModelAsync(context, faceModelList, qualityModelList, true, callback);

        // Applies any language choice from extParams under the preload tag before the language
        // packs are loaded.
        MultiLangUtils.customerLanguage(extParams, "preload");

        // 初始化多语言语言包数据
        MultiLangUtils.preload(context);

    }

    /**
     * 发送返回结果并回收资源
     * @param zimID
     * @param code
     */
    public void sendResponse(String zimID, String code) {
        // An empty or null reason falls back to Z1000, which matches none of the branches below
        // and so maps to code 1001.
        if (TextUtils.isEmpty(code)) {
            code = "Z1000";
        }
        // Without a callback nothing is reported, but the release steps after this block still
        // run; a second call after a finished flow therefore only repeats the cleanup.
        if (null != zimCallback) {
            DTResponse response = new DTResponse();
            response.reason = code;
            response.msg = zimID;
            response.id = zimID;
            response.deviceToken = ToygerConfig.getInstance().getApdidDeviceToken();
            response.retMessageSub = ToygerConfig.getInstance().getRetMessageSub(code);

            // 内部统计
            DTFacadeFaceExt.updateResult(response);

            // The reason string is mapped to a numeric code in this order; for example Z1025 gives
            // 2002, Z1013 gives 1003 and any unlisted reason gives 1001.
            if ("Z5120".equals(code) || "Z6000".equals(code)) {
                response.code = 1000;
            } else if (code.startsWith("VerifyError|") || code.equals("A7001")) {
                // For "VerifyError|Z1234" the split gives two parts, so the reason becomes "Z1234"
                // and the code 2006; "A7001" has no bar, splits into one part and keeps its
                // reason.
                String[] taokenCode = code.split("\\|");
                if (2 == taokenCode.length) {
                    response.reason = taokenCode[1];
                }
                response.code = 2006;
            } else if ("Z1025".equals(code) || "Z1026".equals(code)
                    || "Z1027".equals(code) || "Z1011".equals(code) || "Z1012".equals(code)
                    || "Z1028".equals(code) || Integer.toString(2002).equals(
                    code) || "Z1040".equals(code) || "Z1042".equals(code) || "Z1043".equals(
                    code) || "Z5116".equals(code) || "Z6002".equals(code)) {
                response.code = 2002;

            } else if ("Z1008".equals(code) || "Z1009".equals(code) ||
                    "Z1005".equals(code) || "Z1006".equals(code) || "Z1013".equals(code)
                    || "Z1041".equals(code) || "Z1044".equals(code) || "Z3001".equals(code)) {
                response.code = 1003;
            } else if ("2003".equals(code)) {
                //用户取消
                response.code = Integer.parseInt("2003");
            } else {
                response.code = 1001;
            }

            // 上报结果
            List<String> valueList = new ArrayList<>();
            // The event values are written as alternating key and value entries.
            valueList.add("code");
            valueList.add(String.valueOf(response.code));
            valueList.add("reason");
            valueList.add(response.reason);
            valueList.add("msg");
            valueList.add(response.msg);
            valueList.add("retMessageSub");
            valueList.add(response.retMessageSub);

            //将下载模型地址记录在埋点中
            if (!ModelDownloadUtil.hasAssetFaceModel(ctx)) {
                String faceModelUrL = LocalPreferencesUtil.getString("faceModelURL", null);
                //本地缓存取不到时，使用可用模型的路径，否则记录默认值
                if (faceModelUrL == null) {
                    File chosenModel = ModelDownloadUtil.chooseValidFaceModel(ctx);
                    if (chosenModel != null) {
                        faceModelUrL = chosenModel.getAbsolutePath();
                    } else {
                        faceModelUrL = "faceModelURL";
                    }
                }
                valueList.add("faceModelURL");
                valueList.add(faceModelUrL);
            }

            valueList.add("encrypted");
            valueList.add(ToygerConfig.getInstance().isNeedEncryption() ? "1" : "0");

            // 计算流程的时间
            valueList.add("timeCost");
            // For a flow that failed inside verify before the activity started, flowStartTime
            // still holds whatever value it had before.
            valueList.add(String.valueOf(System.currentTimeMillis() - flowStartTime));

            String flowCode = ToygerConfig.getInstance().getFlowCode();

            // Reasons beginning with Z51, including one taken from a VerifyError split above,
            // replace the configured flow code with nfcVerify or faceVerify depending on NFC mode.
            if (response.reason.startsWith("Z51")) {
                if (ToygerConfig.getInstance().isNFCMode()) {
                    flowCode = "nfcVerify";
                } else {
                    flowCode = "faceVerify";
                }
            }

            // 记录nfc读取次数
            if (ToygerConfig.getInstance().isNFCMode()) {
                valueList.add("nfcReadCount");
                valueList.add(ToygerConfig.getInstance().getNfcReadCount());
            }

            // Multi-factor progress is logged only when a wish config exists and each value is
            // non-empty.
            if (ToygerConfig.getInstance().getWishConfig() != null) {
                String curFace = ToygerConfig.getInstance().getMultifactorCurrent();
                if (!TextUtils.isEmpty(curFace)) {
                    valueList.add("multifactorCurrent");
                    valueList.add(curFace);
                }
                String totalFaces = ToygerConfig.getInstance().getMultifactorTotal();
                if (!TextUtils.isEmpty(totalFaces)) {
                    valueList.add("multifactorTotal");
                    valueList.add(totalFaces);
                }
            }

            long loadingTimeCost = ToygerConfig.getInstance().getLoadingStartTime();
            // A zero start time means no loading start was recorded, so loadingCost is left out.
            if (loadingTimeCost != 0) {
                valueList.add("loadingCost");
                valueList.add(String.valueOf(System.currentTimeMillis() - loadingTimeCost));
            }

            if (!TextUtils.isEmpty(flowCode)) {
                valueList.add("flowCode");
                valueList.add(String.valueOf(flowCode));
            }

            // The final event is recorded before the host callback runs, so it is logged even if
            // the callback throws.
            RecordService.getInstance().recordEvent(2, "finalResult",
                    valueList.toArray(new String[valueList.size()]));

            // The host gets exactly one response for this flow, since the callback field is
            // cleared a few lines below.
            zimCallback.response(response);
        }

        // Release steps run in a fixed order after the response; the shared config is released
        // only after the callback reference is dropped.
        VerifyTask.release();
        RecordService.getInstance().zimEnd();
        SgomInfoManager.release();

        // face release
        DTFacadeFaceExt.release();

        zimCallback = null;
        ToygerConfig.getInstance().release();

        //置空多语言
        MultiLangUtils.resetLanMap();

        //后台放行开关
        ThreadControl.verifyEnd();

        // Z1045 is the only code that also closes the verify activity from here.
        if ("Z1045".equals(code)) {
            ZimActivityLifeCircle.getInstance().finishActivity();
        }
    }

    // 通过生命周期提示的上下文
    public void updateContext(Context context) {
        // Any failure while storing the new start context is swallowed, so a lifecycle update can
        // never break the caller.
        try {
            ToygerConfig.getInstance().setStartContext(context);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 获取metaInfo
     * @param context
     * @param extParams
     * @return
     */
    public static String getMetaInfo(Context context, Map<String, Object> extParams) {

        // A non-null context triggers init when it has not succeeded yet; its return code is not
        // checked, and the meta info is built either way.
        if (context != null && !isInited) {
            init(context, extParams);
        }

        // A null context stays null here, and delayInit and the token lookup below receive it as
        // is.
        Context tContext = context == null ? context : context.getApplicationContext();
        // On the first call this starts the shared delayed setup; its apdid callbacks call
        // getMetaInfo again, which then finds sDelayInited already set and does not recurse.
        delayInit(tContext);

        JSONObject metaInfo = new JSONObject();
        // The token is looked up only while the cached value is empty, so a token from an earlier
        // call or an apdid callback is reused.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = SgomInfoManager.getTokenResult(tContext);
        }
        metaInfo.put("apdidToken", deviceToken);

        String appName = "";
        if (tContext != null) {
            appName = tContext.getPackageName();
        }
        metaInfo.put("appName", appName);

        String appVersion = "";
        // A missing package entry or any other failure leaves appVersion as an empty string
        // instead of failing the whole meta info.
        try {
            if (tContext != null) {
                appVersion =
                        tContext.getPackageManager().getPackageInfo(tContext.getPackageName(), 0).versionName;
            }
        } catch (Throwable e) {
            // ignore
        }
        metaInfo.put("appVersion", appVersion);

        // 设备类型
        String model = Build.MODEL;
        metaInfo.put("deviceModel", model);

        // 设备系统类型
        metaInfo.put("deviceType", "android");

        // 系统版本
        String version = Build.VERSION.RELEASE;
        metaInfo.put("osVersion", version);

        metaInfo.put("bioMetaInfo", "7.1.5:393216,0");
        metaInfo.put("zimVer", "1.0.0");

        metaInfo.put("sdkVersion", "2.3.45.3");

        boolean nfcSupport = tContext.getPackageManager().hasSystemFeature("android.hardware.nfc");
        metaInfo.put("nfcSupport", nfcSupport ? "Y" : "N");

        //会话id写入
        metaInfo.put("sessionId", RecordService.getInstance().getSessionId());

        //智能语音sdk版本
        try {
            metaInfo.put("voiceSdkVersion", "1.0.0");
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }

        // initEnv is called on every meta info build; the security fields are added only when it
        // returns a non-empty version, and the deep version and channel are each added only when
        // non-empty.
        String secVersion = SgomInfoManager.initEnv();
        if (!TextUtils.isEmpty(secVersion)) {
            metaInfo.put("securityVersion", secVersion);

            if (!TextUtils.isEmpty(SgomInfoManager.getDeepSecVersion())) {
                metaInfo.put("deepSecVersion", SgomInfoManager.getDeepSecVersion());
            }

            String secChannel = SgomInfoManager.getSecChannel();
            if (!TextUtils.isEmpty(secChannel)) {
                metaInfo.put("securityChannel", secChannel);
            }
        }

        String faceguardVersion = DTFacadeFaceExt.getFaceGuardVersion();
        if (!TextUtils.isEmpty(faceguardVersion)) {
            metaInfo.put("guardVersion", faceguardVersion);
        }

        String guardToken = ToygerConfig.getInstance().getGuardToken();
        if (!TextUtils.isEmpty(guardToken)) {
            metaInfo.put("guardToken", guardToken);
        }

        // The serialised string is kept in the shared config as well as returned, so the apdid
        // callbacks that call this method refresh the stored copy.
        String metaInfoStr = metaInfo.toJSONString();
        ToygerConfig.getInstance().setMetaInfo(metaInfoStr);

        return metaInfoStr;

    }

    /**
     * 进行刷脸
     */
    public void verify(final String zimId, boolean useMsgBox, HashMap<String, String> extParams, IDTCallback callback) {
        // Stored before any check so each early return below can answer the host through
        // sendResponse.
        this.zimCallback = callback;

        if (ctx == null) {
            sendResponse(zimId, "Z1035");
            return;
        }

        // 初始化context
        RecordService.getInstance().init(ctx, zimId);

        // 刷脸的左右日志上报
        RecordService.getInstance().recordEvent(2, "zimstart",
                "zimId", zimId, "callbackIsNotNull", String.valueOf(callback != null));

        // Only one verification runs at a time: when a verify activity already exists the new call
        // is answered with Z1024, and that activity is closed and the face work state reset.
        if (ZimActivityLifeCircle.getInstance().hasVerifyActivity()) {
            sendResponse(zimId, "Z1024");
            ZimActivityLifeCircle.getInstance().finishActivity();
            DTFacadeFaceExt.initWorkState();
            return;
        }

        // 设置产品号码
        ToygerConfig.getInstance().setProduct("ant");

        //资源列表注册
        HashMap<String, Integer> resMap = new HashMap<String, Integer>();

        // Resource ids are registered in separate try blocks, so a failure in one group skips the
        // rest of that group but not the other groups; entries added before the failure stay in
        // the map.
        try {
            resMap.put("toyger_circle_progress_foreground", R.color.dtf_ant_toyger_circle_progress_foreground);
        } catch (Throwable t) {
            String errMsg = Log.getStackTraceString(t);
            RecordService.getInstance().recordEvent(2, "resourceEx", "errMsg", errMsg);
        }
        try {
            resMap.put("dtf_audio_on", R.mipmap.dtf_ant_audio_on);
        } catch (Throwable t) {
            String errMsg = Log.getStackTraceString(t);
            RecordService.getInstance().recordEvent(2, "resourceEx", "errMsg", errMsg);
        }
        try {
            resMap.put("comm_stage_icon", R.mipmap.dtf_ant_comm_stage_icon);
            resMap.put("comm_stage_finish_icon", R.mipmap.dtf_ant_comm_stage_finish_icon);

            resMap.put("dtf_ocr_icon_notice", R.mipmap.dtf_ant_dtf_ocr_icon_notice);
            resMap.put("ocr_take_photo_confirm", R.mipmap.dtf_ant_ocr_take_photo_confirm);

            resMap.put("dtf_ocr_theme", R.color.dtf_ant_ocr_theme);
            resMap.put("dtf_ocr_notice_bg", R.color.dtf_ant_ocr_notice_bg);
        } catch (Throwable t) {
            String errMsg = Log.getStackTraceString(t);
            RecordService.getInstance().recordEvent(2, "resourceEx", "errMsg", errMsg);
        }

        try {
            resMap.put("dtf_color_signal", R.color.dtf_ant_color_signal);
            resMap.put("dtf_color_signal_gray", R.color.dtf_ant_color_signal_gray);
            resMap.put("dtf_color_reading_signal_gray", R.color.dtf_ant_color_reading_signal_gray);

            resMap.put("dtf_color_nfc_main_color", R.color.dtf_ant_color_nfc_main_color);
            resMap.put("dtf_read_success", R.mipmap.dtf_ant_read_success);
            resMap.put("dtf_read_error", R.mipmap.dtf_ant_read_error);
            resMap.put("dtf_finger", R.mipmap.dtf_ant_finger);
            resMap.put("dtf_idcard", R.mipmap.dtf_ant_digital_idcard);
            resMap.put("dtf_nfc_reading_bg", R.mipmap.dtf_ant_nfc_reading_bg);
        } catch (Throwable t) {
            String errMsg = Log.getStackTraceString(t);
            RecordService.getInstance().recordEvent(2, "resourceEx", "errMsg", errMsg);
        }

        // 订制图片均返回全量
        ResourceUtil.setResourceMap(resMap);

        // The external class check runs only when the first check found nothing; either error ends
        // the flow with Z1056 after logging the missing class.
        String errCode = ProguardCheckUtil.getClassFoundError();
        if (TextUtils.isEmpty(errCode)) {
            errCode = DTFacadeExt.checkClass();
        }

        if (!TextUtils.isEmpty(errCode)) {
            RecordService.getInstance().recordEvent(2, "proguardCheck",
                    "classNotFoundException", errCode);
            sendResponse(zimId, "Z1056");
            return;
        }

        // 对于一些特殊的接口加验签防止开关篡改等
        String error = DTFacadeExt.validateSdk();
        // The validation error string is itself passed on as the response reason.
        if (!TextUtils.isEmpty(error)) {
            sendResponse(zimId, error);
            return;
        }

        if (!isInited) {
            sendResponse(zimId, "Z1036");
            return;
        }

        // Checked after the session was opened and the init checks passed, so an empty id fails
        // with Z1037 only once everything else is in order.
        if (zimId == null || zimId.isEmpty()) {
            sendResponse(zimId, "Z1037");
            return;
        }

        // 初始化环境配置sgom
        initSgomInfo(ctx);

        // delayInit returns true only when its setup already ran before this call; in that case,
        // or when no token is cached, a fresh apdid token is requested for this flow.
        boolean isDelayed = delayInit(ctx);

        //init过之后，deviceToken为空的情况处理
        if (isDelayed || TextUtils.isEmpty(deviceToken)) {
            // The return value is stored at once and may later be replaced by the callback: the
            // result on success, or an empty string on error.
            deviceToken = DTFacadeExt.initApdid(ctx, new APICallback<String>() {

                @Override
                public void onSuccess(String data) {
                    deviceToken = data;
                    getMetaInfo(ctx, null);
                }


                @Override
                public void onError(String msg, String msgCode, String detailMessage) {
                    deviceToken = "";
                    getMetaInfo(ctx, null);
                }
            });
        }

        // face部分初始化
        DTFacadeExt.verifyInit();
        // The face and other extension modules are initialised after the token request, then the
        // proxy is refreshed and the face work state reset before the flow's parameters are
        // applied.
        DTFacadeFaceExt.init();
        DTFacadeElemeExt.init();

        DTFacadeExt.initNetworkProxy(ctx);

        DTFacadeFaceExt.initWorkState();

        FaceDataFrameInfo.info_cache = zimId;

        List<String> extraInfo = new ArrayList<>();

        // Event values alternate keys and values: token status, the token or NULL, the CPU ABI,
        // then every extParams entry with an empty value written as NULL.
        extraInfo.add("status");
        if (TextUtils.isEmpty(deviceToken)) {
            extraInfo.add("false");
        } else {
            extraInfo.add("true");
        }

        extraInfo.add("token");
        extraInfo.add(TextUtils.isEmpty(deviceToken) ? "NULL" : deviceToken);

        extraInfo.add("archABI");
        extraInfo.add(Build.CPU_ABI);

        // 输入参数
        if (extParams != null) {
            for (String key : extParams.keySet()) {
                extraInfo.add(key);

                String tempValue = extParams.get(key);

                if (TextUtils.isEmpty(tempValue)) {
                    extraInfo.add("NULL");
                } else {
                    extraInfo.add(tempValue);
                }
            }
        }

        // verifyGetSession事件
        RecordService.getInstance().recordEvent(
                2, "verifyGetSession",
                extraInfo.toArray(new String[0]));

        // 全局配置 设置协议
        ToygerConfig.getInstance().setAndroidClientProtocol(null);

        ToygerConfig.getInstance().setZimId(zimId);
        ToygerConfig.getInstance().setContext(ctx);

        SgomInfoManager.updateSgomInfo(1544293176, null);

        //每次都要重置（置为信息未取得）
        FaceDataFrameInfo.info_got = false;

        ToygerConfig.getInstance().setUseMsgBox(useMsgBox);

        if (extParams != null) {
            // The UI settings are static and outlive a flow; a key that is absent leaves the value
            // from an earlier flow in place, while the null-map branch below resets a subset of
            // them.
            if (extParams.containsKey("ext_params_key_ocr_bottom_button_color")) {

                String ocrBtnColor =
                        extParams.get("ext_params_key_ocr_bottom_button_color");
                if (!TextUtils.isEmpty(ocrBtnColor)) {
                    // 过滤无效值
                    try {
                        // Used only as a validity test: an unparseable string such as "blue-ish"
                        // throws and the colour falls back to null, while an empty value also
                        // clears it.
                        Color.parseColor(ocrBtnColor);
                        // 合法
                        UICustomParams.OCR_BOTTOM_COLOR = ocrBtnColor;
                    } catch (Exception e) {
                        UICustomParams.OCR_BOTTOM_COLOR = null;
                    }
                } else {
                    UICustomParams.OCR_BOTTOM_COLOR = null;
                }
            }
            if (extParams.containsKey("ext_params_key_face_progress_color")) {

                String faceCircleColor =
                        extParams.get("ext_params_key_face_progress_color");
                if (!TextUtils.isEmpty(faceCircleColor)) {
                    // 过滤无效值
                    try {
                        Color.parseColor(faceCircleColor);
                        // 合法
                        UICustomParams.FACE_PROGRESS_COLOR = faceCircleColor;
                    } catch (Exception e) {
                        UICustomParams.FACE_PROGRESS_COLOR = null;
                    }
                } else {
                    UICustomParams.FACE_PROGRESS_COLOR = null;
                }
            }
            if (extParams.containsKey("ext_params_key_top_tip_index")) {
                String topTip = extParams.get("ext_params_key_top_tip_index");
                if (!TextUtils.isEmpty(topTip)) {
                    if (topTip != null) {
                        // Only this exact value sets the top tip text from the language pack; any
                        // other value leaves the previous text unchanged.
                        if ("ext_params_key_tip_index_tt".equals(topTip)) {
                            // 过滤无效值
                            UICustomParams.TOP_TIP_TEXT = MultiLangUtils.getLanguageValue(ToygerConfig.getInstance().getStartContext(), "scanCompare", R.string.dtf_tantan_top_tip_text);
                        }
                    }
                }
            }

            if (extParams.containsKey("ext_params_key_open_webview_render")) {
                String webview_prop = extParams.get("ext_params_key_open_webview_render");
                if ("true".equals(webview_prop)) {
                    UICustomParams.OPEN_WEBVIEW_RENDER = true;
                } else {
                    UICustomParams.OPEN_WEBVIEW_RENDER = false;
                }
            } else {
                UICustomParams.OPEN_WEBVIEW_RENDER = false;
            }

            //如果传了权限提示，把默认false改为true
            if (extParams.containsKey("params_key_need_permission_toast")) {
                // Present at all, the key sets the duration to 2000 ms; a custom duration is read
                // only when the flag is "true", and a value that fails to parse is logged and
                // leaves 2000.
                UICustomParams.NEED_DEFAULT_PERMISSION_TOAST_DURATION = 2000;
                String enablePermissionToast =
                        extParams.get("params_key_need_permission_toast");
                if ("true".equals(enablePermissionToast)) {

                    try {
                        //可能传了时长
                        String duration = extParams.get("params_key_need_permission_toast_duration");
                        if (!TextUtils.isEmpty(duration)) {
                            long userDefinedDuration = Long.parseLong(extParams.get("params_key_need_permission_toast_duration"));
                            UICustomParams.NEED_DEFAULT_PERMISSION_TOAST_DURATION = userDefinedDuration;
                        }
                    } catch (Throwable t) {
                        RecordService.getInstance().recordException(t);
                    }

                    // The toast stays enabled even when the custom duration was rejected.
                    UICustomParams.NEED_DEFAULT_PERMISSION_TOAST = true;

                } else {
                    UICustomParams.NEED_DEFAULT_PERMISSION_TOAST = false;

                }
            } else {
                //不传默认false
                UICustomParams.NEED_DEFAULT_PERMISSION_TOAST = false;
            }

            //加一个人脸采集的notice
            if (extParams.containsKey("params_key_need_face_notice")) {
                String needNotice = extParams.get("params_key_need_face_notice");
                UICustomParams.NEED_FACE_NOTICE = "true".equals(needNotice);

            } else {
                //不传默认false
                UICustomParams.NEED_FACE_NOTICE = false;
            }

            //增加控制字段（默认开启）
            if (extParams.containsKey("ext_params_key_wave_animate_close")) {
                String needCloseWave = extParams.get("ext_params_key_wave_animate_close");
                // The wave animation is turned off only by the exact string "true"; any other
                // value or an absent key keeps it on.
                UICustomParams.APPLY_WAVE_LOADING = !"true".equals(needCloseWave);
            } else {
                UICustomParams.APPLY_WAVE_LOADING = true;
            }

            //loading页面初始化超时时间，OCR 扫描中页面超时时间（默认20）
            if (extParams.containsKey("ext_params_key_timeout_for_init")) {
                String timeoutForInit = extParams.get("ext_params_key_timeout_for_init");
                int nTimeoutForInit;
                try {
                    // Parsed as whole seconds with a floor of 1, so "0" or "-5" gives 1, and text
                    // such as "abc" or a null value throws NumberFormatException and falls back to
                    // 20.
                    nTimeoutForInit = Math.max(1, Integer.parseInt(timeoutForInit));
                } catch (NumberFormatException e) {
                    nTimeoutForInit = 20;
                }
                ToygerConfig.getInstance().setTimeoutFoInit(nTimeoutForInit);
            } else {
                ToygerConfig.getInstance().setTimeoutFoInit(20);
            }

            if (extParams.containsKey("ext_params_key_timeout_for_verify")) {
                String timeoutForVerify = extParams.get("ext_params_key_timeout_for_verify");
                int nTimeoutForVerify;
                try {
                    nTimeoutForVerify = Math.max(1, Integer.parseInt(timeoutForVerify));
                } catch (NumberFormatException e) {
                    nTimeoutForVerify = 20;
                }
                ToygerConfig.getInstance().setTimeoutForVerify(nTimeoutForVerify);
            } else {
                ToygerConfig.getInstance().setTimeoutForVerify(20);
            }

            if (extParams.containsKey("ext_params_key_open_fullscreen")) {
                String fullscreenEnable = extParams.get("ext_params_key_open_fullscreen");
                // Only the value "false" changes this setting; any other value leaves the config
                // as it was.
                if ("false".equals(fullscreenEnable)) {
                    ToygerConfig.getInstance().setEnableImmersive(true);
                }
            }

            if (extParams.containsKey("ext_params_key_languageFromApp")) {
                // The single language entry is copied into an Object map because customerLanguage
                // takes that map type.
                Map<String, Object> tempMap = new HashMap<>();
                tempMap.put("ext_params_key_languageFromApp",
                        extParams.get("ext_params_key_languageFromApp"));
                MultiLangUtils.customerLanguage(tempMap, "verify");
            }

            if (extParams.containsKey("ext_params_key_ok_http_opt")) {
                boolean needOpt = false;
                try {
                    // Boolean.parseBoolean is true only for "true" in any letter case and false
                    // for everything else, null included; the setting changes only when the key is
                    // present.
                    needOpt =
                            Boolean.parseBoolean(extParams.get("ext_params_key_ok_http_opt"));
                } catch (Throwable t) {
                    RecordService.getInstance().recordEvent(4, "errMsg",
                            Log.getStackTraceString(t)
                    );
                }
                ToygerConfig.getInstance().setOkHttpOpt(needOpt);
            }

        } else {
            // With no extParams a subset of the static settings is reset and the language follows
            // the system; NEED_FACE_NOTICE and APPLY_WAVE_LOADING keep whatever an earlier flow
            // set.
            UICustomParams.OCR_BOTTOM_COLOR = null;
            UICustomParams.FACE_PROGRESS_COLOR = null;
            UICustomParams.TOP_TIP_TEXT = "";
            UICustomParams.OPEN_WEBVIEW_RENDER = false;
            UICustomParams.NEED_DEFAULT_PERMISSION_TOAST = false;
            ToygerConfig.getInstance().setTimeoutFoInit(20);
            ToygerConfig.getInstance().setTimeoutForVerify(20);
            ToygerConfig.getInstance().setCustomerLan(MobileUtil.getSystemLanguageWithoutRegion());
        }

        // Built after all settings are applied and passed to the activity as an extra.
        String toyger_meta_info = getMetaInfo(ctx, null);

        Context startContext = ToygerConfig.getInstance().getStartContext();

        // Falls back to the application context, which is why the NEW_TASK flag below is needed.
        if (startContext == null) {
            startContext = ctx;
        }

        Intent intent;

        // Landscape is chosen only when the orientation value equals the landscape constant; any
        // other value, or no value, gives portrait.
        if (extParams != null
                && extParams.containsKey("ext_params_key_screen_orientation")
                && extParams.get("ext_params_key_screen_orientation").equals(
                "ext_params_val_screen_land")) {
            // On API 26 exactly, the opaque variants of the loading screens are launched instead
            // of the usual ones.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                intent = new Intent(startContext, LandOpaqueFaceLoadingActivity.class);
            } else {
                intent = new Intent(startContext, LandFaceLoadingActivity.class);
            }
            intent.putExtra("ext_params_key_screen_orientation",
                    extParams.get("ext_params_key_screen_orientation"));
            ToygerConfig.getInstance().setLand(true);
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                intent = new Intent(startContext, PortOpaqueFaceLoadingActivity.class);
            } else {
                intent = new Intent(startContext, PortFaceLoadingActivity.class);
            }
            ToygerConfig.getInstance().setLand(false);
        }

        intent.putExtra("toyger_meta_info", toyger_meta_info);

        //如果是非activity过来的,添加 newtask 标志
        if (!(startContext instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("comeFrom", DTFacade.class.getName());

        // Results from the verification screens come back through this callback, which always ends
        // the flow with sendResponse on the main thread.
        ToygerConfig.getInstance().setResultCallBack(new IVerifyResultCallBack() {
            @Override
            public void sendResAndExit(final String errCode, final String errMsg) {
                // Off the main thread the call is posted to the main looper and runs again there,
                // so it then takes this branch; the id comes from the shared config set earlier in
                // verify.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    DTFacade.this.sendResponse(ToygerConfig.getInstance().getZimId(), errCode);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sendResAndExit(errCode, errMsg);
                        }
                    });
                }
            }
        });

        // Hands the facade, parameters and intent to the face module before the timer starts and
        // the activity is launched.
        DTFacadeFaceExt.initCallBack(this, extParams, intent);

        // Set just before the launch, so timeCost in sendResponse covers the on-screen flow rather
        // than the setup above.
        flowStartTime = System.currentTimeMillis();
        startContext.startActivity(intent);

    }

    /**
     * Performs the shared setup once: records logs, sets up the environment module, requests the
     * apdid token, initialises other modules and preloads language packs; it returns false on that
     * first call and true on every later one.
     */
    private static boolean delayInit(final Context finalContext) {
        if (sDelayInited) {
            return true;
        }

        // Set before the work below, so the apdid callbacks, which call getMetaInfo and through it
        // this method, return at once instead of repeating the setup.
        sDelayInited = true;

        ToygerConfig.getInstance().setProduct("ant");

        RecordService.getInstance().reportLogs();

        initSgomInfo(finalContext);

        // The returned value is cached at once; the callback later overwrites it with the result,
        // or with an empty string on error, and rebuilds the stored meta info.
        deviceToken = DTFacadeExt.initApdid(finalContext, new APICallback<String>() {

            @Override
            public void onSuccess(String data) {
                deviceToken = data;
                getMetaInfo(finalContext, null);
            }


            @Override
            public void onError(String msg, String msgCode, String detailMessage) {
                deviceToken = "";
                getMetaInfo(finalContext, null);
            }
        });

        // 初始化数据网络连接
        boolean isIpv6 = true;
        // IPv6 stays on unless a network environment was configured, whose own flag then decides.
        if (ToygerConfig.getInstance().getNetworkEnv() != null) {
            isIpv6 = ToygerConfig.getInstance().getNetworkEnv().isIPv6;
        }

        DTFacadeFaceExt.initOthers(finalContext, isIpv6);

        // 初始化多语言语言包数据
        MultiLangUtils.preload(finalContext);

        return false;
    }

    public void release() {
    }


}
