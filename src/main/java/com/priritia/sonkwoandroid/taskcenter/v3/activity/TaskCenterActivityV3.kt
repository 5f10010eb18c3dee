/*
 * Runs the task center screen. The view model loads the task sections and a new-user daily login
 * reward section, and this activity turns its LiveData results into a RecyclerView list and a set
 * of dialogs that are created once and then reused. Every adapter and dialog action comes back
 * through the single uiCallback object. That object either routes to another page or calls the
 * view model, and the view model's answer arrives in the observers set up in initObserver.
 * pageRefresh reloads everything on each resume, pull-to-refresh and user data update, and the
 * shared isRefresh flag tells the observers when to stop the pull-to-refresh indicator.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.activity

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.pageContext
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.toHomeRecomPage
import com.obnotro.base.router.toPhoneBindUpdatePage
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.databinding.TaskCenterActivityViewBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.limitation.JoinLimitationEnum
import com.priritia.sonkwoandroid.limitation.JoinLimitationUIData
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardFinalSelectionDialog
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardReceiveSuccessDialog
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionUIData
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailySupConfirmDialog
import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCallback
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCenterBizData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCenterViewModel
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData
import com.priritia.sonkwoandroid.taskcenter.v3.adapter.TaskCenterAdapter
import com.priritia.sonkwoandroid.taskcenter.v3.ui.NoviceTaskDialog
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskActionStatusEnum
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskJoinLimitationDialog
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.utils.ObnotroBaseUICompatActivity
import kotlin.math.abs
import kotlin.math.min

class TaskCenterActivityV3 :
        ObnotroBaseUICompatActivity<TaskCenterViewModel, TaskCenterActivityViewBinding>(R.layout.activity_task_center_v3) {

    companion object {

        /**
         * Scroll distance at which the header becomes fully opaque. Alpha is scrollY divided by
         * this value, capped at 1.
         */
        private val defHeaderOpaqueVerticalPx = 190.dp
    }

    /**
     * The adapter is lazy because uiCallback is declared further down. It is first read in
     * initView, after construction, so by then the callback exists.
     */
    private val taskAdapter by lazy { TaskCenterAdapter(uiCallback) }

    /**
     * A single instance, so initView can remove it before adding it again without ever stacking
     * two decorations.
     */
    private val listItemDecoration by lazy { SimplePLPSpaceItemLine() }

    /**
     * The dialogs below stay null until first needed, and after that the same instance is shown
     * again. refreshDialogStatus updates the two task dialogs while they are showing.
     */
    private var limitationDialog: TaskJoinLimitationDialog? = null
    private var noviceDialog: NoviceTaskDialog? = null
    private var tipDialog: CommonTipDialog? = null

    private var newUserLoginDailyRewardReceiveSuccessDialog: NewUserLoginDailyRewardReceiveSuccessDialog? =
            null
    private var newUserLoginDailyRewardSupConfirmDialog: NewUserLoginDailySupConfirmDialog? = null
    private var newUserLoginDailyRewardFinalSelectionDialog: NewUserLoginDailyRewardFinalSelectionDialog? =
            null

    /**
     * The one callback given to the adapter, the header view and every dialog. Each handler either
     * routes to a page or starts a view model request whose result comes back through an observer.
     */
    private val uiCallback = object : TaskCallback {

        // Both click entry points share handleActionClick, so a task behaves the same whichever
        // control was tapped.
        override fun actionBtnClick(data: TaskUIData) {
            handleActionClick(data)
        }

        override fun onCountDownFinish() {
        }

        override fun onActionClick(data: TaskUIData) {
            handleActionClick(data)
        }

        override fun onDialogShow(dialog: IUIDialog) {}

        override fun onDialogDismiss(dialog: IUIDialog) {}

        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return try {
                this@TaskCenterActivityV3
            } catch (e: Exception) {
                null
            }
        }

        override fun onClickToScore() {
            routing("/appui/task/MyScoringActivity")
        }

        override fun onJoinLimitationItemClicked(joinLimitationUIData: JoinLimitationUIData) {
            // Only the limitation kinds listed here lead anywhere. Any other kind is ignored.
            when (joinLimitationUIData.limitationKind) {
                JoinLimitationEnum.MEMBER_LEVEL_LTE, JoinLimitationEnum.MEMBER_LEVEL_GTE -> {
                    // Nothing happens when no user is logged in.
                    UserManager.loginUser?.let {
                        // Members, and users whose level is missing or at most 0, go to the
                        // benefit page. Any other user gets the member dialog activity.
                        if (it.memberInfo?.isMember == true || (it.memberInfo?.levelInt?:0)<=0) {
                            routingByPageName("MemberBenefitPage")
                        } else {
                            routing("/appui/vip/MemberDialogActivity")
                        }
                    }
                }

                JoinLimitationEnum.BIND_STEAM -> {
                    // Stops when the activity no longer has a page context, so the forced unwrap
                    // on the next line cannot fail.
                    pageContext?:return
                    PageSkipUtils.toPage(context = pageContext!!, name = "SteamBind", params = mapOf())
                }

                JoinLimitationEnum.BIND_WECHAT -> {
                    routing(
                            "/appui/login/BindThirdPlatformActivity",
                            params = bundleOf(
                                    "key_account_params_info" to AccountRoutingBean.createByOpenBindWeChatFromSimple(
                                            true,
                                            false
                                    )
                            )
                    )
                }

                JoinLimitationEnum.BIND_EMAIL -> {
                    routing("/appui/login/EmailBindUpdateActivity")
                }

                JoinLimitationEnum.BIND_PHONE -> {
                    routing("/appui/login/PhoneBindUpdateActivity")
                }

                else -> {
                }
            }
        }

        override fun onNewUserLoginDailyRewardSectionCountDownFinish(section: NewUserLoginDailyRewardSectionUIData) {
            pageContext ?: return
            // Once the section countdown ends, the section is fetched again so that its state
            // matches the server.
            viewModel.reloadNewUserLoginDailyRewardSection(true)
        }

        override fun onNewUserLoginDailyRewardIntroBtnClicked(section: NewUserLoginDailyRewardSectionUIData) {
            pageContext ?: return
            // Opens the section's rules text in a plain bottom sheet.
            commonPlainContentBottomDialog.display(
                    title = "活动说明",
                    plainText = section.rulesDesc,
                    fragmentManager = supportFragmentManager
            )
        }

        override fun onFinalRewardHasFullyReceivedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
            showNewUserLoginDailyRewardShowFinalReceivedDialog(finalReward)
        }

        override fun onFinalRewardHasPartlyReceivedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
            pageContext ?: return
            // If there is no already-received reward item, no request is sent. Each receive entry
            // point sets exactly one mode flag, and the outcome returns through
            // newUserLoginDailyRewardReceivedResult.
            viewModel.newUserLoginDailyReceiveReward(
                    rewardItem = finalReward.receivedRewardItem ?: return,
                    toContinueReceiveFinalReward = true
            )
        }

        override fun onFinalRewardToReceiveBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
            showNewUserLoginDailyRewardFinalSelectionDialog(finalReward)
        }

        override fun onFinalRewardDaysRequireNotCompletedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
            showNewUserLoginDailyRewardFinalSelectionDialog(finalReward)
        }

        override fun onDayRewardHasFullyReceivedBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward) {
            showNewUserLoginDailyRewardShowDayReceivedDialog(day)
        }

        override fun onDayRewardHasPartlyReceivedBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward) {
            pageContext ?: return
            viewModel.newUserLoginDailyReceiveReward(
                    rewardItem = day.reward,
                    toContinueReceiveDayReward = true
            )
        }

        override fun onDayRewardToReceiveBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward) {
            pageContext ?: return
            viewModel.newUserLoginDailyReceiveReward(
                    rewardItem = day.reward,
                    toReceiveDayReward = true
            )
        }

        override fun onDayRewardToSubReceiveBtnClicked(day: NewUserLoginDailyRewardSectionUIData.DayReward) {
            // Asks the view model for supplementary-receive data. When it arrives,
            // queryNewUserLoginDailyRewardSupDataResult opens the confirm dialog.
            pageContext ?: return
            viewModel.fetchNewUserLoginDailyRewardSupData(day)
        }

        override fun onSupReceiveConfirmClicked(dayReward: NewUserLoginDailyRewardSectionUIData.DayReward) {
            pageContext ?: return
            viewModel.newUserLoginDailyReceiveReward(
                    rewardItem = dayReward.reward,
                    toSupReceiveDayReward = true
            )
        }

        override fun onSupReceiveToShoppingClicked(dayReward: NewUserLoginDailyRewardSectionUIData.DayReward) {
            toHomeRecomPage()
        }

        override fun onFinalRewardSelectionDialogConfirmBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
            pageContext ?: return
            // Sends the reward item picked in the selection dialog. If none is picked, nothing is
            // sent.
            viewModel.newUserLoginDailyReceiveReward(
                    rewardItem = finalReward.toReceiveRewardItem ?: return,
                    toReceiveFinalReward = true
            )
        }

        override fun onRewardReceiveSuccessDialogActionBtnClicked(reward: NewUserLoginDailyRewardSectionUIData.RewardItem) {
            // Routes only when the reward carries a non-blank URL. Otherwise the tap does nothing.
            reward.routingUrl
                    ?.takeIf {
                        it.isNotBlank()
                    }
                    ?.let {
                        routing(it)
                    }
        }

        override fun onRewardReceiveSuccessDialogKeyCodeCopyBtnClicked(keyCode: String) {
            pageContext ?: return
            // The toast appears only when the clipboard helper reports that the copy worked.
            if (StringUtils.tryCopyToClipboard(pageContext!!, keyCode)) {
                showToast("复制成功")
            }
        }

        override fun onClickNoviceSeeAll(data: TaskSectionGroupUIData) {
            // Only novice task groups open this dialog. The dialog is built on the first tap and
            // is not shown again while it is already open.
            if (!data.isNoviceTask) return
            if (noviceDialog == null) {
                noviceDialog = NoviceTaskDialog(pageContext?:return)
            }
            if (noviceDialog!!.isShowing()) return
            inflateNoviceDialog(data)
        }
    }

    override fun initParams(): Boolean {
        return true
    }

    /**
     * The background color is set and then made transparent, so the scroll listener in initView
     * can fade it back in.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        headerBackground(colorResId = R.color.color_F7E8DA)
        headerBackgroundTransparent()

        // Custom text widget in the right-2 slot. Its clicks are handled in onUIHeaderEvent.
        right_2_Widget(HeaderWidgetView.ShowType.CUSTOM_VIEW, AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "果豆说明    "
        })
    }

    override fun onUIHeaderEvent(
            event: UIHeaderView.Event,
            widgetName: UIHeaderView.WidgetName,
            widgetView: View
    ): Boolean {
        // Only a click on the right-2 widget is consumed here. Every other header event goes to
        // the base class.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_2 && event == UIHeaderView.Event.CLICKED) {
            routing("https://www.shop.example/mobile/task/rule")
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun initView() {
        // A floating header lies over the scrolling content, which is why its background alpha
        // follows the scroll position.
        headerFloating = true
        uiBinding.imgBg.background = buildShapeRectGradient(
                R.color.color_FFDCCC,
                R.color.color_F5F5F5,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        uiBinding.refreshLayout.apply {
            this.setEnableLoadMore(false)
            // isRefresh is set before reloading so that whichever data observer fires next stops
            // the indicator and clears the flag.
            this.setOnRefreshListener {
                isRefresh = true
                this@TaskCenterActivityV3.pageRefresh()
            }
        }
        uiBinding.rcv.apply {
            layoutManager = LinearLayoutManager(this@TaskCenterActivityV3)
            // Removing before adding keeps exactly one decoration if the view is set up again.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = taskAdapter
        }
        // Fills the top head view with the logged-in user. It is left empty when nobody is logged
        // in.
        initBaseInfo()
        uiBinding.taskScroller.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            try {
                // Negative values, such as from overscroll, use their absolute value. For example,
                // if the threshold were 380, a scrollY of 190 gives alpha 0.5, which leaves the
                // title hidden and passes false, because the status bar color switch needs more
                // than 0.5. A scrollY of 380 or more gives 1 and shows the title.
                var cy = if (scrollY < 0) abs(scrollY) else scrollY
                var alpha = cy.toFloat() / defHeaderOpaqueVerticalPx.toFloat()
                alpha = min(alpha, 1f)
                pageUIHeader.apply {
                    setHeaderBackgroundAlpha(alpha)
                    if (alpha >= 1f) {
                        showWidget(
                                UIHeaderView.WidgetName.CENTER_TITLE,
                                HeaderWidgetView.ShowType.TEXT,
                                "任务中心"
                        )
                    } else {
                        hideWidget(UIHeaderView.WidgetName.CENTER_TITLE)
                    }
                    switchStatusBarTextColor(alpha > 0.5f)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initData() {}

    override fun initObserver() {
        // On failure the error message is toasted, and a pending pull-to-refresh is finished so
        // the indicator does not spin forever.
        viewModel.onTaskDataFailed.observe(this, Observer {
            showToast(it.msg)
            if (isRefresh) {
                uiBinding.refreshLayout.finishRefresh()
                isRefresh = false
            }
        })
        viewModel.onTaskDataFound.observe(this, Observer {
            if (isRefresh) {
                uiBinding.refreshLayout.finishRefresh()
                isRefresh = false
            }
            // Replaces the whole list, then updates any task dialog still open so it matches the
            // new data.
            taskAdapter.setList(viewModel.taskBizData.taskList)
            refreshDialogStatus()
        })
        viewModel.onTaskDataUpdated.observe(this, Observer {
            try {
                // Redraws every row from the list the adapter already holds, without replacing
                // that list.
                taskAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        })
        viewModel.onReceivePageTokenResult.observe(this, Observer { uiState ->
            if (uiState is UIBizState.OnBizSuccess<TaskUIData>) {
                // The success state carries the task whose timing parameters start the page
                // browsing task. The token is requested from handleActionClick.
                PageBrowsingTaskHandlerV3.launchNewPageBrowsingTask(
                        this@TaskCenterActivityV3,
                        uiState.data!!.pageBrowsingTimingParams
                )
            } else if (uiState is UIBizState.OnBizFailed) {
                ToastUtil.showToast(this@TaskCenterActivityV3, uiState.error.msg)
            } else if (uiState is UIBizState.OnBizLoading) {
            }
        })
        viewModel.onReceiveRewardDataFound.observe(this, Observer { uiState ->
            if (uiState is UIBizState.OnBizSuccess<List<TaskRewardUIData>>) {
                pageContext ?: return@Observer
                // If any received reward is a coupon, a tip dialog with a button to the coupon
                // page's first tab is shown. Otherwise a plain success toast appears.
                val isCoupon = uiState.data!!.find {
                    it.rewardType == TaskRewardUIData.RewardTypeEnum.COUPON
                }
                if (isCoupon != null) {
                    if (tipDialog == null) {
                        tipDialog = CommonTipDialog(pageContext!!)
                    }
                    tipDialog!!.show(
                            title = pageContext!!.resources.getString(R.string.obnotro_npc_tip),
                            content = pageContext!!.resources.getString(R.string.task_coupon_gift_tip),
                            btnStr = pageContext!!.resources.getString(R.string.go_to_see),
                            fragmentManager = supportFragmentManager,
                            onBtnClick = {
                                routingByPageName(
                                        rnPageName = "CouponPage",
                                        params = mapOf("tabIndex" to 0)
                                )
                            })
                } else {
                    this@TaskCenterActivityV3.showToast("领取成功")
                }
                // Reloads after any successful claim, so the claimed task's status updates.
                this@TaskCenterActivityV3.pageRefresh()
            } else if (uiState is UIBizState.OnBizFailed) {
                ToastUtil.showToast(this@TaskCenterActivityV3, uiState.error.msg)
            } else if (uiState is UIBizState.OnBizLoading) {
            }
        })
        viewModel.newUserLoginDailyRewardReceivedResult.observe(
                this,
                Observer { uiState: UIBizState<TaskCenterBizData.NewUserLoginDailyRewardReceivedResult>? ->
                    if (uiState is UIBizState.OnBizSuccess) {
                        // Checks are made in a fixed order: account error first, then the need to
                        // bind a phone, then an already received reward, and only then the final
                        // reward or day reward handler.
                        val data = uiState.data!!
                        if (data.failedByAccountError) {
                            commonAlertDialog.show(
                                    content = "账号异常，领取失败",
                                    showCloseBtn = true,
                                    positiveBtn = "联系客服",
                                    negativeBtn = "返回首页",
                                    fragmentManager = supportFragmentManager,
                                    onPositive = {
                                        routing("https://support.shop.example/mobile/")
                                    },
                                    onNegative = {
                                        toHomeRecomPage()
                                    }
                            )
                        } else if (data.failedByNeedBindPhone) {
                            commonTipDialog.show(
                                    content = "绑定手机号后，可领取新用户专属好礼。",
                                    btnStr = "绑定手机号",
                                    fragmentManager = supportFragmentManager,
                                    onBtnClick = {
                                        toPhoneBindUpdatePage()
                                    }
                            )
                        } else if (data.failedByAlreadyReceived) {
                            showToast(data.errorInfo?.msg)
                        } else {
                            if (data.byFinalReward) {
                                handleNewUserLoginDailyFinalRewardReceiveResult(data)
                            } else {
                                handleNewUserLoginDailyRewardReceiveResult(data)
                            }
                        }
                    } else if (uiState is UIBizState.OnBizFailed) {
                        showToast(uiState.error.msg)
                    }
                })
        viewModel.queryNewUserLoginDailyRewardSupDataResult.observe(
                this,
                Observer { uiState: UIBizState<NewUserLoginDailyRewardSectionUIData.DayReward>? ->
                    if (uiState is UIBizState.OnBizSuccess) {
                        // The supplementary data is read from the view model's shared business
                        // data, not from the event. If it is missing, no dialog is shown.
                        val supData = viewModel.taskBizData.newUserLoginDailyRewardSupData
                                ?: return@Observer
                        val dayReward = uiState.data!!
                        showNewUserLoginDailyRewardShowSupConfirmDialog(supData, dayReward)
                    } else if (uiState is UIBizState.OnBizFailed) {
                        showToast(uiState.error.msg)
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, so results of tasks done on other
        // pages show up.
        pageRefresh()
    }

    /**
     * Starts as true, so the first data observer also finishes the refresh indicator and clears
     * the flag.
     */
    private var isRefresh: Boolean = true

    private fun pageRefresh() {
        // The callback stops the indicator while a refresh is pending but leaves resetting
        // isRefresh to the observers. The profile data is refreshed alongside the tasks.
        viewModel.fetchPrimaryData {
            if (isRefresh) {
                uiBinding.refreshLayout.finishRefresh()
            }
            return@fetchPrimaryData true
        }
        updateUserInfo()
    }

    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        pageRefresh()
    }

    /**
     * Runs after each fresh task list, so dialogs that are still open match the new data.
     */
    private fun refreshDialogStatus() {
        limitationDialog?.let {
            if (it.isShowing()) {
                // Searches every section for the task the limitation dialog is showing and
                // refreshes the dialog with that task's limitations.
                viewModel.taskBizData.taskList.forEach { i ->
                    val task = i.taskList?.find { ii ->
                        ii.taskId == it.getNowTaskId()
                    }
                    task?.let { t ->
                        it.refresh(t.joinLimitationList ?: return)
                    }
                }
            }
        }
        noviceDialog?.let {
            if (it.isShowing()) {
                // The novice dialog is matched by section id and redrawn with that section's task
                // list.
                viewModel.taskBizData.taskList.find { i ->
                    i.taskId == it.getNoviceId()
                }?.taskList?.let { list ->
                    it.refresh(list, uiCallback)
                }
            }
        }
    }

    private fun initBaseInfo() {
        UserManager.loginUser?.let {
            uiBinding.layoutTopHeadView.inflate(
                    it,
                    uiCallback
            )
        }
    }

    private fun updateUserInfo() {
        // Only the profile part is refreshed. When it finishes, the head view is rebuilt from the
        // current user whether or not the part succeeded, unless the page context is gone.
        UserManager.refreshUserRelationData(
                partList = listOf(UserManager.UserDataPartEnum.PROFILE_INFO),
                callback = object : UserManager.DefRefreshUserDataCallback() {
                    override fun onFinish(
                            allPartSuccess: Boolean,
                            errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                    ): Boolean {
                        pageContext ?: return true
                        initBaseInfo()
                        return true
                    }
                }
        )
    }

    private fun handleActionClick(data: TaskUIData) {
        // Each action status maps to one behavior. Statuses not listed do nothing.
        when (data.actionStatus) {
            TaskActionStatusEnum.TO_UNLOCK -> {
                if (limitationDialog == null) {
                    // Without a page context the dialog is not created, and without a limitation
                    // list it is not shown.
                    limitationDialog = TaskJoinLimitationDialog(pageContext?:return)
                }
                limitationDialog!!.show(
                        taskId = data.taskId,
                        resultList = data.joinLimitationList?:return,
                        callback = uiCallback,
                        fragmentManager = supportFragmentManager
                )
            }

            TaskActionStatusEnum.SIGN_IN -> {
                routing("/appui/sign/SignInCalendarActivity")
            }

            TaskActionStatusEnum.TO_COMPLETE -> {
                // A blank link counts as no link.
                val url = data.link?.takeIf { it.isNotBlank() }

                if (url != null) {
                    // 页面浏览任务
                    if (data.isPageBrowsingTask ) {
                        // Page browsing tasks first fetch a token. onReceivePageTokenResult then
                        // starts the timed browsing, so routing here is skipped.
                        viewModel.fetchPageBrowsingTaskToken(data)
                        return
                    }
                    // The URL is marked as coming from the task center before routing.
                    routing(
                            path = ObnotroRouter.markUrlRoutingFromTaskCenter(url)
                    )
                } else if (data.isUserProfileTask) {
                    routing("/appui/settings/BaseInfoActivity")
                }
            }

            TaskActionStatusEnum.CLAIM_REWARD -> {
                // A missing reward id means no request. The result is handled in the
                // onReceiveRewardDataFound observer.
                viewModel.receiveReward(data.receiveRewardId ?: return)
            }

            TaskActionStatusEnum.SUBSTANDARD -> {
                // The registration-time tip wins over the account-level tip. If neither flag is
                // set, nothing is shown.
                showToast(
                        if (data.joinLimitationRegisterTimeNegative) data.joinLimitationRegisterTimeNegativeTip
                        else if (data.joinLimitationAccountLevelNegative) data.joinLimitationAccountLevelNegativeTip
                        else return
                )
            }

            else -> {

            }
        }
    }

    private fun inflateNoviceDialog(data: TaskSectionGroupUIData) {
        // Expects noviceDialog to be non-null. Its only caller, onClickNoviceSeeAll, creates it
        // first.
        noviceDialog!!.display(supportFragmentManager, data, uiCallback)
    }

    /**
     * Handles day reward results. The need for supplementary confirmation is checked first, then
     * full failure, where out-of-stock gets its own message.
     */
    private fun handleNewUserLoginDailyRewardReceiveResult(result: TaskCenterBizData.NewUserLoginDailyRewardReceivedResult) {
        pageContext ?: return
        when {
            result.failedByNeedSupConfirm -> {
                showToast(result.errorInfo?.msg)
            }

            result.receivedFullyFailed -> {
                showToast(if (result.allCausedByOutOfStock) "奖励库存耗尽" else "领取失败，请重试")
            }

            // Full and partial success both open the success dialog with the result. The section
            // is then reloaded so the day card shows its new state.
            result.receivedFullySuccess || result.receivedPartlySuccess -> {
                if (newUserLoginDailyRewardReceiveSuccessDialog == null) {
                    newUserLoginDailyRewardReceiveSuccessDialog =
                            NewUserLoginDailyRewardReceiveSuccessDialog(pageContext!!)
                }
                newUserLoginDailyRewardReceiveSuccessDialog!!.show(
                        fragmentManager = supportFragmentManager,
                        receivedResult = result,
                        callback = uiCallback
                )
                viewModel.reloadNewUserLoginDailyRewardSection()
            }

            else -> {
                showToast(result.errorInfo?.msg)
            }
        }
    }

    /**
     * Handles final reward results. When every item failed because it was out of stock, the
     * selection dialog reopens with the section's current final reward so another choice can be
     * made.
     */
    private fun handleNewUserLoginDailyFinalRewardReceiveResult(result: TaskCenterBizData.NewUserLoginDailyRewardReceivedResult) {
        pageContext ?: return
        when {
            result.receivedFullyFailed -> {
                if (result.allCausedByOutOfStock) {
                    showToast("奖励库存耗尽")
                    val finalReward = viewModel.taskBizData.newUserLoginDailyRewardSection?.finalReward
                            ?: return
                    showNewUserLoginDailyRewardFinalSelectionDialog(finalReward)
                } else {
                    showToast("领取失败，请重试")
                }
            }

            // Uses the same success dialog and section reload as day rewards.
            result.receivedFullySuccess || result.receivedPartlySuccess -> {
                if (newUserLoginDailyRewardReceiveSuccessDialog == null) {
                    newUserLoginDailyRewardReceiveSuccessDialog =
                            NewUserLoginDailyRewardReceiveSuccessDialog(pageContext!!)
                }
                newUserLoginDailyRewardReceiveSuccessDialog!!.show(
                        fragmentManager = supportFragmentManager,
                        receivedResult = result,
                        callback = uiCallback
                )
                viewModel.reloadNewUserLoginDailyRewardSection()
            }

            else -> {
                showToast(result.errorInfo?.msg)
            }
        }
    }

    /**
     * Reuses the success dialog to show a day reward that has already been received, without
     * sending any request.
     */
    private fun showNewUserLoginDailyRewardShowDayReceivedDialog(day: NewUserLoginDailyRewardSectionUIData.DayReward) {
        pageContext ?: return
        if (newUserLoginDailyRewardReceiveSuccessDialog == null) {
            newUserLoginDailyRewardReceiveSuccessDialog =
                    NewUserLoginDailyRewardReceiveSuccessDialog(pageContext!!)
        }
        newUserLoginDailyRewardReceiveSuccessDialog!!.show(
                fragmentManager = supportFragmentManager,
                dayReward = day,
                callback = uiCallback
        )
    }

    /**
     * Same as the day variant, but shows the final reward that has already been received.
     */
    private fun showNewUserLoginDailyRewardShowFinalReceivedDialog(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
        pageContext ?: return
        if (newUserLoginDailyRewardReceiveSuccessDialog == null) {
            newUserLoginDailyRewardReceiveSuccessDialog =
                    NewUserLoginDailyRewardReceiveSuccessDialog(pageContext!!)
        }
        newUserLoginDailyRewardReceiveSuccessDialog!!.show(
                fragmentManager = supportFragmentManager,
                finalReward = finalReward,
                callback = uiCallback
        )
    }

    /**
     * The dialog needs the current reward section. If the view model holds none, nothing is shown.
     */
    private fun showNewUserLoginDailyRewardShowSupConfirmDialog(supData: TaskCenterBizData.NewUserLoginDailyRewardSupData, supDay: NewUserLoginDailyRewardSectionUIData.DayReward) {
        pageContext ?: return
        if (newUserLoginDailyRewardSupConfirmDialog == null) {
            newUserLoginDailyRewardSupConfirmDialog =
                    NewUserLoginDailySupConfirmDialog(pageContext!!)
        }
        newUserLoginDailyRewardSupConfirmDialog!!.show(
                fragmentManager = supportFragmentManager,
                section = viewModel.taskBizData.newUserLoginDailyRewardSection ?: return,
                dayReward = supDay,
                supData = supData,
                callback = uiCallback
        )
    }

    /**
     * Used by both the to-receive and the days-not-completed buttons, and after an out-of-stock
     * final reward. It shows nothing if the section is missing.
     */
    private fun showNewUserLoginDailyRewardFinalSelectionDialog(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward) {
        pageContext ?: return
        if (newUserLoginDailyRewardFinalSelectionDialog == null) {
            newUserLoginDailyRewardFinalSelectionDialog =
                    NewUserLoginDailyRewardFinalSelectionDialog(pageContext!!)
        }
        newUserLoginDailyRewardFinalSelectionDialog!!.show(
                fragmentManager = supportFragmentManager,
                section = viewModel.taskBizData.newUserLoginDailyRewardSection ?: return,
                finalReward = finalReward,
                callback = uiCallback
        )
    }
}
