/*
 * Stacks five sku kit views vertically (gallery banner, themed price, offer info, basic info and
 * DLC tip) and fills them from one PDPBizDataV2. inflate must run first: it stores the callback
 * that update and updatePriceKit later reuse, and both return without effect until it has. The
 * offer and DLC views start hidden, and the offer view is shown only when its data exists and its
 * own inflate reports something to show. Scroll-visibility changes reach the banner only when the
 * value differs.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.priritia.sonkwoandroid.pdp.PDPBizDataV2
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDlcTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.game.SkuBasicInfoKitViewV2
import com.priritia.sonkwoandroid.pdp.ui.kit.game.SkuGalleryBannerKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.GameSkuOffInfoKitView
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.GameSkuPriceThemeKitView

/**
 * @description
 *
 * 游戏模板Sku页面 头部聚合View
 *
 */
class GameSkuHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Combines every child kit's callback, so the one object passed to inflate can serve all five
     * views.
     */
    interface Callback :
        SkuGalleryBannerKitView.Callback,
        GameSkuPriceThemeKitView.Callback,
        GameSkuOffInfoKitView.Callback,
        SkuBasicInfoKitViewV2.Callback,
        SkuDlcTipKitView.Callback

    /**
     * Set by inflate and reused by update, updatePriceKit and the DLC tip view. It is null until
     * inflate runs.
     */
    private var outerDelegate: Callback? = null

    private val galleryBanner: SkuGalleryBannerKitView = SkuGalleryBannerKitView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true)
    }

    private val themePriceView: GameSkuPriceThemeKitView =
        GameSkuPriceThemeKitView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(matchWidth = true)
        }

    private val offInfoView: GameSkuOffInfoKitView = GameSkuOffInfoKitView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true)
        ObnotroUIUtil.hide(this)
    }

    private val basicInfoView: SkuBasicInfoKitViewV2 = SkuBasicInfoKitViewV2(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true)
    }

    private val dlcTipView: SkuDlcTipKitView = SkuDlcTipKitView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true)
        ObnotroUIUtil.hide(this)
    }

    init {
        orientation = VERTICAL
        // The argument order is the top-to-bottom order on screen within this vertical layout.
        addAll(galleryBanner, themePriceView, offInfoView, basicInfoView, dlcTipView)
    }

    var headerCurrentInScrollVisible: Boolean = true
        set(value) {
            // Equal values are dropped, so the banner is told only of real changes. Starting from
            // true, the sequence true, true, false notifies it once.
            if (field == value) {
                return
            }
            field = value
            galleryBanner.onHeaderScrollVisibleChanged(field)
        }

    /**
     * 优惠信息区域是否已经展示（对应的 View是否可见）
     */
    fun getOffInfoAreaHasShow() = offInfoView.isVisible

    /**
     * True only when the offer area is visible and the offer view also reports such an item. The
     * visibility check runs first and short-circuits.
     */
    fun getOffInfoHasPieceTargetCouponItemShow() =
        getOffInfoAreaHasShow() && offInfoView.getHasPieceTargetCouponItemShow()

    fun getShowingBannerIndex() = galleryBanner.getShowingBannerIndex()

    fun inflate(pdpBizData: PDPBizDataV2, callback: Callback) {
        outerDelegate = callback
        pdpBizData.bannerUIData?.let { galleryBanner.inflate(it, callback) }
        pdpBizData.priceUIData?.let { themePriceView.inflate(it, callback) }
        pdpBizData.offInfoUIData?.let {
            // The Boolean returned by the child's inflate decides visibility. On false, GONE
            // collapses the view so it takes no space.
            val show = offInfoView.inflate(it, callback)
            offInfoView.visibility = if (show) View.VISIBLE else View.GONE
        } ?: ObnotroUIUtil.hide(offInfoView)
        pdpBizData.basicInfoUIData?.let { basicInfoView.display(it, callback) }
        // Unlike the other kits, this one is called without a null check on its data, and it
        // receives the stored callback.
        dlcTipView.inflate(pdpBizData.skuDlcTip, outerDelegate)
    }

    fun update(pdpBizData: PDPBizDataV2) {
        // Refreshes only the basic info area. If inflate has not stored a callback yet, the return
        // exits update without drawing.
        pdpBizData.basicInfoUIData?.let { basicInfoView.display(it, outerDelegate ?: return) }
    }

    /**
     * 更新价格区域
     */
    fun updatePriceKit(priceUIData: SkuPriceUIData) {
        // The same guard applies here: with no stored callback, the new price data is dropped.
        themePriceView.inflate(priceUIData, outerDelegate ?: return)
    }
}
