/*
 * Builds the basic-info block of the product detail page in code. It holds a bold title, a
 * one-line subtitle, an optional Steam review badge on the right, a row of tag chips, a two-column
 * grid of key/value lines and a grey divider. Every child view is created in its field
 * initializer, then added and constrained once in init. display fills them from SkuBasicInfoUIData
 * and shows or hides each optional section depending on whether its data is usable. Taps on
 * linkable info values go to the SkuBasicCallback passed to display.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withClickSpan
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewLevelEnum

/**
 * 游戏详情，主基本信息视图
 */
class SkuBasicInfoKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    override fun getKitType(): PDPKitEnum = PDPKitEnum.BASIC_INFO

    /**
     * Gravity is assigned twice; the later START is the one that takes effect. The title wraps to
     * at most two lines.
     */
    private val titleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(2)
        text = ""
        gravity = Gravity.START
    }
    private val subTitleText: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
        textLinesLimit(1)
        text = ""
    }

    /**
     * Fixed at 50x44dp and GONE until display decides the review data is worth showing. Title,
     * subtitle and labels end 5dp before it, so while it is visible they leave room for it on the
     * right.
     */
    private val steamReviewKitView = SkuSteamReviewKitView(context).apply {
        id = View.generateViewId()
        val layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 44.dp.toInt())
        this.layoutParams = layoutParams
        visibility = GONE
    }

    /**
     * Fixed 18dp tall horizontal row of chips, hidden until display finds at least one tag with a
     * title.
     */
    private val labelsLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        val layoutParams = ConstraintParams(
            true,
            heightPX = 18.dp.toInt()
        )
        this.layoutParams = layoutParams
        orientation = LinearLayout.HORIZONTAL
        visibility = GONE
    }

    /**
     * With two columns and each cell 165dp wide, items flow left to right, two per row.
     */
    private val infoGridLayout = GridLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        columnCount = 2
        updatePaddings(null, 4.dp.toInt())
        visibility = GONE
    }
    private val divider = View(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 4.dp.toInt())
        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
    }
    /**
     * The children must be added before clone, because ConstraintSet.clone only copies constraints
     * for views already attached. applyTo then writes the finished set back to this layout.
     */
    init {
        addAll(titleView, subTitleText, steamReviewKitView,
            labelsLayout, infoGridLayout, divider)
        ConstraintSet().apply {
            clone(this@SkuBasicInfoKitView)
            top_to_top_of_parent(titleView, 10.dp.toInt())
            start_to_start_of_parent(titleView, 15.dp.toInt())
            end_to_start_of(titleView, steamReviewKitView, 5.dp.toInt())
            top_to_bottom_of(subTitleText, titleView, 5.dp.toInt())
            start_to_start_of_parent(subTitleText, 15.dp.toInt())
            end_to_start_of(subTitleText, steamReviewKitView, 5.dp.toInt())
            top_to_top_of_parent(steamReviewKitView, 8.dp.toInt())
            end_to_end_of_parent(steamReviewKitView, 15.dp.toInt())
            top_to_bottom_of(labelsLayout, subTitleText, 6.dp.toInt())
            start_to_start_of_parent(labelsLayout, 15.dp.toInt())
            end_to_start_of(labelsLayout, steamReviewKitView, 5.dp.toInt())
            top_to_bottom_of(infoGridLayout, labelsLayout, 4.dp.toInt())
            fill_horizontal_of_parent(infoGridLayout, 15.dp.toInt())
            // Sections are chained top to bottom. A GONE section collapses in ConstraintLayout, so
            // the next one moves up under the last visible one.
            top_to_bottom_of(divider, infoGridLayout)
            fill_horizontal_of_parent(divider)
            applyTo(this@SkuBasicInfoKitView)
        }
    }

    /**
     * Can be called again with new data. Chips and grid cells are cleared before being rebuilt, so
     * repeated calls do not pile up children.
     */
    fun display(data: SkuBasicInfoUIData, callback: SkuBasicCallback) {
        titleView.text = data.title
        subTitleText.text = data.subTitle
        // Only TagBean entries with a non-empty title count. takeIf turns an empty result into
        // null, which selects the hide branch. For example, titles "" and "RPG" give a single
        // "RPG" chip, while all-empty titles hide the row.
        val labelList = data.tagList.filterIsInstance<SkuBasicInfoUIData.TagBean>()
            .filter { tag ->
                tag.title.isNotEmpty()
            }.takeIf { list -> list.isNotEmpty() }
        if (labelList != null) {
            ObnotroUIUtil.visible(labelsLayout)
            labelsLayout.removeAllViews()
            labelList.forEach { label ->
                labelsLayout.addView(
                    fabricateLabelItemView(label.title),
                    LinearParams(false, true).apply {
                        updateMargins(null, null, null, null, 4.dp.toInt())
                    }
                )
            }
        } else {
            ObnotroUIUtil.hide(labelsLayout)
        }
        // When steamReviewInfo is null, nothing here runs, and the badge keeps whatever visibility
        // the previous call left it with (GONE at first).
        data.steamReviewInfo?.let { steamReviewInfo ->
            val canShow = (steamReviewInfo.steamReviewCount.toDoubleOrNull() ?: 0.0).toInt() > 0 &&
                    steamReviewInfo.steamReviewLevelEnum != SteamReviewLevelEnum.UN_KNOWN &&
                    steamReviewInfo.steamPositiveReviewRate.isNotEmpty()
            if (canShow) {
                steamReviewKitView.visibility = VISIBLE
                steamReviewKitView.display(steamReviewInfo)
            } else {
                steamReviewKitView.visibility = GONE
            }
        }
        infoGridLayout.apply {
            if (data.infoList.isNotEmpty()) {
                visibility = VISIBLE
                removeAllViews()
                // Cells are added in list order. With three entries, the third starts the second
                // row at the left column.
                data.infoList.forEach { info ->
                    addView(buildInfoItemView(info, callback))
                }
            } else {
                visibility = GONE
            }
        }
    }

    private fun fabricateLabelItemView(tagStr: String?): View {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XS))
            textLinesLimit(1)
            text = tagStr
            gravity = Gravity.CENTER
            background = bgWithCorner(com.priritia.R.color.color_EBEBEB, 1.dp)
            updatePaddings(4.dp.toInt())
        }
    }

    /**
     * Builds one grid cell with the text "key：value value ". The key is grey, and each value is
     * followed by a space and coloured by the row's uiType. A LINKABLE value gets a blue click
     * span without underline, and that span calls back with the value's payload.
     */
    private fun buildInfoItemView(data: SkuBasicInfoUIData.InfoBean, callback: SkuBasicCallback): View {
        // Any exception while building the spans falls back to empty text, so the cell is still
        // added but shows nothing.
        val builderStr = try {
            val spanUtils = SpanUtils()
            spanUtils.append("${data.infoKey}：").setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            data.infoValues.forEach { bean ->
                spanUtils.append(bean.value).apply {
                    when(data.uiType) {
                        SkuBasicInfoUIData.InfoUITypeEnum.NORMAL -> {
                            setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
                        }
                        SkuBasicInfoUIData.InfoUITypeEnum.HIGH_LIGHT -> {
                            setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        }
                        SkuBasicInfoUIData.InfoUITypeEnum.LINKABLE -> {
                            setClickSpan(resources.getCompatColor(com.priritia.R.color.color_3688EC), false) {
                                // Only a key equal to this exact label is routed to
                                // clickDeveloper; every other linkable key goes to clickPublisher.
                                // A null payload is passed as an empty string, and the visible
                                // value is passed as the name.
                                if (data.infoKey == "开发商") {
                                    callback.clickDeveloper(bean.payload ?: "", bean.value)
                                } else {
                                    callback.clickPublisher(bean.payload ?: "", bean.value)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Trailing separator after every value, including the last, so the text always
                // ends with a space.
                spanUtils.append(" ")
            }
            spanUtils.create()
        } catch (e: Exception) {
            ""
        }

        // Fixed 165x18dp and a single line, so long values are limited to what fits. The default
        // colour only shows where a span sets none of its own.
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            val layoutParams = ConstraintParams(
                widthPX = 165.dp.toInt(),
                heightPX = 18.dp.toInt()
            )
            this.layoutParams = layoutParams
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = builderStr
            gravity = Gravity.START
            // Only LINKABLE rows get withClickSpan, matching the only uiType whose spans carry
            // click handlers.
            when(data.uiType) {
                SkuBasicInfoUIData.InfoUITypeEnum.LINKABLE -> {
                    withClickSpan()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Always reports showing, even when every optional section has been hidden.
     */
    override fun isShowing(): Boolean = true

    /**
     * Implemented by the caller of display. id receives the value's payload (empty when absent)
     * and name receives the visible value text.
     */
    interface SkuBasicCallback {
        fun clickDeveloper(id: String, name: String)
        fun clickPublisher(id: String, name: String)
    }

}
