/*
 * A bottom sheet for picking one base version and any number of DLCs, with a button showing the
 * item count and either add-to-cart text or the total price. newInstance copies the caller's lists
 * into companion-level lists before the fragment exists, and onCreate and onViewCreated read them
 * from there. Click handlers keep the select maps, priceMaps, idList and BigDecimal totals in step
 * with each item's isSelected flag, then redraw the button. With status 1, the host is asked for a
 * coupon when the selection is set up or changed, and it answers through setOptimalCoupon, which
 * stores the coupon and rewrites the button. Tapping the button resolves the selected items, hands
 * them to selectListItem and dismisses.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.dialog.BottomDialog
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.databinding.BaseDlcBottomDialogBinding
import com.priritia.sonkwoandroid.common.adapter.BaseSkuDialogAdapter2
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

@Deprecated("已不再使用，替换为新版dialog")
class BaseDlcSkuDialog : BottomDialog() {
    /**
     * Resets every companion field to the defaults newInstance would use and drops the callback
     * reference, so the next dialog neither shows old items nor calls an old host; exceptions from
     * the clearing are swallowed, but outerDelegate is nulled regardless.
     */
    fun clean() {
        //数据保存在静态集合中，不clean的话会保留上一次的数据
        try {
            size = 0.5f
            mBaseList.clear()
            mDlcList.clear()
            baseAdapterData.clear()
            dlcAdapterData.clear()
            isShowBindTip = false
        } catch (e: Exception) {
        }
        outerDelegate = null
    }

    /**
     * State here is shared by every instance, so newInstance must run before the dialog is shown,
     * and calling it again replaces data that an open dialog also reads.
     */
    companion object {
        private const val KEY_STATUS = "key_status"
        /**
         * Fraction of the screen height used for the dialog, e.g. 0.5 on a 2400 px screen gives
         * 1200 px in onCreate.
         */
        private var size = 0.5f
        private var isShowBindTip = false
        /**
         * Receives purchase, bind and coupon-request events; set in newInstance and nulled in
         * clean.
         */
        private var outerDelegate: DlcDialogClickCallback? = null

        //进数据的集合，不用于展示
        private val mBaseList = mutableListOf<PLPItemUIData>()
        private val mDlcList = mutableListOf<PLPItemUIData>()

        //用于展示的集合，展示操作只操作这两个，不影响原数据
        private val baseAdapterData = mutableListOf<PLPItemUIData>()
        private val dlcAdapterData = mutableListOf<PLPItemUIData>()

        /**
         * 传入本体及DLC数据，复制到展示用的集合中
         */
        @JvmStatic
        fun newInstance(
            size: Float = 0.5f,
            baseList: List<PLPItemUIData>, //传入全量本体数据
            dlcList: List<PLPItemUIData>, //传入全量DLC数据
            isShowBindTip: Boolean = false,
            status: Int, // 0为加入购物车样式，其余为价格样式；1时会请求优惠券
            callback: DlcDialogClickCallback
        ): BaseDlcSkuDialog {
            // Only status goes into the arguments bundle; the lists and callback live in the
            // companion.
            outerDelegate = callback
            this.isShowBindTip = isShowBindTip
            this.size = size
            // Lists are cleared and refilled rather than replaced because they are vals; addAll
            // copies references, so toggling isSelected later changes the very item objects the
            // caller passed in.
            mBaseList.clear()
            mBaseList.addAll(baseList)
            baseAdapterData.clear()
            baseAdapterData.addAll(mBaseList)
            mDlcList.clear()
            mDlcList.addAll(dlcList)
            dlcAdapterData.clear()
            dlcAdapterData.addAll(mDlcList)
            return BaseDlcSkuDialog().apply {
                arguments = bundleOf(
                    KEY_STATUS to status
                )
            }
        }
    }

    /**
     * Holds skuId to sale-price string for every item currently selected, with idList holding the
     * same ids.
     */
    private val priceMaps = HashMap<String, String>()
    private val idList = mutableListOf<String>()
    /**
     * Assigned only in the purchase click handler, from the entry in baseSelectMap.
     */
    private lateinit var baseSelectBean: PLPItemUIData
    private lateinit var dlcSelectList: MutableList<PLPItemUIData>

    //本体主要价
    private var baseTotalPrice = 0.0.toBigDecimal()

    //DLC主要总价
    private var dlcTotalPrice = 0.0.toBigDecimal()

    //本体+DLC 的主要总价
    private var totalPrice = 0.0.toBigDecimal()

    //本体+dlc的总件数
    private var amount = 1
    private lateinit var mBinding: BaseDlcBottomDialogBinding
    private val callback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // 仅读取context，不做其他处理
            context
        }
    }
    private val baseSkuAdapter by lazy {
        BaseSkuDialogAdapter2(callback)
    }
    private val dlcSkuAdapter by lazy {
        BaseSkuDialogAdapter2(callback)
    }
    /**
     * Select maps key on skuId parsed as a Double and truncated to Int, e.g. "1234" gives 1234; a
     * non-numeric skuId throws. mutableMapOf keeps insertion order, which sets the order of the
     * DLC summary text and of the purchased DLC list.
     */
    private val dlcSelectMap: MutableMap<Int, String> by lazy {
        mutableMapOf()
    }
    private val baseSelectMap: MutableMap<Int, String> by lazy {
        mutableMapOf()
    }
    /**
     * Cleared in onCreate, filled by setOptimalCoupon and passed on when the button is tapped.
     */
    private var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.base_dlc_bottom_dialog, container, false
        )
        return mBinding.root
    }

    //是否加入购物车  否则是购买
    private var mStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing to show, the dialog closes before any height or status is read.
        if (baseAdapterData.isEmpty() && dlcAdapterData.isEmpty()) {
            dismiss()
            return
        }
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // e.g. heightPixels 2000 and size 0.6 give 1200, stored in high.
        val dialogHeight = (metrics.heightPixels * size).toInt()
        high = dialogHeight
        // getInt yields 0 when the bundle lacks the key, so -1 comes only from null arguments.
        mStatus = arguments?.getInt(KEY_STATUS) ?: -1
        optimalCoupon = null
    }

    /**
     * Only true does anything, and only once the binding exists; false leaves the background as
     * is.
     */
    private fun setAddCartStyle(value: Boolean) {
        if (value) {
            if (::mBinding.isInitialized) {
                mBinding.addPurchaseTv.background =
                    bgWithCorner(R.color.color_30313e, 6.dp)
            }
        }
    }

    private fun setBuySkuStyle(value: Boolean) {
        if (value) {
            if (::mBinding.isInitialized) {
                mBinding.addPurchaseTv.background =
                    bgWithCorner(R.color.color_ED7C48, 6.dp)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bindSteamTip.visibility = if (isShowBindTip) View.VISIBLE else View.GONE
        // The bind callback and dismiss run only while the fragment still has a context.
        mBinding.bindNow.setOnClickListener {
            if (context != null) {
                outerDelegate?.bind()
                dismiss()
            }
        }

        if (baseAdapterData.isEmpty()) {
            mBinding.baseSkuLayout.visibility = View.GONE
        } else {
            // Flags left over from an earlier showing are cleared, then the first base version is
            // pre-selected and recorded in the map, priceMaps, idList and baseTotalPrice.
            baseAdapterData.forEach {
                it.isSelected = false
            }
            baseAdapterData[0].isSelected = true
            baseSelectMap[baseAdapterData[0].skuId.toDouble().toInt()] =
                baseAdapterData[0].skuTitle ?: ""
            priceMaps[baseAdapterData[0].skuId] = baseAdapterData[0].salePrice ?: "0"
            idList.add(baseAdapterData[0].skuId)
            baseTotalPrice = (baseAdapterData[0].salePrice ?: "0").toDouble().toBigDecimal()
            mBinding.baseSkuLayout.visibility = View.VISIBLE
            mBinding.baseRcv.let {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(it.context)
                baseSkuAdapter.setList(baseAdapterData)
                baseSkuAdapter.addChildClickViewIds(R.id.iv_rank)
                // Behaves like a radio group: tapping the selected row does nothing; otherwise
                // baseSelectMap is reduced to the new row and the loop rebuilds priceMaps, idList
                // and baseTotalPrice from whichever item is flagged.
                baseSkuAdapter.setOnItemChildClickListener { ad, view, i ->
                    if (baseAdapterData[i].isSelected) {
                        return@setOnItemChildClickListener
                    }
                    baseAdapterData.forEach {
                        it.isSelected = false
                    }
                    baseAdapterData[i].isSelected = true
                    baseSelectMap.clear()
                    baseSelectMap[baseAdapterData[i].skuId.toDouble().toInt()] =
                        baseAdapterData[i].skuTitle ?: ""
                    baseSkuAdapter.notifyDataSetChanged()
                    baseAdapterData.forEach {
                        if (it.isSelected) {
                            priceMaps[it.skuId] = it.salePrice ?: "0"
                            if (!idList.contains(it.skuId)) {
                                idList.add(it.skuId)
                            }
                            baseTotalPrice = (it.salePrice ?: "0").toDouble().toBigDecimal()
                        } else {
                            if (priceMaps.containsKey(it.skuId)) {
                                priceMaps.remove(it.skuId)
                            }
                            if (idList.contains(it.skuId)) {
                                idList.remove(it.skuId)
                            }
                        }
                    }
                    // The label starts with a 3-character prefix, so colouring from index 3 to its
                    // end colours only the title.
                    val label = "本体：${baseAdapterData[i].skuTitle ?: ""}"
                    TextSpanUtils.setTextColor(
                        mBinding.baseSelectTv,
                        label,
                        ContextCompat.getColor(
                            ad.context, R.color.color_101012
                        ),
                        3,
                        label.length
                    )

                    // e.g. base 59 and DLC total 20.5 give totalPrice 79.5 and, outside status 0,
                    // "¥79.50(共2件)"; HALF_UP rounds 79.455 to 79.46.
                    val count = baseSelectMap.size + dlcSelectMap.size
                    totalPrice = baseTotalPrice.add(dlcTotalPrice)
                    val content = if (mStatus == 0) {
                        String.format(
                            "加入购物车(共%d件)", count
                        ).also { setAddCartStyle(true) }
                    } else {
                        String.format(
                            "¥" + totalPrice.setScale(2, RoundingMode.HALF_UP) + "(共%d件)", count
                        ).also { setBuySkuStyle(true) }
                    }
                    mBinding.addPurchaseTv.text = content
                    setBottomTextSize()

                    // After a base change the host is asked for a coupon matching the new
                    // selection; its reply arrives through setOptimalCoupon.
                    if (mStatus == 1) {
                        outerDelegate?.also { callback ->
                            val selectedGameBase =
                                baseAdapterData.find { data -> data.isSelected } ?: return@also
                            val selectedGameDlcList = dlcAdapterData.filter { data -> data.isSelected }
                            callback.dlcDialogRequestCoupon(selectedGameBase, selectedGameDlcList)
                        }
                    }
                }
                it.adapter = baseSkuAdapter
                val label = "本体：${baseAdapterData[0].skuTitle ?: ""}"
                context?.let { ctx ->
                    TextSpanUtils.setTextColor(
                        mBinding.baseSelectTv, label,
                        ContextCompat.getColor(
                            ctx, R.color.color_101012
                        ), 3, label.length
                    )
                }
            }
        }

        if (dlcAdapterData.isNotEmpty()) {
            // Every pre-selected DLC is counted at startup, so the totals and maps match the
            // items shown as selected and a later tap-off subtracts only what was added.
            for (i in dlcAdapterData) {
                if (i.isSelected) {
                    priceMaps[i.skuId] = i.salePrice ?: "0"
                    idList.add(i.skuId)
                    dlcTotalPrice =
                        dlcTotalPrice.add((i.salePrice ?: "0").toDouble().toBigDecimal())
                    dlcSelectMap[i.skuId.toDouble().toInt()] = i.skuTitle ?: ""
                }
            }

            // One builder serves both the click handler and the initial summary, so it is cleared
            // before each rebuild.
            val stringBuilder = StringBuilder()
            mBinding.dlcSkuLayout.visibility = View.VISIBLE
            mBinding.dlcRcv.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.itemAnimator = null
                dlcSkuAdapter.setList(dlcAdapterData)
                dlcSkuAdapter.addChildClickViewIds(R.id.iv_rank)
                // Toggles the row and adds or subtracts its price, e.g. dlcTotalPrice 20.5 minus a
                // deselected "20.5" returns to 0.0.
                dlcSkuAdapter.setOnItemChildClickListener { _, _, i ->
                    dlcAdapterData[i].toggleSelected()
                    dlcSkuAdapter.notifyItemChanged(i)

                    if (dlcAdapterData[i].isSelected) {
                        dlcSelectMap[dlcAdapterData[i].skuId.toDouble().toInt()] =
                            dlcAdapterData[i].skuTitle ?: ""
                        priceMaps[dlcAdapterData[i].skuId] = dlcAdapterData[i].salePrice ?: "0"
                        idList.add(dlcAdapterData[i].skuId)
                        dlcTotalPrice = dlcTotalPrice.add(
                            (dlcAdapterData[i].salePrice
                                ?: "0").toDouble()
                                .toBigDecimal()
                        )
                    } else {
                        dlcSelectMap.remove(dlcAdapterData[i].skuId.toDouble().toInt())
                        priceMaps.remove(dlcAdapterData[i].skuId)
                        idList.remove(dlcAdapterData[i].skuId)
                        dlcTotalPrice = dlcTotalPrice.subtract(
                            (dlcAdapterData[i].salePrice
                                ?: "0").toDouble()
                                .toBigDecimal()
                        )
                    }
                    if (dlcSelectMap.isNotEmpty()) {
                        mBinding.dlcSelectTv.visibility = View.VISIBLE
                        stringBuilder.clear()
                        // Titles are joined with a full-width comma, e.g. "A，B"; the "DLC：" prefix
                        // is 4 characters, so colouring starts at index 4.
                        for ((index, appInfo) in dlcSelectMap.entries.withIndex()) {
                            stringBuilder.append(appInfo.value)
                            if (index < dlcSelectMap.size - 1) {
                                stringBuilder.append("，")
                            }
                        }
                        val label = "DLC：$stringBuilder"
                        TextSpanUtils.setTextColor(
                            mBinding.dlcSelectTv,
                            label,
                            ContextCompat.getColor(
                                dlcSkuAdapter.context, R.color.color_101012
                            ),
                            4,
                            label.length
                        )
                    } else {
                        mBinding.dlcSelectTv.visibility = View.GONE
                    }

                    // amount is updated here so a later setBtnText shows the current DLC count.
                    amount = baseSelectMap.size + dlcSelectMap.size
                    totalPrice = baseTotalPrice.add(dlcTotalPrice)
                    val content = if (mStatus == 0) {
                        String.format(
                            "加入购物车(共%d件)", amount
                        ).also { setAddCartStyle(true) }
                    } else {
                        String.format(
                            "¥" + totalPrice.setScale(2, RoundingMode.HALF_UP) + "(共%d件)", amount
                        ).also { setBuySkuStyle(true) }
                    }
                    mBinding.addPurchaseTv.text = content
                    setBottomTextSize()

                    // With no base version selected, the return leaves the whole listener, so
                    // DLC-only dialogs never request a coupon.
                    if (mStatus == 1) {
                        outerDelegate?.also { callback ->
                            val selectedGameBase =
                                baseAdapterData.find { data -> data.isSelected } ?: return@setOnItemChildClickListener
                            val selectedGameDlcList = dlcAdapterData.filter { data -> data.isSelected }
                            callback.dlcDialogRequestCoupon(selectedGameBase, selectedGameDlcList)
                        }
                    }

                }
                it.adapter = dlcSkuAdapter
                // Shows the summary for DLCs that arrived already selected; with none, dlcSelectTv
                // keeps its layout visibility.
                if (dlcSelectMap.isNotEmpty()) {
                    mBinding.dlcSelectTv.visibility = View.VISIBLE
                    stringBuilder.clear()
                    for ((index, appInfo) in dlcSelectMap.entries.withIndex()) {
                        stringBuilder.append(appInfo.value)
                        if (index < dlcSelectMap.size - 1) {
                            stringBuilder.append("，")
                        }
                    }
                    val label = "DLC：$stringBuilder"
                    TextSpanUtils.setTextColor(
                        mBinding.dlcSelectTv, label,
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_101012
                        ), 4, label.length
                    )
                }
            }
        } else {
            mBinding.dlcSkuLayout.visibility = View.GONE
        }

        // When base versions are shown, closing is left to baseClose.
        if (baseAdapterData.isNotEmpty()) {
            mBinding.dlcClose.visibility = View.GONE
        } else {
            mBinding.dlcClose.visibility = View.VISIBLE
        }

        // Initial button text; amount starts at one base plus any pre-selected DLCs, e.g. 1 + 2 =
        // 3.
        amount = baseSelectMap.size + dlcSelectMap.size
        totalPrice = baseTotalPrice.add(dlcTotalPrice)
        val content = if (mStatus == 0) {
            String.format(
                "加入购物车(共%d件)", amount
            ).also { setAddCartStyle(true) }
        } else {
            String.format(
                "¥" + totalPrice.setScale(2, RoundingMode.HALF_UP) + "(共%d件)", amount
            ).also { setBuySkuStyle(true) }
        }
        mBinding.addPurchaseTv.text = content
        setBottomTextSize()

        // Selected items are found again by matching integer sku keys against the display lists,
        // so the result order follows the select maps. The coupon passed on is whichever one
        // setOptimalCoupon stored last. With no base versions baseSelectBean is never assigned,
        // and the callback is skipped.
        mBinding.addPurchaseTv.setOnClickListener {
            for ((key, _) in baseSelectMap.entries) {
                for (i in baseAdapterData) {
                    if (key == i.skuId.toDouble().toInt()) {
                        baseSelectBean = i
                    }
                }
            }
            // A fresh list per tap, so repeated taps do not pile up earlier selections.
            dlcSelectList = mutableListOf()
            if (dlcSelectMap.isNotEmpty()) {
                for ((key, _) in dlcSelectMap.entries) {
                    for (i in dlcAdapterData) {
                        if (key == i.skuId.toDouble().toInt()) {
                            dlcSelectList.add(i)
                        }
                    }
                }
            }
            if (::baseSelectBean.isInitialized) {
                outerDelegate?.selectListItem(
                    baseSelectBean,
                    dlcSelectList,
                    mStatus == 1,
                    optimalCoupon,
                )
            }
            // Dismisses whether or not the callback ran.
            dismiss()
        }

        mBinding.baseClose.setOnClickListener {
            dismiss()
        }

        mBinding.dlcClose.setOnClickListener {
            dismiss()
        }

        // Asks for a coupon once for the opening selection, so the button can show a post-coupon
        // price from the start.
        if (mStatus == 1) {
            outerDelegate?.also { callback ->
                val selectedGameBase = baseAdapterData.find { data -> data.isSelected } ?: return@also
                val selectedGameDlcList = dlcAdapterData.filter { data -> data.isSelected }
                callback.dlcDialogRequestCoupon(selectedGameBase, selectedGameDlcList)
            }
        }
    }

    /**
     * Types 1 and 2 both produce the "券后价" form and any other type the plain price, e.g. 79.456
     * and 3 items give "¥79.46券后价(共3件)"; if the binding is not yet set, the lateinit access throws
     * and the exception is swallowed.
     */
    fun setBtnText(price: BigDecimal, couponType: Int) {
        try {
              when(couponType){
                1->{
                    val content = String.format(
                        "¥%s券后价(共%d件)", price.setScale(2, RoundingMode.HALF_UP).toString(), amount
                    )
                    mBinding.addPurchaseTv.text = content
                }
                  2->{
                     val content = String.format(
                          "¥%s券后价(共%d件)", price.setScale(2, RoundingMode.HALF_UP).toString(), amount
                      )
                      mBinding.addPurchaseTv.text = content
                  }
                  else->{
                      val content = String.format(
                          "¥%s(共%d件)", price.setScale(2, RoundingMode.HALF_UP).toString(), amount
                      )
                      mBinding.addPurchaseTv.text = content
                  }
              }

            setBottomTextSize()
        } catch (e: Exception) {
        }
    }

    private fun getAddCartStyle(): Boolean {
        return false
    }

    private fun getBuySkuStyle(): Boolean {
        return false
    }

    /**
     * Passes the range from index 0 to two places past the first dot to setText2BigSmall, e.g.
     * "¥79.50(共2件)" has its dot at 3, giving 0 to 6, which spans "¥79.50"; the add-to-cart text
     * has no dot and is left alone.
     */
    fun setBottomTextSize() {
        val binding = mBinding
        try {
            val totalStr = binding.addPurchaseTv.text.toString()
            val dotIndex = totalStr.indexOf(".")
            if (dotIndex != -1) {
                TextSpanUtils.setText2BigSmall(
                    binding.addPurchaseTv,
                    binding.addPurchaseTv.text.toString(),
                    22,
                    0,
                    dotIndex + 3
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null coupon still replaces the stored one but leaves the text unchanged; a postCouponPrice
     * that does not parse also leaves the text, while hasOwn chooses type 2 over 1.
     */
    fun setOptimalCoupon(optimalCoupon: CouponSkuCalculator.OptimalCoupon?) {
        this.optimalCoupon = optimalCoupon
        optimalCoupon?.also {
            val postCouponPrice = it.postCouponPrice.toBigDecimalOrNull()
            if (postCouponPrice != null) {
                setBtnText(postCouponPrice, if (it.hasOwn) 2 else 1)
            }
        }
    }

    /**
     * Host side: selectListItem on a purchase tap with toCashBuy true only for status 1, bind from
     * the bind-now link, and dlcDialogRequestCoupon on selection in status 1.
     */
    interface DlcDialogClickCallback {
        fun selectListItem(
            baseSelectBean: PLPItemUIData,
            dlcSelectList: MutableList<PLPItemUIData>,
            toCashBuy: Boolean,
            optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
        )
        fun bind()
        fun dlcDialogRequestCoupon(selectedGameBase: PLPItemUIData, selectedGameDlcList: List<PLPItemUIData>)
    }

}
