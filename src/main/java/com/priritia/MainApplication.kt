package com.priritia

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.PackageList
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.BaseApplication
import com.obnotro.base.constans.AppEnvironmentKey
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.common.CommonApplication
import com.priritia.constants.ConstantsContent
import com.priritia.http.AppOkHelper
import com.priritia.http.RefreshTokenInterceptor
import com.priritia.report.SentryReport
import com.priritia.track.ObnotroTrackHandler
import com.priritia.utils.PririTiaManager
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.weibo.WeiBoModule
import com.azhon.appupdate.utils.SharePreUtil
import com.obnotro.tracklib.init

/**
 * The application: sets up the request stacks at start and keeps the React Native host. The RN
 * host is made on first use only, so nothing loads RN's native libraries while the app starts.
 */
class MainApplication : CommonApplication(), ReactApplication {

    /**
     * lazy is synchronized, so there is one host even if two threads ask first.
     */
    private val mReactNativeHost: ReactNativeHost by lazy {
        object : ReactNativeHost(this) {
            /**
             * Without developer support, React Native loads the bundled JS and not a dev server.
             */
            override fun getUseDeveloperSupport(): Boolean = false

            /**
             * Here this is the host, not the application, so PackageList gets the host.
             */
            override fun getPackages(): List<ReactPackage> = PackageList(this).packages

            /**
             * The entry module name, used when loading from a dev server.
             */
            override fun getJSMainModuleName(): String = "index"
        }
    }

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    override fun onCreate() {
        super.onCreate()
        // Set before the check below, so getInstance works in every process.
        app = this
        // When this is false, none of the setup below runs.
        if (!isCreatedByMainApp()) return
        // The Retrofit stack (DAL) and the legacy stack, whose real host travels in url_name;
        // both retry a 401 once with a refreshed token (com/priritia/http).
        HttpClient.initialize(this, listOf(RefreshTokenInterceptor))
        // The trailing slash lets relative paths resolve under the host's path instead of
        // replacing its last segment.
        CoroutineHttp.instance().setBaseUrl("${ApiHostEnum.MAIN_NATIVE.baseUrl}/")
        CoroutineHttp.instance().setHttpClient(AppOkHelper.httpClient(this))
        // The app's router (ARouter and links); a link's referral code becomes the Rcode header.
        ObnotroRouter.init(this, object : ObnotroRouter.Callback {
            override fun onUrlRCodeFound(rcode: String) {
                MainActivity.setRCode(rcode)
            }
        })
        // Events go to analysis/event/collect (com/priritia/track).
        init(ObnotroTrackHandler())
        // Consent given on an earlier launch (the launcher, AndroidPrivacyActivity, keeps it).
        if (SharePreUtil.getBoolean(this, "mHasRead", false)) onPostPrivacyAllow()
    }

    /**
     * Called once the user has accepted the privacy terms (the launcher's dialog, the splash's
     * PrivacyFragment) and at start when consent was given before: the first page then runs the
     * launch work (launch event, static config sync, token tick). Crash reporting starts here too,
     * with the DSN and environment of the build (production or not) and the APK's channel, and the
     * Weibo and QQ SDKs are registered (their share and login need it).
     */
    fun onPostPrivacyAllow() {
        // The production flag picks both the DSN and the environment name.
        val production = BaseApplication.inProductionEnv
        SentryReport.initSentry(
            this,
            if (production) ConstantsContent.SENTRY_DSN_PRODUCT else ConstantsContent.SENTRY_DSN_DEV,
            if (production) AppEnvironmentKey.pro else AppEnvironmentKey.dev,
            MainActivity.getApkChannel()
        )
        PririTiaManager.onPostPrivacy(this)
        WeiBoModule.init(this)
        QQModule.initQQ(QQModule.APP_ID, this)
    }

    companion object {
        const val LINK_KEY = "LINK_KEY"

        /**
         * Reading it before onCreate has set it throws.
         */
        private lateinit var app: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = app

        val instance: MainApplication
            /**
             * Named instance on the JVM so it doesn't clash with getInstance().
             */
            @JvmName("instance") get() = app
    }
}
