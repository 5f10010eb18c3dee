/*
 * Builds in code a row holding a notice icon, a tip label and a bind button, positioned with a
 * ConstraintSet. The constructor creates and constrains the three views once. display then sets
 * the tip text and the button's click action, and a later call replaces both.
 */
package com.priritia.sonkwoandroid.mall.give.kit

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
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

class BindConditionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 54dp in pixels, exposed for callers; this class's own layout does not apply it.
         */
        val ITEM_HEIGHT_PX: Int = 54.dp.toInt()
    }

    private val bindTip: TextView
    private val toBind: TextView

    init {
        val __icon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(
                widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt(),
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }
        // Both placeholders use the cart notice mipmap, so loading and failure look the same.
        __icon.displayImage(onLoading = R.mipmap.cart_notice, onFailed = R.mipmap.cart_notice)
        val __bindTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
        }
        bindTip = __bindTip
        val __toBind = AppCompatTextView(context).apply {
            id = View.generateViewId()
            this.layoutParams = ConstraintParams(
                widthPX = 56.dp.toInt(), heightPX = 24.dp.toInt(),
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "去绑定"
            // Overrides the START gravity set a few lines above, centering the label in its fixed
            // 56x24dp box.
            this.gravity = Gravity.CENTER
            this.background = bgWithCorner(R.color.color_30313e, 4.dp)
        }
        toBind = __toBind
        addAll(__icon, bindTip, toBind)
        ConstraintSet().apply {
            // Must come after addAll: clone reads the children already added, so their generated
            // ids can be constrained. The icon sits 10dp from the start, the tip 3dp after it and
            // the button 10dp from the end, all vertically centered.
            clone(this@BindConditionItemView)
            start_to_start_of_parent(__icon, 10.dp.toInt())
            center_vertical_of_parent(__icon)
            start_to_end_of(bindTip, __icon, 3.dp.toInt())
            center_vertical_of_parent(bindTip)
            end_to_end_of_parent(toBind, 10.dp.toInt())
            center_vertical_of_parent(toBind)
            applyTo(this@BindConditionItemView)
        }
    }

    interface Callback {
        fun bindPhone()
        fun bindWechat()
    }

    fun display(
        needBindPhone: Boolean,
        needBindWechat: Boolean,
        callback: Callback?,
    ) {
        // With both flags true the second assignment wins. With neither, the previous text, empty
        // at first, stays.
        if (needBindPhone) bindTip.text = "参与本活动需要绑定手机号"
        if (needBindWechat) bindTip.text = "参与本活动需要绑定微信"

        // Each call replaces the earlier listener. With both flags true a click calls bindPhone
        // then bindWechat, and a null callback makes the click do nothing.
        toBind.setOnClickListener {
            if (needBindPhone) callback?.bindPhone()
            if (needBindWechat) callback?.bindWechat()
        }
    }
}
