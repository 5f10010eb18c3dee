package com.priritia.sonkwoandroid.cs

import android.content.Intent
import android.view.View
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.pageContext
import com.obnotro.base.router.bean.CSRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.priritia.R
import com.priritia.databinding.CSChatMessageActivityBinding
import com.priritia.sonkwoandroid.cs.kit.CSChatPageSrcOrderView
import com.priritia.sonkwoandroid.cs.kit.CSChatPageSrcSkuView
import com.priritia.sonkwoandroid.kit.state.uidata.OrderUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * Customer service chat page hosting the QiYu message fragment.
 */
class CSChatMessageActivity
    : ObnotroBaseUICompatActivity<CSViewModel, CSChatMessageActivityBinding>(R.layout.activity_cs_chat_message) {
    override val withKeyboardPage: Boolean = true
    override fun getRegisterUserDataUpdatedEvent(): Boolean = true

    override val systemBarUIConfig: SystemBarUIConfig get() {
        return SystemBarUIConfig.createCSChatMessagePage(this)
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    private var loginUser : UserBean? = null
    private lateinit var routingInfo: CSRoutingBean
    private var fragmentIns: ServiceMessageFragment? = null

    private fun showChatTitle(hasVipCustomerService: Boolean) {
        val user = UserManager.loginUser
        val memberInfo = user?.memberInfo
        val title = if (hasVipCustomerService && memberInfo != null && memberInfo.isConfirmedMember) {
            "您好，尊敬的${memberInfo.name}会员"
        } else {
            "用户您好"
        }
        pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE, HeaderWidgetView.ShowType.TEXT, title)
    }

    override fun initParams(): Boolean {
        val user = UserManager.loginUser
        if (user == null) {
            this.showToast("暂时无法联系客服，请稍后再试")
            finish()
            return false
        }

        loginUser = user
        // A missing or wrongly typed extra falls back to an empty CSRoutingBean, so routingInfo is
        // always initialised before initData reads it.
        routingInfo = (intent?.getSerializableExtra("key_page_params_info") as? CSRoutingBean) ?: CSRoutingBean()
        // The chat is not started here; it waits for hasMemberServiceBenefit so the title, skill
        // group and VIP group reflect the benefit result.
        viewModel.queryMemberServiceBenefit()
        return true
    }

    override fun initView() {
        this.showLoadingView()
    }

    private fun startQiyuChatFromCurrentUserSnapshot(hasBenefit: Boolean) {
        // The chat fragment is built once per activity; later benefit emissions or re-entry after
        // onNewIntent reuse the mounted fragment instead of rebuilding it.
        if (fragmentIns != null) return

        // Login is checked again because the user may have logged out between initParams and the
        // asynchronous benefit result.
        val user = UserManager.loginUser
        if (user == null) {
            this.showToast("暂时无法联系客服，请稍后再试")
            finish()
            return
        }

        showChatTitle(hasBenefit)
        val memberInfo = user.memberInfo
        val userSkillGroup = if (hasBenefit && memberInfo != null && memberInfo.isConfirmedMember) {
            "您好，尊敬的${memberInfo.name}会员"
        } else {
            "用户您好"
        }

        // VIP staff group id by member level
        val vipGroupId = if (hasBenefit) {
            memberInfo?.levelInt?.let { memberLvl ->
                when (memberLvl) {
                    1 -> "12015"
                    2 -> "12016"
                    3 -> "12021"
                    4 -> "12022"
                    5 -> "12023"
                    else -> null
                }
            }
        } else {
            null
        }

        val (srcPageTitle, srcPageUrl) = routingInfo.getSrcPageTitleAndUrl()
        QiYuCustomerService.buildChatMessageFragment(
            ctx = this,
            user = user,
            userSkillGroup = userSkillGroup,
            sourcePageTitle = srcPageTitle,
            sourcePageUrl = srcPageUrl,
            sdkListViewContainer = uiBinding.llSdkViewContainer,
            vipStaffGroupId = vipGroupId,
        ) {
            // This runs when the fragment build finishes, successful or not, so the loading view
            // is hidden on both paths before any finish().
            this.hideLoadingView()
            if (it == null) {
                this.showToast("暂时无法联系客服，请稍后再试")
                finish()
                return@buildChatMessageFragment
            }
            fragmentIns = it
            if (!installChatMsgPage()) {
                this.showToast("暂时无法联系客服，请稍后再试")
                finish()
            }
        }
    }

    override fun initObserver() {
        viewModel.hasMemberServiceBenefit.observe(this) { hasBenefit ->
            startQiyuChatFromCurrentUserSnapshot(hasBenefit!!)
            this.hideLoadingView()
        }

        viewModel.srcDataFoundEvent.observe(this) {
            checkShowSrcInfo()
        }
    }

    override fun initData() {
        // Registering in initData means onNewIntent re-registers the same callback; onDestroy
        // clears it so the service holds no reference to a destroyed activity.
        QiYuCustomerService.registerChatMsgUICallback(uiCallback)
        val srcSifeArea = routingInfo.srcSiteArea
        val skuId = routingInfo.skuId
        val orderId = routingInfo.orderId
        viewModel.inflateSource(srcSifeArea, skuId, orderId)
        if (routingInfo.fromSkuDetail) {
            viewModel.querySrcSkuInfo()
        } else if (routingInfo.fromOrderDetail) {
            viewModel.querySrcOrderInfo()
        } else {
            clearSrcInfoShow()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the routing info, and initData re-queries the source item for
        // it; the already mounted chat keeps its original source page title and URL.
        routingInfo = (intent?.getSerializableExtra("key_page_params_info") as? CSRoutingBean) ?: CSRoutingBean()
        initData()
    }

    override fun onBackPressed() {
        // The fragment gets first chance at back presses, for example to close its own panels,
        // before the activity finishes.
        if (fragmentIns?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    // User data updates are registered but deliberately handled as a no-op, so the running chat is
    // not rebuilt.
    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {}

    override fun onDestroy() {
        super.onDestroy()
        QiYuCustomerService.registerChatMsgUICallback(null)
    }

    private val uiCallback = object : QiYuCustomerService.Callback, CSChatPageSrcSkuView.Callback,
        CSChatPageSrcOrderView.Callback {
        override fun onMsgLinkClicked(link: String) {
            this@CSChatMessageActivity.routing(link)
        }

        override fun onHumanStaffConnected() {
            handleOnHumanStaffConnected()
        }

        override fun onSendSrcSkuBtnClicked(sku: PLPItemUIData, view: View) {
            sendSkuMessage(sku)
        }

        override fun onSendSrcSkuBtnClicked(order: OrderUIData, view: View) {
            sendOrderMessage(order)
        }

        // operations on src info
        override fun onCloseBtnClicked(view: View) {
            // Clicks that arrive after the page context is gone are ignored.
            if (pageContext == null) return
            clearSrcInfoShow()
        }
    }

    private fun installChatMsgPage(): Boolean {
        val fragmentManager = supportFragmentManager
        val iFragment = fragmentIns

        // remove if already added
        if (iFragment!!.isAdded) {
            try {
                fragmentManager
                    .beginTransaction()
                    .remove(iFragment)
                    .commitNowAllowingStateLoss()
            } catch (ex: Exception) { }
        }

        // mount
        return try {
            // Allowing state loss lets mounting succeed even if the async callback arrives after
            // state was saved; only an exception counts as failure.
            fragmentManager
                .beginTransaction()
                .add(uiBinding.flChatMsgContainer.id, iFragment)
                .commitAllowingStateLoss()
            true
        } catch (ex: Exception) {
            false
        }
    }

    // human staff signal
    private var humanStaffHasConnected: Boolean = false

    private fun handleOnHumanStaffConnected() {
        if (pageContext == null) return
        humanStaffHasConnected = true
        checkShowSrcInfo()
    }

    private fun checkShowSrcInfo() {
        // The panel area is cleared on every check, so panels never stack and nothing shows until
        // a human staff member has connected.
        clearSrcInfoShow()
        // The source card is only offered once a human staff member is present, since the card is
        // meant for that staff member.
        if (!humanStaffHasConnected) return
        when {
            routingInfo.fromSkuDetail -> {
                tryShowSrcSku()
            }
            routingInfo.fromOrderDetail -> {
                tryShowSrcOrderInfo()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun clearSrcInfoShow() {
        uiBinding.flSrcInfoArea.removeAllViews()
    }

    // show src sku
    private fun tryShowSrcSku() {
        val sku = viewModel.srcSkuInfo ?: return
        val panel = CSChatPageSrcSkuView(this)
        panel.inflate(sku, uiCallback)
        uiBinding.flSrcInfoArea.addView(panel)
    }

    private fun sendSkuMessage(sku: PLPItemUIData) {
        if (pageContext == null) return
        QiYuCustomerService.sendSkuCardMessage(
            ctx = this,
            srcSiteArea = routingInfo.srcSiteArea ?: return,
            sku = sku)
        clearSrcInfoShow()
    }

    // show src order
    private fun tryShowSrcOrderInfo() {
        val order = viewModel.srcOrderInfo ?: return
        val panel = CSChatPageSrcOrderView(this)
        panel.inflate(order, uiCallback)
        uiBinding.flSrcInfoArea.addView(panel)
    }

    private fun sendOrderMessage(order: OrderUIData) {
        if (pageContext == null) return
        QiYuCustomerService.sendOrderCardMessage(
            ctx = this,
            srcSiteArea = routingInfo.srcSiteArea ?: return,
            order = order)
        clearSrcInfoShow()
    }
}
