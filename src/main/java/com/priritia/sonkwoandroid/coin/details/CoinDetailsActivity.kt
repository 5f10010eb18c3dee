/*
 * Shows the principal and bonus coin detail pages in one container and switches between them by
 * showing one fragment and hiding the other. Header tab clicks go through setCurrentPage, which
 * adds both fragments once, shows the chosen page, hides its partner, commits at once and syncs
 * the header tabs. initData fetches the coin balance, and on success the header is filled from the
 * view model's bizData.
 */
package com.priritia.sonkwoandroid.coin.details

import androidx.fragment.app.Fragment
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.CoinRoutingParamBean
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.CoinDetailsActivityViewBinding
import com.priritia.sonkwoandroid.coin.CoinViewModel
import com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsPageHeaderView
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * @Desc 果币明细
 */
class CoinDetailsActivity :
    ObnotroBaseUICompatActivity<CoinViewModel, CoinDetailsActivityViewBinding>(R.layout.activity_coin_details) {

    // 本金果币明细
    private val principalTabPage by lazy {
        // The flag pair (true, false) builds the principal page; the bonus page below uses (false,
        // true).
        CoinDetailsTypedFragment.newInstance(
            CoinRoutingParamBean.createByCoinDetailsTypedPage(
                true,
                false
            )
        )
    }

    // 奖励果币明细
    private val bonusTabPage by lazy {
        CoinDetailsTypedFragment.newInstance(
            CoinRoutingParamBean.createByCoinDetailsTypedPage(
                false,
                true
            )
        )
    }

    // 记录当前页
    private var currentPage: ICoinDetailsTypedPage? = null
    private fun setCurrentPage(page: ICoinDetailsTypedPage?) {
        if (getPageContext() == null) return
        page ?: return
        // A click on the tab already shown does nothing.
        if (currentPage == page) return
        // After state is saved the switch is dropped before currentPage changes, so a later click
        // can still switch.
        if (supportFragmentManager.isStateSaved) return
        currentPage = page
        val transaction = supportFragmentManager.beginTransaction()
        // Both pages join the first transaction, so later switches only toggle visibility and each
        // page keeps its loaded state.
        if (!principalTabPage.isAdded) transaction.add(
            uiBinding.coinDetailsTypedPageContainer.id,
            principalTabPage
        )
        if (!bonusTabPage.isAdded) transaction.add(uiBinding.coinDetailsTypedPageContainer.id, bonusTabPage)
        // 切换显示/隐藏状态
        val pageFragment = page as? Fragment ?: return
        transaction.show(pageFragment)
        // The page not chosen is the one hidden, so exactly one of the two stays visible.
        val hiddenFragment = when (page) {
            principalTabPage -> bonusTabPage
            bonusTabPage -> principalTabPage
            else -> return
        }
        transaction.hide(hiddenFragment)
        // The commit runs synchronously, so the fragments are shown and hidden before the header
        // tabs are updated.
        transaction.commitNowAllowingStateLoss()
        uiBinding.coinDetailsHeaderView.syncTabSelection(
            principalSelected = page == principalTabPage,
            bonusSelected = page == bonusTabPage
        )
    }

    // 监听事件
    private val uiCallback = object : CoinDetailsPageHeaderView.Callback {
        override fun onCoinDetailsPrincipalTabClicked() {
            setCurrentPage(principalTabPage)
        }

        override fun onCoinDetailsBonusTabClicked() {
            setCurrentPage(bonusTabPage)
        }
    }

    // 标题样式
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("果币明细")
        headerBackgroundTransparent()
        headerFloating = true
    }

    override val allowSavedInstanceState: Boolean get() = false

    override fun initParams(): Boolean = true

    override fun initView() {
        // 默认显示本金页
        setCurrentPage(principalTabPage)
        // 初始化UI相关
        uiBinding.coinDetailsHeaderView.registerCallback(uiCallback)
    }

    override fun initObserver() {
        // Failed and other states leave the header as it was.
        viewModel.coinBalanceEvent.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // 填充界面数据
                    uiBinding.coinDetailsHeaderView.inflate(viewModel.bizData)
                }

                is UIBizState.OnBizFailed -> {}

                else -> {}
            }
        }
    }

    override fun initData() {
        // 查询果币信息
        viewModel.fetchCoinBalance()
    }
}
