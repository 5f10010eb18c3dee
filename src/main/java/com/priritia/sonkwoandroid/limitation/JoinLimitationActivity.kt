/*
 * Shows a centered dialog listing the account conditions a user must meet to join an activity,
 * such as binding a phone or WeChat. initParams reads the routing bean, keeps only recognized
 * conditions in the view model's task list, and closes the page when there is no list. initData
 * asks the view model to check status, and its taskResult then fills the dialog. Tapping a
 * condition opens the matching binding page for a result. Each successful return marks that task
 * done, and the page finishes with RESULT_OK once every task is completed.
 */
package com.priritia.sonkwoandroid.limitation

import android.content.Intent
import android.view.Gravity
import androidx.core.os.bundleOf
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.bean.JoinLimitationRoutingBean
import com.obnotro.base.router.routingForResult
import com.obnotro.common.core.kit.state.BaseUIStateView
import com.priritia.R
import com.priritia.databinding.ActivityActiveJoinConditionBinding
import com.priritia.utils.ObnotroBaseUIDialogActivity

/**
 * 活动参与限制弹窗（绑定手机号、绑定微信等）。
 */
@Deprecated(
    message = "活动参与限制校验使用 LimitationChecker#DialogChecker，此类未启用",
)
class JoinLimitationActivity : ObnotroBaseUIDialogActivity<JoinLimitationViewModel, ActivityActiveJoinConditionBinding> (
    R.layout.activity_active_join_condition
){

    override fun initParams(): Boolean {
        // The intent's bean takes priority and is stored in routingParams; without it, the
        // previously stored routingParams is used.
        val data = (intent?.getSerializableExtra("key_page_params_info") as? JoinLimitationRoutingBean)?.let {
            routingParams = it
            return@let it
        } ?: routingParams
        isUseSecKillStyle = routingParams?.isUseSecKillStyle == true
        isUseFreeGiftStyle = routingParams?.isUseFreeGiftStyle == true

        // Keys that JoinLimitationEnum.parseKey cannot map become UN_KNOW and are dropped, so a
        // list of only unknown keys still gives an empty task list and returns true.
        data?.data?.let { dataList ->
            viewModel.taskList = dataList.map {
                JoinLimitationUIData(JoinLimitationEnum.parseKey(it) ?: JoinLimitationEnum.UN_KNOW)
            }.filter {
                it.limitationKind != JoinLimitationEnum.UN_KNOW
            }
        } ?: run {
            finish()
            return false
        }

        return true
    }

    override fun initObserver() {
        // A null or empty result closes the dialog instead of showing an empty one.
        viewModel.taskResult.observe(this) {
            if (!it.isNullOrEmpty()) {
                uiBinding.taskDialogUi.inflate(isUseSecKillStyle, isUseFreeGiftStyle, it, uiCallback)
            } else {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // A no-op listener makes the root clickable, so taps on it are consumed there.
        uiBinding.taskDialogUiRoot.setOnClickListener {}
    }

    override fun initData() {
        viewModel.checkStatus()
    }

    /**
     * A null list counts as nothing left to do. For example, with BIND_PHONE done but BIND_WECHAT
     * not, updateUI runs; with both done, the result is RESULT_OK and the page finishes.
     */
    private fun checkUnCompletedTask(task: List<JoinLimitationUIData>?) {
        if (task == null || task.all { it.isCompleted }) {
            setResult(RESULT_OK)
            finish()
        } else {
            uiBinding.taskDialogUi.updateUI(task)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed binding leaves every task unchanged. A successful result with any
        // other request code still re-runs the completion check.
        if (resultCode != RESULT_OK) return

        val taskList = viewModel.taskList
        if (requestCode == REQUEST_CODE_TO_BIND_PHONE_PAGE) {
            // 绑定手机号后
            taskList?.find { item ->
                item.limitationKind == JoinLimitationEnum.BIND_PHONE
            }?.isCompleted = true
        } else if (requestCode == REQUEST_CODE_TO_BIND_WECHAT_PAGE) {
            // 绑定微信后
            taskList?.find { item ->
                item.limitationKind == JoinLimitationEnum.BIND_WECHAT
            }?.isCompleted = true
        }
        checkUnCompletedTask(taskList)
    }

    override val useDialogUIStateView: Boolean get() {
        return false
    }
    override val withKeyboardPage: Boolean get() {
        return false
    }
    override fun dialogUIAddStateView(uiStateView: BaseUIStateView) {

    }

    override val dialogUIGravity: Int get() {
        return Gravity.CENTER
    }

    private val uiCallback = object : JoinLimitationDialogUI.Callback {
        override fun onTaskItemClicked(data: JoinLimitationUIData) {
            when (data.limitationKind) {
                JoinLimitationEnum.BIND_PHONE -> {
                    this@JoinLimitationActivity.routingForResult(
                        "/appui/login/PhoneBindUpdateActivity",
                        bundleOf(),
                        REQUEST_CODE_TO_BIND_PHONE_PAGE
                    )
                }
                JoinLimitationEnum.BIND_WECHAT -> {
                    val bundle = bundleOf(
                        "key_account_params_info" to AccountRoutingBean.createByOpenBindWeChatFromSimple(
                            true,
                            true,
                        )
                    )
                    this@JoinLimitationActivity.routingForResult(
                        "/appui/login/BindThirdPlatformActivity",
                        bundle,
                        REQUEST_CODE_TO_BIND_WECHAT_PAGE
                    )
                }
                else -> {}
            }
        }

        override fun onCloseBtnClicked() {
            // Skips finishing when getPageContext returns null.
            if (this@JoinLimitationActivity.getPageContext() == null) return
            finish()
        }
    }

    /**
     * These style flags are copied from routingParams in initParams and passed to the dialog UI on
     * each non-empty task result.
     */
    private var isUseSecKillStyle = false
    private var isUseFreeGiftStyle = false
    private var routingParams: JoinLimitationRoutingBean? = null

    companion object {
        const val REQUEST_CODE_TO_BIND_PHONE_PAGE = 12137
        const val REQUEST_CODE_TO_BIND_WECHAT_PAGE = 12138
    }

}
