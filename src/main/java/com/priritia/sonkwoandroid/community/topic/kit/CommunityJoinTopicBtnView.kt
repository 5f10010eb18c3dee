/*
 * Builds a self-styled button entirely in code. The init block runs after the AppCompatButton
 * constructor has read any XML attributes, so its gravity, padding, background, icon, text style
 * and label override values given for those properties. Callers only construct and place it.
 */
package com.priritia.sonkwoandroid.community.topic.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.adaptionSize
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class CommunityJoinTopicBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        this.gravity = Gravity.CENTER
        this.includeFontPadding = false
        this.adaptionSize(adaptHeight = true)
        // Caps the height at 44dp after adaptionSize has run. The dp values are cut to whole
        // pixels by toInt().
        this.maxHeight = 44.dp.toInt()
        updatePaddings(start = 20.dp.toInt())
        // A 90dp corner radius is far more than half of the 44dp height cap, so the ends can round
        // into full semicircles.
        background = buildShapeRect(
            R.color.color_30313e,
            cornersRadiusPx = 90.dp
        )
        // The icon sits before the text, with a 7dp gap between them.
        setDrawableStart(
            resources.getCompatDrawable(R.drawable.ic_join_topic),
            7.dp.toInt()
        )
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        // The fixed label replaces any text given in XML.
        text = "参与讨论"
        elevation = 6.dp
    }

    companion object
}
