/*
 * A vertical product-detail section shows a bold title with a count, followed by one card per
 * related SKU, in one of three modes: other versions, official, or demo trial. inflate stores the
 * outer Callback and the mode flags, sets the title, rebuilds the cards and then shows or hides
 * the whole view. Every card receives the same inner callback. That callback reads the mode flags
 * and forwards clicks and expand events to the stored outer Callback. When a card expands, every
 * other card in the list collapses.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuOtherVersionGroupKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * All cards share this one instance, and it reads the mode flags when it is called, so cards
     * always reflect the most recent inflate call.
     */
    private val callback = object : SkuOtherVersionGroupItemView.Callback {
        override fun isOtherVersionSku(): Boolean = isOtherVersion

        override fun isOfficialSku(): Boolean = isOfficial

        override fun isDemoTrialSku(): Boolean = isDemoTrial

        override fun onRelationSkuItemClicked(
            sku: PLPItemUIData,
            byDetailBtn: Boolean,
            view: View
        ) {
            // Until inflate has stored a delegate, outerDelegate is null and click events are
            // dropped.
            outerDelegate?.onRelationSkuItemClicked(
                sku,
                isOtherVersion,
                isOfficial,
                isDemoTrial,
                byDetailBtn,
                view,
                ""
            )
        }

        override fun onIntroAreaExpandChanged(
            sku: PLPItemUIData,
            nowExpanding: Boolean,
            itemView: SkuOtherVersionGroupItemView
        ) {
            // Returns early if the list container is not yet assigned. It also ignores collapse
            // events, so only an expansion triggers the sibling collapse and the outer
            // notification.
            if (!this@SkuOtherVersionGroupKitView::skuListView.isInitialized) return
            if (!nowExpanding) return
            val parent = skuListView

            // 执行唯一性展开：收起其余卡片
            parent.children
                .filterIsInstance<SkuOtherVersionGroupItemView>()
                .forEach { if (it != itemView) it.expanding = false }

            // 通知外部该卡片的说明区域已展开
            outerDelegate?.onOtherVersionSkuDescAreaShow(sku, itemView)
        }
    }

    /**
     * Identifies this section to the detail page as the other-version kit, whichever of the three
     * modes is active.
     */
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.OTHER_VERSION
    }

    /**
     * Assigned by inflate and replaced on each call.
     */
    private var outerDelegate: Callback? = null
    private val kitTitleView: TextView
    private lateinit var skuListView: ViewGroup

    /**
     * inflate checks these flags in the order other version, official, demo trial, so the first
     * true flag wins. If all three are false, the title is empty and the view is hidden.
     */
    private var isOtherVersion = false // Kit 是否显示为其他版本列表信息
    private var isOfficial = false // Kit 是否显示为正式版本列表信息
    private var isDemoTrial = false // Kit是否显示为试玩版本列表信息

    init {
        orientation = VERTICAL
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))

        val defaultLpStrategy = LinearParams()
        kitTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = defaultLpStrategy
            includeFontPadding = false
            gravity = Gravity.CENTER
            // The title is a single bold line with its size taken from a library dimension. The
            // margins below indent it by 15dp.
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""

            updateMargins(15.dp.toInt(), null, null, 15.dp.toInt())
        }
        // Holds the SKU cards and is indented 15dp on both sides. inflate empties and refills it.
        skuListView = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = VERTICAL
            layoutParams = LinearParams(true, horizontalMargin = 15.dp.toInt())
        }
        addAll(kitTitleView, skuListView)
    }

    fun inflate(
        data: SkuRelationSkuListUIData,
        isOtherVersion: Boolean = false,
        isOfficial: Boolean = false,
        isDemoTrial: Boolean = false,
        callback: Callback
    ) {
        // If no context is available, the method returns before changing anything.
        val context = context ?: return
        this.outerDelegate = callback
        this.isOtherVersion = isOtherVersion
        this.isOfficial = isOfficial
        this.isDemoTrial = isDemoTrial
        // The title shows the mode label and a count from data's own count method. For example,
        // official mode with a count of 3 gives "正式版（3）".
        kitTitleView.text = when {
            isOtherVersion ->
                "其他版本（${data.getGameBaseOtherVersionSkuCount()}）"

            isOfficial ->
                "正式版（${data.getOfficialSkuCount()}）"

            isDemoTrial ->
                "试玩（${data.getTrialSkuCount()}）"

            else -> ""
        }
        // Clears the previous cards so that repeated inflate calls do not stack duplicate cards.
        skuListView.removeAllViews()
        // 逐条创建其他版本卡片
        val targetSkuList = when {
            isOtherVersion -> data.gameBaseOtherVersionSkuList

            isOfficial -> data.officialSkuList

            isDemoTrial -> data.demoTrialSkuList

            else -> null
        }?.let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }
        // Adds one card per SKU, each bound to the shared inner callback. If there is at least one
        // card the kit becomes visible; otherwise the elvis branch hides it.
        targetSkuList?.let {
            it.forEachIndexed { _, data ->
                skuListView.addView(
                    SkuOtherVersionGroupItemView(context).apply {
                        display(data, this@SkuOtherVersionGroupKitView.callback)
                    },
                    LinearParams(true)
                )
            }

            ObnotroUIUtil.visible(this)
        } ?: ObnotroUIUtil.hide(this)
    }

    /**
     * Returns true in every state, regardless of whether inflate has hidden the view.
     */
    override fun isShowing(): Boolean = true

    /**
     * Implemented by the host page, which receives card expansion notices and item clicks. Each
     * click carries the mode flags and whether it came from the detail button.
     */
    interface Callback {
        fun onOtherVersionSkuDescAreaShow(sku: PLPItemUIData, view: View)

        fun onRelationSkuItemClicked(
            sku: PLPItemUIData,
            isOtherVersion: Boolean,
            isOfficial: Boolean,
            isDemoTrial: Boolean,
            byDetailBtn: Boolean,
            view: View,
            labelStatus: String
        )
    }
}
