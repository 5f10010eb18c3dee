/*
 * Shows a page where the user enters a redeem code and sees a paged list of past redemptions.
 * Submitting a code goes through handleSubmitRedeemCode to the view model. If the view model asks
 * for an action check instead, the dialog runs and its data is sent back to be checked; a
 * successful check resubmits the current code with the returned value. Record loading comes from
 * the refresh layout's pull and load-more listeners. These share isRefresh and pageIndex with the
 * redeemRecordListEvent observer, which fills the adapter and settles the refresh state.
 */
package com.priritia.sonkwoandroid.scoring.redeem

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.dal.endpoints.forum.sub.redeem.RedeemActionParams
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.toMyCouponListPage
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.RedeemGiftActivityViewBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.scoring.redeem.data.RedeemRecordUIData
import com.priritia.sonkwoandroid.scoring.redeem.kit.RedeemGiftPageHeaderView
import com.priritia.sonkwoandroid.scoring.redeem.kit.RedeemRecordItemView
import com.priritia.sonkwoandroid.scoring.redeem.track.trackConfirmToRedeemClickEvent
import com.priritia.utils.ObnotroBaseUICompatActivity

class RedeemGiftActivity : ObnotroBaseUICompatActivity<RedeemViewModel, RedeemGiftActivityViewBinding>(R.layout.activity_redeem_gift) {

    /**
     * Created on first use, when the view model first emits needChuanglanActionCheckEvent.
     */
    private val actionCheckDialog by lazy { ChuanglanActionCheckDialog(this) }

    /**
     * Set on each load request, not on each response, so the list observer treats a result as a
     * refresh or a load-more according to the latest request.
     */
    private var isRefresh = true
    /**
     * One-based number of the last requested page. It is rolled back by one when a load-more
     * fails, so the next load-more asks for the same page again.
     */
    private var pageIndex = 1
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(1.dp.toInt())
    }
    private val recordListAdapter by lazy {
        RedeemRecordListAdapter(uiCallback)
    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {

        override val fragmentManagerIns: FragmentManager? get() {
            // Returns null instead of the activity's fragment manager when getCheckActivityStatus
            // reports false.
            return if (this@RedeemGiftActivity.getCheckActivityStatus()) {
                this@RedeemGiftActivity.supportFragmentManager
            } else {
                null
            }
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?
        ) {
            // Without check data nothing is forwarded, whatever isCancel, errorMsg or bizCode
            // hold.
            val checkData = data ?: return
            this@RedeemGiftActivity.onPostChuanglanActionCheck(checkData, bizCode)
        }

    }

    /**
     * One object acts as header callback, record item callback and scroll listener, so it is
     * passed to the header view, the adapter and the list.
     */
    private val uiCallback = object : RedeemGiftPageHeaderView.Callback, RedeemRecordItemView.Callback,
        RecyclerView.OnScrollListener() {

        // 列表滑动时收起键盘
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if(this@RedeemGiftActivity.getPageContext() == null) {
                return
            }
            setKeyboardVisible(false)
        }

        override fun onConfirmRedeemBtnClicked(inputtingRedeemCode: String) {
            if(this@RedeemGiftActivity.getPageContext() == null) {
                return
            }
            this@RedeemGiftActivity.trackConfirmToRedeemClickEvent()
            handleSubmitRedeemCode()
        }

    }

    override val allowSavedInstanceState: Boolean get() = false

    override fun initParams(): Boolean = true

    override fun UIHeaderBuilder.buildHeader() {
        this.leftBackBlack()
        this.centerTitle("兑换礼物")
        this.headerBackgroundTransparent()
        headerFloating = true
    }

    override fun initView() {
        uiBinding.redeemGiftDetailRefresh.setEnableRefresh(true)
        // Load-more starts off and is switched on only after a refresh reports haveNextPage.
        uiBinding.redeemGiftDetailRefresh.setEnableLoadMore(false)
        uiBinding.redeemGiftDetailRefresh.setEnableAutoLoadMore(true)
        uiBinding.redeemGiftDetailRefresh.setEnableFooterFollowWhenNoMoreData(true)
        uiBinding.redeemGiftDetailRefresh.setOnRefreshListener {
            loadRedeemRecordList(true)
        }
        uiBinding.redeemGiftDetailRefresh.setOnLoadMoreListener {
            loadRedeemRecordList(false)
        }

        uiBinding.redeemRecordListRv.layoutManager = LinearLayoutManager(this)
        // Removing before adding keeps the decoration and the scroll listener from being
        // registered twice if initView runs again.
        uiBinding.redeemRecordListRv.removeItemDecoration(listItemDecoration)
        uiBinding.redeemRecordListRv.addItemDecoration(listItemDecoration)
        uiBinding.redeemRecordListRv.removeOnScrollListener(uiCallback)
        uiBinding.redeemRecordListRv.addOnScrollListener(uiCallback)
        uiBinding.redeemRecordListRv.adapter = recordListAdapter

        uiBinding.redeemGiftHeaderView.setOnClickListener {
            uiBinding.redeemGiftHeaderView.setKeyboardVisible(false)
        }
        // Hands the header the callback that receives confirm-button clicks.
        uiBinding.redeemGiftHeaderView.inflate(uiCallback)

        uiBinding.redeemGiftDetailTitleView.setOnClickListener {
            setKeyboardVisible(false)
        }

    }

    override fun onPause() {
        super.onPause()
        setKeyboardVisible(false)
    }

    override fun initObserver() {
        viewModel.needChuanglanActionCheckEvent.observe(this, {
            actionCheckDialog.show(it.first, actionCheckCallback)
        })

        viewModel.submitRedeemCodeEvent.observe(this, {
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.redeemGiftHeaderView.clearInputtingRedeemCode()
                    // After a successful redemption, the input is cleared, the result dialog is
                    // shown and the record list is reloaded from page 1.
                    showRedeemSuccessDialog(it.data!!)
                    loadRedeemRecordList(true)
                }

                is UIBizState.OnBizFailed -> {
                    this@RedeemGiftActivity.showToast(it.error.msg)
                }

                else -> {}
            }
        })

        viewModel.submitRedeemActionCheckResult.observe(this, {
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    val params = it.data
                    // The check result is passed as appAuthToken, and whatever code is still in
                    // the input is submitted again.
                    handleSubmitRedeemCode(params)
                }

                is UIBizState.OnBizFailed -> {
                    this@RedeemGiftActivity.showToast(it.error.msg)
                }

                else -> {}
            }
        })

        viewModel.redeemRecordListEvent.observe(this, {
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    val pagingData = it.data!!
                    val listData = pagingData.listData
                    if(isRefresh) {
                        uiBinding.redeemGiftDetailRefresh.finishRefresh()
                        recordListAdapter.setList(listData)
                        recordListAdapter.setEmptyView(uiBinding.redeemRecordListRv.getEmptyView("您还未兑换过任何礼物～"))
                        // On a refresh, load-more is enabled only when the first page reports
                        // another page.
                        uiBinding.redeemGiftDetailRefresh.setEnableLoadMore(pagingData.haveNextPage)
                    } else {
                        // Empty pages are not appended. Whether the footer shows no more data
                        // depends only on haveNextPage.
                        if(listData.isNotEmpty()) {
                            recordListAdapter.addData(listData)
                        }
                        if(pagingData.haveNextPage) {
                            uiBinding.redeemGiftDetailRefresh.finishLoadMore()
                        } else {
                            uiBinding.redeemGiftDetailRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                is UIBizState.OnBizFailed -> {
                    this@RedeemGiftActivity.showToast(it.error.msg)
                    if(isRefresh) {
                        uiBinding.redeemGiftDetailRefresh.finishRefresh()
                        // A failed refresh shows a network error view whose retry reloads from
                        // page 1.
                        recordListAdapter.setEmptyView(uiBinding.redeemRecordListRv.getNetErrorView {
                            loadRedeemRecordList(true)
                        })
                    } else {
                        // Undoes the increment made in loadRedeemRecordList before the request, so
                        // the failed page is not skipped.
                        pageIndex --
                        uiBinding.redeemGiftDetailRefresh.finishLoadMore()
                    }
                }

                else -> {}
            }
        })

    }

    override fun initData() {
        loadRedeemRecordList(true)
    }

    /**
     * appAuthToken is null for a first submission from the confirm button and carries the check
     * result on a resubmission. A code that is empty or only whitespace sends nothing.
     */
    private fun handleSubmitRedeemCode(appAuthToken: String? = null) {
        if(this.getPageContext() == null) {
            return
        }
        setKeyboardVisible(false)
        val inputtingRedeemCode = uiBinding.redeemGiftHeaderView.getInputtingRedeemCode()
        if(inputtingRedeemCode.isBlank()) {
            return
        }
        viewModel.redeemGift(inputtingRedeemCode, appAuthToken)
    }

    private fun onPostChuanglanActionCheck(data: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        if(this.getPageContext() == null) {
            return
        }
        bizCode ?: return
        // Only bizCode "1" forwards the check data to the view model. Any other code does nothing.
        when(bizCode) {

            "1" -> {
                viewModel.submitRedeemActionCheck(data)
            }

        }
    }

    private fun showRedeemSuccessDialog(redeemRecord: RedeemRecordUIData) {
        if(this.getPageContext() == null) {
            return
        }
        // The button's destination is chosen by the first true flag in the order game, coin,
        // points, coupon. If none is set, no routing happens.
        this.commonTipDialog.show(
            content = redeemRecord.redeemSuccessContentText,
            btnStr = redeemRecord.redeemSuccessBtnText,
            fragmentManager = this.supportFragmentManager,
            onBtnClick = {
                if(redeemRecord.isGiftGame) {
                    routingByPageName("GameLibraryPage")
                } else if(redeemRecord.isGiftCoin) {
                    routing("/appui/wallet/MyWalletActivityV2")
                } else if(redeemRecord.isGiftPoints) {
                    routing("/appui/task/MyScoringActivity")
                } else if(redeemRecord.isGiftCoupon) {
                    this.toMyCouponListPage()
                }
            }
        )
    }

    private fun loadRedeemRecordList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // Example: with pageIndex 1, a load-more increments it to 2 and requests page 2. A refresh
        // always resets it to 1. The increment comes before the request, which is why the failure
        // branch in the observer subtracts one.
        pageIndex = if(isRefresh) {
            1
        } else {
            pageIndex ++
            pageIndex
        }
        viewModel.fetchRedeemRecordList(RedeemActionParams.createByQueryRedeemRecordList(pageIndex))
    }

    private val keyboardVisible: Boolean
        get() = false

    /**
     * Keyboard visibility is delegated to the header view, which holds the code input.
     */
    private fun setKeyboardVisible(value: Boolean) {
        uiBinding.redeemGiftHeaderView.setKeyboardVisible(value)
    }

}
