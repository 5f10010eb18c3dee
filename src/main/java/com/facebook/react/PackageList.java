package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.priritia.openSetting.OpenAppSettingsPackage;
import com.priritia.rnmodule.RnPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The package list React Native's autolinking writes at build time (there is no autolinking step
 * here, so it is checked in): RN's core package and the app's own packages, in that order.
 */
public class PackageList {
    private final ReactNativeHost reactNativeHost;

    public PackageList(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Core package first, then the app's packages, in that order. Each call builds a new list,
        // so a caller may change what it gets back.
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RnPackage(),
                new OpenAppSettingsPackage()
        ));
    }
}
