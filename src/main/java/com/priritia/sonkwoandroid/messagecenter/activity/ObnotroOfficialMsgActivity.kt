/*
 * Shows one section of official messages, either important notices or recommendations, picked from
 * the launch intent's MessageRoutingBean, and renders it in an OfficialMsgContainer. The container
 * asks for pages through uiCallback, which forwards them to the view model. The activity observes
 * messageListEvent and feeds each success or failure back into the container. sectionEnum must be
 * set in initParams before buildHeader or initView read it, and officialMsgUI must exist before
 * the observer or initData touch it.
 */
package com.priritia.sonkwoandroid.messagecenter.activity

import android.app.Activity
import android.view.View
import com.priritia.R
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.databinding.ObnotroOfficialMsgActivityBinding
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import com.priritia.sonkwoandroid.messagecenter.kit.OfficialMsgContainer
import com.priritia.sonkwoandroid.messagecenter.model.MessageCenterViewModel
import com.priritia.sonkwoandroid.messagecenter.track.trackOfficialMsgItemClicked
import com.priritia.utils.ObnotroBaseUICompatActivity

class ObnotroOfficialMsgActivity : ObnotroBaseUICompatActivity<MessageCenterViewModel, ObnotroOfficialMsgActivityBinding>(R.layout.activity_official_msg) {

    private lateinit var officialMsgUI: OfficialMsgContainer

    private lateinit var sectionEnum: MessageSectionEnum

    /**
     * Bridges the container to the view model and to the activity's empty and failed views. Retry
     * lambdas are passed through unchanged, so the container decides what a retry reloads.
     */
    private val uiCallback = object : OfficialMsgContainer.Callback {
        override fun loadImportantNotice(pageIndex: Int) {
            viewModel.fetchImportantNoticeList(pageIndex)
        }

        override fun loadObnotroRecommend(pageIndex: Int) {
            viewModel.fetchObnotroRecommendList(pageIndex)
        }

        override fun emptyStateView(show: Boolean, onRetry: (() -> Unit)?) {
            if (show) {
                this@ObnotroOfficialMsgActivity.showEmptyView({ _, _ ->
                    onRetry?.invoke()
                })
            } else {
                this@ObnotroOfficialMsgActivity.hideEmptyView()
            }
        }

        override fun failedStateView(show: Boolean, onRetry: (() -> Unit)?) {
            if (show) {
                this@ObnotroOfficialMsgActivity.showNetworkFailedView({ _, _ ->
                    onRetry?.invoke()
                })
            } else {
                this@ObnotroOfficialMsgActivity.hideNetworkFailedView()
            }
        }

        override fun onMessageClicked(msg: MessageCenterUIData, view: View) {
            // A message without a routing link is neither tracked nor opened.
            msg.msgRoutingLink?.let {
                this@ObnotroOfficialMsgActivity.trackOfficialMsgItemClicked(msg)
                this@ObnotroOfficialMsgActivity.routing(it)
            }
        }

    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle(sectionEnum.title)
        headerBackground(colorResId = R.color.color_F5F5F5)
    }

    override fun initParams(): Boolean {
        (intent?.getSerializableExtra("key_message_info") as? MessageRoutingBean)?.let {
            // The important-notice flag is checked first, so a bean with both flags set opens
            // IMPORTANT_NOTICE. A bean with neither flag finishes the activity.
            sectionEnum = when {
                it.toImportantNoticeMsg -> {
                    MessageSectionEnum.IMPORTANT_NOTICE
                }
                it.toObnotroRecommendMsg -> {
                    MessageSectionEnum.OBNOTRO_RECOMMEND
                }
                else -> {
                    finish()
                    return false
                }
            }
            return true
        }
        // Reached when the extra is missing or is not a MessageRoutingBean.
        finish()
        return false
    }

    override fun initView() {
        // This guard stops a repeated initView from adding a second container. The callback is
        // still registered again each time.
        if (!::officialMsgUI.isInitialized) {
            uiBinding.run {
                val container = layoutContainer
                officialMsgUI = OfficialMsgContainer(this@ObnotroOfficialMsgActivity, sectionEnum)
                container.addView(officialMsgUI, FrameParams(true, true))
            }
        }

        officialMsgUI.registerCallback(uiCallback)
        // Set unconditionally, so the caller gets RESULT_OK whenever this screen has built its
        // view.
        setResult(Activity.RESULT_OK)
    }

    override fun initObserver() {
        // States other than success and failure are ignored here.
        viewModel.messageListEvent.observe(this@ObnotroOfficialMsgActivity) { state ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    officialMsgUI.inflateData(state.data)
                }

                is UIBizState.OnBizFailed -> {
                    this@ObnotroOfficialMsgActivity.showToast(state.error.msg)
                    // Shows the error text as a toast and also lets the container switch to its
                    // failed state.
                    officialMsgUI.onLoadFailed()
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        // Starts the first load through the container; this needs officialMsgUI to have been
        // created in initView.
        officialMsgUI.performRefresh()
    }
}
