/*
 * Stand-in for MMKV (served, but its libmmkv.so has no build for this host and can't load). The app only
 * calls initialize(Context) at start: this creates MMKV's root directory (files/mmkv) and returns its path,
 * as the real call does; there is no key-value store behind it.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static String rootDir;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory()) dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }
}
