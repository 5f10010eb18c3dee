/*
 * A message-centre card that builds its own child views in code: a title, optional content text,
 * an optional image in a fixed-ratio wrapper, and a time label, stacked top to bottom. The
 * constructor creates the views and their constraints once. `inflate` then fills them from a
 * `MessageCenterUIData` and stores that data with a `Callback`. Clicking the card sends the stored
 * data back through the callback.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.imageViewID
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textViewID
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withConstraintSetDsl
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData

class ObnotroOfficialMsgCard(context: Context) : ConstraintLayout(context) {


    private val msgTitleView: TextView
    private val msgContentView: TextView
    val msgImageWrapper: AspectRatioLayout
    private val msgImageView: ImageView
    private val msgTimeView: TextView
    /**
     * Written only by `inflate` and read when a click happens, so a click always reports the
     * message bound most recently.
     */
    private var data: MessageCenterUIData? = null
    private var outerDelegate: Callback? = null

    init {
        layoutParams = viewGroupParams(true).apply { marginStart = 15.dp.toInt() }
        background = bgWithCorner(R.color.bsc_color_white, cornersRadiusPx = 8.dp)
        updatePaddings(15.dp.toInt(), 10.dp.toInt())
        msgTitleView =
            context.textViewID(
                textSizeRes = com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary,
                textColorRes = com.obnotro.library_common.R.color.color_101012,
                m = ConstraintParams(true), bold = true, lines = 2
            ).apply {
                text = ""
                gravity = GravityCompat.START
            }
        msgContentView =
            context.textViewID(
                textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_3XL,
                textColorRes = R.color.color_585865,
                m = ConstraintParams(true)
            ).apply {
                gravity = GravityCompat.START
                text = ""
            }
        msgImageWrapper =
            AspectRatioLayout(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                // With a fixed ratio, the image height follows the card width, which the image
                // wrapper fills.
                setAspectRatio(1.69354F)
                withCornerByClip(4.dp)
            }
        msgImageView =
            context.imageViewID(
                m = RelativeParams(true, true),
                scaleType = ImageView.ScaleType.CENTER_CROP
            ).apply {
                setImageDrawable(null)
            }
        msgTimeView =
            context.textViewID(
                textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_XL,
                textColorRes = R.color.color_8E8E98,
                m = ConstraintParams()
            ).apply {
                text = ""
                gravity = GravityCompat.START
            }

        // The image view lives inside the wrapper, so clipping the wrapper's corners also rounds
        // the image.
        msgImageWrapper.addView(msgImageView)
        addAll(msgTitleView, msgContentView, msgImageWrapper, msgTimeView)
        // This forms a vertical chain: title, content 6dp below it, image 10dp below that, and
        // time 6dp below the image at the end edge. When content or image is GONE,
        // ConstraintLayout collapses it, and the views after it move up.
        withConstraintSetDsl {
            msgTitleView.run {
                top_to_top_of_parent()
                fill_horizontal_of_parent()
            }
            msgContentView.run {
                top_to_bottom_of(msgTitleView, marginPX = 6.dp.toInt())
                fill_horizontal_of_parent()
            }
            msgImageWrapper.run {
                top_to_bottom_of(msgContentView, marginPX = 10.dp.toInt())
                fill_horizontal_of_parent()
            }
            msgTimeView.run {
                top_to_bottom_of(msgImageWrapper, marginPX = 6.dp.toInt())
                end_to_end_of_parent()
            }
        }
    }

    /**
     * Safe to call again on the same card to rebind it: the fields, the texts and the click
     * listener are all replaced.
     */
    fun inflate(msg: MessageCenterUIData, callback: Callback) {
        this.data = msg
        this.outerDelegate = callback
        // The " >>>" suffix goes on the title only when there is no content and the message is
        // clickable. `setForegroundColor` colours the last appended piece, so a title "A" gives a
        // dark "A" followed by a blue " >>>". If building the span throws, the title is shown as
        // plain text.
        msgTitleView.text = if (msg.hasContent) msg.title else if (msg.msgClickable) try {
            (SpanUtils()).run {
                append(msg.title)
                setForegroundColor(resources.getCompatColor(R.color.color_101012))
                append(" >>>")
                setForegroundColor(resources.getCompatColor(R.color.color_3688EC))
                create()
            }
        } catch (e: Exception) {
            msg.title
        } else msg.title
        // Content appears only when `hasContent` is true, and a null content becomes "". If span
        // building throws, the catch returns null, and the elvis chain falls back to the plain
        // content.
        msgContentView.visibility = if (msg.hasContent) {
            msgContentView.text = if (msg.msgClickable) try {
                (SpanUtils()).run {
                    append(msg.content ?: "")
                    setForegroundColor(resources.getCompatColor(R.color.color_585865))
                    append(" >>>")
                    setForegroundColor(resources.getCompatColor(R.color.color_3688EC))
                    create()
                }
            } catch (e: Exception) {
                null
            } ?: msg.content ?: "" else msg.content ?: ""
            View.VISIBLE
        } else View.GONE
        // Copied into a local so the null check still holds when `displayImage` is called.
        val image = msg.image
        msgImageWrapper.visibility = if (image != null){
            msgImageView.displayImage(image)
            View.VISIBLE }else View.GONE
        msgTimeView.text = msg.displayMsgTime
        // The listener reads `data` and `outerDelegate` when the click happens, not when it is
        // set. Nothing is sent if either is null.
        setOnClickListener { view ->
            data?.let {
                outerDelegate?.onMessageClicked(it, view)
            }
        }
    }

    /**
     * The owner implements this to handle a click on the card, receiving the bound message and the
     * clicked view.
     */
    interface Callback {
        fun onMessageClicked(msg: MessageCenterUIData, view: View)
    }
}
