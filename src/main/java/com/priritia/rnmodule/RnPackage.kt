/*
 * Hands React Native the native views and native modules of this package: under the ReactPackage
 * contract, React Native calls createViewManagers and createNativeModules and exposes what they
 * return to JavaScript. Both methods build new instances on each call and pass the application
 * context to the constructors that take one.
 */
package com.priritia.rnmodule

import android.view.ViewGroup
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.BaseViewManager
import com.facebook.react.uimanager.LayoutShadowNode
import com.priritia.rnmodule.cameraroll.CameraRollModule
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.rnmodule.photoViewer.PhotoViewerModule
import com.priritia.rnmodule.qiniu.QiniuModule
import com.priritia.rnmodule.qq.QQApiModule
import com.priritia.rnmodule.rnview.PostEditorImageKitViewManager
import com.priritia.rnmodule.rnview.RNNestedHorizontalScrollWrapperViewManager
import com.priritia.rnmodule.webview.RNCWebViewManager
import com.priritia.rnmodule.webview.RNCWebViewModule
import com.priritia.rnmodule.wechat.WeChatModule
import com.priritia.rnmodule.weibo.WeiboModule

class RnPackage : ReactPackage {
    /**
     * Three view managers, of which only PostEditorImageKitViewManager takes the context; the
     * other two are built with no arguments.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<BaseViewManager<out ViewGroup, LayoutShadowNode>> =
        listOf(
            RNCWebViewManager(),
            RNNestedHorizontalScrollWrapperViewManager(),
            PostEditorImageKitViewManager(reactContext),
        )


    /**
     * Nine modules are built into a read-only list, which toMutableList then copies because the
     * overridden signature returns MutableList.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        listOf(
            QQApiModule(reactContext),
            QiniuModule(reactContext),
            WeChatModule(reactContext),
            WeiboModule(reactContext),
            CameraRollModule(reactContext),
            RNCWebViewModule(reactContext),
            PhotoViewerModule(reactContext),
            RnCommonModule(reactContext),
            LogOutModule(reactContext)
        ).toMutableList()
}
