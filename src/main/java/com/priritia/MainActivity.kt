package com.priritia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.obnotro.base.constans.UserBean
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.router.AppPageRoutingPath
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.AnchorPageRoutingIntent
import com.obnotro.base.router.contracts.MainPageContract
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.toMyCouponListPage
import com.obnotro.base.router.toUserIdentity
import com.obnotro.base.router.tryCallOuterBrowser
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.community.v2.ui.CommunityFragmentV2
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog
import com.priritia.sonkwoandroid.kit.AbsMainPageDialogDispatcher
import com.priritia.sonkwoandroid.kit.BarCodeScannerDelegate
import com.priritia.sonkwoandroid.kit.IMainPage
import com.priritia.sonkwoandroid.kit.MainDialogEnum
import com.priritia.sonkwoandroid.kit.MainDialogScheduler
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mall.v2.MallFragmentV2
import com.priritia.sonkwoandroid.mine.fragment.MineContainerFragment
import com.priritia.sonkwoandroid.mine.bean.CartLabelBean
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.RegisterRewardShowDialog
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.messagecenter.MessageCenter
import com.priritia.update.UpdateManager
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.AppUtils
import com.obnotro.common.utils.ObnotroHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main page: the bottom bar with its tabs, the landing tab and deep link of the intent that
 * opened it, and the start-up popups. The companion holds the signed-in user and session.
 */
class MainActivity : AppCompatActivity(), MainBottomBar.Callback, MainDialogScheduler.Callback {

    /**
     * Set in onCreate. isInHomepage checks isInitialized because it may be read earlier;
     * onSaveInstanceState and the tab calls assume it is set.
     */
    private lateinit var bottomBar: MainBottomBar

    private val viewModel by viewModels<MainViewModel>()

    /** The cart count the tabs show, from MainViewModel.getCartLabel. */
    val cartLabelEvent: LiveData<CartLabelBean> get() = viewModel.cartLabelResult

    fun refreshCartLabel(tryAll: Boolean) = viewModel.getCartLabel(tryAll)

    /** The mine tab asks for the cart count again after it has refreshed the user. */
    fun refreshByMine() = refreshCartLabel(true)

    /** The home page's popup slot has arrived: its popup joins the start-up popups. */
    fun checkHomepagePopupAdShow() {
        // Only the first slot of the list is considered, and only when it is new; a missing page,
        // list or slot queues nothing.
        homePage?.getHomePopupListBean()?.data?.firstOrNull()?.let { HomePopupAd(this, it) }
            ?.takeIf { it.isNew }?.let { queuePopup(it) }
    }

    /**
     * Tab pages are added with their type's key as tag. This is null until the home tab has been
     * created.
     */
    private val homePage get() = supportFragmentManager.findFragmentByTag(MainPageType.HOMEPAGE.key) as? HomeFragment

    /** Queues a start-up popup; it shows now unless another is showing (that one hands on when it closes). */
    private fun queuePopup(popup: AbsMainPageDialogDispatcher) =
        MainDialogScheduler.pushDialog(popup, withDispatch = !MainDialogScheduler.getDispatching())

    /** Two or more valid register rewards (the home page's floating ball): their list; an item opens its link. */
    fun showRegisterRewardDialog(data: RegisterRewardUIData) {
        val dialog = RegisterRewardShowDialog(this)
        dialog.show(data, supportFragmentManager, object : RegisterRewardShowDialog.Callback {
            override fun getLifecycleOwnerIns(): LifecycleOwner = this@MainActivity
            override fun onRegisterRewardItemClicked(data: RegisterRewardUIData.RewardItemData, view: View) {
                // The dialog closes after the item's link is routed; an item without a link only
                // closes it.
                data.rewardRouteUrl?.let { routing(it) }
                dialog.dismiss()
            }
        })
    }

    /** Whether the homepage tab is the one shown. */
    val isInHomepage: Boolean
        get() = ::bottomBar.isInitialized && bottomBar.selectedBarItem == MainPageType.HOMEPAGE

    /** After a home popup closes, the in-app message centre may start showing its messages. */
    fun messageCenterCheckPlay() = MessageCenter.tryPlay()

    /**
     * Only one listener is kept: a new one replaces it and null clears it.
     */
    private var clickCartListener: ClickCartListener? = null

    fun setClickCartListener(listener: ClickCartListener?) {
        clickCartListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onPageDestroyed in onDestroy.
        com.priritia.utils.PririTiaManager.onPageCreated(this)
        setContentView(R.layout.new_obnotro_main_activity)
        // The newest page becomes the static instance; onDestroy clears it only if it is still
        // this page.
        activityInstance = this
        bottomBar = findViewById(R.id.main_bottom_bar)
        // Set before the first selectTab below, since onBottomItemSelectedChanged is the only
        // place tab pages get added.
        bottomBar.setCallback(this)
        // Unregistered in onDestroy. Without this, onMainTabPosEvent never fires.
        EventBus.getDefault().register(this)
        // The scheduler reports back through allDialogDispatched.
        MainDialogScheduler.setCallback(this)
        // The scanner (mine tab) hands its results to the app's delegate.
        BarCodeScannerDelegate.setup()
        // A fresh start reads the launching intent. After recreation the tab pages already exist,
        // so only the saved tab is selected again and the intent is not handled a second time.
        if (savedInstanceState == null) {
            selectTab(MainPageType.HOMEPAGE)
            handleIntent(intent)
        } else {
            // A missing or unknown saved key falls back to the homepage.
            selectTab(MainPageType.parseType(savedInstanceState.getString(KEY_SELECTED_TAB)) ?: MainPageType.HOMEPAGE)
        }
        // Start-up popups are pushed to the scheduler as their data arrives: the version update
        // (api/version_releases.json), and for a signed-in user the popups kept per user (a new
        // register reward, the birthday benefit, marketing, coupons); the home page's own popup
        // data calls checkHomepagePopupAdShow.
        viewModel.updateData.observe(this) { release -> queuePopup(VersionUpdateDispatcher(release)) }
        // The event carries no value, and a null reward does nothing. The floating ball is checked
        // every time, but the popup only until its dialog has been shown once.
        viewModel.registerRewardEvent.observe(this) {
            val reward = viewModel.registerReward ?: return@observe
            homePage?.checkRegisterRewardFloatingBallShow(reward)
            if (reward.hasValidDialog && !ObnotroHelper.getRegisterRewardReceivedDialogHasShow()) {
                queuePopup(RegisterRewardPopup(this, reward))
            }
        }
        // A null item queues nothing.
        viewModel.birthdayPopupEvent.observe(this) { item -> item?.let { queuePopup(BirthdayPopup(this, it)) } }
        // When findPopupToShow returns null, nothing is queued.
        viewModel.marketingPopupEvent.observe(this) { data ->
            data.findPopupToShow(ObnotroHelper.getHomeMarketingPopupShownIds())?.let { queuePopup(MarketingPopup(this, it)) }
        }
        // Null lists become empty. Only when both are empty is nothing queued.
        viewModel.couponPushTipEvent.observe(this) { (expiring, arrived) ->
            if (!expiring.isNullOrEmpty() || !arrived.isNullOrEmpty()) {
                queuePopup(CouponPushTipPopup(this, expiring.orEmpty(), arrived.orEmpty()))
            }
        }
        // The update check runs for everyone; the other popup requests run only with a login
        // token.
        viewModel.getUpdate()
        if (isLogin()) {
            viewModel.fetchUserRegisterRewardTip()
            // The birthday popup is requested at most once per day.
            if (!ObnotroHelper.hasBirthdayPopupRequestedToday()) viewModel.fetchMemberBirthdayPopup()
            viewModel.fetchMarketingPopup()
            viewModel.fetchUserCouponPushTip()
        }
        // Shows whatever is queued so far; later popups are started by queuePopup.
        MainDialogScheduler.dispatch()
    }

    /**
     * The version update popup: offers a newer Android release than this app; updating downloads
     * it (UpdateManager) and hands it to the installer. Without a newer release it is consumed
     * unseen and the next popup goes on.
     */
    private inner class VersionUpdateDispatcher(private val release: UpdateVersionRelease) :
        AbsMainPageDialogDispatcher(MainDialogEnum.VERSION_UPDATE_DIALOG) {
        override fun dispatchBizLogic(): Boolean {
            val page = this@MainActivity
            val dialog = AppUpdateDialog.newInstance(page, release.force_upgrade, release)
            val updateManager = UpdateManager(page, release, dialog, true)
            // The dialog is built before the check because UpdateManager needs it.
            if (release.version.isNullOrBlank() || isFinishing ||
                !updateManager.checkUpdateInfo(AppUtils.getAppVersionName(), true, "")
            ) {
                // Nothing to show: consumed as not displayed, without dispatching from inside this
                // call.
                MainDialogScheduler.onPostConsumed(this, hasDisplayed = false, withDispatch = false)
                return false
            }
            // Back and outside touches can't close it, so only its buttons end the popup.
            dialog.setCancelable(false)
            dialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() = updateManager.downloadApk()
            })
            dialog.setOnCancelListener(object : BaseAlterDialog.OnCancelListener {
                override fun onCancel(byCloseBtn: Boolean) {
                    updateManager.cancelDownload()
                    dialog.mDismiss()
                }
            })
            // Only when this dialog is dismissed does the scheduler hand on to the next popup.
            dialog.setOnDismissListener { MainDialogScheduler.onPostConsumed(this, hasDisplayed = true) }
            markDisplayed
            dialog.show()
            return true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After this, getIntent returns the new intent, whose extras handleIntent then strips.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by onCreate when the page is recreated.
        outState.putString(KEY_SELECTED_TAB, bottomBar.selectedBarItem.key)
    }

    override fun onDestroy() {
        // Unregistered first, so no event reaches a page that is being torn down.
        EventBus.getDefault().unregister(this)
        // Leaves a newer page's instance in place when an older page is destroyed after it.
        if (activityInstance === this) activityInstance = null
        super.onDestroy()
        com.priritia.utils.PririTiaManager.onPageDestroyed(this)
    }

    /**
     * The inputs that name where to land: a landing tab (with ranking or hall tag id), the link of
     * the launcher or of the router, ACTION_VIEW data, a push notification's url, and the launch
     * flags of [launch].
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        if (intent.hasExtra(KEY_PAGE_LANDING_TAB)) {
            // A ranking tab id wins over a community hall tag id.
            val extKey = intent.getStringExtra(KEY_RANKING_TAB_ID)
                ?: intent.getStringExtra(KEY_COMMUNITY_HALL_TAG_ID)
            // The default applies only when the extra is not an Int.
            landOn(intent.getIntExtra(KEY_PAGE_LANDING_TAB, MainPageContract.HOMEPAGE), extKey)
        }
        when {
            // When both flags are set, the shop wins over the mine tab.
            intent.getBooleanExtra(KEY_GO_TO_SHOP, false) -> selectTab(MainPageType.MALL)
            intent.getBooleanExtra(KEY_GO_TO_USER, false) -> selectTab(MainPageType.MINE)
        }
        // Ignored when already signed in. Otherwise the mine tab shows beneath the login page.
        if (intent.getBooleanExtra(KEY_TO_LOGIN, false) && !isLogin()) {
            selectTab(MainPageType.MINE)
            routing(AppPageRoutingPath.LOGIN)
        }
        // The link is taken in this order: launcher link, router link, ACTION_VIEW data, then the
        // notification's url. Blank strings are skipped.
        val link = intent.getStringExtra(MainApplication.LINK_KEY)?.takeIf { it.isNotBlank() }
            ?: intent.getStringExtra(KEY_LINK_URL)?.takeIf { it.isNotBlank() }
            ?: intent.data?.takeIf { intent.action == Intent.ACTION_VIEW }?.toString()
            ?: intent.getBundleExtra(KEY_NOTIFICATION)?.getString("url")?.takeIf { it.isNotBlank() }
        // Each input is taken once, so a recreated page doesn't open it again.
        intent.removeExtra(MainApplication.LINK_KEY)
        intent.removeExtra(KEY_LINK_URL)
        intent.removeExtra(KEY_NOTIFICATION)
        intent.data = null
        // Handled after the tab extras, so a link to a main tab has the last word.
        link?.let { handleLink(it) }
    }

    /** Routes a link through the app's router: a main tab lands here, any other page opens. */
    private fun handleLink(link: String) {
        // A link the router doesn't know is ignored.
        val routingIntent = ObnotroRouter.handleUrl(link) ?: return
        // Links meant for an outside browser leave the app instead of routing inside it.
        if (routingIntent is OuterBrowserRoutingIntent) {
            tryCallOuterBrowser(routingIntent)
            return
        }
        val path = routingIntent.routingPath ?: return
        val params = routingIntent.dataParams
        // A link to the main page switches tabs in place instead of starting another MainActivity.
        if (path == AppPageRoutingPath.MAIN) {
            landOn(
                params.getInt(KEY_PAGE_LANDING_TAB, MainPageContract.HOMEPAGE),
                params.getString(KEY_RANKING_TAB_ID) ?: params.getString(KEY_COMMUNITY_HALL_TAG_ID)
            )
        } else {
            routing(path, params)
        }
    }

    /** A [MainPageContract] code: its first digit is the tab, the whole code the sub page. */
    private fun landOn(contractedPage: Int, extKey: String? = null) {
        // For example, 2 is the mall tab and 21 a mall sub page. Zero, negatives (first char '-')
        // and codes starting with 5-9 do nothing.
        val type = when (contractedPage.toString().first()) {
            '1' -> MainPageType.HOMEPAGE
            '2' -> MainPageType.MALL
            '3' -> MainPageType.COMMUNITY
            '4' -> MainPageType.MINE
            else -> return
        }
        selectTab(type)
        // A single digit only picks the tab; longer codes also open the sub page.
        if (contractedPage > 9) {
            // Pending transactions are run first, so a page that was just added is found by its
            // tag.
            supportFragmentManager.executePendingTransactions()
            (supportFragmentManager.findFragmentByTag(type.key) as? IMainPage)
                ?.switchSubPage(AnchorPageRoutingIntent(contractedPage, extKey))
        }
    }

    /** RN's changeTab: a [MainPageContract] code. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabPosEvent(event: MainTabPosBean) {
        // The payload is used as the ranking or hall tag id.
        landOn(event.position, event.payload)
    }

    private fun selectTab(type: MainPageType) {
        bottomBar.setSelection(type)
    }

    override fun onBottomItemClicked(type: MainPageType, view: View) {
        // Tapping the tab already shown asks its page to scroll to the top.
        if (type == bottomBar.selectedBarItem) {
            (supportFragmentManager.findFragmentByTag(type.key) as? IMainPage)?.notifyScrollToTop()
        } else {
            selectTab(type)
        }
    }

    override fun onBottomItemSelectedChanged(currentType: MainPageType, lastType: MainPageType, view: View) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Pages are hidden, not removed, so each keeps its state across tab switches.
        fm.findFragmentByTag(lastType.key)?.let { transaction.hide(it) }
        val shown = fm.findFragmentByTag(currentType.key)
        if (shown != null) {
            transaction.show(shown)
        } else {
            // Tagged with the type's key, which every lookup by tag relies on.
            createTabPage(currentType)?.let { transaction.add(R.id.main_fragment_container, it, currentType.key) }
        }
        // Runs synchronously so the page can be found at once; AllowingStateLoss lets tabs change
        // after onSaveInstanceState, for example from onNewIntent.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * The page of each tab, made once and then shown/hidden; CENTER opens the link of the centre
     * button (from MainViewModel) and has no page.
     */
    private fun createTabPage(type: MainPageType): Fragment? {
        return when (type) {
            MainPageType.HOMEPAGE -> HomeFragment.newInstance()
            MainPageType.MALL -> MallFragmentV2.newInstance()
            MainPageType.COMMUNITY -> CommunityFragmentV2.newInstance()
            MainPageType.MINE -> MineContainerFragment.newInstance()
            else -> null
        }
    }

    /**
     * Nothing to do once the queue is empty.
     */
    override fun allDialogDispatched() {}

    // The screens RnCommonModule.toTargetActivity opens; it calls them on a new MainActivity(),
    // so they start from the top activity (or the application) and not from this instance.
    private val launchContext: Context
        get() = ActivityUtils.getTopActivity() ?: MainApplication.getInstance()!!

    fun toOrderActivity() = launchContext.routingByPageName("OrderListPage")

    fun toUserCollectionActivity() = launchContext.routing(AppPageRoutingPath.WISH)

    fun toBrowseHistoryActivity() {
        // No browsing-history screen in this version of the app.
    }

    fun toPayRecordActivity() = launchContext.routing(AppPageRoutingPath.WALLET_DETAIL)

    fun toDeveloperActivity() {
        // No developer screen in this version of the app.
    }

    fun toAccountActivity() = launchContext.routing(AppPageRoutingPath.ACCOUNT_SAFE)

    fun toBuyTogetherListActivity() {
        // No buy-together list in this version of the app.
    }

    fun toSalesApplyActivity() {
        // No after-sales screen in this version of the app.
    }

    fun toCommentValuationActivity() = launchContext.routingByPageName("MineReviewPage")

    fun toRealNameActivity() = launchContext.toUserIdentity()

    fun toCouponActivity() = launchContext.toMyCouponListPage()

    fun toCoinRechargeActivity() = launchContext.routingByPageName("BuyCoinPage")

    fun toActivateActivity() = launchContext.routing(AppPageRoutingPath.REDEEM_GIFT)

    /** Set by the pages that want to hear of cart clicks; each overrides the one it uses. */
    interface ClickCartListener {
        fun dismiss() {}

        fun onClickCart() {}
    }

    companion object {
        /**
         * Other pages put these keys in intents, and handleLink reads the same names from router
         * params.
         */
        const val KEY_LINK_URL = "key_link_url"
        const val KEY_PAGE_LANDING_TAB = "key_page_landing_tab"
        const val KEY_RANKING_TAB_ID = "key_ranking_tab_id"
        const val KEY_COMMUNITY_HALL_TAG_ID = "key_community_hall_tag_id"
        /**
         * A bundle whose "url" entry is routed like a link.
         */
        const val KEY_NOTIFICATION = "notification"
        private const val KEY_GO_TO_SHOP = "key_go_to_shop"
        private const val KEY_GO_TO_USER = "key_go_to_user"
        private const val KEY_TO_LOGIN = "key_to_login"
        private const val KEY_SELECTED_TAB = "key_selected_tab"
        /**
         * KV store keys. Renaming them makes the stored session unreadable.
         */
        private const val KV_USER = "user"
        private const val KV_USER_TOKEN = "user_token"

        @JvmStatic
        var activityInstance: MainActivity? = null
            /**
             * Only onCreate and onDestroy change it.
             */
            private set

        /** The region configuration the mine page fetched (api/v7/fetch_by_region.json). */
        @JvmStatic
        var regionConfig: Any? = null

        private var mUserInfo: UserBean? = null
        private var mToken: String? = null

        /** The signed-in user, read from the KV store on first use. */
        @JvmStatic
        fun getUserInfo(): UserBean? {
            // A null cache means the store is read again, so while no user is stored, every call
            // reads it.
            if (mUserInfo == null) {
                // Unreadable JSON counts as no user; a user that is read is also handed to
                // UserManager.
                mUserInfo = try {
                    KVDatabase.getNow(KV_USER)?.takeIf { it.isNotBlank() }
                        ?.let { Gson().fromJson(it, UserBean::class.java) }
                } catch (e: Exception) {
                    null
                }?.also { UserManager.setLoginUser(it, false) }
            }
            return mUserInfo
        }

        /** [save] false: the caller has stored the user already. UserManager gets the user as it gets the token. */
        @JvmStatic
        @JvmOverloads
        fun setUserInfo(userInfo: UserBean?, save: Boolean = true) {
            mUserInfo = userInfo
            UserManager.setLoginUser(userInfo, false)
            // A null user is stored as "", which getUserInfo treats as no user.
            if (save) KVDatabase.setNow(KV_USER, userInfo?.let { Gson().toJson(it) } ?: "")
        }

        var userInfo: UserBean?
            @JvmName("userInfo") get() = getUserInfo()
            @JvmName("userInfo") set(value) = setUserInfo(value)

        @JvmStatic
        fun getUserToken(): String {
            // A missing token is cached as "". A token later written straight to the store isn't
            // seen; only setToken updates the cache.
            if (mToken == null) mToken = (KVDatabase.getNow(KV_USER_TOKEN) ?: "").also { UserManager.setUserToken(it) }
            return mToken ?: ""
        }

        @JvmStatic
        fun setToken(token: String) {
            // Cache, store and UserManager are updated together; a blank token means signed out.
            mToken = token
            KVDatabase.setNow(KV_USER_TOKEN, token)
            UserManager.setUserToken(token)
        }

        val userToken: String
            @JvmName("userToken") get() = getUserToken()

        var token: String
            @JvmName("token") get() = getUserToken()
            @JvmName("token") set(value) = setToken(value)

        /**
         * Only the token counts; the stored user is not looked at.
         */
        @JvmStatic
        fun isLogin(): Boolean = getUserToken().isNotBlank()

        /**
         * Named isLoginValue on the JVM so it doesn't clash with isLogin().
         */
        val isLogin: Boolean
            @JvmName("isLoginValue") get() = isLogin()

        /** Whether the signed-in user has passed the real-name check. */
        @JvmStatic
        fun isIdentity(): Boolean = getUserInfo()?.myIdentity == true

        /** The CPS referral code of the last link that carried one; sent as the Rcode header. */
        private var mRCode: String = ""

        @JvmStatic
        fun getRCode(): String = mRCode

        @JvmStatic
        fun setRCode(rCode: String) {
            mRCode = rCode
        }

        var rCode: String
            @JvmName("rCode") get() = mRCode
            @JvmName("rCode") set(value) = setRCode(value)

        /** The channel the APK was built for (meta-data CHANNEL of the manifest). */
        @JvmStatic
        fun getApkChannel(): String {
            val app = MainApplication.getInstance() ?: return ""
            return try {
                // Read with get() and toString() so a channel the manifest holds as a number still
                // comes back as text. Any failure gives "".
                app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
                    .metaData?.get("CHANNEL")?.toString() ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        val apkChannel: String
            @JvmName("apkChannel") get() = getApkChannel()

        /**
         * Opens the main page (clearing the pages above it). [goToShop] lands on the mall and
         * [goToUser] on the mine tab; [link] is routed once the page is up; [login], [isToLogin]
         * and [isCheckLogin] open the login page when nobody is signed in.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            goToShop: Boolean? = false,
            link: String? = null,
            goToUser: Boolean? = false,
            login: Boolean = false,
            isToLogin: Boolean = false,
            isCheckLogin: Boolean = false,
        ) {
            // An open main page gets onNewIntent instead of a new instance, and the pages above it
            // close.
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_GO_TO_SHOP, goToShop == true)
                .putExtra(KEY_GO_TO_USER, goToUser == true)
                .putExtra(KEY_TO_LOGIN, login || isToLogin || isCheckLogin)
            // A blank link is not put in the intent.
            link?.takeIf { it.isNotBlank() }?.let { intent.putExtra(KEY_LINK_URL, it) }
            // A context that is not an Activity must start a new task, or startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** After the session ended (a 401, a logout): back to the main page, on the mine tab. */
        @JvmStatic
        fun launchByLoginStateless(context: Context?) {
            // With a null context, the application starts the page.
            launch(context ?: MainApplication.getInstance() ?: return, goToUser = true)
        }

        /** The homepage's ranking sub page, on the ranking list [rankId] when given. */
        @JvmStatic
        fun launchBySwitchToHomepageRanking(context: Context, rankId: String?) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_PAGE_LANDING_TAB, MainPageContract.HOMEPAGE_RANKING)
            // Without rankId, the ranking sub page opens with no list chosen.
            rankId?.let { intent.putExtra(KEY_RANKING_TAB_ID, it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
