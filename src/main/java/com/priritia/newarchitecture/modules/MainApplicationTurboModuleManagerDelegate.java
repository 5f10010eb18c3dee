package com.priritia.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * TurboModule delegate of MainApplicationReactNativeHost (new architecture only): the app's native
 * library decides which modules it makes as TurboModules. That library has no build on this host and
 * MainApplication's host does not use the new architecture, so it is never loaded here.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

    /**
     * Shared by all instances, so later delegates skip the load.
     */
    private static volatile boolean sIsSoLibraryLoaded;

    protected MainApplicationTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
        super(reactApplicationContext, packages);
    }

    /**
     * Implemented in app_appmodules, which maybeLoadOtherSoLibraries loads.
     */
    protected native HybridData initHybrid();

    native boolean canCreateTurboModule(String moduleName);

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
        /**
         * Called by the base Builder with the context and packages it holds.
         */
        protected MainApplicationTurboModuleManagerDelegate build(ReactApplicationContext context, List<ReactPackage> packages) {
            return new MainApplicationTurboModuleManagerDelegate(context, packages);
        }
    }

    @Override
    protected synchronized void maybeLoadOtherSoLibraries() {
        if (!sIsSoLibraryLoaded) {
            SoLoader.loadLibrary("app_appmodules");
            // Set only after loadLibrary returns, so a load that throws is tried again next time.
            sIsSoLibraryLoaded = true;
        }
    }
}
