/*
 * Wrapper that sends POST requests by passing the method name, params, headers, config and
 * listener to the inherited NetTask executors.
 */
package com.chuanglan.sdk.face.net;

import java.util.Map;

/**
 * 网络访问基础的包装类
 */
public class NetClient extends NetTask {

    public NetClient(String url) {
        super(url);
    }

    public void post(Map<String,Object> params, Map<String, Object> headers,NetConfig netConfig,NetListener listener) {
        // A null config or a false flag both take the synchronous path.
        if(netConfig != null && netConfig.isAsynchronousRequest()){
            asynchronousExecution(NetMethod.POST.name(),params, headers, netConfig, listener);
        }else{
            synchronousExecution(NetMethod.POST.name(),params, headers, netConfig, listener);
        }
    }


}
