/*
 * Builds a white, fixed-layout settings row and fills it from a SettingsItemUIData. The init block
 * creates a bold title, a small red dot, a grey description and a right icon, adds all four, then
 * constrains them in one ConstraintSet pass. display() copies text, picks the right icon by
 * selectEnum and toggles the dot, so it can be called again to rebind the same row.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.settings.SelectEnum
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.bean.SettingsItemUIData

/**
 * The JvmOverloads constructor lets the row be built in code with just a Context or inflated from
 * XML with attributes.
 */
class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr) {

    private val title: TextView
    private val description: TextView
    private val rightIcon: ImageView
    private val redDot: View

    init {
        title = AppCompatTextView(context).apply {
            // Each child gets a generated id because the ConstraintSet below links views by id,
            // and a view without an id cannot be constrained.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            textBold()
        }

        // The dot is a 12dp square whose look comes only from its background shape, so the image
        // is left null; it starts hidden until display() runs.
        redDot = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            ObnotroUIUtil.hide(this)
            setBackgroundResource(R.drawable.shape_dot_red_with_white_border)
        }

        description = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        rightIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }
        // The children must be added before the ConstraintSet clones this layout, because clone
        // only records views that are already children.
        addAll(redDot,title,description,rightIcon)


        ConstraintSet().apply {
            clone(this@SettingsItemView)
            start_to_start_of_parent(title)
            center_vertical_of_parent(title)
            // The -5dp top offset and -3dp start offset from the title's end pull the dot up and
            // back, so it overlaps the title's top-right corner.
            top_to_top_of(redDot, title, -(5).dp.toInt())
            start_to_end_of(redDot, title, -(3).dp.toInt())
            end_to_end_of_parent(rightIcon)
            center_vertical_of_parent(rightIcon)
            // The description has only an end constraint, 10dp before the icon, so its text grows
            // leftward from the icon.
            end_to_start_of(description, rightIcon, 10.dp.toInt())
            center_vertical_of_parent(description)
            applyTo(this@SettingsItemView)
        }

        // Only start padding is set, so the right icon sits at the row's end edge.
        updatePaddings(start = 15.dp.toInt())
        setBackgroundColor(resources.getCompatColor(R.color.white))

    }

    fun display(data: SettingsItemUIData) {

      // For QUICK_PAY the description text goes into the title and the description view is not
      // written, so it keeps its earlier text, which is empty on first bind.
      when(data.settingType) {
          SettingsEnum.QUICK_PAY -> {
              title.setText(data.description)
          }
          else -> {
              title.setText(data.title)
              description.setText(data.description)
          }
      }

        // Icons are set as backgrounds; any selectEnum other than the two handled cases leaves
        // rightIcon exactly as the last bind left it.
        when(data.selectEnum) {
            SelectEnum.SWITCH_SELECT -> {
                rightIcon.background = buildImgSelector(
                    imageOn = resources.getCompatDrawable(R.drawable.ic_switch_on_84),
                    imageOff = resources.getCompatDrawable(R.drawable.ic_switch_off_84)
                )
                // The selected state set here decides which state of the selector just built is
                // shown.
                rightIcon.isSelected = data.isSelected
            }
            SelectEnum.GO_NEXT -> {
                rightIcon.setBackgroundResource(R.drawable.ic_arrow_right)
            }
            else -> {}
        }
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        redDot.visibility = if (data.showDot) VISIBLE else GONE
    }

}
