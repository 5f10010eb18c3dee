/*
 * Holds the three fields Moshi fills from an upload reply. toMap keeps the snake_case keys, while
 * toJsMap renames them to url, storageId and imgName for JavaScript.
 */
package com.priritia.rnmodule.qiniu;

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
