/*
 * Sends a log string to the log-report endpoint as a form-encoded POST, through one lazily created
 * shared LogReportModel. NetParams builds the body and RequestConstant supplies the URL. The
 * outcome, success or failure, and any exception while building the request only produce log
 * output, so callers never learn whether the report arrived.
 */
package com.chuanglan.sdk.face.model;

import com.chuanglan.sdk.face.constants.RequestConstant;
import com.chuanglan.sdk.face.net.NetClient;
import com.chuanglan.sdk.face.net.NetConfig;
import com.chuanglan.sdk.face.net.NetListener;
import com.chuanglan.sdk.face.net.NetParams;
import com.chuanglan.sdk.face.tools.LogTool;

import java.util.HashMap;
import java.util.Map;

public class LogReportModel {
    public volatile static LogReportModel instance;


    public void logReport(String logInfo) {
        try {
            Map<String, Object> map = NetParams.getInstance().getLogReportParams(logInfo);
            String url = RequestConstant.getLogReportUrl();
            NetClient netClient = new NetClient(url);
            Map<String, Object> headerMap = new HashMap<>(1);
            headerMap.put("Content-Type", "application/x-www-form-urlencoded");
            NetConfig config = new NetConfig();
            // Requests asynchronous sending, so the listener methods below are where the server's
            // answer is seen, not the return of logReport.
            config.setAsynchronousRequest(true);
            netClient.post(map, headerMap, config, new NetListener() {


                @Override
                public void onFailure(int code, String response) {
                    LogTool.d("PROCESS_SDK_LOGTAG<-->", "logReport  onFailure-->", code);
                    LogTool.v("NET_INFO_SDK_LOGTAG<-->", "logReport onFailure response-->", response);
                }

                @Override
                public void onSuccess(int code, String response) {
                    LogTool.v("NET_INFO_SDK_LOGTAG<-->", "logReport response-->", response);
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    public static LogReportModel getInstance() {
        if (instance == null) {
            synchronized (LogReportModel.class) {
                // Rechecked inside the lock so two first callers that both saw null still share a
                // single instance.
                if (instance == null) {
                    instance = new LogReportModel();
                }
            }
        }
        return instance;
    }
}
