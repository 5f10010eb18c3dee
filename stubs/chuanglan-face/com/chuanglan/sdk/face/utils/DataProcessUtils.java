/*
 * Stand-in for the face-verification SDK's request data helpers (the tree lacks them): the form body of
 * a request, an MD5 digest, and a request's signature (MD5 of its parameters sorted by name, then the key).
 */
package com.chuanglan.sdk.face.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public final class DataProcessUtils {
    private DataProcessUtils() {
    }

    /** name=value&... (UTF-8, URL-encoded), the body of a form post. */
    public static byte[] encodePostParams(Map<String, Object> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Lower-case hex MD5 of the bytes. */
    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of "name=value&..." over the parameters sorted by name, followed by "&key=" and the key. */
    public static String getSign(Map<String, Object> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        return md5(text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
