/* Stand-in for the face-liveness engine's resource table (engine not served): keeps the caller's resource ids by name. */
package com.veldavan.face.utils;

import java.util.HashMap;

public final class ResourceUtil {
    private static HashMap<String, Integer> resources = new HashMap<>();

    private ResourceUtil() {
    }

    public static void setResourceMap(HashMap<String, Integer> map) {
        resources = map;
    }
}
