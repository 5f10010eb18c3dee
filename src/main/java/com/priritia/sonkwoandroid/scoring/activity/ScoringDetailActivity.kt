/*
 * Shows a paged list of scoring detail records for one month, loaded through ScoringDetailModel
 * and rendered by MyScoringDetailAdapter inside a refresh layout. initView closes the screen for
 * logged-out users, then wires the month picker, pull-to-refresh and load-more. Each of these sets
 * page and isRefresh before calling getData. createObserve reads those two fields when
 * detailResult emits, so a refresh replaces the list while a load-more appends to it. The month
 * picker stores sTime and eTime on the view model, and the refresh and load-more listeners reuse
 * that stored range.
 */
package com.priritia.sonkwoandroid.scoring.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.view.YearMonthDialog
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ScoringDetailLayoutBinding
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.scoring.adapter.MyScoringDetailAdapter
import com.priritia.sonkwoandroid.scoring.model.ScoringDetailModel
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine
import java.util.Calendar

/**
 * Des: 积分明细
 */
class ScoringDetailActivity :
    BaseActivity<ScoringDetailModel, ScoringDetailLayoutBinding>(R.layout.scoring_detail_layout) {
    /**
     * Created lazily so that one adapter instance receives every setList, addData and empty view
     * across all results.
     */
    private val myScoringAdapter by lazy { MyScoringDetailAdapter() }
    /**
     * Page number sent with the next request. It starts at 1, rises with each load-more and is
     * stepped back when a load-more brings nothing or fails.
     */
    var page: Int = 1
    /**
     * True when the pending request should replace the list, false when its result should be
     * appended; the detailResult observer reads it.
     */
    var isRefresh: Boolean = true

    private fun tracker() {
        Tracker.setTrackNode(
            activity = this,
            trackNode = TrackNode(
                "page_name" to ScoringDetailActivity::class.simpleName.toString()
            )
        )
        Tracker.postTrack(this, "visitPage")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Returns before tracking or wiring any listener when the user is not logged in.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        tracker()
        var calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added: January gives 0 + 1 = 1, matching the month
        // shown in the title and passed to the dialog.
        var month = calendar.get(Calendar.MONTH) + 1

        // Holds the last picked month so that reopening the dialog preselects it, while year and
        // month stay at the current month.
        var selectYear = year
        var selectMonth = month
        mBinding.run {
            titleBar.setCenterTitleText(getString(R.string.scoring_detail))
            dateTitle.text = "${year}年${month}月"
            dateTitleLayout.setOnClickListener {
                YearMonthDialog.newInstance(year, month, selectYear, selectMonth)
                    .setOnDialogClickListener(object :
                        YearMonthDialog.OnYearMonthDialogClickListener {
                        override fun select(year: Int, month: Int) {
                            // A newly picked month always starts again at page 1 and replaces the
                            // list.
                            page = 1
                            isRefresh = true
                            val text = "$year-$month"
                            // The range start is built from the text "$year-$month" and the end
                            // from getLastDay for the same year and month. Both are stored on the
                            // view model so later refreshes and load-mores query this month.
                            val sTime = TimeUtils.dateToStamp(text)
                            val eTime = TimeUtils.getLastDay("$year", "$month")
                            selectYear = year
                            selectMonth = month
                            mViewModel.sTime = sTime
                            mViewModel.eTime = eTime
                            dateTitle.text = "${year}年${month}月"
                            mViewModel.getData(page, sTime!!, eTime)
                        }
                    }).show(supportFragmentManager)
            }

            rcv.run {
                layoutManager = LinearLayoutManager(this@ScoringDetailActivity)
                // Sets a spacing line of 60 between rows with the edge padding turned off.
                val decoration = SpaceViewItemLine(60).apply {
                    setPaddingEdgeSide(false)
                }
                removeItemDecoration(decoration)
                addItemDecoration(decoration)
                adapter = myScoringAdapter
            }

            // Pull-to-refresh reloads page 1 of the stored range and marks the result to replace
            // the list.
            refreshLayout.setOnRefreshListener {
                isRefresh = true
                page = 1
                mViewModel.getData(page, mViewModel.sTime!!, mViewModel.eTime)
            }
            // Load-more advances the page before requesting; the observer undoes the increment
            // when nothing comes back.
            refreshLayout.setOnLoadMoreListener {
                isRefresh = false
                page++
                mViewModel.getData(page, mViewModel.sTime!!, mViewModel.eTime)
            }

        }
    }

    override fun createObserve() {
        if (isFinishing) return
        super.createObserve()

        mViewModel.detailResult.observe(this@ScoringDetailActivity, Observer { state ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    hideLoading(1.0)
                    mBinding.run {
                        // isRefresh holds whatever value the listener that started this request
                        // set.
                        if (isRefresh) {
                            refreshLayout.finishRefresh()
                            // An empty refresh result still clears the list through setList, then
                            // shows the no-data-for-this-month empty view.
                            if (state.data?.isEmpty() == true) {
                                myScoringAdapter.run {
                                    setList(state.data)
                                    setEmptyView(rcv.getEmptyView("抱歉，无当月数据"))
                                }
                            } else {
                                myScoringAdapter.setList(state.data)
                            }
                        } else {
                            // For load-more, a null or an empty list both reach the else branch.
                            // The page steps back so the next load-more asks for the same page,
                            // and the footer switches to no-more-data.
                            if (state.data?.isEmpty() == false) {
                                refreshLayout.finishLoadMore()
                                myScoringAdapter.addData(state.data)
                            } else {
                                page--
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }
                is UIBizState.OnBizFailed -> {
                    hideLoading(1.0)
                    ToastUtil.showToast(context = this@ScoringDetailActivity, msg = state.error.msg)
                    // Both finish calls are made because the failure may come from either a
                    // refresh or a load-more.
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    // A failure on the first page shows a network error view whose retry requests
                    // that page again as a refresh. Failures on later pages only roll the counter
                    // back.
                    if (page <= 1) {
                        myScoringAdapter.setEmptyView(
                            emptyView = mBinding.rcv.getNetErrorView {
                                isRefresh = true
                                mViewModel.getData(page, mViewModel.sTime!!, mViewModel.eTime)
                            })
                    } else {
                        page--
                    }
                }
                is UIBizState.OnBizLoading -> {
                    // Shows the loading dialog, which the success and failure branches hide.
                    showLoadingDialog()
                }
            }
        })
    }

    companion object {
        private var fromWechat = false;

        /**
         * Stores the flag in the companion, then navigates by route string only when context is
         * non-null; a null context does nothing.
         */
        fun launch(context: Context?, isFromWechat: Boolean = false) {
            fromWechat = isFromWechat
            if (context != null) {
                context.routing("/appui/task/ScoringDetailActivity")
            }
        }
    }
}
