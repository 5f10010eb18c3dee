/*
 * Lays out three labeled text buttons with icons, for home, message center and share, in a padded
 * ConstraintLayout at start, center and end. init builds the views and constraints, and display
 * must then be called with a CallBack to wire the clicks. The home and message buttons notify the
 * callback, record a tracking event and launch their activity. Share only notifies the callback.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity

class TitleMenuView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each is assigned exactly once in init, before addAll and the ConstraintSet use it.
     */
    private val toMain: TextView
    private val toMessage: TextView
    private val toShare: TextView

    init {
        setPadding(
            40.dp.toInt(),
            20.dp.toInt(),
            40.dp.toInt(),
            20.dp.toInt()
        )

        background = context.resources.getCompatDrawable(R.drawable.react_round8_top_left_right_white)

        toMain = AppCompatTextView(context).apply {
            // A generated id is needed because ConstraintSet keys its constraints by view id;
            // without one, the views would all carry NO_ID.
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "首页"
            setDrawable(null, context.resources.getCompatDrawable(R.drawable.menu_to_main), null, null, 5.dp.toInt())
        }

        toMessage = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "消息"
            setDrawable(null, context.resources.getCompatDrawable(R.drawable.menu_to_message), null, null, 5.dp.toInt())
        }

        toShare = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "分享"
            setDrawable(null, context.resources.getCompatDrawable(R.drawable.menu_to_share), null, null, 5.dp.toInt())
        }

        // The children are added before cloning, so the set starts from their current layout
        // params.
        addAll(
            toMain,
            toMessage,
            toShare
        )

        val set = ConstraintSet()
        set.clone(this)
        // 消息中心跟着父布局居中
        set.center_horizontal_of_parent(toMessage)
        set.center_vertical_of_parent(toMessage)

        // 首页放在左侧，跟主视图垂直居中
        set.center_vertical_of_parent(toMain)
        set.start_to_start_of_parent(toMain)

        // 分享放在右侧，跟主视图垂直居中
        set.end_to_end_of_parent(toShare)
        set.center_vertical_of_parent(toShare)
        // applyTo writes the constraints back onto the children. Home and share each have one
        // horizontal constraint, so they sit at the padded edges.
        set.applyTo(this)
    }

    /**
     * Each call replaces the three click listeners. Until it is called, the buttons do nothing.
     */
    fun display(callBack: WebViewTitleMenuView.CallBack) {
        context?.let {
            // Inside these listeners, "it" is the context from the outer let because the click
            // argument is named _, so the activities start from this view's context.
            toMain.setOnClickListener {  _ ->
                callBack.toMain()
                // The tracking node is set before posting, so the event carries page_name
                // skudetail.
                Tracker.setTrackNode(
                    this@TitleMenuView,
                    TrackNode("page_name" to "skudetail")
                )
                Tracker.postTrack(this@TitleMenuView, "ellipsis_index_click")
                MainActivity.launch(it)
            }
            toMessage.setOnClickListener { _ ->
                callBack.toMessageCenter()
                Tracker.setTrackNode(
                    this@TitleMenuView,
                    TrackNode("page_name" to "skudetail")
                )
                Tracker.postTrack(this@TitleMenuView, "ellipsis_message_click")
                NewMessageCenterActivity.launch(it, "消息中心")
            }
            // Share starts nothing itself; the callback alone decides what happens.
            toShare.setOnClickListener { _ ->
                callBack.toShare()
            }
        }
    }
}
