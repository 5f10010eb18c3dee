/*
 * A horizontal bottom bar shown for an item the user already owns. It has two 50dp-high halves: a
 * grey "owned" label and a dark button that leads to the game library. It stays hidden until
 * display is called. display then sets only the button's click action, which posts a tracking
 * event with the sku id and area and then opens the "GameLibraryPage" page.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * 已拥有的 bottom
 */
class BottomHasOwedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val owed: TextView
    private val toGameFactory: TextView

    init {
        visibility = GONE
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        owed = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.white))
            textBold()
            text = "已拥有"
            // This replaces the viewGroupParams set above. Both children use weight 1f with
            // matchWidth, which makes them equal shares of the bar.
            layoutParams = LinearParams(matchWidth = true, heightPX = 50.dp.toInt(), weight = 1f)
            background = context.resources.getCompatDrawable(R.color.color_C9C7CF)
        }

        toGameFactory =
            AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.white))
                textBold()
                text = "去游戏库查看"
                layoutParams = LinearParams(matchWidth = true, heightPX = 50.dp.toInt(), weight = 1f)
                background = context.resources.getCompatDrawable(R.color.color_30313E)
            }
        addAll(owed, toGameFactory)
    }

    fun display(bean: DetailBottomBean) {
        visibility = VISIBLE
        // Only this button gets a listener, so the owned label does nothing when tapped. Each call
        // to display replaces the listener with one for the new bean.
        toGameFactory.setOnClickListener {
            // The event is posted before navigation, so it is sent even if the page switch fails.
            // pa01 carries the sku id and pa02 the area.
            Tracker.postTrackTryDirectly(
                "sd_togl_click", mapOf(
                    "page_name" to "sd",
                    "pa01" to bean.skuId,
                    "pa02" to bean.skuArea
                )
            )
            PageSkipUtils.toPage(context, "GameLibraryPage")

        }

    }
}
