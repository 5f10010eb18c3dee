/*
 * Shows a two-column grid of items that can be redeemed for points, and runs the redemption flow
 * for them. A tap on an item either opens the SKU detail page or, for items without a game, a
 * confirmation dialog. The exchange-state button submits an order or opens that same dialog.
 * Confirming calls MyScoringModel, and the observers set up in createObserve react to its LiveData
 * results: they report the points spent to the CallBack, close the confirmation and show a success
 * or error dialog. clickListPos is the shared cursor: every click writes it, and deductPoint,
 * getNowClickSku, changeSkuState and the exchange requests read the item at that position later.
 */
package com.priritia.sonkwoandroid.scoring.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.router.routing
import com.obnotro.base.router.submitOrderFromPointsGame
import com.obnotro.base.router.submitOrderFromPointsPhysical
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.utils.ErrorExchangeCode
import com.obnotro.common.utils.ScoringExchangeType
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.LayoutScoreDetailListBinding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.scoring.activity.ExchangeGameActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.scoring.adapter.MyScoringListAdapter
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog2
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextErrorDialog
import com.priritia.sonkwoandroid.scoring.model.MyScoringModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class ScoreDetailFragment : BaseFragment<MyScoringModel, LayoutScoreDetailListBinding>(R.layout.layout_score_detail_list) {
    /**
     * Reassigned on every itemToExchange call. The result observers call mDismiss on it without an
     * isInitialized check, so results are expected only after a dialog has been created;
     * showErrorDialog does check.
     */
    private lateinit var exchangeDialog: ScoringTextDialog2
    private val scoringListAdapter by lazy {
        MyScoringListAdapter()
    }
    /**
     * Index of the most recently clicked row. It stays 0 until a click, so the readers below fall
     * back to the first item until then.
     */
    private var clickListPos = 0
    /**
     * Read when an exchange result arrives, not when the exchange started. For example, if
     * clickListPos is 2 and that item costs 500 points, dealPoints receives 500.
     */
    private val deductPoint: Int
        get() = scoringListAdapter.getItem(clickListPos).points


    /**
     * Host contract: dealPoints gets the points just spent so the host can update its balance, and
     * getData asks the host to reload the list (used by the network-error retry).
     */
    interface CallBack {
        fun dealPoints(num: Int)
        fun getData()
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it. Each newInstance call replaces it,
         * and nothing clears it when a fragment is destroyed.
         */
        private var outerDelegate: CallBack? = null
        /**
         * Stores the callback statically because the returned fragment carries no reference to it.
         * A fragment recreated through the no-arg constructor therefore uses whatever callback the
         * last call stored.
         */
        fun newInstance(callBack: CallBack): ScoreDetailFragment {
            outerDelegate = callBack
            return ScoreDetailFragment()
        }
    }

    /**
     * Does nothing once getPageContext yields null. Otherwise it replaces the data: an empty list
     * shows the no-result view, and a non-empty one removes any empty or error view set earlier.
     */
    fun showPage(list: List<PointRedeem>) {
        getPageContext() ?: return
        scoringListAdapter.setList(list)
        if (list.isEmpty()) {
            scoringListAdapter.setEmptyView(mBinding.rcv.getEmptyViewTop(getString(R.string.no_select_result)))
        } else {
            scoringListAdapter.removeEmptyView()
        }
    }

    /**
     * Puts a network-error view in the adapter's empty slot. Its retry shows a loading dialog and
     * asks the host, through outerDelegate, to fetch the data again.
     */
    fun showErrorPage() {
        getPageContext() ?: return
        scoringListAdapter.setEmptyView(mBinding.rcv.getNetErrorViewTop {
            showLoadingDialog()
            mViewModel.apply {
                outerDelegate?.getData()
            }
        })
    }

    /**
     * Returns the row at clickListPos, letting the host find out which item the last click or
     * exchange concerned.
     */
    fun getNowClickSku(): PointRedeem {
        return scoringListAdapter.getItem(clickListPos)
    }

    /**
     * Changes only the last-clicked row's state and redraws just that position. That state string
     * decides whether a plain item tap opens the exchange dialog.
     */
    fun changeSkuState(state: String) {
        getPageContext() ?: return
        scoringListAdapter.getItem(clickListPos).state = state
        scoringListAdapter.notifyItemChanged(clickListPos)
    }

    override fun initView() {
        // Guarded because initView can run again for the same instance when its view is recreated,
        // and EventBus throws if one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Two staggered vertical columns, so cards of different heights pack without row gaps.
        mBinding.rcv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rcv.addItemDecoration(
            SpaceViewItemLine(35).apply {
                setPaddingStart(false)
                setPaddingEdgeSide(false)
                setPaddingHeaderFooter(false)
            }
        )
        // 添加需要子view id
        scoringListAdapter.addChildClickViewIds(
            R.id.exchange_state
        )
        // Items with a game open the SKU detail container, using the game id and area, and send a
        // sku_click event. Items without a game open the confirmation only when their state equals
        // the "立即兑换" label; any other state is ignored.
        scoringListAdapter.setOnItemClickListener { adapter, view, position ->
            clickListPos = position

            scoringListAdapter.getItem(clickListPos)?.apply {
                if (this.game != null) {
                    if (this.game!!.cate == "physical") {
                        scoringListAdapter.context.routing(
                            "/appui/sku/DetailContainerActivity",
                            bundleOf(
                                Pair(
                                    "key_sku_info",
                                    SkuRoutingParamBean.createBySkuBasicInfo(
                                        scoringListAdapter.getItem(position).game?.id.toString(), scoringListAdapter.getItem(position).area,
                                    )
                                )
                            )
                        )
                    } else {
                        scoringListAdapter.context.routing(
                            "/appui/sku/DetailContainerActivity",
                            bundleOf(
                                Pair(
                                    "key_sku_info",
                                    SkuRoutingParamBean.createBySkuBasicInfo(
                                        scoringListAdapter.getItem(position).game?.id.toString(), scoringListAdapter.getItem(position).area,
                                    )
                                )
                            )
                        )
                    }
                    // The sku_id sent here is the redeem item's own id, not the game id used for
                    // navigation.
                    Tracker.postTrackTryDirectly(
                        "sku_click",
                        mapOf(
                            "page_name" to "my_point",
                            "sku_id" to scoringListAdapter.getItem(position).id.toString(),
                            "pa01" to scoringListAdapter.getItem(position).area
                        )
                    )
                } else if (this.state == "立即兑换") {
                    itemToExchange(scoringListAdapter.getItem(clickListPos))
                }
            }
        }

        // 根据id区分点击的那个子view
        scoringListAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickListPos = position

            // For items with a game, a category of "game" submits through
            // submitOrderFromPointsGame and any other category through the physical variant. Items
            // with no game get the confirmation dialog instead. Tracking runs in every case.
            when (view.id) {
                R.id.exchange_state -> {
                    scoringListAdapter.getItem(position)?.apply {
                        if (this.game != null) {
                            if (game?.cate == "game") {
                                this@ScoreDetailFragment.getPageContext()?.submitOrderFromPointsGame(area, id.toString())
                            } else {
                                //立即兑换
                                this@ScoreDetailFragment.getPageContext()?.submitOrderFromPointsPhysical(area, id.toString())
                            }

                            if (this.game == null) {
                                itemToExchange(scoringListAdapter.getItem(position))
                            }
                        } else {
                            itemToExchange(scoringListAdapter.getItem(position))
                        }
                        // The node is attached to the RecyclerView before posting, so the
                        // "my_pointStoreRedeem" event carries the page name, row index, item id
                        // and area.
                        Tracker.setTrackNode(
                            mBinding.rcv,
                            TrackNode(
                                "page_name" to MyScoringActivity::class.simpleName.toString(),
                                "index" to position.toString(),
                                "sku_id" to scoringListAdapter.getItem(position).id.toString(),
                                "sku_site" to scoringListAdapter.getItem(position).area
                            )
                        )
                        Tracker.postTrack(mBinding.rcv, "my_pointStoreRedeem")
                    }
                }
                else -> {}
            }
        }

        // The adapter is attached only after the listeners and decoration are configured.
        mBinding.rcv.adapter = scoringListAdapter
    }

    /**
     * Builds the confirmation text and wires confirm to the matching request. Text, amount and
     * goods name are set only when type is non-null. A non-null title overrides target_title as
     * goodsName, and only title is appended. For example, 200 points and title X give
     * "即将花费200果豆兑换X，兑换后不可取消或者退款".
     */
    private fun itemToExchange(pr: PointRedeem) {
        val bean = ExchangeBean()
        pr.target_type?.let {
            bean.title = ScoringExchangeType.getScoringExType(it)
        }
        pr.type?.let {
            StringBuilder().apply {
                append("即将花费")
                append(pr.points.toString())
                bean.amount = pr.points.toString()
                append("果豆兑换")
                pr.target_title?.let {
                    bean.goodsName = it
                }
                pr.title?.let {
                    bean.goodsName = pr.title.toString()
                    append(it)
                }
                append("，兑换后不可取消或者退款")
                bean.content = toString()
            }
        }
        bean.btnContent = getString(R.string.confirm_exchange)
        // A fresh dialog replaces the field each time, so later mDismiss calls reach only the
        // newest one.
        exchangeDialog = ScoringTextDialog2.newInstance(requireContext(), bean)
        exchangeDialog.apply {
            setOnDialogClickListener(object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() {
                    // setBtnRefresh runs before any request. A non-null target_type decides first:
                    // "game" requests a game exchange, anything else a code exchange. Without it,
                    // pr.type chooses: the three listed code types request a code, Game requests a
                    // game, and any other type only hides the loading.
                    exchangeDialog.setBtnRefresh()
                    pr.target_type?.let {
                        if (it == "game") {
                            getExchangeGameAmount()
                        } else {
                            getExchangeCode()
                        }
                    } ?: run {
                        when (pr.type) {
                            "PointRedeems::RedeemCode", "PointRedeems::Obnotro", "PointRedeems::Point" -> {
                                getExchangeCode()
                                return@onConfirm
                            }

                            "PointRedeems::Game" -> {
                                getExchangeGameAmount()
                                return@onConfirm
                            }

                            else -> {
                                hideLoading(1.0)
                                return@onConfirm
                            }
                        }
                    }
                }
            })
            // Runs however the dialog closes, including the mDismiss calls made by the result
            // observers.
            this.setOnDismissListener {
                exchangeDialog.setDisposeCountdown()
            }
        }.show()
    }

    /**
     * Sends the current item's target_id. The lambda handles failure only: it hides loading and
     * shows the error dialog. Success arrives through scoringGameIdResult.
     */
    private fun getExchangeGameAmount() {
        mViewModel.getGameExchangeCode(scoringListAdapter.getItem(clickListPos).target_id.toString()) {
            hideLoading(1.0)
            showErrorDialog(false, it)
            true
        }
    }

    /**
     * Sends the item id and area rather than target_id. Success comes back through
     * scoringCouponIdResult.
     */
    private fun getExchangeCode() {
        mViewModel.getExchangeCode(scoringListAdapter.getItem(clickListPos).id.toString(), scoringListAdapter.getItem(clickListPos).area) {
            hideLoading(1.0)
            showErrorDialog(false, it)
            true
        }
    }

    /**
     * Closes any confirmation dialog, then shows the error dialog. The name is contentName, else
     * the current item's title, else empty. The tip is the mapped text for a non-blank errorCode,
     * else errorMsg, else empty.
     */
    private fun showErrorDialog(
        isInputExchange: Boolean = false,
        response: HttpResponse,
        contentName: String? = null
    ) {
        if (::exchangeDialog.isInitialized) {
            exchangeDialog.mDismiss()
        }
        val bean = ExchangeBean()
        val titleName = contentName ?: scoringListAdapter.getItem(clickListPos).title ?: ""
        bean.goodsName = titleName
        bean.errorTips = response.errorCode?.takeIf { it.isNotBlank() }?.let { ErrorExchangeCode.getExchangeErrorCode(it) } ?: response.errorMsg ?: ""
        val dialog = ScoringTextErrorDialog.newInstance(bean)
        dialog.show(childFragmentManager)
    }

    /**
     * Runs on the main thread because it reaches the adapter and the activity. Only type 3 events
     * count. The first id is parsed as a double and truncated, so "123.0" matches game id 123. A
     * match reloads MyScoringActivity and stops the scan. A null id list, an unparsable first id,
     * or an earlier item without a game ends it with no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        if (bean.type == 3) {
            if (bean.id == null) {
                return
            }
            for (skuLastCount in 0 until scoringListAdapter.data.size) {
                val game = scoringListAdapter.data[skuLastCount].game ?: return
                if (game.id == (bean.id!!.firstOrNull()?.toDoubleOrNull() ?: return).toInt()) {
                    (activity as? MyScoringActivity)?.getData(true)
                    break
                }
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {
            // Acts only when errorCode is null. It reports the points and closes the confirmation.
            // With more than one goods entry, ExchangeGameActivity gets the item id and the whole
            // result. With exactly one, the game is redeemed directly, with native meaning area
            // "native". An empty or null goods list does nothing more.
            scoringGameIdResult.observe(viewLifecycleOwner) {
                if (it.errorCode == null) {
                    //刷新积分
                    outerDelegate?.dealPoints(deductPoint)
                    exchangeDialog.mDismiss()
                    it.goods?.let { list ->
                        if (list.isNotEmpty()) {
                            if (list.size > 1) {
                                ExchangeGameActivity.launch(
                                        requireContext(),
                                        scoringListAdapter.getItem(clickListPos).id.toString(),
                                        it,
                                        false
                                )
                            } else {
                                val dialogTitle = it.title
                                val ids = arrayListOf<String>()
                                ids.add(list[0].id.toString())
                                showLoadingDialog()
                                getSingleGameExchange(
                                    list[0].remote_id.toString(),
                                    list[0].area == "native",
                                    list[0].title ?: it.title,
                                    scoringListAdapter.getItem(clickListPos).id.toString(),
                                    ids
                                ) { response ->
                                    hideLoading(1.0)
                                    showErrorDialog(false, response, list[0].title ?: it.title)
                                    true
                                }
                            }
                        }
                    }
                }
            }

            // No error check here; any emitted value is treated as a successful code exchange.
            scoringCouponIdResult.observe(viewLifecycleOwner) {
                //刷新积分
                outerDelegate?.dealPoints(deductPoint)
                exchangeDialog.mDismiss()
                showSuccessDialog()
            }

            // Outcome of the direct single-game redemption: a success dialog when exchangeResult
            // is true, otherwise an error dialog built from its HTTP response.
            exchangeSingleResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it.exchangeResult) {
                    exchangeGameSuccess(false, it.exchangeTitle)
                } else {
                    showErrorDialog(false, it.exchangeHttp, it.exchangeTitle)
                }
            }
        }
    }

    /**
     * With isInputExchange false, the template prefixes the name with the game wording and renders
     * a null name as the text null. With true, a null name becomes empty.
     */
    private fun exchangeGameSuccess(isInputExchange: Boolean = false, exchangeGameName: String? = null) {
        val bean = ExchangeBean().apply {
            title = getString(R.string.exchange_success)
            if (!isInputExchange) {
                content = "您已经获得游戏$exchangeGameName"
            } else {
                content = "您已经获得${exchangeGameName ?: ""}"
            }
            btnContent = getString(R.string.i_know)
            visImg = true
        }

        val dialog = ScoringTextDialog2.newInstance(requireContext(), bean)
        dialog.apply {
            setOnDialogClickListener(object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Confirm closes the dialog and reloads only when the host is
                    // MyScoringActivity.
                    this@apply.mDismiss()
                    (activity as? MyScoringActivity)?.getData(true)
                }
            })
        }.show()
    }

    /**
     * Success dialog for code exchanges. It names the current item's target_title, or nothing when
     * that is null.
     */
    private fun showSuccessDialog() {
        hideLoading(1.0)
        val bean = ExchangeBean().apply {
            title = "兑换成功"
            content = "您已经获得" + (scoringListAdapter.getItem(clickListPos).target_title ?: "")
            btnContent = getString(R.string.i_know)
            visImg = true
        }

        val dialog = ScoringTextDialog2.newInstance(requireContext(), bean)
        dialog.apply {
            setOnDialogClickListener(object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() {
                    this@apply.mDismiss()
                    (activity as? MyScoringActivity)?.getData(true)
                }
            })
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in initView, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
