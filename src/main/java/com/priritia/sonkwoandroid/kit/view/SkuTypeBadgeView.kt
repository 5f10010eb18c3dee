/*
 * Shows a small SKU-type badge: a 12dp icon next to a text label, laid out in a horizontal row
 * with its contents centred vertically. display either clears the icon, label and background or
 * fills them in for the lucky bag type. Options it does not match leave whatever was shown before.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class SkuTypeBadgeView: LinearLayout {
    constructor(context: Context): this(context, null){}
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0){}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){}

    /**
     * Starts with no image; display sets it or clears it.
     */
    private val badgeIconView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }
    /**
     * Label with font padding removed and a 2dp end margin after the text.
     */
    private val labelView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = ""

        updateMargins(end = 2.dp.toInt())
    }

    init {
        orientation = HORIZONTAL
        updatePaddings(2.dp.toInt(), 2.dp.toInt())
        gravity = Gravity.CENTER_VERTICAL
        addAll(
            badgeIconView,
            labelView
        )
    }

    /**
     * GAME, ROUND and VIRTUAL clear every part, so a reused view shows no badge. LUCKY_BAG sets
     * the bundle icon, the option's canonicalName and a rounded background with 2dp corners. Any
     * other option is ignored and keeps the previous icon, label and background.
     */
    fun display(skuType: SkuTypeOption) {
        when(skuType) {
            SkuTypeOption.GAME, SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> {
                badgeIconView.setImageDrawable(null)
                labelView.text = ""
                background = null
            }
            SkuTypeOption.LUCKY_BAG -> {
                badgeIconView.setImageResource(R.drawable.bundle_key_img)
                labelView.text = skuType.canonicalName
                background = bgWithCorner(R.color.color_C9E1FA, 2.dp)
            }
            else -> {}
        }
    }
}
