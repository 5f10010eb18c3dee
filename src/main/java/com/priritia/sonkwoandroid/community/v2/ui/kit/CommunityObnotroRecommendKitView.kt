package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIDataV2
import com.priritia.sonkwoandroid.community.kit.CommunityRecommendGroupUIData

/**
 * 平台推荐圈子 kit view: one row with a cell (logo + name) per recommended group.
 */
class CommunityObnotroRecommendKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        setPadding(15.dp.toInt(), 15.dp.toInt(), 15.dp.toInt(), 15.dp.toInt())
    }

    fun inflate(data: CommunityClassifyUIDataV2, callback: GroupClick) {
        // Old cells are removed first, so calling inflate again replaces the row instead of
        // appending to it. A null list leaves the row empty.
        removeAllViews()
        data.sonwkoRecommendList?.forEach { group ->
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // Each cell's listener captures its own group, so a click reports exactly the
                // group that was tapped.
                setOnClickListener { callback.itemClick(group) }
            }
            val logo: ImageView = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                displayImage(group.groupLogoImgUrl)
            }
            val name: TextView = AppCompatTextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textLinesLimit(1)
                text = group.groupName
            }
            // The logo is a fixed 48dp square. CENTER_CROP crops the image to fill it rather than
            // stretching it.
            cell.addView(logo, LayoutParams(48.dp.toInt(), 48.dp.toInt()))
            cell.addView(name, LinearParams(true))
            // Width 0 with weight 1 shares the row equally. For example, 4 groups each get a
            // quarter of the width left after the 30dp of side padding.
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    interface GroupClick {
        fun itemClick(data: CommunityRecommendGroupUIData)
    }
}
