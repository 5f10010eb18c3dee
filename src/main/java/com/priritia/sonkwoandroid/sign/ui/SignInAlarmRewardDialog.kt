/*
 * Builds a centered sign-in reward reminder dialog entirely in code and fills it with one calendar
 * day's reward before showing it. The content view is created when the dialog property is
 * initialized, and that call also assigns the four lateinit views, so they are ready before show()
 * runs. show() reads the day's SignInRewardUIData, sets the text, image and button state, and
 * wires the click handlers. The button's isSelected flag is the only record of subscription state;
 * callers update it through updateSubscribeChanged after their callback has acted.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.SignInRewardUIData

/**
 * 预约提醒弹窗
 */
class SignInAlarmRewardDialog constructor(private val ctx: Context) {

    companion object {
        /**
         * Passed to FragmentManager as the tag of the shown dialog.
         */
        private val TAG by lazy { "SignInAlarmRewardDialog" }
    }

    /**
     * Created first, because fabricateContentView() runs here and assigns contentTextView,
     * closeIconView, btn and giftBoxBg. Any code that touches those views must run after this
     * initializer.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * Holds the same object as dialog.params, since apply returns its receiver, so changes made
     * here reach the dialog directly.
     */
    private val dialogParams: UiDialogParams
    /**
     * Reads go through copy() and writes go through update(). The params object shared with the
     * dialog is never replaced, only modified.
     */
    var dialogConfig: UiDialogParams
        get() {
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }
    private lateinit var contentTextView : TextView
    private lateinit var closeIconView : ImageView
    private lateinit var btn : TextView
    private lateinit var giftBoxBg : ImageView

    init {
        // Sets the defaults: dismissable by back press and by touching outside, on a white
        // background with 10dp corners that match the top gradient's rounded corners.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
        }
    }


    /**
     * Generates a Java overload that omits onBtnClick. With null, the button does nothing when
     * clicked.
     */
    @JvmOverloads
    fun show(
        dayInfo : CalendarViewDayInfo,
        hasSubscribe : Boolean,
        fragmentManager: FragmentManager,
        onBtnClick : ((dayInfo: CalendarViewDayInfo,isReminder : Boolean)->Unit)? = null
    ) {
        val customData = dayInfo.customData
        // Any other payload type, including null, makes show() return without displaying anything
        // and without changing the views.
        if (customData == null || customData !is SignInRewardUIData)return

        // The date string is followed by "sign in on this day to receive extra" and the reward
        // name, so the reward name ends the sentence.
        contentTextView.text = buildString {
            append(dayInfo.fmtDateStr)
            append("当天完成签到可额外获得")
            append(customData.rewardName)
        }

        val imgUrl = customData.rewardImage
        // A null or blank URL falls through to the local closed-box drawable. That same drawable
        // is also used as the placeholder while loading and as the image on failure.
        if (imgUrl?.isNotBlank() == true) {
            giftBoxBg.displayImage(imgUrl,
                onFailed = R.drawable.sign_in_benefits_box_close_bg,
                onLoading = R.drawable.sign_in_benefits_box_close_bg
            )
        } else {
            giftBoxBg.displayImage(resId = R.drawable.sign_in_benefits_box_close_bg)
        }
        // Not subscribed shows "Remind me"; subscribed shows "Cancel reservation". This matches
        // the mapping in updateSubscribeChanged.
        btn.text = "提醒我".takeIf { !hasSubscribe } ?: "取消预约"
        // The selected state drives the alarm-icon selector set as the button's start drawable. It
        // is also the value reported to onBtnClick.
        btn.isSelected = hasSubscribe

        // The listeners are set again on every show() call, replacing the ones from earlier calls
        // with closures over the current dayInfo and callback.
        closeIconView.setOnClickListener {
            dialog.dismiss()
        }
        btn.setOnClickListener {
            // Passes the state as it was before the click. For example, true means the user is
            // subscribed and pressed "Cancel reservation". The dialog stays open and the label
            // stays the same until updateSubscribeChanged is called.
            onBtnClick?.invoke(dayInfo, btn.isSelected)
        }

        dialog.apply {
            // Assigns the same params object back to the dialog before showing, so values set
            // through dialogConfig take effect.
            params = dialogParams
        }.show(fragmentManager, TAG)
    }

    /**
     * Refreshes only the label and the selected state. It can be called while the dialog is
     * visible because it changes the same views that are on screen.
     */
    fun updateSubscribeChanged(hasSubscribe : Boolean) {
        btn.text = (if (hasSubscribe) "取消预约" else  "提醒我")
        btn.isSelected = hasSubscribe
    }

    /**
     * Builds a ConstraintLayout with 10dp bottom padding. A 140dp gradient header sits behind the
     * "Sign-in benefits" tab, next to the close icon, the message, the light glow with the gift
     * box, and the action button.
     */
    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply root@{
            updatePaddings(bottom = 10.dp.toInt())
            layoutParams = viewGroupParams(matchWidth = true)
            val topImgBg = FrameLayout(ctx).apply {
                id = View.generateViewId()
                // A height of 140dp, running from a light peach at the top to white, gives the
                // header band. Its top corners are rounded at 10dp to match the dialog background.
                layoutParams = 140.dp.toInt().let {
                    ConstraintParams(matchWidth = true, matchHeight = false, heightPX = it)
                }
                background = buildShapeRectGradient(
                    cornersEachRadiusPx = floatArrayOf(10.dp,10.dp,0f,0f),
                    startColorId = R.color.color_FFECE0,
                    endColorId = R.color.bsc_color_white,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
            }
            val tagImgBg = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // A fixed 197x40dp tab. Only its bottom corners are rounded, so it looks like it
                // hangs from the top edge.
                layoutParams = ConstraintParams(matchWidth = false, matchHeight = false, widthPX = 197.dp.toInt(), heightPX = 40.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog))
                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                textBold()
                textLinesLimit(1)
                gravity = Gravity.CENTER
                text = "签到福利"
                background = buildShapeRectGradient(
                    cornersEachRadiusPx = floatArrayOf(0f,0f,20.dp,20.dp),
                    startColorId = R.color.color_FFE7C3,
                    endColorId = R.color.color_FAE0D1,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            closeIconView =  AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                // A 44dp square touch area, pinned to the top-end corner.
                layoutParams = 44.dp.toInt().let {
                    ConstraintParams(matchWidth = false, matchHeight = false, widthPX = it, heightPX = it)
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            }

            contentTextView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(matchWidth = true, matchHeight = false)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
                setTextColor(resources.getCompatColor(R.color.color_8A2207))
                text = ""
                gravity = Gravity.CENTER
            }

            // A full-width glow image, 222dp tall, that acts as the anchor for both the gift box
            // and the button.
            val lightBgView = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = 222.dp.toInt().let {
                    ConstraintParams(matchWidth = true, matchHeight = false, heightPX = it)
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                scaleType = ImageView.ScaleType.FIT_CENTER
                displayImage(resId = R.drawable.sign_in_benefits_light_bg)
            }
            giftBoxBg = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = 100.dp.toInt().let {
                    ConstraintParams(matchWidth = false, matchHeight = false, widthPX = it, heightPX = it)
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            btn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // The width wraps the content. The 26dp start padding leaves room for the alarm
                // drawable before the label.
                layoutParams = ConstraintParams(matchWidth = false, matchHeight = false, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                text = ""
                updatePaddings(start = 26.dp.toInt())
                setDrawableStart(
                    drawable = buildImgSelector(
                        imageIdOn = R.drawable.ic_alarm_on_72,
                        imageIdOff = R.drawable.ic_alarm_off_72,
                        onWithPress = false
                    )
                )
                background = bgWithCorner(R.color.color_ED7C48, 6.dp)
            }
            // The order of addition sets the drawing order. The gift box is drawn over the glow,
            // and the tab, close icon, text and button are drawn over the header.
            addAll(topImgBg, lightBgView, giftBoxBg, tagImgBg, closeIconView, contentTextView, btn)
            ConstraintSet().apply {
                // Cloning after addAll lets the set see every child. applyTo then replaces their
                // constraints.
                clone(this@root)
                top_to_top_of_parent(topImgBg)
                fill_horizontal_of_parent(topImgBg)
                top_to_top_of_parent(tagImgBg)
                center_horizontal_of_parent(tagImgBg)
                top_to_top_of_parent(closeIconView)
                end_to_end_of_parent(closeIconView)
                // The text sits 20dp below the tab and the glow sits 44dp below it. Both have 20dp
                // side margins, so they share the same column.
                top_to_bottom_of(contentTextView, tagImgBg, 20.dp.toInt())
                fill_horizontal_of_parent(contentTextView, 20.dp.toInt())
                top_to_bottom_of(lightBgView, tagImgBg, 44.dp.toInt())
                fill_horizontal_of_parent(lightBgView, 20.dp.toInt())
                center_horizontal_of(giftBoxBg, lightBgView)
                center_vertical_of(giftBoxBg, lightBgView)
                // The negative margin pulls the button up by 20dp so it overlaps the bottom of the
                // glow. The button also stays 40dp above the parent's bottom.
                top_to_bottom_of(btn, lightBgView, -20.dp.toInt())
                bottom_to_bottom_of_parent(btn, 40.dp.toInt())
                center_horizontal_of_parent(btn)
                applyTo(this@root)
            }
        }
    }
}
