package com.priritia

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.PackageList
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.common.CommonApplication
import com.priritia.http.AppOkHelper
import com.priritia.http.RefreshTokenInterceptor

/**
 * The application: sets up the request stacks at start and keeps the React Native host. The RN
 * host is made on first use only, so nothing loads RN's native libraries while the app starts.
 */
class MainApplication : CommonApplication(), ReactApplication {

    private val mReactNativeHost: ReactNativeHost by lazy {
        object : ReactNativeHost(this) {
            override fun getUseDeveloperSupport(): Boolean = false

            override fun getPackages(): List<ReactPackage> = PackageList(this).packages

            override fun getJSMainModuleName(): String = "index"
        }
    }

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    override fun onCreate() {
        super.onCreate()
        app = this
        if (!isCreatedByMainApp()) return
        // The Retrofit stack (DAL) and the legacy stack, whose real host travels in url_name;
        // both retry a 401 once with a refreshed token (com/priritia/http).
        HttpClient.initialize(this, listOf(RefreshTokenInterceptor))
        CoroutineHttp.instance().setBaseUrl("${ApiHostEnum.MAIN_NATIVE.baseUrl}/")
        CoroutineHttp.instance().setHttpClient(AppOkHelper.httpClient(this))
        // The app's router (ARouter and links); a link's referral code becomes the Rcode header.
        ObnotroRouter.init(this, object : ObnotroRouter.Callback {
            override fun onUrlRCodeFound(rcode: String) {
                MainActivity.setRCode(rcode)
            }
        })
        // The tracker joins here when com/obnotro/tracklib is in the build.
    }

    /**
     * Called once the user has accepted the privacy terms (PrivacyFragment): the SDKs that may
     * only start after consent (push, one-key login, customer service) are stand-ins here that
     * report themselves not available, so nothing more is started.
     */
    fun onPostPrivacyAllow() {
        // PririTiaManager.onPostPrivacy(this) (com/priritia/utils) joins here when it is in the build.
    }

    companion object {
        const val LINK_KEY = "LINK_KEY"

        private lateinit var app: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = app

        val instance: MainApplication
            @JvmName("instance") get() = app
    }
}
