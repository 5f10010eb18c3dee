/*
 * Sets up the React Native host: developer support off, the generated package list, an "index" JS
 * entry module, an app-specific TurboModule delegate builder, and a JSI module package that
 * installs Fabric as the UIManager. When the engine asks for the UIManager provider, a
 * ComponentFactory is filled with core and app components, the instance manager's view managers
 * are wrapped in a registry, and both are handed to a Fabric provider with the default config.
 */
package com.priritia.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.priritia.newarchitecture.components.MainComponentsRegistry;
import com.priritia.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
    public MainApplicationReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Returns false whatever the build type, so the dev menu and packager-based reloading are
        // never enabled through this host.
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        List<ReactPackage> packages = new PackageList(this).getPackages();
        return packages;
    }

    @Override
    protected String getJSMainModuleName() {
        // Entry module name that the JS bundle is resolved against.
        return "index";
    }

    @Override
    protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        // A fresh builder is returned on every call; the base host uses it to create the delegate
        // that resolves TurboModules.
        return new MainApplicationTurboModuleManagerDelegate.Builder();
    }

    @Override
    protected JSIModulePackage getJSIModulePackage() {
        return new JSIModulePackage() {
            @Override
            public List<JSIModuleSpec> getJSIModules(ReactApplicationContext reactApplicationContext, JavaScriptContextHolder jsContext) {
                final List<JSIModuleSpec> modules = new ArrayList<>();
                modules.add(new JSIModuleSpec<UIManager>() {
                    @Override
                    public JSIModuleType getJSIModuleType() {
                        return JSIModuleType.UIManager;
                    }

                    @Override
                    public JSIModuleProvider<UIManager> getJSIModuleProvider() {
                        // Core components are registered first and app components second, on the
                        // same factory, before Fabric receives it.
                        final ComponentFactory componentFactory = new ComponentFactory();
                        CoreComponentsRegistry.register(componentFactory);
                        MainComponentsRegistry.register(componentFactory);

                        // The instance manager already exists when the JSI provider is requested,
                        // so its view managers can be created for this context.
                        final ReactInstanceManager reactInstanceManager = getReactInstanceManager();

                        ViewManagerRegistry viewManagerRegistry =
                                new ViewManagerRegistry(
                                        reactInstanceManager.getOrCreateViewManagers(
                                                reactApplicationContext));

                        return new FabricJSIModuleProvider(
                                reactApplicationContext,
                                componentFactory,
                                ReactNativeConfig.DEFAULT_CONFIG,
                                viewManagerRegistry);
                    }
                });
                return modules;
            }
        };
    }
}
