/*
 * Builds one row of a notification settings list in code: an optional full-width grey group
 * header, an optional secondary title, the item title, an optional subtitle, a switch image on the
 * right and an optional bottom divider. The optional parts start gone, and display fills all the
 * parts from a SettingsBean. display also hides each optional part whose text or flag is empty.
 * The ConstraintSet stacks the parts vertically from the parent top to the parent bottom, so the
 * row's height comes from whichever parts are visible. Gone margins on the title and the subtitle
 * keep the spacing when their neighbours collapse.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.settings.bean.SettingsBean

class NotificationSettingsListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * The text views and the divider are toggled only by display; the title view is never hidden.
     */
    private val primaryGroupTitleView: TextView
    private val secondaryTitleView: TextView
    private val itemTitleView: TextView
    private val itemSubTitleView: TextView
    private val itemSwitchView: View
    private val bottomDividerView: View
    
    init {
        background = buildShapeRect(R.color.bsc_color_white)
        primaryGroupTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.START)
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            background = buildShapeRect(R.color.color_F5F5F5)
            updatePaddings(15.dp.toInt())
            // This later assignment replaces the gravity set above, so the header text is
            // vertically centred within its 44dp band.
            gravity = Gravity.CENTER_VERTICAL.or(Gravity.START)
            // Starts hidden, as do the secondary title, the subtitle and the divider, until
            // display finds content for them.
            isGone = true
        }
        secondaryTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.START)
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            isGone = true
        }
        itemTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // These are used in place of the normal margins while the anchored neighbour is
                // gone; for example, without a subtitle the title keeps 13dp below it instead of
                // 3dp.
                goneTopMargin = 13.dp.toInt()
                goneBottomMargin = 13.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.START)
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
        }
        itemSubTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // This is used while the divider is gone and gives the same 9dp gap below the
                // subtitle as when the divider shows.
                goneBottomMargin = 9.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.START)
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            isGone = true
        }
        itemSwitchView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // On/off switch image, chosen by the view's selected state
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_switch_on_84,
                    null,
                    R.drawable.ic_switch_off_84,
                    null,
                    false
                )
            )
            updatePaddings(15.dp.toInt(), 15.dp.toInt())
        }
        bottomDividerView = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 1.dp.toInt()
            )
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
            isGone = true
        }
        addAll(
            primaryGroupTitleView,
            secondaryTitleView,
            itemTitleView,
            itemSubTitleView,
            itemSwitchView,
            bottomDividerView
        )
        // The constraints are applied once here; later visibility changes only collapse views, and
        // the ConstraintSet is never rebuilt.
        ConstraintSet().apply {
            clone(this@NotificationSettingsListItemView)
            top_to_top_of_parent(primaryGroupTitleView)
            fill_horizontal_of_parent(primaryGroupTitleView)
            top_to_bottom_of(
                secondaryTitleView,
                primaryGroupTitleView,
                11.dp.toInt()
            )
            start_to_start_of_parent(secondaryTitleView, 15.dp.toInt())
            top_to_bottom_of(
                itemTitleView,
                secondaryTitleView,
                13.dp.toInt()
            )
            // The title and the subtitle are constrained to each other in both directions, linking
            // them into a vertical chain that continues through the divider down to the parent
            // bottom.
            bottom_to_top_of(
                itemTitleView,
                itemSubTitleView,
                3.dp.toInt()
            )
            start_to_start_of_parent(itemTitleView, 15.dp.toInt())
            top_to_bottom_of(
                itemSubTitleView,
                itemTitleView,
                3.dp.toInt()
            )
            bottom_to_top_of(
                itemSubTitleView,
                bottomDividerView,
                9.dp.toInt()
            )
            start_to_start_of_parent(itemSubTitleView, 15.dp.toInt())
            // The switch is centred on the title rather than on the row, so it stays level with
            // the title when the header, the secondary title or the subtitle appears.
            center_vertical_of(
                itemSwitchView,
                itemTitleView
            )
            end_to_end_of_parent(itemSwitchView)
            top_to_bottom_of(
                bottomDividerView,
                itemSubTitleView,
                9.dp.toInt()
            )
            // Pinning the divider to the parent bottom closes the vertical chain; even when the
            // divider is gone, its collapsed position still anchors the bottom.
            bottom_to_bottom_of_parent(bottomDividerView)
        }.applyTo(this)
    }
    
    /**
     * Sets every part on each call, so a reused view shows nothing left over from the item it
     * showed before. A null or blank header, secondary title or subtitle hides that view.
     */
    fun display(item: SettingsBean) {
        primaryGroupTitleView.run {
            text = item.primaryGroupTitle
            isGone = item.primaryGroupTitle.isNullOrBlank()
        }
        secondaryTitleView.run {
            text = item.secondaryGroupTitle
            isGone = item.secondaryGroupTitle.isNullOrBlank()
        }
        itemTitleView.run {
            text = item.itemTitle
            // The size is resolved on every call because useBigItemTitle can differ from item to
            // item: true gives 5XL and false gives 3XL.
            textSizePx(
                resources.getDimensionPixelSize(
                    if (item.useBigItemTitle) R.dimen.bsc_content_5XL else R.dimen.bsc_content_3XL
                )
            )
        }
        itemSubTitleView.run {
            text = item.itemSubTitle
            isGone = item.itemSubTitle.isNullOrBlank()
        }
        // Flipping the selected state swaps the selector image. This view sets no click listener
        // on the switch, so its state changes only through another display call.
        itemSwitchView.isSelected = item.isSelected
        // The divider is shown only when showBottomDividerLine is true.
        bottomDividerView.isGone = !item.showBottomDividerLine
    }
    
}
