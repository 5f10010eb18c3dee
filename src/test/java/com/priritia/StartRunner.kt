package com.priritia

import org.robolectric.RobolectricTestRunner

/** Robolectric with native graphics where its native runtime exists (x86_64), so screens can be drawn. */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass.also {
    if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) {
        System.setProperty("robolectric.graphicsMode", "NATIVE")
    }
})
