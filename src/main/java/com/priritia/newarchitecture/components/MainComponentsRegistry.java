package com.priritia.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

/**
 * Registers the app's own Fabric components in the ComponentFactory (new architecture only). The
 * registry lives in the app's native library, which this host has no build of; MainApplication's
 * host does not use the new architecture, so nothing loads it here.
 */
@DoNotStrip
public class MainComponentsRegistry {
    static {
        // Runs on first use of the class, so fabricjni is loaded before initHybrid is called.
        SoLoader.loadLibrary("fabricjni");
    }

    @DoNotStrip private final HybridData mHybridData;

    @DoNotStrip
    private native HybridData initHybrid(ComponentFactory componentFactory);

    @DoNotStrip
    private MainComponentsRegistry(ComponentFactory componentFactory) {
        mHybridData = initHybrid(componentFactory);
    }

    @DoNotStrip
    public static MainComponentsRegistry register(ComponentFactory componentFactory) {
        return new MainComponentsRegistry(componentFactory);
    }
}
