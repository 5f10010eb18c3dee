/*
 * Shows the signed-in user's wallet transactions for one calendar month as a paged list with
 * pull-to-refresh and load-more. initView wires the title bar, a year/month picker and the refresh
 * and load-more listeners. Each of those sets page and isRefresh and then calls the view model's
 * getData. createObserve reads the same two fields to decide whether a result replaces the list or
 * is appended to it. It also moves page back when a load-more returns nothing or fails.
 */
package com.priritia.sonkwoandroid.wallet.activity

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.view.YearMonthDialog
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.MyWalletDealDetailFragmentBinding
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.wallet.adapter.WalletDealAdapterV2
import com.priritia.sonkwoandroid.wallet.model.WalletDetailModel
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine
import java.util.Calendar

@Deprecated("v6.33.0 果币重构，使用新版果币明细页CoinDetailsActivity")
class WalletDetailActivity : BaseActivity<WalletDetailModel, MyWalletDealDetailFragmentBinding>(R.layout.my_wallet_deal_detail_fragment) {

    companion object {

        fun launch(context: Context?) {
            context?.routing("/appui/wallet/WalletDetailActivity")
        }
    }

    /**
     * One-based index of the page last requested; load-more raises it before the request and the
     * observer lowers it again on an empty or failed load-more, so the next attempt asks for the
     * same page.
     */
    var page = 1

    /**
     * True when the pending result should replace the list (refresh, month change, retry), false
     * when it should be appended.
     */
    var isRefresh: Boolean = true

    private val walletDealAdapter by lazy {
        WalletDealAdapterV2()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Signed-out users leave at once; createObserve returns early when the activity is
        // finishing, so no observer is registered in that case.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for the title and the picker.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        // These locals are captured by the click listener and overwritten on each pick, so the
        // picker is opened with the last chosen month while currentYear and currentMonth stay
        // fixed.
        var currentSelectedYear = currentYear
        var currentSelectedMonth = currentMonth
        mBinding.titleBar.setCenterTitleText(getString(R.string.deal_detail))
        mBinding.titleBar.setLeftClickListener {
            finish()
        }
        mBinding.dateTitle.text = String.format("%d年%d月", currentYear, currentMonth)
        mBinding.dateTitleLayout.setOnClickListener {
            val dialog:BaseDialog =  YearMonthDialog.newInstance(currentYear,currentMonth,currentSelectedYear,currentSelectedMonth).setOnDialogClickListener(object : YearMonthDialog.OnYearMonthDialogClickListener {
                override fun select(year: Int, month: Int) {
                    page = 1
                    isRefresh = true
                    // Divided by 1000 before conversionTimeNoHour turns it into a date string, to
                    // which " 23:59:59" is appended to mark the end of the month.
                    val lastSecond = TimeUtils.getLastDay(year.toString(), month.toString()) / 1000

                    currentSelectedYear = year
                    currentSelectedMonth = month
                    // The month is zero-padded so month 3 builds "-03-01 00:00:00" while month 11
                    // builds "-11-01 00:00:00".
                    mViewModel.sTime = TimeUtils.dateToStamps((if (month < 10) "$year-0$month-01 00:00:00" else "$year-$month-01 00:00:00")).toString()
                    mViewModel.eTime = TimeUtils.dateToStamps(TimeUtils.conversionTimeNoHour(lastSecond) + " 23:59:59").toString()
                    mBinding.dateTitle.text = String.format("%d年%d月", year, month)
                    mViewModel.getData(page)
                }
            })
            dialog.show(supportFragmentManager)
        }
        mBinding.rcv.layoutManager = (LinearLayoutManager(this@WalletDetailActivity))
        val spaceViewItemLine = SpaceViewItemLine(60)
        spaceViewItemLine.setPaddingEdgeSide(false)
        mBinding.rcv.removeItemDecoration(spaceViewItemLine)
        mBinding.rcv.addItemDecoration(spaceViewItemLine)
        mBinding.rcv.adapter = walletDealAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            mViewModel.getData(page)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Page is advanced before the request; the observer undoes this if that page comes
            // back empty or fails.
            page++
            mViewModel.getData(page)
        }
    }

    override fun createObserve() {
        if (isFinishing) return
        super.createObserve()
        mViewModel.detailResult.observe(this) {
            when (it) {
                is UIBizState.OnBizLoading -> {
                    showLoadingDialog()
                }
                is UIBizState.OnBizSuccess -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // An empty month still clears the old list before the empty message is
                        // shown.
                        if (it.data.orEmpty().isEmpty()) {
                            walletDealAdapter.setList(it.data.orEmpty())
                            walletDealAdapter.setEmptyView(mBinding.rcv.getEmptyViewTop("抱歉，无当月数据。您可以继续查看其它月份数据。"))
                        } else {
                            walletDealAdapter.setList(it.data.orEmpty())
                        }

                    } else {
                        if (it.data.orEmpty().isNotEmpty()) {
                            mBinding.refreshLayout.finishLoadMore()
                            walletDealAdapter.addData(it.data.orEmpty())
                        } else {
                            // An empty load-more marks the end of the data, so the page is rolled
                            // back and further load-more is stopped.
                            page--
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                is UIBizState.OnBizFailed -> {
                    hideLoading(1.0)
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()

                    // On the first page, a failure replaces the list with a network-error view
                    // whose retry reloads page 1 as a refresh; on later pages only the page
                    // counter is rolled back.
                    if (page <= 1) {
                        walletDealAdapter.setEmptyView(mBinding.rcv.getNetErrorView {
                            isRefresh = true
                            mViewModel.getData(page)
                        })
                    } else {
                        page--
                    }
                }
            }
        }

    }


}
