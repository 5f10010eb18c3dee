/*
 * Sends one HTTP or HTTPS request to the fixed address, either on the calling thread or on a
 * thread pool owned by the instance, and reports the outcome through a listener. startRequest
 * rejects an empty address and catches anything thrown. doRequest opens the connection, applies
 * method, headers and timeouts, writes the encoded params as the body, then hands off to the
 * matching handler. The handlers treat any 2xx code as success, read the whole body and decode it
 * as UTF-8; other codes and exceptions go to onFailure with the HTTP code or an SDK code. Listener
 * calls run on whichever thread executed the request.
 */
package com.chuanglan.sdk.face.net;

import com.chuanglan.sdk.face.constants.CodeEnumConstant;
import com.chuanglan.sdk.face.tools.LogTool;
import com.chuanglan.sdk.face.utils.AppStringUtils;
import com.chuanglan.sdk.face.utils.DataProcessUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络任务类
 * 实现同步或者异步（带线程池）的请求，然后通过回调将数据传递回去
 */
public class NetTask {

    /**
     * 设置的网络地址
     */
    public final String url;


    //设置单独的池专门用作网络请求
    public ThreadPoolExecutor executor;

    //机器的核心数
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    //默认核心池数
    public static final int corePoolSize = Math.max(2, Math.min(processorCount - 1, 4));


    /**
     * 初始化一个请求地址和执行对象
     */
    public NetTask(String url) {
        // The address is final, so every request made through this instance goes to the same url.
        this.url = url;
        if (executor == null || executor.isShutdown()) {
            // The pool size comes from corePoolSize: with 8 processors it is max(2, min(7, 4)) =
            // 4, and with 2 processors it is max(2, min(1, 4)) = 2. The queue is an unbounded
            // LinkedBlockingDeque, so ThreadPoolExecutor never grows past the core size and queues
            // extra tasks instead.
            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    Integer.MAX_VALUE,
                    120, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>()
            );
            // Core threads also exit after the 120-second keep-alive, so an idle instance ends up
            // holding no threads.
            executor.allowCoreThreadTimeOut(true);
        }
    }


    /**
     * 异步的执行网络请求
     */
    public void asynchronousExecution(final String method,final Map<String, Object> params, final Map<String, Object> headers, final NetConfig config,final NetListener callback) {
        // Returns at once, and the callback later runs on a pool thread. startRequest catches
        // exceptions, so they are reported through the callback instead of reaching the pool.
        executor.execute(() -> {
            startRequest(method,params, headers, config, callback);
        });
    }


    /**
     * 同步的执行网络请求
     */
    public void synchronousExecution(final String method,final Map<String, Object> params, final Map<String, Object> headers,final NetConfig config, final NetListener callback) {
        // Blocks the caller until the request finishes and the callback has returned.
        startRequest(method,params, headers,config, callback);
    }


    /**
     * 开始执行网络请求
     */
    public void startRequest(final String method, final Map<String, Object> params, final Map<String, Object> headers, final NetConfig config, final NetListener callback) {
        try {
            // An empty url is reported with NET_REQUEST_FAIL_CODE, and no connection is attempted.
            if (AppStringUtils.isEmpty(url)) {
                onFailure(CodeEnumConstant.NET_REQUEST_FAIL_CODE.getInnerCode(), "request url is empty", callback);
            } else {
                doRequest(method, params, headers, config, callback);
            }
        } catch (Exception exception) {
            // The message is "startRequest" joined with the exception's toString().
            onFailure(CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "startRequest" + exception, callback);
        }
    }


    /**
     * 执行请求
     */
    public final void doRequest(String method, Map<String, Object> params, Map<String, Object> headers, NetConfig config, NetListener callback) {

        HttpURLConnection connection = null;
        HttpsURLConnection httpsConnection = null;
        OutputStream out = null;

        try {
            LogTool.v("NET_INFO_SDK_LOGTAG<-->", "connection-->", url, params, String.valueOf(config));

            // A malformed url throws here and is reported by the catch below with the
            // "openConnection" prefix.
            URL pathUrl = new URL(url);

            // https 和http分别处理
            if (url.startsWith("https")) {
                // The check is a case-sensitive prefix test, and exactly one of the two connection
                // variables is non-null after this branch.
                httpsConnection = (HttpsURLConnection) pathUrl.openConnection();
            } else {
                connection = (HttpURLConnection) pathUrl.openConnection();
            }

            if (connection != null) {
                // 设置请求方法
                connection.setRequestMethod(method);
                // 设置请求头的的属性
                if (headers != null) {
                    setRequestHeaders(connection, headers);
                }
                if (config != null) {
                    //设置超时时间
                    connection.setConnectTimeout(config.getConnectTimeout());
                    //读取超时时间
                    connection.setReadTimeout(config.getReadTimeout());
                }

                // 拼接参数
                byte[] entity = DataProcessUtils.encodePostParams(params);

                // 设置传递流
                connection.setDoOutput(true);
                // The encoded params are always written as a request body, whatever method was
                // set. getOutputStream opens the connection, so method, headers and timeouts must
                // already be set at this point.
                out = connection.getOutputStream();
                out.write(entity);

                // 解析响应结果
                handleHttpConnection(connection, callback);
            } else if (httpsConnection != null) {
                // 设置请求方法
                httpsConnection.setRequestMethod(method);
                // 设置请求头的的属性
                if (headers != null) {
                    setRequestHeaders(httpsConnection, headers);
                }
                if (config != null) {
                    //设置超时时间
                    httpsConnection.setConnectTimeout(config.getConnectTimeout());
                    //读取超时时间
                    httpsConnection.setReadTimeout(config.getReadTimeout());
                }
                // 拼接参数
                byte[] entity = DataProcessUtils.encodePostParams(params);
                // 设置传递流
                httpsConnection.setDoOutput(true);
                out = httpsConnection.getOutputStream();
                out.write(entity);
                // 解析响应结果
                handleHttpsConnection(httpsConnection, callback);
            }

        } catch (Exception exception) {
            // Any failure while opening the connection or writing the body ends up here and is
            // labelled "openConnection", whatever step actually failed.
            onFailure(CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "openConnection" + exception, callback);
        } finally {
            // By the time this finally block runs, the handler has already delivered its result to
            // the callback.
            if (connection != null) {
                connection.disconnect();
            }
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
            //传递完成，关闭流
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 设置请求头的属性
     */
    public final void setRequestHeaders(URLConnection connection, Map<String, Object> headers) {
        // Each value goes through String.valueOf, so a null value is sent as the text "null". A
        // repeated key replaces the earlier value set for it.
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }


    /**
     * 解析响应结果
     */
    public void handleHttpConnection(HttpURLConnection connection, NetListener callback) {
        BufferedInputStream inputStream = null;
        byte[] data;
        try {
            int responseCode = connection.getResponseCode();
            // Only codes from 200 to 299 count as success. For example, 204 gives onSuccess with
            // an empty string, while 302 or 404 gives onFailure with that code and the server's
            // status message.
            if (responseCode >= 200 && responseCode < 300) {

                inputStream = new BufferedInputStream(connection.getInputStream());

                // 获取返回的数据，为byte类型
                data = readStream(inputStream);
                // The body is always decoded as UTF-8, and any charset in the response headers is
                // ignored.
                onSuccess(responseCode, new String(data, "UTF-8"), callback);

            } else {
                onFailure(responseCode, connection.getResponseMessage(), callback);
            }
        } catch (Exception e) {
            onFailure(CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "handleHttpConnection" + e, callback);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }


    /**
     * 解析响应结果 实现https
     */
    public final void handleHttpsConnection(HttpsURLConnection connection, NetListener callback) {
        BufferedInputStream inputStream = null;
        byte[] data;
        try {
            int responseCode = connection.getResponseCode();
            // This keeps the same 2xx rule as the HTTP handler, so both schemes report results the
            // same way.
            if (responseCode >= 200 && responseCode < 300) {

                inputStream = new BufferedInputStream(connection.getInputStream());
                data = readStream(inputStream);
                onSuccess(responseCode, new String(data, "UTF-8"), callback);

            } else {
                onFailure(responseCode, connection.getResponseMessage(), callback);
            }
        } catch (Exception e) {
            onFailure(CodeEnumConstant.SDK_EXECPTION_CODE.getInnerCode(), "handleHttpsConnection" + e, callback);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        }

    }


    /**
     * 读取数据
     */
    public final byte[] readStream(InputStream inputStream) {
        byte[] bytes = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // Each read takes at most 2048 bytes, and only count bytes are copied. A short read,
            // such as 904 bytes at the end of a 5000-byte body, adds no padding.
            byte[] data = new byte[2048];
            int count;
           // 循环读取
            while ((count = inputStream.read(data, 0, data.length)) != -1)
                // 写入到本地
                outputStream.write(data, 0, count);

        } catch (Exception e) {
            // A read error is only printed here, and the bytes collected so far are still
            // returned. The handler can therefore report success with a partial body.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // toByteArray still works after close on a ByteArrayOutputStream, so the buffered bytes
        // survive the finally block above.
        if (outputStream != null) {
            bytes = outputStream.toByteArray();
        } else {
            // 防止为null
            bytes = new byte[0];
        }
        return bytes;
    }


    /**
     * 请求成功
     */
    public void onSuccess(int responseCode, String responseData, NetListener callback) {
        // With a null callback the result is dropped without notice.
        if (callback != null) {
            callback.onSuccess(responseCode, responseData);
        }

    }


    /**
     * 请求失败
     */
    public final void onFailure(int responseCode, String responseMessage, NetListener callback) {
        // The code passed on is either an HTTP status or an inner SDK code, so listeners have to
        // handle both kinds of value.
        if (callback != null) {
            callback.onFailure(responseCode, responseMessage);
        }
    }

}
