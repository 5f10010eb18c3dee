/*
 * Holds the three fields Moshi fills from an upload response. toMap keeps the response's
 * snake_case keys in a plain map, while toJsMap renames them to camelCase for the JavaScript
 * result.
 */
package com.priritia.qiniu;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;

public class QiniuResponse {
    public String dest_url;
    public String img_name;
    public String storage_id;

    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("dest_url", dest_url);
        map.put("img_name", img_name);
        map.put("storage_id", storage_id);
        return map;
    }

    public WritableMap toJsMap() {
        WritableMap map = Arguments.createMap();
        map.putString("url", dest_url);
        map.putString("storageId", storage_id);
        map.putString("imgName", img_name);
        return map;
    }
}
