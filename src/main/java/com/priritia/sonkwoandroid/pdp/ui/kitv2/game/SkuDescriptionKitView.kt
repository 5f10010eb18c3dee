/*
 * Shows the product page's game-introduction section: a bold "游戏简介" header row with a "全部" link
 * laid over its end, and a description of up to four lines beneath it. The view starts hidden in
 * init. display makes it visible, stores the SkuIntroductionUIData and the DescriptionCallback,
 * and shows or hides the description text. Tapping "全部" reads the stored data at click time and
 * passes it to clickMoreDescription, so nothing is sent before display has run.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

/**
 * desc ：游戏简介的kitView
 */
class SkuDescriptionKitView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    private val title: TextView
    private val seeTv: TextView
    private val descTv: TextView

    /**
     * Both stay null until display runs, and a later display call replaces them, so the tap
     * handler always uses the most recent data and callback.
     */
    private var uiData: SkuIntroductionUIData? = null
    private var outerDelegate: DescriptionCallback? = null

    init {
        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "游戏简介"
            // This later assignment overrides the earlier gravity, so the text is start-aligned
            // and vertically centred in the 44dp row.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The 60dp end padding keeps the single-line title clear of seeTv, which is laid over
            // the right end of the same full-width row.
            updatePaddings(
                start = 15.dp.toInt(),
                end = 60.dp.toInt(),
            )
        }
        seeTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = "全部"
            gravity = Gravity.CENTER
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.go_gray),
                5.dp.toInt(),
            )
            updatePaddings(15.dp.toInt())
            setOnClickListener {
                // Taps that arrive before display has stored data are ignored.
                val uiData = uiData ?: return@setOnClickListener
                outerDelegate?.clickMoreDescription(uiData)
            }
        }
        descTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
            textLinesLimit(4)
            text = ""
            setLineSpacing(3.dp,1.0f)
        }
        addAll(title, seeTv, descTv)
        ConstraintSet().apply {
            clone(this@SkuDescriptionKitView)
            top_to_top_of_parent(title)
            fill_horizontal_of_parent(title)
            // seeTv is centred on the title's vertical extent and pinned to the parent end, so it
            // overlays the header instead of taking its own row.
            center_vertical_of(seeTv, title)
            end_to_end_of_parent(seeTv)
            top_to_bottom_of(descTv, title)
            // descTv sits below the header, 15dp in from each side and 5dp above the bottom.
            bottom_to_bottom_of_parent(descTv, 5.dp.toInt())
            fill_horizontal_of_parent(descTv, 15.dp.toInt())
            applyTo(this@SkuDescriptionKitView)
        }
        // Stays hidden until display is called, so isShowing reports false until then.
        ObnotroUIUtil.hide(this)
    }

    override fun getKitType(): PDPKitEnum = PDPKitEnum.SKU_DESCRIPTION

    /**
     * Only VISIBLE counts as showing, so any hidden state left by ObnotroUIUtil.hide yields false.
     */
    override fun isShowing() = visibility == View.VISIBLE

    fun display(
        desc: SkuIntroductionUIData,
        callBack: DescriptionCallback,
    ) {
        ObnotroUIUtil.visible(this)
        uiData = desc
        this@SkuDescriptionKitView.outerDelegate = callBack
        // takeIf turns both null and an empty digest into null. For example, "" hides descTv while
        // the header and the "全部" link stay visible.
        val plainTxt = desc.digestPlainText.takeIf { !it.isNullOrEmpty() }
        if (plainTxt != null) {
            ObnotroUIUtil.visible(descTv)
            descTv.text = plainTxt
        } else {
            ObnotroUIUtil.hide(descTv)
        }
    }

    /**
     * Receives the data stored by the most recent display call when "全部" is tapped.
     */
    interface DescriptionCallback {
        fun clickMoreDescription(desc: SkuIntroductionUIData)
    }
}
