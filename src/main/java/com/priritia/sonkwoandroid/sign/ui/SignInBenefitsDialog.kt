/*
 * Builds a centered dialog showing the reward already obtained for a sign-in calendar day, and
 * shows it on request. The constructor builds the whole view tree once through
 * fabricateContentView, which assigns the lateinit view fields; the dialog property then wraps
 * that layout. show fills those views from the reward data and day info, then hands the dialog to
 * a FragmentManager. Dialog params are set during construction, handed out as copies by
 * getDialogConfig, merged back by setDialogConfig, and reassigned to the dialog on every show.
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
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.SignInRewardUIData

class SignInBenefitsDialog constructor(private val ctx: Context) {

    private lateinit var closeIconView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var giftBoxBg: ImageView

    private lateinit var btn: TextView
    private lateinit var tipView: TextView

    /**
     * Property initializers run in declaration order, so fabricateContentView assigns
     * closeIconView, contentTextView, giftBoxBg, btn and tipView here. They are therefore set
     * before any call to show.
     */
    private val dialog = CenterUIDialog(fabricateContentView())

    /**
     * The dialog can be dismissed with back or with an outside tap. Its white background uses a
     * 10dp corner, which matches the 10dp top radii of the header gradient.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        cancelableOutside = true
        backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
    }

    /**
     * Callers get dialogParams.copy() rather than the stored object. Their changes reach the
     * dialog only through setDialogConfig, and take effect at the next show.
     */
    fun getDialogConfig(): UiDialogParams {
        return dialogParams.copy()
    }

    /**
     * update merges the values into the stored params. The dialog sees them on the next show,
     * which reassigns dialog.params.
     */
    fun setDialogConfig(value: UiDialogParams) {
        dialogParams.update(value)
    }

    /**
     * Nothing is shown when data is null or the day lies in the future (today and
     * previousThanToday both false). The same instance can be shown again; each call rewrites the
     * text, image, tip visibility and close listener.
     */
    fun show(data: SignInRewardUIData?, dayInfo: CalendarViewDayInfo, fragmentManager: FragmentManager) {
        data ?: return
        // Only today or past days can show the obtained reward
        if (!dayInfo.today && !dayInfo.previousThanToday) return
        // The label is a fixed prefix followed by rewardName.
        contentTextView.text = "已获得${data.rewardName}"
        // A null or blank rewardImage skips loading, so giftBoxBg keeps the image it already has.
        // On a first show that is the default box drawable set in fabricateContentView.
        data.rewardImage?.takeIf { it.isNotBlank() }?.also {
            giftBoxBg.displayImage(
                it,
                onLoading = R.drawable.sign_in_benefits_box_open_bg,
                onFailed = R.drawable.sign_in_benefits_box_open_bg
            )
        }
        // INVISIBLE keeps the tip's space, so a past day's dialog has the same height as today's.
        tipView.visibility = if (dayInfo.today) View.VISIBLE else View.INVISIBLE
        closeIconView.setOnClickListener {
            dialog.dismiss()
        }
        // Reapplies the stored params, including any changes made through setDialogConfig since
        // construction.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
    }

    /**
     * All views are created with generated ids and added first; a ConstraintSet then positions
     * them. The vertical trace, with the title's top at 0 and its height 40dp: content at 60dp,
     * light image from 80dp to 302dp, button at 287dp, tip at 341dp, then 10dp margin plus 10dp
     * padding below.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.updatePaddings(bottom = 10.dp.toInt())
        layout.layoutParams = viewGroupParams(true)

        val topBg = FrameLayout(ctx).apply {
            id = View.generateViewId()
            // The 140dp header fills the width. Its gradient is applied only when
            // buildShapeRectGradient returns non-null.
            layoutParams = ConstraintParams(true, heightPX = 140.dp.toInt())
            buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )?.let {
                background = it
            }
        }

        val titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // The title is a fixed 197x40dp pill. It is pinned to the top centre, over the header.
            layoutParams = ConstraintParams(widthPX = 197.dp.toInt(), heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "签到福利"
            background = buildShapeRectGradient(
                R.color.color_FFE7C3,
                R.color.color_FAE0D1,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 20.dp, 20.dp)
            )
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }

        contentTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_8A2207))
            text = ""
            gravity = Gravity.CENTER
            textBold()
        }

        // The 222dp light image spans the width inside 20dp side margins. giftBoxBg is centred on
        // it on both axes.
        val lightBg = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 222.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.sign_in_benefits_light_bg))
        }

        giftBoxBg = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 100.dp.toInt(), heightPX = 100.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.sign_in_benefits_box_open_bg))
        }

        // The button is a grey label with no click listener. Closing happens only through
        // closeIconView or dismissal.
        btn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 140.dp.toInt(), heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "已获得"
            background = bgWithCorner(R.color.color_C9C7CF, 6.dp)
        }

        tipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_E75459))
            text = "签到用户比较多时，奖励发放可能有延迟"
        }

        // Children must be added before clone, because ConstraintSet reads them by id. The add
        // order is also the drawing order, so giftBoxBg draws over lightBg and btn draws over
        // lightBg's lower edge.
        layout.addAll(topBg, lightBg, giftBoxBg, titleView, closeIconView, contentTextView, btn, tipView)

        val set = ConstraintSet()
        set.clone(layout)
        set.top_to_top_of_parent(topBg)
        set.fill_horizontal_of_parent(topBg)
        set.top_to_top_of_parent(titleView)
        set.center_horizontal_of_parent(titleView)
        set.top_to_top_of_parent(closeIconView)
        set.end_to_end_of_parent(closeIconView)
        // Content starts 20dp below the title and the light image starts 40dp below it. The text
        // therefore sits above the image.
        set.top_to_bottom_of(contentTextView, titleView, 20.dp.toInt())
        set.fill_horizontal_of_parent(contentTextView, 20.dp.toInt())
        set.top_to_bottom_of(lightBg, titleView, 40.dp.toInt())
        set.fill_horizontal_of_parent(lightBg, 20.dp.toInt())
        set.center_horizontal_of(giftBoxBg, lightBg)
        set.center_vertical_of(giftBoxBg, lightBg)
        // The button overlaps the bottom of the light background
        set.top_to_bottom_of(btn, lightBg, -15.dp.toInt())
        set.center_horizontal_of_parent(btn)
        // The tip is chained below the button and to the parent bottom. This makes it the view
        // that sets the layout's height.
        set.top_to_bottom_of(tipView, btn, 10.dp.toInt())
        set.bottom_to_bottom_of_parent(tipView, 10.dp.toInt())
        set.center_horizontal_of_parent(tipView)
        // Writes the constraints back onto the children's layout params.
        set.applyTo(layout)
        return layout
    }

    companion object {
        /**
         * Used as the fragment tag when show adds the dialog.
         */
        private val TAG by lazy { "SignInBenefitsDialog" }
    }
}
