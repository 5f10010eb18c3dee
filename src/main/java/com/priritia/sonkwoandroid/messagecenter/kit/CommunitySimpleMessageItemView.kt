/*
 * Draws one row of the community message list: a round avatar, the other user's nickname, the
 * fixed text "关注了你" with the message time beside it, a right arrow and a bottom divider. The init
 * block creates every child and fixes their positions once with a ConstraintSet, so binding never
 * changes the layout. inflate stores the message and the adapter callback, fills in the avatar,
 * nickname and time, and sets a click listener on the whole row. That listener reads the stored
 * fields when it fires and forwards the user, the message and the clicked view to the callback.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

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
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.messagecenter.adapter.CommunityMessageListAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData

class CommunitySimpleMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val userHeader: ImageView
    private val userName: TextView
    private val time: TextView
    private val followTxt: TextView
    private val arrowRight: ImageView
    private val splitLine: View

    /**
     * Holds the latest bound message; the click listener reads it when a click happens rather than
     * capturing it at bind time.
     */
    private var msgData: MessageCenterUIData? = null

    /**
     * Adapter callback, replaced on each inflate, that receives clicks on the row.
     */
    private var outerDelegate: CommunityMessageListAdapter.Callback? = null

    init {
        layoutParams = viewGroupParams(true)
        userHeader = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 40.dp.toInt(),
                heightPX = 40.dp.toInt()
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }
        userName = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // Sets a 200dp ceiling on the nickname's match-constraint width.
                matchConstraintMaxWidth = 200.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        time = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = ""
        }
        followTxt = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            // Fixed text that is the same for every row; only the name, avatar and time change per
            // message.
            text = "关注了你"
        }

        arrowRight = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right_10))
            imageTintList = resources.getCompatColorStateList(com.priritia.R.color.color_352D24)
        }

        splitLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 1.dp.toInt(),
                matchWidth = true
            )
            background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_F5F5F5))
        }

        // Children are added before clone so that the ConstraintSet picks up their ids; applyTo
        // then writes the new constraints back to them.
        addAll(userHeader, userName, time, followTxt, splitLine, arrowRight)
        val set = ConstraintSet()
        set.clone(this)
        // The avatar sits 15dp from the top and start edges, and the name starts 10dp after it.
        set.top_to_top_of_parent(userHeader, 15.dp.toInt())
        set.start_to_start_of_parent(userHeader, 15.dp.toInt())

        set.top_to_top_of_parent(userName, 15.dp.toInt())
        set.start_to_end_of(userName, userHeader, 10.dp.toInt())

        // 关注了你
        set.top_to_bottom_of(followTxt, userName, 5.dp.toInt())
        // The fixed text hangs 5dp under the name and uses the same 10dp inset from the avatar, so
        // both texts line up on the left.
        set.start_to_end_of(followTxt, userHeader, 10.dp.toInt())

        // The time follows the fixed text on the same line, 10dp to its right, with their tops
        // aligned.
        set.start_to_end_of(time, followTxt, 10.dp.toInt())
        set.top_to_top_of(time, followTxt)

        //下边线
        set.top_to_bottom_of(splitLine, userHeader, 15.dp.toInt())
        // The divider spans the full width 15dp below the avatar, which is 15 + 40 + 15 = 70dp
        // from the top.
        set.start_to_start_of_parent(splitLine)
        set.end_to_end_of_parent(splitLine)

        //向右箭头
        set.end_to_end_of_parent(arrowRight, 15.dp.toInt())
        // The arrow is centred vertically in the whole row, 15dp in from the end edge.
        set.center_vertical_of_parent(arrowRight)
        set.applyTo(this)
    }

    fun inflate(data: MessageCenterUIData, callback: CommunityMessageListAdapter.Callback) {
        this.msgData = data
        this.outerDelegate = callback
        val userData = data.outsideUserData
        // A missing user gives an empty avatar string; the same default head image serves as both
        // placeholder and error image.
        val avatar = userData?.avatar?: ""
        userHeader.loadCircleCrop(
            data = avatar,
            placeholderResId = com.priritia.R.drawable.base_info_head_img,
            errorResId = com.priritia.R.drawable.base_info_head_img
        )
        userName.text = userData?.nickname ?: ""// 社区用户姓名
        time.text = data.displayCommunityMsgTime
        // Each bind replaces the previous listener. Because the listener reads msgData and
        // outerDelegate only when clicked, a recycled row always reports the message it currently
        // shows.
        setOnClickListener {
            val curData = msgData
            if (curData == null) {
                return@setOnClickListener
            }
            val userData = curData.outsideUserData
            // Rows without user data consume the click without calling back.
            if (userData == null) {
                return@setOnClickListener
            }
            // it is the clicked view, which is this row itself.
            outerDelegate?.onClickedUserArea(userData, curData, it)
        }
    }
}
