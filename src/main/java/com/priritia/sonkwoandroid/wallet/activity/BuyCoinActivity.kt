/*
 * Shows a three-column grid of coin packages that the user selects and sizes, keeps BigDecimal
 * running totals of the paid and gifted amounts, and turns the selection into an order. Selection
 * state lives on the adapter items (isSelect, chooseNum), while map mirrors it as item id to
 * quantity strings and is the payload passed to the view model's getOrder. Each accepted change
 * from row taps, the plus and minus buttons or typed counts rewrites nowPrice and givePrice, then
 * calls setPriceText to round both and refresh the labels. In createObserve, the coin list seeds
 * the first row into map and the totals, and a non-"0" order id opens checkout only if the
 * purchase button was tapped since the last onPause.
 */
package com.priritia.sonkwoandroid.wallet.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.postTrack
import com.obnotro.tracklib.trackNode
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.WalletBuyCoinFragmentBinding
import com.priritia.rnmodule.rnview.RnContainerLoginActivity
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.wallet.adapter.CoinItemAdapter
import com.priritia.sonkwoandroid.wallet.model.WalletBuyCoinModel

import java.math.BigDecimal
import java.util.HashMap

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class BuyCoinActivity : BaseActivity<WalletBuyCoinModel, WalletBuyCoinFragmentBinding>(R.layout.wallet_buy_coin_fragment),
    View.OnClickListener {
    private val coinAdapter: CoinItemAdapter by lazy {
        CoinItemAdapter()
    }
    /**
     * Running total of sale_price times chooseNum over selected rows; the string constructor keeps
     * the value exact instead of taking the binary expansion of a double.
     */
    private var nowPrice: BigDecimal = BigDecimal(0.0.toString())
    private var givePrice: BigDecimal = BigDecimal(0.0.toString())
    /**
     * Last positive count received from the adapter's count callback, shared by all rows; a count
     * of zero or less is reverted to this value.
     */
    private var inputNum = 1
    /**
     * Guards navigation to checkout so an order id is acted on only after a purchase tap; cleared
     * again in onPause.
     */
    private var isClickToPay = false

    companion object {
        /**
         * Routes through the login check: the first lambda opens the login container on the
         * "LoginPage" route, the third starts this screen.
         */
        fun launch(context: Context) {
            LoginInterceptCoroutinesManager.get().checkLogin({
                val bundle = bundleOf()
                bundle.putString("rn_router_name", "LoginPage")
                RnContainerLoginActivity.launch(context, bundle)
            }, {
            }, {
                context.startActivity(Intent(context, BuyCoinActivity::class.java))
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.apply {
            titleBar.setCenterTitleText(getString(R.string.wallet_buy_coin))
            titleBar.setRightText(getString(R.string.deal_detail))
            titleBar.setRightTextVisible(true)
            titleBar.setRightTextColor(ContextCompat.getColor(this@BuyCoinActivity, R.color.color_61CFD2))
            titleBar.setRightClickListener {
                WalletDetailActivity.launch(this@BuyCoinActivity)
            }
            titleBar.setLeftClickListener {
                finish()
            }
            // Three coin packages per row.
            rcv.layoutManager = GridLayoutManager(this@BuyCoinActivity, 3)
            // Only these child views inside a row raise the child click listener below.
            coinAdapter.addChildClickViewIds(
                R.id.cl_price
                , R.id.reduce
                , R.id.add, R.id.tv_buy_num
            )
            coinAdapter.setOnItemChildClickListener { adapter, view, position ->
                mPosition = position
                val item = coinAdapter.getItem(mPosition)
                // Snapshot of the current total, rebuilt from its double string so cl_price can
                // add or subtract the row's amount from it.
                val foreach1 = BigDecimal(nowPrice.toDouble().toString())
                when (view.id) {

                    //商品数量自减
                    R.id.reduce -> {
                        // Quantity changes only apply to a selected row; the count stays within 1
                        // to 99 and a toast is shown at either limit.
                        if (item.isSelect) {
                            if (item.chooseNum > 1) {
                                item.chooseNum--
                            } else {
                                ToastUtil.showShort(this@BuyCoinActivity, "数量不能小于1")
                            }
                            // Keeps the order payload in step with the row's count before the
                            // totals are rebuilt from all rows.
                            map[item.id.toString()] = item.chooseNum.toString()
                            recomputeTotals()
                        }
                    }
                    //商品数量自增
                    R.id.add -> {
                        if (item.isSelect) {
                            if (item.chooseNum < 99) {
                                item.chooseNum++
                            } else {
                                ToastUtil.showShort(this@BuyCoinActivity, "数量不能大于99")
                            }
                            map[item.id.toString()] = item.chooseNum.toString()
                            recomputeTotals()
                        }
                    }
                    // Toggling selection adjusts the totals incrementally rather than re-summing:
                    // with a total of 6.00 and a row priced 3 with count 2, selecting gives 12.00
                    // and deselecting then gives 6.00 again.
                    R.id.cl_price -> {

                        // Amounts are computed before the toggle so the same value is added on
                        // select and subtracted on deselect.
                        val foreach = BigDecimal((item.sale_price.toDouble() * item.chooseNum).toString())
                        val gift = BigDecimal((item.give_price.toDouble() * item.chooseNum).toString())
                        item.isSelect = !item.isSelect
                        if (item.isSelect) {
                            map[item.id.toString()] = item.chooseNum.toString()
                            nowPrice = foreach1.add(foreach)
                        } else {
                            // Deselected rows are dropped from the payload so getOrder only
                            // receives chosen packages.
                            if (map.containsKey(item.id.toString())) {
                                map.remove(item.id.toString())
                            }
                            nowPrice = foreach1.subtract(foreach)
                        }

                        val foreach2 = BigDecimal(givePrice.toDouble().toString())
                        if (item.isSelect) {
                            givePrice = foreach2.add(gift)
                        } else {
                            givePrice = foreach2.subtract(gift)
                        }
                        setPriceText()
                        // Attaches the row's sku id and grid index to the list before posting the
                        // selection event.
                        rcv.trackNode = (
                            TrackNode(
                                "page_name" to BuyCoinActivity::class.simpleName.toString(),
                                "sku_id" to item.id.toString(),
                                "index" to position.toString()
                            )
                        )
                        rcv.postTrack("my_sonkwocoinSku")
                    }
                }
                // 目的是防止数字闪烁
                val animator = coinAdapter.recyclerView.itemAnimator as SimpleItemAnimator?
                if (animator != null) {
                    animator.supportsChangeAnimations = false
                }
                // Redraws only the touched row so its selection state and count show the new
                // values.
                coinAdapter.notifyItemChanged(mPosition)
            }
            coinAdapter.setCountPriceListener(object : CoinItemAdapter.CountPriceListener {
                // Called by the adapter with a count for one row; mPosition is updated so a later
                // tap outside the input can refresh that row.
                override fun count(num: Int, position: Int) {
                    mPosition = position
                    coinAdapter.getItem(position).chooseNum = num
                    // A positive count triggers a full re-sum over selected rows, the same way
                    // recomputeTotals does, instead of an incremental adjustment.
                    if (num > 0) {
                        var nowPriceNum = BigDecimal(0.0.toString())
                        var givePriceNnm = BigDecimal(0.0.toString())
                        coinAdapter.data.forEach {
                            if (it.isSelect) {
                                nowPriceNum =
                                    nowPriceNum.add(BigDecimal((it.chooseNum * it.sale_price.toDouble()).toString()))
                                givePriceNnm =
                                    givePriceNnm.add(BigDecimal((it.chooseNum * it.give_price.toDouble()).toString()))
                            }
                        }
                        nowPrice = nowPriceNum
                        givePrice = givePriceNnm
                        setPriceText()
                        inputNum = num
                        if (coinAdapter.getItem(position).isSelect) {
                            // Only selected rows are written into the payload; an unselected row
                            // keeps its count on the item alone.
                            map[coinAdapter.getItem(position).id.toString()] = num.toString()
                        }
                    } else {
                        coinAdapter.getItem(position).chooseNum = inputNum
                    }
                }
            })
            rcv.adapter = coinAdapter
            toPurchase.setOnClickListener(this@BuyCoinActivity)
        }
        getData()
    }

    /**
     * Index of the last row touched or edited, used to redraw it after the keyboard is dismissed.
     */
    private var mPosition = 0
    /**
     * On each finger down outside a focused EditText, drops focus and the keyboard so a typed
     * count is committed and its row redrawn; the event is always passed on afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            // 判断当前焦点是否在EditText上
            if (view is EditText) {
                val outRect = Rect()
                // Global visible rect is in screen coordinates, which is why it is compared with
                // rawX and rawY rather than x and y.
                view.getGlobalVisibleRect(outRect)
                // 判断手指点击位置是否在EditText上
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    // 软键盘隐藏
                    hideSoftKey()
                    coinAdapter.notifyItemChanged(mPosition)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideSoftKey() {
        // Hides the keyboard through the decor view's window token, so it works whichever view
        // holds focus.
        val imm: InputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                this.getWindow().getDecorView().getWindowToken(),
                0
            )
        }
    }

    private fun getData() {
        // Results arrive through getCoinResult, handled in createObserve.
        mViewModel.getCoinData()
    }

    /**
     * Re-sums both totals from every selected row; used after plus and minus, where the count
     * changes but the selection does not.
     */
    private fun recomputeTotals() {
        var nowPriceNum = BigDecimal(0.0.toString())
        var givePriceNum = BigDecimal(0.0.toString())
        coinAdapter.data.forEach {
            if (it.isSelect) {
                nowPriceNum = nowPriceNum.add(BigDecimal((it.chooseNum * it.sale_price.toDouble()).toString()))
                givePriceNum = givePriceNum.add(BigDecimal((it.chooseNum * it.give_price.toDouble()).toString()))
            }
        }
        nowPrice = nowPriceNum
        givePrice = givePriceNum
        setPriceText()
    }

    /**
     * Spacing of 10dp between cells, with no padding on the outer edges or around header and
     * footer.
     */
    private val itemDecoration by lazy {
        SpaceViewItemLine(dp2px(10f).toInt()).apply {
            setPaddingEdgeSide(false)
            setPaddingHeaderFooter(false)
        }
    }
    /**
     * Reused for each checkout launch; the same three keys are overwritten every time.
     */
    private val orderMap = HashMap<String, String>()

    /**
     * Order payload keyed by item id string with the quantity as a string value.
     */
    private val map = HashMap<String, String>()
    override fun onClick(v: View?) {
        when (v) {
            mBinding.toPurchase -> {
                isClickToPay = true
                // Sends the current payload; the resulting id is handled by the orderId observer.
                mViewModel.getOrder(map)
                this.trackNode = (
                    TrackNode("page_name" to BuyCoinActivity::class.simpleName.toString())
                )
                this.postTrack("my_sonkwocoinConfirm")
            }

        }
    }

    private fun setPriceText() {
        // Rounds half up to two places, so 12.345 becomes 12.35; the fixed scale also makes the
        // "0.00" comparison below match a zero total.
        nowPrice = nowPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
        givePrice = givePrice.setScale(2, BigDecimal.ROUND_HALF_UP)
        mBinding.apply {
            // The gift amount is appended only when it is non-zero.
            tvPrice.text = if (givePrice.toString() == "0.00") {
                "请选择购买金额: ￥$nowPrice"
            } else {
                "请选择购买金额: ￥$nowPrice+$givePrice(赠送)"
            }
            toPurchase.text = "应支付￥$nowPrice"
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {
            getCoinResult.observe(this@BuyCoinActivity) {
                // An empty list shows the empty view and leaves the list container hidden.
                if (it.isEmpty()) {
                    coinAdapter.setEmptyView(mBinding.rcv.getEmptyViewTop("暂无数据"))
                } else {
                    mBinding.clCoinList.visibility = View.VISIBLE
                    // The first package seeds the payload and the totals; its totals use the unit
                    // prices without multiplying by chooseNum.
                    map[it[0].id.toString()] = it[0].chooseNum.toString()
                    mBinding.apply {
                        nowPrice = BigDecimal(it[0].sale_price.toDouble().toString())
                        givePrice = BigDecimal(it[0].give_price.toDouble().toString())
                        setPriceText()
                        coinAdapter.setList(it)
                    }
                }
            }
            orderId.observe(this@BuyCoinActivity) {
                // An id of "0" is treated as a failed order and only produces a toast.
                if (it != "0") {
                    if (isClickToPay) {
                        orderMap.apply {
                            put("id", it)
                            put("area", "abroad")
                            put("payForCoin", "true")
                        }
                        // Opens the checkout page for this order, flagged as a coin purchase in
                        // the abroad area.
                        PageSkipUtils.toPage(this@BuyCoinActivity, "OrderCheckoutPage", orderMap)
                    }
                } else {
                    ToastUtil.showShort(this@BuyCoinActivity, "无法支付，请稍后重试")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so an order id delivered after returning here does not reopen checkout without a
        // new tap.
        isClickToPay = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure the keyboard does not stay open after the screen is gone.
        hideSoftKey()
    }
}
