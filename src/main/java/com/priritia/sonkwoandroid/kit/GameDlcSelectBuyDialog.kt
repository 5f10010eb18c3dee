/*
 * Shows a bottom-sheet dialog where the user picks one base game and any number of DLCs, then sees
 * the chosen titles, a total price and an item count. show() loads both adapters and stores the
 * caller's Callback, then opens the dialog. Checkbox taps from the two lists go through
 * basePlpCallback and dlcPlpCallback into the two handle methods. Those methods change each item's
 * isChecked flag and then call syncSkuAmountShow(). Every derived value is recomputed from the
 * adapters' current data, and the confirm button hands the checked items back through the
 * Callback.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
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
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.coupon.adapter.CouponUsageSkuListAdapter
import com.priritia.sonkwoandroid.coupon.kit.CouponUsagePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData
import java.math.BigDecimal

/**
 * One instance owns one BottomUIDialog and its view tree, both built in the constructor. Calling
 * show() again reuses them and replaces only the list data and the callback.
 */
class GameDlcSelectBuyDialog(private val ctx: Context) {

    /**
     * The dialog is dismissed before either method is called. onDlcSelectBuyConfirmed receives
     * exactly one base item and the checked DLCs, which may be an empty list.
     */
    interface Callback {
        fun onDlcSelectBuySteamBindClicked()
        fun onDlcSelectBuyConfirmed(checkedGameBaseSku: PLPItemUIData, checkedGameDlcSkuList: List<PLPItemUIData>)
    }

    companion object {
        private val TAG by lazy { GameDlcSelectBuyDialog::class.java.simpleName }
        /**
         * Each of the two lists is capped at this height, so a long list scrolls inside its own
         * area instead of pushing the summary and confirm button down.
         */
        private val SKU_AREA_MAX_HEIGHT = 210.dp.toInt()
    }


    /**
     * Assigned in inflateDataList(). Before the first show() it is null, so the bind and confirm
     * buttons then only dismiss the dialog without reporting anything.
     */
    private var outerDelegate: Callback? = null

    private val gameBaseSkuListAdapter by lazy {
        CouponUsageSkuListAdapter(
            callback = basePlpCallback
        )
    }
    private val gameDlcSkuListAdapter by lazy {
        CouponUsageSkuListAdapter(
            callback = dlcPlpCallback
        )
    }

    /**
     * These getters keep no copy of the selection. Each access reads the adapters' current items,
     * so the isChecked flag on each PLPItemUIData is the only record of what is selected.
     */
    private val gameBaseSkuList get() =  gameBaseSkuListAdapter.data
    private val gameDlcSkuList get() =  gameDlcSkuListAdapter.data
    private val checkedGameBaseList get() = gameBaseSkuList.filter { it.isChecked }
    private val checkedGameDlcList get() = gameDlcSkuList.filter { it.isChecked }
    private val displayAllCheckedGameBaseTitles get() = checkedGameBaseList.joinToString(" ") { it.skuTitle }
    private val displayAllCheckedGameDlcTitles get() = checkedGameDlcList.joinToString(" ") { it.skuTitle }
    /**
     * Adds up salePrice times quantity for every checked base and DLC item. A salePrice that is
     * not numeric counts as 0, and a missing or non-positive nowSelectCount counts as 1. Example:
     * base "59.9" with no count gives 59.9, DLC "abc" gives 0, DLC "10" with count 2 gives 20.0,
     * so the total is 79.9. Each Double goes through toString() first, so BigDecimal gets "59.9"
     * rather than the double's binary expansion.
     */
    private val skuTotalAmountAsSale get() = (checkedGameBaseList + checkedGameDlcList)
        .fold(BigDecimal(0.0.toString())) { acc, plpItemUIData ->
            acc + BigDecimal((plpItemUIData.salePrice.toDoubleOrNull() ?: 0.0).toString()) * BigDecimal.valueOf((plpItemUIData.skuCount?.nowSelectCount?.takeIf { it > 0 } ?: 1).toLong())
        }
    /**
     * toPlainString() keeps large or small totals out of exponent notation before the string is
     * passed to tryTo2Decimal().
     */
    private val displaySkuTotalAmount get() = skuTotalAmountAsSale.toPlainString().tryTo2Decimal()
    /**
     * Counts checked rows, not quantities. A DLC with nowSelectCount 2 adds 2× its price to the
     * total but only 1 to this count.
     */
    private val totalCheckedSkuCount get() = checkedGameBaseList.size + checkedGameDlcList.size

    // 列表的适配器在构建弹窗内容时创建，回调需先于弹窗初始化
    private val basePlpCallback = object : CouponUsagePLPItemView.Callback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            //点击Item，无事发生
        }

        override fun onItemAddBtnClicked(item: PLPItemUIData, view: View) {
        }

        // Base rows show only a checkbox. Selecting a row is the only action here, because
        // onItemClicked and onItemAddBtnClicked do nothing.
        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean = false

        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean = true

        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            //选中游戏本体，相当于自己手动维护isChecked属性
            handleGameBaseCheckedClick(item)
        }

        // The dialog sells one copy of each: no count selector.
        override fun shouldShowItemSelectCountView(item: PLPItemUIData): Boolean = false
        override fun onItemRequestPlusCount(item: PLPItemUIData) {}
        override fun onItemRequestMinusCount(item: PLPItemUIData) {}
        override fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData) {}
    }

    private val dlcPlpCallback = object : CouponUsagePLPItemView.Callback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            //点击Item，无事发生
        }

        override fun onItemAddBtnClicked(item: PLPItemUIData, view: View) {
        }

        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean = false

        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean = true

        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            //选中游戏DLC，相当于自己手动维护isChecked属性
            handleGameDlcCheckedClick(item)
        }

        // The dialog sells one copy of each: no count selector.
        override fun shouldShowItemSelectCountView(item: PLPItemUIData): Boolean = false
        override fun onItemRequestPlusCount(item: PLPItemUIData) {}
        override fun onItemRequestMinusCount(item: PLPItemUIData) {}
        override fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData) {}
    }

    /**
     * fabricateContentView() runs during construction, so every lateinit view below is assigned
     * before any public method can run. The top two corners are rounded by 10dp to match the title
     * view's background.
     */
    private val dialog: BottomUIDialog = BottomUIDialog(fabricateContentView()).apply {
        params.cancelable = true
        params.cancelableOutside = true //外部点击dismiss
        params.isMatchWidth = true
        params.backgroundDrawable = buildShapeRect(
            solidColorId = R.color.white,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
    }

    private val dialogParams = dialog.params

    /**
     * Reads go through copy() and writes through update() on the same params object the dialog was
     * built with.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) = dialogParams.update(value)



    //region 初始化UI
    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var toBindSteamBtn: View
    private lateinit var bindSteamTipView: View
    private lateinit var gameBaseSkuListView: RecyclerView
    private lateinit var gameDlcSkuListView: RecyclerView
    private lateinit var selectedGameBaseShowView: TextView
    private lateinit var selectedGameDlcShowView: TextView
    private lateinit var selectedGameDlcTitleView: View
    private lateinit var totalSkuCountView: TextView
    private lateinit var confirmBtn: View


    private lateinit var totalAmountView: PriceView

    /**
     * The tip and the button are always shown or hidden together, and both start hidden. When they
     * are GONE, the base list keeps only its own 14dp top margin and sits right under the title.
     */
    private fun setShowSteamBind(show: Boolean) {
        bindSteamTipView.visibility = if (show) View.VISIBLE else View.GONE
        toBindSteamBtn.visibility = if (!show) View.GONE else View.VISIBLE
    }


    /**
     * Builds the whole content in code. Each child gets a generated id because the ConstraintSet
     * below links views by id. Click listeners that refer to dialog only run on a click, by which
     * time dialog has been assigned.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )

            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "选择本体游戏"

            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(15.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_F7F7F7,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX  = 44.dp.toInt(),
                heightPX = 44.dp.toInt(),
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
        }

        bindSteamTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "您尚未绑定Steam账号，若您的Steam账号下已有该DLC的本体游戏，可以先绑定Steam账号再购买"

            // Hidden until setShowSteamBind(true) is called from inflateDataList().
            ObnotroUIUtil.hide(this)
        }

        toBindSteamBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX      = 72.dp.toInt(),
                heightPX     = 32.dp.toInt(),
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "去绑定"

            gravity = Gravity.CENTER

            background = buildShapeRect(
                solidColorId = R.color.color_30313e,
                cornersRadiusPx = 4.dp
            )

            // The dialog is dismissed first, so the caller's handler starts binding with the sheet
            // already closed.
            setOnClickListener {
                dialog.dismiss()
                outerDelegate?.onDlcSelectBuySteamBindClicked()
            }

            ObnotroUIUtil.hide(this)
        }

        gameBaseSkuListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            ).apply {
                // Applies SKU_AREA_MAX_HEIGHT as the list's upper height limit.
                matchConstraintMaxHeight = SKU_AREA_MAX_HEIGHT
            }

            addItemDecoration(SimplePLPSpaceItemLine())

            // 禁掉item动画
            itemAnimator = null
            layoutManager = LinearLayoutManager(ctx)
            adapter = gameBaseSkuListAdapter
        }

        val dlcDivideView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 40.dp.toInt()
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "更多DLC选择"

            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            updatePaddings(15.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
        }

        gameDlcSkuListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            ).apply {
                matchConstraintMaxHeight = SKU_AREA_MAX_HEIGHT
            }

            addItemDecoration(SimplePLPSpaceItemLine())

            // 禁掉item动画
            itemAnimator = null
            layoutManager = LinearLayoutManager(ctx)
            adapter = gameDlcSkuListAdapter
        }

        val selectTitleView = AppCompatTextView(ctx).apply {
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
            layoutParams = ConstraintParams(
                matchWidth = true,
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textLinesLimit(2)
            text = ""
        }

        selectedGameDlcTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "DLC："

            // syncSkuAmountShow() switches this label between INVISIBLE and VISIBLE, never GONE.
            // The DLC row keeps its space, so the confirm button does not jump when DLCs are
            // checked or unchecked.
            ObnotroUIUtil.inVisible(this) //普通的可视状态变换
        }

        selectedGameDlcShowView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            )

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textLinesLimit(2) //顺便约束一下
            text = ""
        }

        val titleDivideView = View(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 1.dp.toInt(),
            )

            background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        }

        totalAmountView = PriceView(ctx, PriceView.Style.SALE_WHITE_22).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // The price and the count text form a packed horizontal chain. Their outer ends
                // are tied to confirmBtn's edges, so the pair is centred as a group inside the
                // button.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        }

        totalSkuCountView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
        }

        confirmBtn = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 50.dp.toInt(),
            )

            background = buildShapeRect(solidColorId = R.color.color_ED7C48, cornersRadiusPx = 6.dp)

            // Tapping the button disables it, and it stays disabled until the next
            // inflateDataList() turns it back on. A second tap before then is ignored.
            setOnClickListener {
                //弹窗消失，按照当前数据回调入下单逻辑
                dialog.dismiss()
                isEnabled = false
                //回调调用下单侧逻辑
                outerDelegate?.let { delegate ->
                    delegate.onDlcSelectBuyConfirmed(
                        checkedGameBaseSku = checkedGameBaseList.firstOrNull() ?: return@setOnClickListener,
                        checkedGameDlcSkuList = checkedGameDlcList
                    )
                }
            }
        }

        // ConstraintLayout draws children in the order they are added. Adding confirmBtn before
        // totalAmountView and totalSkuCountView puts the price and count on top of the orange
        // button.
        layout.addAll(
            titleView,
            closeBtn,
            bindSteamTipView,
            toBindSteamBtn,
            gameBaseSkuListView,
            dlcDivideView,
            gameDlcSkuListView,
            titleDivideView,
            selectTitleView,
            selectedGameBaseShowView,
            selectedGameDlcTitleView,
            selectedGameDlcShowView,
            confirmBtn,
            totalAmountView,
            totalSkuCountView
        )

        // clone() copies the layout params of the views added just above. The constraints below
        // are then applied together by applyTo().
        ConstraintSet().apply {
            clone(layout)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            top_to_bottom_of(toBindSteamBtn, titleView, 14.dp.toInt())
            end_to_end_of_parent(toBindSteamBtn, 15.dp.toInt())

            //除了"去绑定Steam的按钮之前的区域"
            top_to_top_of(bindSteamTipView, toBindSteamBtn)
            bottom_to_bottom_of(bindSteamTipView, toBindSteamBtn)
            start_to_start_of_parent(bindSteamTipView, 15.dp.toInt())
            end_to_start_of(bindSteamTipView, toBindSteamBtn, 10.dp.toInt())

            top_to_bottom_of(gameBaseSkuListView, toBindSteamBtn, 14.dp.toInt())
            fill_horizontal_of_parent(gameBaseSkuListView)

            top_to_bottom_of(dlcDivideView, gameBaseSkuListView)
            fill_horizontal_of_parent(dlcDivideView)

            top_to_bottom_of(gameDlcSkuListView, dlcDivideView)
            fill_horizontal_of_parent(gameDlcSkuListView)

            top_to_bottom_of(titleDivideView, gameDlcSkuListView, 10.dp.toInt())
            fill_horizontal_of_parent(titleDivideView)

            top_to_bottom_of(selectTitleView, titleDivideView, 10.dp.toInt())
            start_to_start_of_parent(selectTitleView, 15.dp.toInt())

            top_to_top_of(selectedGameBaseShowView, selectTitleView)
            start_to_end_of(selectedGameBaseShowView, selectTitleView)
            end_to_end_of_parent(selectedGameBaseShowView, 15.dp.toInt())

            top_to_bottom_of(selectedGameDlcTitleView, selectedGameBaseShowView, 5.dp.toInt())
            start_to_start_of_parent(selectedGameDlcTitleView, 15.dp.toInt())

            top_to_top_of(selectedGameDlcShowView, selectedGameDlcTitleView)
            start_to_end_of(selectedGameDlcShowView, selectedGameDlcTitleView)
            end_to_end_of_parent(selectedGameDlcShowView, 15.dp.toInt())

            top_to_bottom_of(confirmBtn, selectedGameDlcShowView, 10.dp.toInt())
            fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
            bottom_to_bottom_of_parent(confirmBtn, 10.dp.toInt())

            start_to_start_of(totalAmountView, confirmBtn)
            end_to_start_of(totalAmountView, totalSkuCountView)
            center_vertical_of(totalAmountView, confirmBtn)

            start_to_end_of(totalSkuCountView, totalAmountView, 2.dp.toInt())
            end_to_end_of(totalSkuCountView, confirmBtn)
            // Lines the count text's bottom up with the price's bottom, offset by 4dp, so the
            // smaller text sits near the price's baseline.
            bottom_to_bottom_of(totalSkuCountView, totalAmountView, 4.dp.toInt())

            applyTo(layout)
        }

        return layout
    }
    //endregion


    //region Dialog的弹出
    fun show(data: GameDLCBuyDialogUIData, fragmentManager: FragmentManager, callback: Callback) {
        // The data is loaded before the dialog is shown, so the first frame already shows the
        // lists and totals for this data.
        inflateDataList(data, callback)
        dialog.show(fragmentManager, TAG)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    private fun inflateDataList(
        data: GameDLCBuyDialogUIData, callback: Callback
    ) {
        outerDelegate = callback
        // setList() replaces each list's data. Any preselection comes only from the isChecked
        // flags the incoming items already carry.
        gameBaseSkuListAdapter.setList(data.gameBaseSkuList) //游戏
        gameDlcSkuListAdapter.setList(data.gameDlcSkuList)   //DLC
        setShowSteamBind(data.showSteamBindTip)

        //刷新价格数据
        syncSkuAmountShow()

        confirmBtn.isEnabled = true
    }

    private fun syncSkuAmountShow() {

        //刷新当前选中
        selectedGameBaseShowView.text = displayAllCheckedGameBaseTitles
        selectedGameDlcShowView.text = displayAllCheckedGameDlcTitles
        // The "DLC：" label is shown only when at least one DLC title is displayed.
        selectedGameDlcTitleView.visibility = if (selectedGameDlcShowView.text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE

        //刷新最终数额数据与描述：
        totalAmountView.setDataAndType(displaySkuTotalAmount)
        // Shows the number of checked rows, for example "(共3件）" with one base and two DLCs
        // checked.
        totalSkuCountView.text = "(共${totalCheckedSkuCount}件）"
    }
    //endregion


    //region PLPItemView的回调
    private fun handleGameBaseCheckedClick(baseSku: PLPItemUIData) {

        if (baseSku.isChecked) {
            return
        }

        // If the tapped item's skuId is not in the adapter data, `return` exits the whole method
        // without changing anything. Otherwise every base item is unchecked first, before the
        // tapped one is checked.
        run {
            // 将同level选中重置
            val sameLevelList = gameBaseSkuListAdapter.data.takeIf { list ->
                list.any { it.skuId == baseSku.skuId }
            } ?: return

            sameLevelList.forEach {
                it.isChecked = false
            }
        }
        // Example: A is checked and the user taps B. A and every other row become unchecked, then
        // B becomes checked.
        baseSku.isChecked = true
        // The whole list is refreshed because two rows change state: the old selection and the new
        // one.
        gameBaseSkuListAdapter.notifyDataSetChanged()

        syncSkuAmountShow()
    }

    /**
     * DLCs are multi-select: each tap flips only the tapped item. If its skuId is not in the list,
     * nothing changes and the totals are not recomputed.
     */
    private fun handleGameDlcCheckedClick(dlcSku: PLPItemUIData) {

        val checkedIndex = gameDlcSkuListAdapter.data.indexOfFirst { it.skuId == dlcSku.skuId }
        if (checkedIndex >= 0) {
            dlcSku.toggleChecked()
            // Only the first row with a matching skuId is redrawn, so a repeated skuId would
            // refresh just that first row.
            gameDlcSkuListAdapter.notifyItemChanged(checkedIndex)

            syncSkuAmountShow()
        }
    }
    //endregion
}
