/*
 * Builds and runs a bottom-sheet dialog in which the user picks one base game SKU at a time plus
 * any number of DLC SKUs, then confirms a purchase or cart action. The whole view tree is built in
 * code when the object is constructed. show fills the two adapters from GameDLCBuyDialogUIData,
 * stores the caller's Callback and action mode, and opens the dialog. Check clicks from the item
 * views go through the two SkuPLPItemView.Callback objects into the handle methods, which flip
 * isChecked on the PLPItemUIData items, refresh rows and call syncSkuAmountShow to redraw the
 * selected titles and footer. Every selection value is derived on demand from the adapters' data
 * lists.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator.OptimalCoupon
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData
import java.math.BigDecimal
import com.obnotro.library_common.R as CommonR

/**
 * Property initializers run top to bottom, and dialog calls fabricateContentView during
 * construction, which reads both lazy adapters and, through them, both callbacks. So
 * basePlpCallback, dlcPlpCallback, the adapter delegates and outerDelegate must stay declared
 * above dialog, and dialogParams below it.
 */
class GameBaseDlcSelectBuyDialog(private val ctx: Context) {

    /**
     * Set on each show; picks the footer mode in syncSkuAmountShow, and null leaves the footer
     * untouched.
     */
    private var dlcAction: DlcActionEnum? = null

    /**
     * Coupon result whose postCouponPrice, when non-blank, replaces the computed total in the
     * footer; it changes only through show or setOptimalCoupon, not when the selection changes.
     */
    private var optimalCoupon: OptimalCoupon? = null

    /**
     * Writing true shows both the Steam tip and its button, and writing false sets both to GONE;
     * the getter returns false regardless of what was written.
     */
    private var showSteamBind: Boolean
        get() = false
        set(value) {
            bindSteamTipView.visibility = if (value) View.VISIBLE else View.GONE
            toBindSteamBtn.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Each checked base SKU becomes "title-count", joined by spaces; a missing skuCount prints 1,
     * so a title "A" with no count gives "A-1".
     */
    private val displayAllCheckedGameBaseTitles: String
        get() {
            return checkedGameBaseList.joinToString(separator = " ") { data ->
                "${data.skuTitle.orEmpty()}-${data.skuCount?.nowSelectCount ?: 1}"
            }
        }

    /**
     * Same format as the base titles; two DLCs "X" with count 2 and "Y" with no count give "X-2
     * Y-1".
     */
    private val displayAllCheckedGameDlcTitles: String
        get() {
            return checkedGameDlcList.joinToString(separator = " ") { data ->
                "${data.skuTitle.orEmpty()}-${data.skuCount?.nowSelectCount ?: 1}"
            }
        }

    /**
     * Live view of the adapter's own list, so the isChecked changes made by the handle methods
     * show up here without copying.
     */
    private val gameBaseSkuList: MutableList<PLPItemUIData>
        get() = gameBaseSkuListAdapter.data

    private val gameDlcSkuList: MutableList<PLPItemUIData>
        get() = gameDlcSkuListAdapter.data

    /**
     * Recomputed on every read by filtering the adapter data, so it always matches the current
     * check state.
     */
    private val checkedGameBaseList: List<PLPItemUIData>
        get() = gameBaseSkuList.filter { it.isChecked }

    private val checkedGameDlcList: List<PLPItemUIData>
        get() = gameDlcSkuList.filter { it.isChecked }

    /**
     * 计算选中sku的售价总金额，不考虑优惠券等
     */
    private val skuTotalAmountAsSale: BigDecimal
        get() {
            // Starts from the string "0.0", and prices below are also built from strings, so the
            // sum avoids binary floating-point error. A non-numeric salePrice counts as 0, and a
            // null, zero or negative count counts as 1. Example: base "59.9" with no count plus
            // DLC "10" with count 2 gives 59.9 + 20 = 79.9.
            var ret = BigDecimal(0.0.toString())
            (checkedGameBaseList + checkedGameDlcList).forEach { sku ->
                val applySkuPrice = sku.salePrice.toDoubleOrNull() ?: 0.0
                val skuCount = sku.skuCount?.nowSelectCount
                val countReal: Int = if (skuCount != null && skuCount > 0) skuCount else 1
                ret = ret.add(
                    BigDecimal(applySkuPrice.toString()).multiply(
                        BigDecimal.valueOf(
                            countReal.toLong()
                        )
                    )
                )
            }
            return ret
        }

    /**
     * 售价 经过加法算出来的
     */
    private val displaySkuTotalAmount: String
        get() = skuTotalAmountAsSale.toPlainString().tryTo2Decimal()


    /**
     * 一共选择的sku项目个数
     */
    private val totalCheckedSkuCount: Int
        get() = checkedGameBaseList.size + checkedGameDlcList.size

    /**
     * Events raised to the screen that opened the dialog; the callback passed to show replaces any
     * earlier one.
     */
    interface Callback {
        /**
         * Called after every check click with the clicked or checked items; which list is sent
         * depends on the base or DLC callback.
         */
        fun onDlcSelectItem(checkedSkuList: List<PLPItemUIData>)

        /**
         * 点击确定按钮并传递值
         */
        fun onDlcSelectBuyConfirmed(checkedGameBaseSku: PLPItemUIData,checkedGameDlcSkuList: List<PLPItemUIData>,optimalCoupon: OptimalCoupon?)

        /**
         * Fired by the bind button after the dialog has already been dismissed.
         */
        fun onDlcSelectBuySteamBindClicked()
    }


    /**
     * Base-game rows show a checkbox and no add button; row clicks and add-button clicks do
     * nothing.
     */
    private val basePlpCallback = object : SkuPLPItemView.Callback {
        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean = true

        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean = false

        override fun onItemClicked(item: PLPItemUIData, view: View) {

        }

        override fun onItemAddBtnClicked(item: PLPItemUIData, view: View) {
        }

        // Runs the single-choice update first, then reports the clicked base item with the checked
        // DLCs. If the item was already checked, the handler changes nothing but the same list is
        // still reported.
        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            handleGameBaseCheckedClick(item)
            outerDelegate?.onDlcSelectItem(listOf(item) + checkedGameDlcList)
        }
    }

    /**
     * Both adapters set only adaptEndMargin, so each row gets 15dp end padding and no start
     * padding.
     */
    private val gameBaseSkuListAdapter: SkuListAdapter by lazy {
        SkuListAdapter(
            adaptEndMargin = true,
            callback = basePlpCallback
        )
    }
    private val gameDlcSkuListAdapter: SkuListAdapter by lazy {
        SkuListAdapter(
            adaptEndMargin = true,
            callback = dlcPlpCallback
        )
    }

    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var bindSteamTipView: View
    private lateinit var toBindSteamBtn: View
    private lateinit var gameBaseSkuListView: RecyclerView
    private lateinit var gameDlcSkuListView: RecyclerView
    private lateinit var selectedGameDlcTitleView: View
    private lateinit var selectedGameBaseShowView: TextView
    private lateinit var selectedGameDlcShowView: TextView
    private lateinit var confirmBtn: View
    private lateinit var totalAmountView: PriceView
    private lateinit var totalSkuCountView: TextView
    private lateinit var addCartTotalCountView: TextView

    /**
     * DLC rows use the same checkbox-only setup as the base rows, but a check click toggles
     * instead of selecting one.
     */
    private val dlcPlpCallback = object : SkuPLPItemView.Callback {
        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean = true

        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean = false

        override fun onItemClicked(item: PLPItemUIData, view: View) {

        }

        override fun onItemAddBtnClicked(item: PLPItemUIData, view: View) {
        }

        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            handleGameDlcCheckedClick(item)
            // Sent after the toggle, so the list reflects the new state: the checked base SKUs
            // followed by the checked DLCs.
            outerDelegate?.onDlcSelectItem(checkedGameBaseList + checkedGameDlcList)
        }
    }



    /**
     * 外部回调
     */
    private var outerDelegate: Callback? = null


    /**
     * Built while this object is constructed, so the lateinit views below are assigned before any
     * public method can run.
     */
    private val dialog =
        BottomUIDialog(fabricateContentView()).apply {
            params.apply {
                cancelable = true
                cancelableOutside = true
                isMatchWidth = true
                // Only the first two corner radii are 10dp and the last two are 0, giving rounded
                // top corners on a sheet anchored to the bottom.
                backgroundDrawable = buildShapeRect(
                    solidColorId = R.color.white,
                    cornersEachRadiusPx = floatArrayOf(
                        10.dp,
                        10.dp,
                        0f, 0f
                    )
                )
            }
        }


    fun dismiss() = dialog.dismiss()

    /**
     * Captured once from dialog.params; dialogConfig reads and writes through this reference.
     */
    private val dialogParams: UiDialogParams = dialog.params

    /**
     * The getter hands out dialogParams.copy() rather than the object itself, and the setter
     * merges a value back with update.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * inflateDataList runs before dialog.show so the lists, footer and confirm listener are ready
     * when the sheet appears. TAG is the fragment tag.
     */
    fun show(data:GameDLCBuyDialogUIData,fragmentManager: FragmentManager, callback: Callback) {
        inflateDataList(data,callback)
        dialog.show(fragmentManager, TAG)
    }


    /**
     * Redraws the footer at once, so a coupon that arrives after show replaces the displayed
     * amount.
     */
    fun setOptimalCoupon(optimalCoupon: OptimalCoupon?) {
        this.optimalCoupon = optimalCoupon
        syncSkuAmountShow()
    }

    /**
     * The order matters: the lists and dlcAction must be set before syncSkuAmountShow, or the
     * footer would be drawn from stale data.
     */
    private fun inflateDataList(data:GameDLCBuyDialogUIData,callback: Callback) {
        outerDelegate = callback
        gameBaseSkuListAdapter.setList(data.gameBaseSkuList)
        gameDlcSkuListAdapter.setList(data.gameDlcSkuList)
        showSteamBind = data.showSteamBindTip
        dlcAction = data.action
        optimalCoupon = data.optimalCoupon
        syncSkuAmountShow()
        // Undoes the isEnabled=false set by the construction-time listener, which this new
        // listener replaces.
        confirmBtn.isEnabled = true
        confirmBtn.setOnClickListener {
            dialog.dismiss()
            // The dialog closes first; if no base SKU is checked, the return skips the callback
            // and the tap only dismisses. When several are checked, only the first in list order
            // is passed.
            val selectedGameBase = checkedGameBaseList.firstOrNull()?:return@setOnClickListener
            outerDelegate?.onDlcSelectBuyConfirmed(
                selectedGameBase,
                checkedGameDlcList,
                optimalCoupon
            )
        }
    }

    /**
     * Reads every checked list fresh, so it can be called after any change to the selection,
     * action or coupon.
     */
    private fun syncSkuAmountShow() {
        selectedGameBaseShowView.text = displayAllCheckedGameBaseTitles
        selectedGameDlcShowView.text = displayAllCheckedGameDlcTitles
        // INVISIBLE rather than GONE keeps the "DLC：" label's space, so the confirm button
        // anchored below the DLC text stays in place when no DLC is checked.
        selectedGameDlcTitleView.visibility = if (selectedGameDlcShowView.text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        when (dlcAction) {
            // Cart mode shows only the centered count text; the price and per-item count views are
            // hidden.
            DlcActionEnum.ADD_CART -> {
                ObnotroUIUtil.hide(totalAmountView)
                ObnotroUIUtil.hide(totalSkuCountView)
                ObnotroUIUtil.visible(addCartTotalCountView)
                addCartTotalCountView.text = "加入购物车 (共${totalCheckedSkuCount}件)"
            }

            DlcActionEnum.SIMPLE_SELECT,
            DlcActionEnum.CASH_BUY -> {
                ObnotroUIUtil.visible(totalAmountView)
                ObnotroUIUtil.visible(totalSkuCountView)
                ObnotroUIUtil.hide(addCartTotalCountView)
                // A non-blank coupon price wins and gets the "券后价" prefix. For example, a coupon
                // price "49.90" is shown instead of a computed 79.9, and with no coupon the
                // computed sum is passed through tryTo2Decimal.
                val postCouponPrice = optimalCoupon?.postCouponPrice
                val hintPostCoupon = !postCouponPrice.isNullOrBlank()
                val amount = if (hintPostCoupon) postCouponPrice else displaySkuTotalAmount
                totalAmountView.setDataAndType(
                    amount,
                    prefix = if (hintPostCoupon) "券后价" else null
                )
                totalSkuCountView.text = "(共${totalCheckedSkuCount}件）"
            }
            else -> {
            }
        }
    }

    /**
     * Only acts when an item with the same skuId is in the DLC list; the first match's index picks
     * the row to redraw. The passed item itself is toggled.
     */
    private fun handleGameDlcCheckedClick(dlcSku: PLPItemUIData) {
        val index = gameDlcSkuList.indexOfFirst { it.skuId == dlcSku.skuId }
        if (index >= 0) {
            dlcSku.toggleChecked()
            gameDlcSkuListAdapter.notifyItemChanged(index)
            syncSkuAmountShow()
        }
    }

    /**
     * Base games act as a single choice: tapping the checked one returns early, so it cannot be
     * unchecked this way.
     */
    private fun handleGameBaseCheckedClick(baseSku: PLPItemUIData) {
        if (baseSku.isChecked) return
        // Requires an item with the same skuId in the list, then clears every row and checks the
        // tapped one. notifyDataSetChanged is used because both the old and new rows change.
        gameBaseSkuListAdapter.data.takeIf { list ->
            list.any { it.skuId == baseSku.skuId }
        }?.let { list ->
            list.forEach {
                it.isChecked = false
            }
            baseSku.isChecked = true
            gameBaseSkuListAdapter.notifyDataSetChanged()
            syncSkuAmountShow()
        }
    }

    /**
     * Each view gets a generated id because ConstraintSet can only constrain views that have ids.
     * The views are added to the parent before the constraint set is cloned and applied.
     */
    private fun fabricateContentView(): ConstraintLayout = ConstraintLayout(ctx).apply {
        layoutParams = viewGroupParams(true)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // The explicit 44dp height matches the close button's 44dp square, which sits over the
            // title's end.
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "选择本体游戏"
            // Replaces the CENTER gravity set a few lines above, so the title text is left-aligned
            // and vertically centered.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(start = 15.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_F7F7F7,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp,
                    10.dp,
                    0f, 0f
                )
            )
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // dialog is read only when the button is clicked, by which time construction has
            // finished and the field is set.
            setOnClickListener {
                dialog.dismiss()
            }
        }


        // Starts hidden and is shown only when showSteamBind is set to true.
        bindSteamTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))

            text = "您尚未绑定Steam账号，若您的Steam账号下已有该DLC的本体游戏，可以先绑定Steam账号再购买"

            ObnotroUIUtil.hide(this)
        }
        toBindSteamBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 72.dp.toInt(), heightPX = 32.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "去绑定"
            // Overrides the START gravity set above, so the label is centered in the 72x32dp
            // button.
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.color_30313e,
                cornersRadiusPx = 4.dp
            )
            // Closes the sheet before notifying, so the caller can move to the bind flow without
            // the dialog still showing.
            setOnClickListener {
                dialog.dismiss()
                outerDelegate?.onDlcSelectBuySteamBindClicked()
            }
            ObnotroUIUtil.hide(this)
        }

        gameBaseSkuListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                // Caps the list at SKU_AREA_MAX_HEIGHT, so a long SKU list scrolls inside the
                // sheet instead of pushing the footer off screen.
                matchConstraintMaxHeight = SKU_AREA_MAX_HEIGHT
            }

            addItemDecoration(SimplePLPSpaceItemLine())
            // Removing the animator stops the notify calls after each check click from playing
            // item animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(ctx)
            adapter = gameBaseSkuListAdapter
        }

        //"更多DLC选择"
        val moreDlcTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "更多DLC选择"
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(start = 15.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
        }

        gameDlcSkuListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                matchConstraintMaxHeight = SKU_AREA_MAX_HEIGHT
            }

            addItemDecoration(SimplePLPSpaceItemLine())
            itemAnimator = null
            layoutManager = LinearLayoutManager(ctx)
            adapter = gameDlcSkuListAdapter
        }

        // Uses the ConstraintLayout's own context, which is ctx, since the parent is built from
        // ctx.
        val dividerView = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        }

        val gameBaseTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "本体："
        }

        selectedGameBaseShowView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textLinesLimit(2)

            text = ""
        }

        (AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "DLC："
        }).apply {
            // Hidden until syncSkuAmountShow finds checked DLC titles; it is also the layout
            // anchor for the DLC text row.
            ObnotroUIUtil.inVisible(this)
            selectedGameDlcTitleView = this
        }

        selectedGameDlcShowView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textLinesLimit(2)

            text = ""
        }

        // Acts only as the button background and tap target; the price, count and cart labels are
        // sibling views placed over it. This listener is replaced on every show.
        confirmBtn = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_ED7C48,
                cornersRadiusPx = 6.dp
            )
            setOnClickListener {
                dialog.dismiss()

                confirmBtn.isEnabled=false
            }
        }
        //下边的按钮
        // 加入购物车(共n件）
        addCartTotalCountView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            ObnotroUIUtil.hide(this)
        }

        //￥ 0/9.9       （共n件）
        totalAmountView = PriceView(ctx, PriceView.Style.SALE_WHITE_22).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // A packed chain head, so this view and totalSkuCountView stay together and are
                // centered across the confirm button.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            ObnotroUIUtil.hide(this)
        }


        totalSkuCountView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            ObnotroUIUtil.hide(this)
        }

        addAll(
            titleView,
            closeBtn,
            bindSteamTipView,
            toBindSteamBtn,
            gameBaseSkuListView,
            moreDlcTitleView,
            gameDlcSkuListView,
            dividerView,
            gameBaseTitleView,
            selectedGameBaseShowView,
            selectedGameDlcTitleView,
            selectedGameDlcShowView,
            confirmBtn,
            totalAmountView,
            totalSkuCountView,
            addCartTotalCountView
        )

        ConstraintSet().run {

            // Cloning copies the current children's layout params, which is why the addAll above
            // must run first.
            clone(this@apply)

            titleView.apply {
                top_to_top_of_parent(this)
                fill_horizontal_of_parent(this)
            }

            closeBtn.apply {
                top_to_top_of_parent(this)
                end_to_end_of_parent(this)
            }

            toBindSteamBtn.apply {
                top_to_bottom_of(this, titleView, 14.dp.toInt())
                end_to_end_of_parent(this, 15.dp.toInt())
            }

            bindSteamTipView.apply {
                top_to_top_of(this, toBindSteamBtn)
                bottom_to_bottom_of(this, toBindSteamBtn)
                start_to_start_of_parent(this, 15.dp.toInt())
                end_to_start_of(this, toBindSteamBtn, 10.dp.toInt())
            }

            gameBaseSkuListView.apply {
                // The SKU list hangs off the bind button, so the Steam row pushes the lists down
                // when it is visible.
                top_to_bottom_of(this, toBindSteamBtn, 14.dp.toInt())
                fill_horizontal_of_parent(this)
            }

            moreDlcTitleView.apply {//更多DLC选择
                top_to_bottom_of(this, gameBaseSkuListView)
                fill_horizontal_of_parent(this)
            }

            gameDlcSkuListView.apply {
                top_to_bottom_of(this, moreDlcTitleView)
                fill_horizontal_of_parent(this)
            }

            dividerView.apply {//分割线
                top_to_bottom_of(this, gameDlcSkuListView, 10.dp.toInt())
                fill_horizontal_of_parent(this)
            }

            gameBaseTitleView.apply {//本体：
                top_to_bottom_of(this, dividerView, 10.dp.toInt())
                start_to_start_of_parent(this, 15.dp.toInt())
            }

            selectedGameBaseShowView.apply {//本体 情况
                top_to_top_of(this, gameBaseTitleView)
                start_to_end_of(this, gameBaseTitleView)
                end_to_end_of_parent(this, 15.dp.toInt())
            }

            selectedGameDlcTitleView.apply {//DLC：
                top_to_bottom_of(this, selectedGameBaseShowView, 5.dp.toInt())
                start_to_start_of_parent(this, 15.dp.toInt())
            }

            selectedGameDlcShowView.apply {//DLC 情况
                top_to_top_of(this, selectedGameDlcTitleView)
                start_to_end_of(this, selectedGameDlcTitleView)
                end_to_end_of_parent(this, 15.dp.toInt())
            }

            // Anchored at both the DLC text above and the parent bottom, so the confirm button
            // closes off the sheet's vertical chain of views.
            confirmBtn.apply {
                top_to_bottom_of(this, selectedGameDlcShowView, 10.dp.toInt())
                fill_horizontal_of_parent(this, 15.dp.toInt())
                bottom_to_bottom_of_parent(this, 10.dp.toInt())
            }

            totalAmountView.apply {
                start_to_start_of(this, confirmBtn)
                end_to_start_of(this, totalSkuCountView)
                center_vertical_of(this, confirmBtn)
            }
            // Completes the packed chain with totalAmountView, with its bottom lifted 4dp from the
            // price's bottom.
            totalSkuCountView.apply {
                start_to_end_of(this, totalAmountView, 2.dp.toInt())
                end_to_end_of(this, confirmBtn)
                bottom_to_bottom_of(this, totalAmountView, 4.dp.toInt())
            }

            addCartTotalCountView.apply {
                center_horizontal_of(this, confirmBtn)
                center_vertical_of(this, confirmBtn)
            }

            // Writes the collected constraints back onto the same ConstraintLayout that was
            // cloned.
            applyTo(this@apply)
        }


    }

    /**
     * A named subclass, so this dialog can declare its own Callback type; the adapters pass it to
     * display.
     */
    class SkuPLPItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CheckBoxAddBtnPLPItemView(context, attrs, defStyleAttr) {
        interface Callback : CheckBoxAddBtnPLPItemView.Callback

    }


    /**
     * R.layout.def_empty is only the base class's layout argument; onCreateDefViewHolder builds
     * each row in code instead.
     */
    private class SkuListAdapter(
        val adaptStartMargin: Boolean = false,
        val adaptEndMargin: Boolean = false,
        val callback: SkuPLPItemView.Callback
    ) : BaseQuickAdapter<PLPItemUIData, SkuListAdapter.Holder>(R.layout.def_empty) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            adaptStartMargin = adaptStartMargin,
            adaptEndMargin = adaptEndMargin,
            plpItemView = SkuPLPItemView(parent.context)
        )

        override fun convert(holder: Holder, item: PLPItemUIData) {
            holder.plpItemView.run {
                // Stores the row's current layout position on the item before display, so the item
                // carries its place in the list.
                item.listPosition = holder.layoutPosition
                display(item, callback)
            }
        }

        /**
         * The default wrapper is built from earlier constructor parameters: a full-width
         * FrameLayout padded 15dp at the enabled sides, with the item view inside. It becomes the
         * holder's itemView.
         */
        class Holder(
            val adaptStartMargin: Boolean = false,
            val adaptEndMargin: Boolean = false,
            val plpItemView: SkuPLPItemView,
            wrapper: FrameLayout = FrameLayout(plpItemView.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(matchWidth = true)
                updatePaddings(
                    start = if (adaptStartMargin) 15.dp.toInt() else 0,
                    end = if (adaptEndMargin) 15.dp.toInt() else 0,
                )
                addView(plpItemView)
            }
        ) : BaseViewHolder(wrapper)
    }

    companion object {

        /**
         * Fragment tag for dialog.show, resolved once from the class's simple name.
         */
        private val TAG: String by lazy { GameBaseDlcSelectBuyDialog::class.java.simpleName }

        /**
         * Computed once when the companion is initialized and used as the height cap for both SKU
         * lists.
         */
        private val SKU_AREA_MAX_HEIGHT = 210.dp.toInt()
    }
}
