/*
 * Drives the logged-in mine page by keeping a MinePageUIData in the fragment. Each changed section
 * of it is pushed into loginStateRootView along with the shared uiCallback. Data arrives by three
 * routes: view-model LiveData, EventBus subscribers that repost into SingleLiveEvent fields
 * observed under the view lifecycle, and SubChange listener callbacks. createObserve registers
 * every observer before starting the first load and a full user-data refresh, so the results land
 * on live observers. Clicks record a tracking event and then route to another page. Refreshes are
 * started by pull-to-refresh, notifyRefresh, onResume and un-hiding.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.text.TextUtils
import android.view.View
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.constans.PlatformBeanEntity
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.ObnotroUserData
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.base.work.platform.EpicPlatformData
import com.obnotro.base.work.platform.GamePlatformEnum
import com.obnotro.base.work.platform.ObnotroPlatformData
import com.obnotro.base.work.platform.SteamPlatformData
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MineLoginFragment616Binding
import com.priritia.sonkwoandroid.CallBack.ScoreListener
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.CallBack.UpdateUserInfoListener
import com.priritia.sonkwoandroid.bind.dialog.BindTipDialog
import com.priritia.sonkwoandroid.bind.dialog.ToOpenDialog
import com.priritia.sonkwoandroid.bind.event.GamePlatformRNEvent
import com.priritia.sonkwoandroid.cs.CustomerSupport
import com.priritia.sonkwoandroid.cs.kit.CSUnreadChatMsgChangedEvent
import com.priritia.sonkwoandroid.mine.bean.CartLabelBean
import com.priritia.sonkwoandroid.mine.fragment.MineContainerFragment
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformFeedbackUIData
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformGroupUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserDataUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserInfoUIData
import com.priritia.sonkwoandroid.mine.v2.kit.dialog.GamePlatformBindFeedbackDialog
import com.priritia.sonkwoandroid.mine.v2.track.*
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.vip.*
import com.priritia.sonkwoandroid.vip.ui.dialog.MemberGradingDescDialogUI
import com.priritia.sonkwoandroid.vip.ui.dialog.MemberGradingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is both the SubChange score and user-info listener (updateScore and update) and the
 * EventBus subscriber. Both registrations are made in initView. Layout clicks come through
 * uiCallback, not through onClick.
 */
class MineLoginFragment6_16 :
    BaseFragment<MineLoginModel6_16, MineLoginFragment616Binding>(R.layout.mine_login_fragment_6_16),
    ScoreListener,
    UpdateUserInfoListener,
    View.OnClickListener {

    companion object {
        fun newInstance() = MineLoginFragment6_16()
    }

    lateinit var epicUnBindDialog: CommonAlertDialog
    /**
     * Held so that an instance already showing can be dismissed before a new guide dialog replaces
     * it in toBindSteamPlatform.
     */
    private var bindSteamGuideDialog: BindTipDialog? = null
    /**
     * Held for the same reason as bindSteamGuideDialog: toPublicSteamInfo dismisses the previous
     * instance before it shows another.
     */
    private var publicSteamGuideDialog: ToOpenDialog? = null
    /**
     * Created on the first feedback event that finds a context, then reused for later events.
     */
    private lateinit var gamePlatformBindFeedbackDialog: GamePlatformBindFeedbackDialog
    /**
     * The only UI state for the page. Its update methods take a kind and new values, and the
     * fragment redraws a card only when such a call returns a non-null section.
     */
    private val mineBizData: MinePageUIData by lazy { MinePageUIData() }
    /**
     * Fed by the refreshMemberCard subscriber. Its observer reloads the page data and the game
     * platform data.
     */
    private val updatedEvent = SingleLiveEvent<UserDataUpdatedEvent>()
    /**
     * Posted when the unread support chat count changes. Its observer rechecks the support red
     * dot.
     */
    private val refreshCSRedDotEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
    /**
     * Carries game platform bind, publish, refresh and unbind events from EventBus to the observer
     * in createObserve.
     */
    private val gamePlatformRNEvent: SingleLiveEvent<GamePlatformRNEvent> by lazy { SingleLiveEvent<GamePlatformRNEvent>() }
    /**
     * Receives SubChange update flags. The observer attached in createObserve takes no action.
     */
    private val onSubChangeUpdateEventReceived: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    /**
     * The last cart label passed to tryShowCartLabel. It is kept on the fragment, so createObserve
     * can show it again after the view is recreated.
     */
    private var retriedCartLabel: CartLabelBean? = null


    /**
     * Created on the first click on the validity-period description, then reused for later clicks.
     */
    private lateinit var memberGradingDescDialog: MemberGradingDialog


    /**
     * Both buttons dismiss the grading dialog. The detail button then opens the member benefit
     * page.
     */
    private val memberGradingCallBack = object : MemberGradingDescDialogUI.Callback {
        override fun onDetailBtnClicked() {
            memberGradingDescDialog.dismiss()
            this@MineLoginFragment6_16.routingByPageName("MemberBenefitPage")
        }

        override fun onCloseBtnClicked() {
            memberGradingDescDialog.dismiss()
        }
    }


    /**
     * Shared by every inflate call on loginStateRootView, so each card sends its clicks back here.
     * Most handlers track first and route second.
     */
    private val uiCallback = object : MineLoginUI.Callback {
        override fun onTopBackgroundSlotClicked(slotImage: View) {

        }

        // Does anything only when the parent is a MineContainerFragment. Under any other parent
        // the click is ignored.
        override fun onBarCodeScannerClicked(view: View) {
            ((parentFragment as? MineContainerFragment)?.onBarCodeScannerClicked())
        }

        override fun onUserAvatarClicked(view: View) {
            this@MineLoginFragment6_16.trackUserAvatarClickEvent()
            toUserPage()
        }

        override fun onUserMemberLevelBadgeClicked(view: View) {
            // The tracking event needs the member level, so it is skipped when there is no login
            // user or member info. The route still happens.
            val level = UserManager.getLoginUser()?.memberInfo?.level
            if (level != null) {
                this@MineLoginFragment6_16.trackMemberCardEvent(level, true)
            }
            this@MineLoginFragment6_16.routingByPageName("MemberObnotroVipPage")
        }

        override fun onToUserHomepageClicked(view: View) {
            this@MineLoginFragment6_16.trackUserHomepageClickEvent()
            toUserPage()
        }

        override fun onUserInfoAreaClicked(view: View) {
            toUserPage()
        }

        override fun onNotIdentifiedClicked(view: View) {
            this@MineLoginFragment6_16.trackNotIdentifiedClickEvent()
            this@MineLoginFragment6_16.routing("/appui/login/IdentityActivity")
        }

        override fun onUserDataItemClicked(dataItem: MineUserDataUIData.DataItem, view: View) {
            // Once the fragment has no page context, the click is dropped before any tracking or
            // routing.
            this@MineLoginFragment6_16.getPageContext() ?: return

            when (dataItem.kind) {
                MineUserDataUIData.DataKindEnum.COUPON -> {
                    this@MineLoginFragment6_16.trackObnotroCouponClickEvent()
                    this@MineLoginFragment6_16.routingByPageName(
                        "CouponPage",
                        mapOf("tabIndex" to 0)
                    )
                }

                MineUserDataUIData.DataKindEnum.OBNOTRO_POINTS -> {
                    this@MineLoginFragment6_16.trackObnotroPointsClickEvent()
                    this@MineLoginFragment6_16.routing("/appui/task/MyScoringActivity")
                    // Only a positive expire timestamp is stored, as a string. loadMineLoginData
                    // later reads it back when deciding whether to show the points expiring hint.
                    UserManager.getLoginUser()?.history_score_expire_timeStamp?.takeIf { it > 0L }?.let {
                        ObnotroHelper.setClickPointsExpiringSoonTimestamp(it.toString())
                    }
                }

                MineUserDataUIData.DataKindEnum.WISH_COUNT -> {
                    this@MineLoginFragment6_16.trackObnotroWishClickEvent()
                    this@MineLoginFragment6_16.routing("/appui/wish/WishActivity")
                }

                MineUserDataUIData.DataKindEnum.OBNOTRO_COIN -> {
                    this@MineLoginFragment6_16.trackObnotroCoinClickEvent()
                    // Routing goes through the page context here, unlike the other branches, which
                    // route from the fragment.
                    this@MineLoginFragment6_16.getPageContext()?.let { pageContext ->
                        pageContext.routing("/appui/wallet/MyWalletActivityV2")
                    }
                    // The coin expireTime itself is stored as the click timestamp. The ten-day
                    // window in loadMineLoginData is measured from this value.
                    UserManager.getLoginUser()?.hasExpiredCoin?.expireTime?.takeIf { it > 0L }?.let {
                        ObnotroHelper.setClickCoinExpiringSoonTimestamp(it)
                    }
                    // Clears the coin expiring description in mineBizData right after the click.
                    this@MineLoginFragment6_16.tryHideCoinExpiringTip()
                }

                else -> {}
            }
        }

        override fun onCommonFeatureItemClicked(
            featItem: MineCommonFeatureUIData.FeatureItem,
            view: View
        ) {
            this@MineLoginFragment6_16.getPageContext() ?: return

            when (featItem.kind) {
                MineCommonFeatureUIData.FeatureKindEnum.CUSTOMR_SERVICE -> {
                    this@MineLoginFragment6_16.trackCustomerServiceClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "https://support.store.example/mobile/"
                    )
                }

                MineCommonFeatureUIData.FeatureKindEnum.MY_HARDWARE -> {
                    this@MineLoginFragment6_16.trackMyHardwareConfigClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "/appui/config/MyConfigurationActivity"
                    )
                }

                MineCommonFeatureUIData.FeatureKindEnum.GAME_LIB -> {
                    this@MineLoginFragment6_16.trackGameLibClickEvent()
                    this@MineLoginFragment6_16.routingByPageName("GameLibraryPage")
                }

                MineCommonFeatureUIData.FeatureKindEnum.ORDER -> {
                    // Passes whether the order item currently shows a label, read from the view
                    // before navigation.
                    this@MineLoginFragment6_16.trackMyOrderClickEvent(
                        mBinding.loginStateRootView.commonFeatureItemHasLabelShow(kind = MineCommonFeatureUIData.FeatureKindEnum.ORDER, true)
                    )
                    this@MineLoginFragment6_16.routingByPageName("OrderListPage")
                }

                MineCommonFeatureUIData.FeatureKindEnum.CART -> {
                    // Passes whether the cart item currently shows a label, for example the count
                    // set by tryShowCartLabel.
                    this@MineLoginFragment6_16.trackShoppingCartClickEvent(
                        mBinding.loginStateRootView.commonFeatureItemHasLabelShow(kind = MineCommonFeatureUIData.FeatureKindEnum.CART, false, true)
                    )
                    this@MineLoginFragment6_16.routing("/appui/cart/ShoppingCartActivityV3")
                }

                MineCommonFeatureUIData.FeatureKindEnum.TASK_CENTER -> {
                    this@MineLoginFragment6_16.trackTaskCenterClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "/appui/task/TaskCenterActivityV3"
                    )
                }

                MineCommonFeatureUIData.FeatureKindEnum.ACCOUNT_SAFE -> {
                    this@MineLoginFragment6_16.trackAccountSafeClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "/appui/settings/AccountSafeActivityV2"
                    )
                }

                MineCommonFeatureUIData.FeatureKindEnum.SETTING -> {
                    this@MineLoginFragment6_16.trackSettingClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "/appui/settings/NewSettingsActivityV2"
                    )
                }

                MineCommonFeatureUIData.FeatureKindEnum.REDEEM_GIFT -> {
                    this@MineLoginFragment6_16.trackRedeemGiftClickEvent()
                    this@MineLoginFragment6_16.routing(
                        "/appui/task/RedeemGiftActivity"
                    )
                }

                else -> {}
            }
        }

        override fun onBindSteamClicked(view: View) {
            // The first flag marks the Steam card. The Epic handlers pass false and then true in a
            // second argument.
            this@MineLoginFragment6_16.trackPlatformCardSteamOrEpicToBindClickEvent(true)
            toBindSteamPlatform()
        }

        // Tracking and routing for unbinding happen in toUnBindSteamPlatform, which opens the
        // Steam data page and does not unbind here.
        override fun onUnBindSteamClicked(view: View) {
            toUnBindSteamPlatform()
        }

        override fun onPublicSteamInfoClicked(view: View) {
            toPublicSteamInfo()
        }

        override fun onSteamInfoDetailClicked(view: View) {
            this@MineLoginFragment6_16.trackPlatformCardSteamOrEpicToDetailClickEvent(true)
            this@MineLoginFragment6_16.routingByPageName("SteamDataPage")
        }

        override fun onBindEpicClicked(view: View) {
            this@MineLoginFragment6_16.trackPlatformCardSteamOrEpicToBindClickEvent(false, true)
            toBindEpicPlatform()
        }

        override fun onEpicInfoDetailClicked(view: View) {
            this@MineLoginFragment6_16.trackPlatformCardSteamOrEpicToDetailClickEvent(false, true)
            this@MineLoginFragment6_16.routingByPageName("EpicDataPage")
        }

        // Of the four flags, the third one marks the Epic refresh action. The target page does the
        // refresh.
        override fun onRefreshEpicInfoClicked(view: View) {
            this@MineLoginFragment6_16.trackPlatformCardActionBtnClickEvent(
                false,
                false,
                true,
                false
            )
            this@MineLoginFragment6_16.routingByPageName("EpicDataRefreshPage")
        }

        // Tracked with the fourth flag. It opens the same EpicDataPage as the detail click instead
        // of unbinding in place.
        override fun onUnBindEpicClicked(view: View) {

            this@MineLoginFragment6_16.trackPlatformCardActionBtnClickEvent(
                false,
                false,
                false,
                true
            )

            this@MineLoginFragment6_16.routingByPageName("EpicDataPage")
        }

        // Exactly one of the three flags is true for a STEAM, EPIC or OBNOTRO selection. Any other
        // platform value sends all three as false.
        override fun onPlatformSelected(currentPlatform: GamePlatformEnum) {
            this@MineLoginFragment6_16.trackPlatformCardIndicatorClickEvent(
                currentPlatform == GamePlatformEnum.STEAM,
                currentPlatform == GamePlatformEnum.EPIC,
                currentPlatform == GamePlatformEnum.OBNOTRO,
            )
        }

        override fun onToReceivedRecordClicked(view: View) {
            this@MineLoginFragment6_16.getPageContext() ?: return
            this@MineLoginFragment6_16.trackEpicHpoToMyReceivedPageClickEvent()
            // Refreshes only the platform info part and opens the received-record page in
            // onFinish. Navigation waits for the refresh whether or not every part succeeded.
            UserManager.refreshUserRelationData(
                mutableListOf(
                    UserManager.UserDataPartEnum.PLATFORM_INFO
                ),
                object : UserManager.DefRefreshUserDataCallback() {
                    override fun onFinish(
                        allPartSuccess: Boolean,
                        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, com.obnotro.base.dal.core.response.ResponseError>>,
                    ): Boolean {
                        this@MineLoginFragment6_16.routingByPageName("HappyPlusOneRecord")
                        return true
                    }
                }
            )
        }

        override fun onToReceiveClicked(view: View) {
            this@MineLoginFragment6_16.trackEpicHpoToReceiveClickEvent()
            this@MineLoginFragment6_16.routingByPageName("HappyPlusOne")
        }

        override fun onClickVipDetail(currentLevel: String) {
            this@MineLoginFragment6_16.trackMemberCardEvent(currentLevel)
            this@MineLoginFragment6_16.routingByPageName("MemberObnotroVipPage")
        }

        override fun onClickValidityPeriodDesc() {

            val pageContext = this@MineLoginFragment6_16.getPageContext() ?: return


            // The dialog is built lazily from the page context, so the first click needs an
            // attached fragment. Later clicks reuse the same instance.
            if (!this@MineLoginFragment6_16::memberGradingDescDialog.isInitialized) {
                memberGradingDescDialog = MemberGradingDialog(pageContext)
            }

            memberGradingDescDialog.show(
                memberGradingCallBack,
                childFragmentManager
            )

        }

        override fun onClickNonMemberCard() {
            this@MineLoginFragment6_16.routingByPageName(
                "MemberObnotroVipPage"
            )
        }

        override fun onClickShowDetail() {
            this@MineLoginFragment6_16.routing(
                "/appui/vip/MemberDialogActivity"
            )
        }
    };


    /**
     * Does nothing when there is no page context or MainActivity.userInfo is null. Otherwise it
     * opens the user home page keyed by that user's id.
     */
    private fun toUserPage() {
        val pageContext = this@MineLoginFragment6_16.getPageContext() ?: return
        MainActivity.userInfo?.let { userInfo ->
            PageSkipUtils.toPage(pageContext, "UserHomePage", mapOf("userId" to userInfo.id))
        }
    }

    /**
     * Registers the SubChange listeners and EventBus, seeds mineBizData with empty logged-in
     * state, and sets up pull-to-refresh and the activity's cart label feed. The guard keeps
     * repeated view creation from registering EventBus twice.
     */
    override fun initView() {
        SubChange.get().attachScoring(this)
        SubChange.get().attachUpdateUserInfo(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Starting values before any data arrives: empty user data and the simple feature list.
        // createObserve's first load fills them in.
        mineBizData.isLoginState = UserManager.isLogin()
        mineBizData.topBackgroundSlotImage = null
        mineBizData.userInfoData = MineUserInfoUIData(isLogin = UserManager.isLogin())
        mineBizData.userDataUIData = MineUserDataUIData.createdByEmptyData()
        mineBizData.commonFeatureData = MineCommonFeatureUIData.createdBySimpleFeatures(
        )
        // The refresh layout is used only for pull-to-refresh. Loading more is turned off.
        mBinding.minePageRefresh.setEnableLoadMore(false)
        mBinding.minePageRefresh.setOnRefreshListener {
            // A pull triggers the order bubble tip check, both view-model fetches, a refresh of
            // all user parts and the activity's own refresh, all at once.
            checkShowBubbleTipInOrder()
            mViewModel.getMyBaseData()
            mViewModel.getMineData(false)
            UserManager.refreshUserRelationData(
                mutableListOf(
                    UserManager.UserDataPartEnum.ALL_PARTS
                ),
                object : UserManager.DefRefreshUserDataCallback() {
                    override fun onFinish(
                        allPartSuccess: Boolean,
                        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, com.obnotro.base.dal.core.response.ResponseError>>,
                    ): Boolean {
                        // The spinner stops when the user-data refresh reports finished, whether
                        // or not every part succeeded. The view-model fetches do not hold it.
                        mBinding.minePageRefresh.finishRefresh()
                        return true
                    }
                }
            )
            (activity as? MainActivity)?.refreshByMine()
        }

        (activity as? MainActivity)?.also {
            it.setClickCartListener(object : MainActivity.ClickCartListener {
                override fun onClickCart() {
                }
            })
            // Tied to viewLifecycleOwner, so cart labels only reach the view while it exists. Each
            // label is also saved in retriedCartLabel.
            it.cartLabelEvent.observe(this.viewLifecycleOwner) { cartLabelBean ->
                this@MineLoginFragment6_16.tryShowCartLabel(retryCartLabel = cartLabelBean)
            }
        }
    }

    /**
     * Scrolls to top and starts an automatic refresh, but only while the fragment is visible and
     * its binding exists. Exceptions from the view are caught and ignored.
     */
    fun notifyRefresh() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        if (isVisible && bindingHasInitialized) {
            try {
                scrollToTop()
                // An automatic refresh starts only from the idle state. A refresh already under
                // way is left to finish instead of being restarted.
                when (mBinding.minePageRefresh.state) {
                    RefreshState.None -> {
                        mBinding.minePageRefresh.autoRefresh()
                    }

                    else -> {}
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun scrollToTop() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        mBinding.minePageScroll.smoothScrollTo(0, 0)
    }

    /**
     * Builds ObnotroUserData from MainActivity.userInfo, converting the id and level to strings.
     * The user info card is redrawn only when mineBizData returns an updated section; a null
     * userInfo changes nothing.
     */
    private fun refreshBaseInfo() {
        MainActivity.userInfo?.let { userInfo ->
            val updatedUserInfoData = mineBizData.updateUserInfo(
                ObnotroUserData(
                    userInfo.myIdentity,
                    userInfo.id.toString(),
                    userInfo.avatar,
                    userInfo.nickname,
                    userInfo.userLevel.toString(),
                    userInfo.memberInfo
                )
            )
            updatedUserInfoData?.let { it1 ->
                mBinding.loginStateRootView.inflateUserInfo(
                    it1,
                    this@MineLoginFragment6_16.uiCallback
                )
            }
        }
    }

    /**
     * Saves the label first, so it can be replayed from createObserve even if the update below
     * throws. Exceptions while updating or inflating are caught and ignored.
     */
    private fun tryShowCartLabel(retryCartLabel: CartLabelBean) {
        this.retriedCartLabel = retryCartLabel
        try {
            val commonFeatureData = mineBizData.updateCommonFeatureLabel(
                MineCommonFeatureUIData.FeatureKindEnum.CART,
                false,
                null,
                true,
                retryCartLabel.cartNum.takeIf {
                    // Keeps the count only when it parses to a positive Int. For example "3"
                    // passes, while "0", "abc", blank or null all become "".
                    !it.isNullOrBlank() && (it.toIntOrNull() ?: 0) > 0
                } ?: "",
                false,
                null
            )
            commonFeatureData?.let { it1 ->
                mBinding.loginStateRootView.inflateCommonFeatureCard(
                    it1,
                    this@MineLoginFragment6_16.uiCallback
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * A blank value resets the task center label and returns without redrawing. A digits-only
     * value is passed as the fifth argument, and any other text as the seventh.
     */
    private fun tryShowTaskLabel(taskContent: String) {
        // Double negation, true exactly when taskContent is blank.
        if ((!taskContent.isNullOrBlank()).not()) {
            mineBizData.updateCommonFeatureLabel(
                MineCommonFeatureUIData.FeatureKindEnum.TASK_CENTER,
                false,
                null,
                true,
                null,
                true,
                null
            )
            return
        }
        try {
            // Resets the label before either branch below sets it again.
            mineBizData.updateCommonFeatureLabel(
                MineCommonFeatureUIData.FeatureKindEnum.TASK_CENTER,
                false,
                null,
                true,
                null,
                true,
                null
            )

            // For example "5" takes the numeric path. "New" takes the text path, with the fourth
            // and sixth flags reversed.
            val commonFeatureData = if (TextUtils.isDigitsOnly(taskContent)) {
                mineBizData.updateCommonFeatureLabel(
                    MineCommonFeatureUIData.FeatureKindEnum.TASK_CENTER,
                    false,
                    null,
                    true,
                    taskContent,
                    false,
                    null
                )
            } else {
                mineBizData.updateCommonFeatureLabel(
                    MineCommonFeatureUIData.FeatureKindEnum.TASK_CENTER,
                    false,
                    null,
                    false,
                    null,
                    true,
                    taskContent
                )
            }
            commonFeatureData?.let { it1 ->
                mBinding.loginStateRootView.inflateCommonFeatureCard(
                    it1,
                    this@MineLoginFragment6_16.uiCallback
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Registers all observers on viewLifecycleOwner, replays any saved cart label, checks the
     * update dot, and then starts the first load. The load comes last so its results reach
     * observers that are already registered.
     */
    override fun createObserve() {
        super.createObserve()
        // A user-data update reloads the local sections from UserManager and fetches the game
        // platform data again.
        this.updatedEvent.observe(this.viewLifecycleOwner) {
            loadMineLoginData()
            mViewModel.fetchMyGamePlatformData()
        }
        this.onSubChangeUpdateEventReceived.observe(this.viewLifecycleOwner) {
        }
        refreshCSRedDotEvent.observe(this.viewLifecycleOwner) {
            this@MineLoginFragment6_16.checkCustomerSupportRedDotShow()
        }

        // Each task tip result goes to tryShowTaskLabel, which handles blank, numeric and text
        // values.
        mViewModel.taskTipLabelContentResult.observe(this.viewLifecycleOwner) { taskContent ->
            this@MineLoginFragment6_16.tryShowTaskLabel(taskContent = taskContent)
        }

        // Coupon and wish counts come in as values converted with toString. The user data card is
        // redrawn only when mineBizData reports a change.
        mViewModel.couponsBeanResult.observe(this.viewLifecycleOwner) {
            this@MineLoginFragment6_16.mineBizData
                .updateUserData(
                    featureKind = MineUserDataUIData.DataKindEnum.COUPON,
                    featureValue = it.toString()
                )?.also {
                    this@MineLoginFragment6_16.mBinding.loginStateRootView.inflateUserDataCard(
                        it,
                        this@MineLoginFragment6_16.uiCallback
                    )
                }
        }

        mViewModel.heartBeanResult.observe(this.viewLifecycleOwner) {
            this@MineLoginFragment6_16.mineBizData
                .updateUserData(
                    featureKind = MineUserDataUIData.DataKindEnum.WISH_COUNT,
                    featureValue = it.toString()
                )?.also {
                    this@MineLoginFragment6_16.mBinding.loginStateRootView.inflateUserDataCard(
                        it,
                        this@MineLoginFragment6_16.uiCallback
                    )
                }
        }

        // Replays the last cart label, so a recreated view shows the count received before it was
        // destroyed.
        this.retriedCartLabel?.also {
            this.tryShowCartLabel(it)
        }

        checkShowAppUpdateDot()

        mViewModel.mineBeanResult.observe(this.viewLifecycleOwner) {
        }

        // Sets the image of the top background slot from the view model.
        mViewModel.topBgSlotImage.observe(this.viewLifecycleOwner) {
            mBinding.loginStateRootView.inflateTopBgSlot(topBgSlotBgUrl = it)
        }

        // The Epic HPO card is inflated from each emitted feature item.
        mViewModel.epicHpoDataEvent.observe(this.viewLifecycleOwner) {
            mBinding.loginStateRootView.inflateEpicHpoCard(
                featureItem = it,
                this@MineLoginFragment6_16.uiCallback
            )
        }

        mViewModel.platformListResult.observe(this.viewLifecycleOwner) {
            this@MineLoginFragment6_16.showMyGameData(it)
        }

        // A non-empty map shows the order tip after 100 ms and then records every entry as shown.
        // An empty map hides the tip.
        mViewModel.luckyBagTipResult.observe(this.viewLifecycleOwner) { changeLuckyTips ->
            if (changeLuckyTips.isNotEmpty()) {
                mBinding.root.postDelayed(
                    {
                        // tryShowChangeLuckyBagTip returns null when the fragment has no context,
                        // so the entries are recorded only if the tip was set. A key of "native"
                        // marks the native entry, and any other key records isNative false.
                        if ((this@MineLoginFragment6_16::tryShowChangeLuckyBagTip)() == true) {
                            changeLuckyTips.forEach { (key, value) ->
                                mViewModel.recordLuckyBagTipShowed(
                                    isNative = key == "native",
                                    value
                                )
                            }
                        }
                    },
                    100.toLong()
                )

            } else {
                this@MineLoginFragment6_16.tryHideChangeLuckyBagTip()
            }
        }

        mViewModel.orderTipResult.observe(this.viewLifecycleOwner) {
            this@MineLoginFragment6_16.tryShowPendingOrderTip(it)
        }

        // For a Steam or Epic bind result, a platform ID in the event refreshes the platform info.
        // With no ID, feedback options for that platform are requested instead. Publish, refresh
        // and unbind events all refresh the platform info.
        gamePlatformRNEvent.observe(this.viewLifecycleOwner) { gamePlatformRNResultEvent ->
            if (gamePlatformRNResultEvent.isBindGamePlatformResultEvent(
                    mutableListOf(
                        GamePlatformRNEvent.PlatformEnum.STEAM,
                        GamePlatformRNEvent.PlatformEnum.EPIC,
                    )
                )
            ) {
                if (gamePlatformRNResultEvent.paramSteamPlatformID != null || gamePlatformRNResultEvent.paramEpicPlatformID != null) {
                    UserManager.refreshUserRelationData(
                        mutableListOf(
                            UserManager.UserDataPartEnum.PLATFORM_INFO
                        )
                    )
                } else {

                    // Maps the event's platform enum to GamePlatformEnum. Any other kind maps to
                    // null, and no feedback is requested.
                    when (gamePlatformRNResultEvent.platformKind) {
                        GamePlatformRNEvent.PlatformEnum.STEAM -> GamePlatformEnum.STEAM
                        GamePlatformRNEvent.PlatformEnum.EPIC -> GamePlatformEnum.EPIC
                        else -> null
                    }?.let {
                        mViewModel.fetchGamePlatformFeedbackData(it)
                    }
                }

            } else if (gamePlatformRNResultEvent.isSteamInfoHasPublicEvent()) {
                UserManager.refreshUserRelationData(
                    mutableListOf(
                        UserManager.UserDataPartEnum.PLATFORM_INFO
                    )
                )
            } else if (gamePlatformRNResultEvent.isRefreshDataEvent()) {
                UserManager.refreshUserRelationData(
                    mutableListOf(
                        UserManager.UserDataPartEnum.PLATFORM_INFO
                    )
                )

            } else if (gamePlatformRNResultEvent.isPoistGamePlatformUnbindEvent()) {
                UserManager.refreshUserRelationData(
                    mutableListOf(
                        UserManager.UserDataPartEnum.PLATFORM_INFO
                    )
                )
            }
        }

        // The dialog is created on the first event that finds a context. If there is none, the
        // event is dropped. Data without a feedback option is also dropped before the dialog
        // shows.
        mViewModel.gamePlatformFeedbackEvent.observe(this.viewLifecycleOwner) { platformFeedbackUIData ->
            if (this@MineLoginFragment6_16::gamePlatformBindFeedbackDialog.isInitialized.not()) {
                this@MineLoginFragment6_16.getContext()?.also {ctx ->
                    this@MineLoginFragment6_16.gamePlatformBindFeedbackDialog = GamePlatformBindFeedbackDialog(ctx)
                } ?: return@observe
            }

             (platformFeedbackUIData.takeIf { it.hasFeedbackOption }?:return@observe).let {data ->
                 gamePlatformBindFeedbackDialog.show(
                     data,
                     childFragmentManager,
                     object : GamePlatformBindFeedbackDialog.Callback {
                         override fun onFeedbackOptionConfirmed(
                             feedbackData: GamePlatformFeedbackUIData,
                             selectedOption: GamePlatformFeedbackUIData.FeedBackOptionUIData,
                             view: View
                         ) {
                             // The user's chosen option is reported together with the platform
                             // kind. The outcome arrives at reportGamePlatformUserFeedbackResult.
                             mViewModel.reportGamePlatformUserFeedback(feedbackData.platformKind, selectedOption)
                         }
                     }
                 )
             }
        }

        // A toast is shown only on success and only while a context exists. A failure shows
        // nothing.
        mViewModel.reportGamePlatformUserFeedbackResult.observe(this.viewLifecycleOwner) { success ->
            if (success) {
                this@MineLoginFragment6_16.getContext()?.also { ctx ->
                    ToastUtil.showToast(ctx, "提交成功，抱歉给您带来了不好的体验，果娘将持续优化")
                } ?: return@observe
            }
        }

        // The local sections are drawn from current data right away. The full refresh below later
        // posts UserDataUpdatedEvent, which calls loadMineLoginData again.
        loadMineLoginData()
        UserManager.refreshUserRelationData(
            mutableListOf(
                UserManager.UserDataPartEnum.ALL_PARTS
            )
        )
    }

    /**
     * First redraws the user data card from current state, then recomputes the coin and points
     * values and hints, and redraws it again. It then redraws the feature card and member card and
     * finally requests the mine data.
     */
    private fun loadMineLoginData() {
        refreshBaseInfo()
        mineBizData
            .userDataUIData
            ?.also {
                mBinding.loginStateRootView.inflateUserDataCard(it, this@MineLoginFragment6_16.uiCallback)
            }


        // The coin value is the wallet balance. The description appears only when coins are
        // expiring and the stored click value is missing, not positive, or more than ten days old.
        mineBizData.updateUserData(
            featureKind = MineUserDataUIData.DataKindEnum.OBNOTRO_COIN,
            featureValue = UserManager.getLoginUser()?.wallet_balance,
            featureDesc = run {
                // For example, with a stored value 900,000,000 ms before the device time, the gap
                // is larger than 864,000,000 ms, so the hint is shown again.
                val loginUser = UserManager.getLoginUser() ?: return@run null
                val expireTime = loginUser.hasExpiredCoin
                val isExpiringCoinsExist = expireTime?.hasExpiringCoins ?: false
                if (isExpiringCoinsExist) {
                    // The stored click time holds the coin expireTime passed in the OBNOTRO_COIN
                    // click handler, so the ten-day window is measured against that value and not
                    // against the click itself.
                    val recordedExpiringSoonTimestamp =
                        ObnotroHelper.getClickCoinExpiringSoonTimestamp()?.takeIf { it > 0 }
                    // Shown again once ten days have passed since the tip was last clicked
                    val isShowExpiringCoin = recordedExpiringSoonTimestamp?.let {
                        (getDeviceTimeMs() - it) > 1000L * 60 * 60 * 24 * 10
                    } ?: true
                    if (isShowExpiringCoin) "部分赠金将过期" else null
                } else null

            }
        )
        // False when there is no login user or points are not expiring soon. Otherwise true unless
        // the stored click string equals the user's userAndPointsExpiringTime as a string.
        val isPointsExpiringSoon: Boolean = UserManager.getLoginUser()?.let { user ->
            if (user.isPointsExpiringSoon()) {
                val clickPointsTimestamp = ObnotroHelper.getClickPointsExpiringSoonTimestamp()
                    .takeIf { it.isNullOrBlank().not() }
                // The stored value is written from history_score_expire_timeStamp in the points
                // click handler, and it is compared here with userAndPointsExpiringTime.
                clickPointsTimestamp == null || UserManager.getLoginUser()?.userAndPointsExpiringTime?.toString() != clickPointsTimestamp
            } else null
        } ?: false


        mineBizData.updateUserData(
            featureKind = MineUserDataUIData.DataKindEnum.OBNOTRO_POINTS,
            featureValue = UserManager.getLoginUser()?.let {
                it.userPointsBalance.toString()
            },
            featureDesc = if (isPointsExpiringSoon) "部分将过期" else null
        )


        mineBizData
            .userDataUIData
            ?.also {
                mBinding.loginStateRootView.inflateUserDataCard(it, this@MineLoginFragment6_16.uiCallback)
            }
        mineBizData
            .commonFeatureData
            ?.also {
                mBinding.loginStateRootView.inflateCommonFeatureCard(it, this@MineLoginFragment6_16.uiCallback)
            }

        // The member card is refreshed from the same login user on every load.
        showMemberCardData()

        mViewModel.getMineData(false)
    }

    /**
     * Looks up each platform by its platformName and builds the card data for it. A missing entry
     * leaves that platform null, and an unbound Steam or Epic entry yields a data object with
     * hasBound false.
     */
    private fun showMyGameData(platformBeanEntities: List<PlatformBeanEntity>) {
        val steamPlatformData: SteamPlatformData? =
            platformBeanEntities.find { it.data.platformName == "steam" }
                ?.data?.let { steamPlatformData ->
                    if (steamPlatformData.hasBind) {
                        SteamPlatformData(
                            hasBound = true,
                            backgroundCover = steamPlatformData.backgroundCover,
                            gameInfoPublic = steamPlatformData.hasPublic,
                            steamUserId = steamPlatformData.id,
                            avatar = steamPlatformData.userAvatar,
                            nickname = steamPlatformData.userNickname,
                            level = steamPlatformData.userLevel,
                            accountValue = steamPlatformData.evaluate,
                            totalPlayTime = steamPlatformData.gameTime,
                            totalGameCount = steamPlatformData.gameAmount
                        )
                    } else {
                        SteamPlatformData(hasBound = false)
                    }
                }

        // hasEpicData is the negation of epicNoData. An unbound account always has it set to
        // false.
        val epicPlatformData: EpicPlatformData? =
            platformBeanEntities.find { it.data.platformName == "epic" }
                ?.data?.let { epicPlatformData ->
                    if (epicPlatformData.hasBind) {
                        EpicPlatformData(
                            hasBound = true,
                            backgroundCover = epicPlatformData.backgroundCover,
                            hasEpicData = epicPlatformData.epicNoData.not(),
                            epicUserId = epicPlatformData.id,
                            avatar = epicPlatformData.userAvatar,
                            nickname = epicPlatformData.userNickname,
                            accountValueAsCent = epicPlatformData.evaluate,
                            totalPlayTimeInSec = epicPlatformData.gameTime,
                            totalGameCount = epicPlatformData.gameAmount
                        )
                    } else {
                        EpicPlatformData(hasBound = false, hasEpicData = false)
                    }
                }

        // This platform is built without a hasBind check, so any matching entry fills every field.
        val obnotroPlatformData: ObnotroPlatformData? =
            platformBeanEntities.find { it.data.platformName == "杉果" }
                ?.data?.let { obnotroPlatformData ->
                    ObnotroPlatformData(
                        obnotroUserId = obnotroPlatformData.id,
                        avatar = obnotroPlatformData.userAvatar,
                        nickname = obnotroPlatformData.userNickname,
                        level = obnotroPlatformData.userLevel,
                        accountValue = obnotroPlatformData.evaluate,
                        totalSaveAmount = obnotroPlatformData.totalSave,
                        totalGameCount = obnotroPlatformData.gameAmount
                    )
                }


        // All three platforms are inflated together in one group, including any that are null.
        mBinding.loginStateRootView.inflateGamePlatformView(
            uiData = GamePlatformGroupUIData(
                steamPlatform = steamPlatformData,
                epicPlatform = epicPlatformData,
                obnotroPlatform = obnotroPlatformData
            ),
            callback = this@MineLoginFragment6_16.uiCallback
        )
    }


    /**
     * Becoming shown again runs the same refresh as onResume. Hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            this@MineLoginFragment6_16.onVisibleRefresh()
        }
    }

    /**
     * Asks the view model for the order bubble tip. The result arrives at orderTipResult.
     */
    private fun checkShowBubbleTipInOrder() {
        this@MineLoginFragment6_16.mViewModel.getShowOrderBubbleTip()
    }

    private fun checkShowGamesSteamActivationTip() {
        this@MineLoginFragment6_16.checkShowChangeLuckyBagTip()
    }

    private fun checkShowChangeLuckyBagTip() {
        this@MineLoginFragment6_16.mViewModel.getShowLuckyBagTip()
    }

    private fun checkShowOrderTip() {
        this@MineLoginFragment6_16.mViewModel.getShowOrderNumTip()
    }

    /**
     * Requires a page context both before the check and inside the callback, because the answer
     * can come back after the fragment is detached.
     */
    private fun checkCustomerSupportRedDotShow() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        CustomerSupport.checkCustomerSupportRedDotShow(
            callback = object : CustomerSupport.Callback {
                override fun customerSupportRedDotVisibility(show: Boolean) {
                    this@MineLoginFragment6_16.getPageContext() ?: return
                    // The second argument is true and the third is non-null only when show is
                    // true, which turns the support item's marker on or off.
                    mineBizData.updateCommonFeatureLabel(
                        MineCommonFeatureUIData.FeatureKindEnum.CUSTOMR_SERVICE,
                        true,
                        if (show) "" else null,
                        false,
                        null,
                        false,
                        null
                    )?.also {
                        mBinding.loginStateRootView.inflateCommonFeatureCard(
                            uiData = it,
                            callback = this@MineLoginFragment6_16.uiCallback
                        )
                    }
                }
            }
        )

    }


    private fun tryHideGamesSteamActivationTip(notShowAgain: Boolean) {


    }


    /**
     * Puts the one-click activation string on the game library item and redraws only when a
     * section is returned. It returns early when there is no context.
     */
    private fun tryShowGamesSteamActivationTip() {
        this@MineLoginFragment6_16.getContext() ?: return
        mineBizData.updateCommonFeatureLabel(
            MineCommonFeatureUIData.FeatureKindEnum.GAME_LIB,
            false,
            null,
            false,
            null,
            true,
            resources.getString(R.string.steam_game_could_one_click_activation)
        )?.also {
            mBinding.loginStateRootView.inflateCommonFeatureCard(
                it,
                this@MineLoginFragment6_16.uiCallback
            )
        }
    }

    /**
     * Returns null without a context and true after the label is set, whether or not a redraw
     * happened. The lucky bag observer uses this result to decide whether to record the tips.
     */
    private fun tryShowChangeLuckyBagTip(): Boolean? {
        this@MineLoginFragment6_16.getContext() ?: return null
        mineBizData.updateCommonFeatureLabel(
            MineCommonFeatureUIData.FeatureKindEnum.ORDER,
            false,
            null,
            false,
            null,
            true,
            resources.getString(R.string.change_lucky_bag_tip)
        )?.also {
            mBinding.loginStateRootView.inflateCommonFeatureCard(
                it,
                this@MineLoginFragment6_16.uiCallback
            )
        }
        return true
    }

    /**
     * Sets the order label to a prefixed count for a positive number, for example 2 becomes the
     * prefix followed by "2". Zero or a negative number passes null, which clears the label.
     */
    private fun tryShowPendingOrderTip(orderNum: Int) {
        this@MineLoginFragment6_16.getContext() ?: return

        mineBizData.updateCommonFeatureLabel(
            MineCommonFeatureUIData.FeatureKindEnum.ORDER,
            false,
            null,
            false,
            null,
            true,
            orderNum.takeIf { it > 0 }?.let { "待支付${it}" }
        )?.also {
            mBinding.loginStateRootView.inflateCommonFeatureCard(
                it,
                this@MineLoginFragment6_16.uiCallback
            )
        }
    }

    /**
     * Clears the order label that tryShowChangeLuckyBagTip or tryShowPendingOrderTip set, by
     * passing null for the text.
     */
    private fun tryHideChangeLuckyBagTip() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        mineBizData.updateCommonFeatureLabel(
            MineCommonFeatureUIData.FeatureKindEnum.ORDER,
            false,
            null,
            false,
            null,
            true,
            null
        )?.also {
            mBinding.loginStateRootView.inflateCommonFeatureCard(
                it,
                this@MineLoginFragment6_16.uiCallback
            )
        }
    }

    /**
     * Clears the coin description in mineBizData. No inflate call follows, so the card shows the
     * change the next time it is redrawn.
     */
    private fun tryHideCoinExpiringTip() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        this@MineLoginFragment6_16.mineBizData
            .updateUserData(
                featureKind = MineUserDataUIData.DataKindEnum.OBNOTRO_COIN,
                featureValue = UserManager.getLoginUser()?.wallet_balance,
                featureDesc = null
            )
    }

    /**
     * Reads the stored flag through a callback. Only the exact strings "true" and "false" parse,
     * so "True", blank or any other value count as false.
     */
    private fun checkShowAppUpdateDot() {
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot") {
            val isShowDot = it.toBooleanStrictOrNull() ?: false
            try {
                // Marks the settings item when the dot should show and clears it otherwise. Errors
                // while updating or inflating are caught and ignored.
                mineBizData.updateCommonFeatureLabel(
                    MineCommonFeatureUIData.FeatureKindEnum.SETTING,
                    true,
                    if (isShowDot) "" else null,
                    false,
                    null,
                    false,
                    null
                )?.also { nextFeatureData ->
                    mBinding.loginStateRootView.inflateCommonFeatureCard(
                        nextFeatureData,
                        this@MineLoginFragment6_16.uiCallback
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * With no member info the card is cleared. A member who has not confirmed gets the
     * not-confirmed view, a confirmed member gets the VIP card, and a non-member gets the non-VIP
     * card.
     */
    private fun showMemberCardData() {
        val memberInfo = UserManager.getLoginUser()?.memberInfo ?: run {
            mBinding.loginStateRootView.clearMemberCard()
            return
        }
        if (memberInfo.isMember) {
            if (memberInfo.hasConfirmed.not()) {
                mBinding.loginStateRootView.inflateMemberNotConfirmed(
                    memberInfo,
                    this@MineLoginFragment6_16.uiCallback
                )
            } else {
                mBinding.loginStateRootView.inflateVipCard(
                    memberInfo,
                    this@MineLoginFragment6_16.uiCallback
                )
            }
        } else {
            mBinding.loginStateRootView.inflateNoneVipCard(
                memberInfo,
                this@MineLoginFragment6_16.uiCallback
            )
        }
    }

    /**
     * The EventBus handlers below only repost into SingleLiveEvents or recheck the update dot. The
     * posted events are handled by observers tied to viewLifecycleOwner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGamePlatformRnEvent(entity: GamePlatformRNEvent) {
        gamePlatformRNEvent.postValue(entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recheckAppUpdateDot(bean: AppUpdateHintVisibilityBean) {
        this@MineLoginFragment6_16.checkShowAppUpdateDot()
    }

    /**
     * Despite the name, this only forwards the event. The updatedEvent observer then reloads the
     * whole page and the platform data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberCard(bean: UserDataUpdatedEvent) {
        this.updatedEvent.postValue(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun csUnreadMsgChanged(event: CSUnreadChatMsgChangedEvent) {
        refreshCSRedDotEvent.postValue(Unit)
    }

    /**
     * Registration happens in initView on every view creation (once while registered), and
     * unregistering only in onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@MineLoginFragment6_16)
    }

    /**
     * Called through SubChange with a score of any type, which is shown through toString. Errors
     * are printed and otherwise ignored.
     */
    override fun <T> updateScore(s: T) {
        try {
            mineBizData.updateUserData(
                featureKind = MineUserDataUIData.DataKindEnum.OBNOTRO_POINTS,
                featureValue = s.toString()
            )?.also {
                mBinding.loginStateRootView.inflateUserDataCard(it, this@MineLoginFragment6_16.uiCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the flag to onSubChangeUpdateEventReceived, whose observer takes no action.
     */
    override fun update(isUpdate: Boolean) {
        onSubChangeUpdateEventReceived.postValue(isUpdate)
    }

    override fun onResume() {
        super.onResume()
        this@MineLoginFragment6_16.onVisibleRefresh()
    }

    /**
     * Rechecks the update dot, base data, order bubble tip and support red dot, but only while the
     * fragment reports itself visible.
     */
    private fun onVisibleRefresh() {
        // Returns when not visible, so a hidden fragment that is resumed skips the refresh.
        isVisible.takeIf { it } ?: return
        checkShowAppUpdateDot()
        mViewModel.getMyBaseData()
        checkShowBubbleTipInOrder()
        checkCustomerSupportRedDotShow()
    }

    /**
     * The first time, when the stored tip flag is an empty string, the guide dialog is shown and
     * the flag is stored. Later calls track the click and open the Steam bind page directly.
     */
    private fun toBindSteamPlatform() {
        val pageContext = this@MineLoginFragment6_16.getPageContext() ?: return
        ObnotroHelper.isShowBindSteamTip { isShowBindSteamTip ->
            if (isShowBindSteamTip.isEmpty() && isShowBindSteamTip.isBlank()) {
                bindSteamGuideDialog?.dismissAllowingStateLoss()
                bindSteamGuideDialog = BindTipDialog.newInstance().also {
                    it.show(this@MineLoginFragment6_16.childFragmentManager)
                }
                // Stores the flag after showing the dialog, so the next call goes straight to
                // binding.
                ObnotroHelper.isShowBindSteamTip(true)
            } else {

                Tracker.postTrackTryDirectly(
                    "my_stbi_click",
                    mapOf(Pair("page_name", "my"))
                )
                PageSkipUtils.toPage(
                    pageContext, "SteamBind", mapOf<String, String>()
                )
            }
        }
    }

    /**
     * Tracks with the second of the four flags and opens the Steam data page. No unbind happens
     * here.
     */
    private fun toUnBindSteamPlatform() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        this@MineLoginFragment6_16.trackPlatformCardActionBtnClickEvent(
            false,
            true,
            false,
            false
        )

        this@MineLoginFragment6_16.routingByPageName("SteamDataPage")
    }

    /**
     * Tracks the public-info action and dismisses any guide dialog already showing. A new dialog
     * opens only when MainActivity.userInfo has a Steam platform ID.
     */
    private fun toPublicSteamInfo() {
        this@MineLoginFragment6_16.getPageContext() ?: return
        this@MineLoginFragment6_16.trackPlatformCardActionBtnClickEvent(
            true
        )
        publicSteamGuideDialog?.dismissAllowingStateLoss()
        MainActivity.userInfo?.steamPlatformId?.let {
            publicSteamGuideDialog = ToOpenDialog.newInstance(it).also {
                it.show(childFragmentManager)
            }
        }
    }

    /**
     * Opens the Epic bind page with type set to native. It returns without acting when there is no
     * page context.
     */
    fun toBindEpicPlatform() {
        val pageContext = this@MineLoginFragment6_16.getPageContext() ?: return

        hashMapOf<String, String>().also {
            it["type"] = "native"
            PageSkipUtils.toPage(pageContext, "EpicBind", it)
        }

    }

    override fun onClick(view: View?) {
    }

}
