/*
 * Builds and shows a centred confirmation dialog for a supplementary sign-in, with its whole view
 * tree made in code rather than inflated. Building the view assigns the text and button views, so
 * `show` can only fill them in once the dialog exists. Each `show` call formats the cost and
 * day-count text from a `SignInBySupTipData` and hands the shared dialog params to the dialog. It
 * then puts the dialog on screen and rebinds the click handlers for that call. The confirm button
 * calls the positive callback, while cancel and close both call the close callback.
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
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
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
import com.priritia.sonkwoandroid.sign.data.SignInBySupTipData

class SupplementarySignInDialog constructor(
    private val ctx: Context) {

    private lateinit var closeIconView: ImageView
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView
    private lateinit var contentTextView: TextView
    private lateinit var contentDescView: TextView
    /**
     * Property initializers and `init` run in declaration order, so this line builds the view tree
     * and assigns all the lateinit views before `init` reads `dialog.params`.
     */
    private val dialog: CenterUIDialog = CenterUIDialog(fabricateContentView())
    private val dialogParams: UiDialogParams

    /**
     * Reading returns a copy, so edits to the returned object do nothing until it is assigned
     * back; assigning merges the new values into the one shared params object through `update`.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) { dialogParams.update(value) }

    init {
        // `apply` returns its receiver, so `dialogParams` is the dialog's own params object rather
        // than a separate copy. Back and system cancel close the dialog, but touches outside it do
        // not.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = false
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
        }
    }

    @JvmOverloads
    fun show(
        data: SignInBySupTipData,
        fragmentManager: FragmentManager,
        onPositiveBtnClick: ((View)->Unit)? = null,
        onCloseClick: ((View)->Unit)? = null) {
        contentTextView.text = "确认花费 ${data.costPoints} 果豆进行补签"
        // The second line is added only when the monthly total is non-null and not blank. For
        // example, with 5 continuous days and a total of "12", two lines are shown. A total of
        // null or "  " falls to the single-line form after `?:`.
        contentDescView.text = data.continuousDaysInTotalAfterSignInBySup?.takeIf { it.isNotBlank() }?.let { continuousDaysInTotal ->
            "补签后连续签到天数变为 ${data.accContinuousDaysAfterSignInBySup} 天\n补签后本月累计签到变为 ${continuousDaysInTotal} 天"
        } ?: "补签后连续签到天数变为 ${data.accContinuousDaysAfterSignInBySup} 天"
        // Assigning the params again just before showing makes the dialog use the current values,
        // including any changes made through `dialogConfig`.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        // The listeners are replaced on each `show`, so only the callbacks from the latest call
        // fire. Each listener dismisses the dialog before calling its callback.
        positiveBtn.setOnClickListener {
            dialog.dismiss()
            onPositiveBtnClick?.invoke(it)
        }
        // Cancel and the close icon share `onCloseClick`, so the caller cannot tell them apart
        // except by the `View` passed in.
        negativeBtn.setOnClickListener {
            dialog.dismiss()
            onCloseClick?.invoke(it)
        }
        //关闭
        closeIconView.setOnClickListener {
            dialog.dismiss()
            onCloseClick?.invoke(it)
        }
    }



    private fun fabricateContentView(): ConstraintLayout = ConstraintLayout(ctx).apply {
        layoutParams = viewGroupParams(true)

        // This view is added to the parent first, so it is drawn beneath the title and icon that
        // overlap it at the top. It carries a gradient header whose first two corner radii are
        // 10dp, the same radius as the dialog background.
        val topView = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, 0, 140.dp.toInt())
            val topBackground = buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
            // The gradient builder can return null, and in that case the frame keeps its default
            // background.
            if (topBackground != null) {
                background = topBackground
            }
        }

        val titleTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 197.dp.toInt(), 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "补签"
            background = buildShapeRectGradient(
                com.priritia.R.color.color_FFE7C3,
                com.priritia.R.color.color_FAE0D1,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 20.dp, 20.dp)
            )
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 44.dp.toInt(), 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }

        contentTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8A2207))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        contentDescView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            // This overrides the `START` gravity set above, so the description is centred.
            gravity = Gravity.CENTER
            setLineSpacing(5.dp, 1.0f)
        }

        positiveBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = "确定"
            textBold()
            gravity = Gravity.CENTER
            background = bgWithCorner(com.priritia.R.color.color_ED7C48, 6.dp)
        }

        negativeBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = "取消"
            textBold()
            gravity = Gravity.CENTER
            background = bgWithCorner(com.priritia.R.color.color_C9C7CF, 6.dp)
        }

        // Views must be children with ids before `ConstraintSet.clone`, because the set copies the
        // constraints of the existing children.
        addAll(
            topView,
            titleTextView,
            closeIconView,
            contentTextView,
            contentDescView,
            positiveBtn,
            negativeBtn
        )

        // The constraints are cloned from the layout, edited, then written back with `applyTo` on
        // the last line.
        ConstraintSet().also { set ->
            set.clone(this@apply)
            val padding15 = 15.dp.toInt()
            val padding20 = 20.dp.toInt()
            topView.apply {
                set.top_to_top_of_parent(this)
                set.fill_horizontal_of_parent(this)
            }
            titleTextView.apply {
                set.top_to_top_of_parent(this)
                set.center_horizontal_of_parent(this)
            }
            closeIconView.apply {
                set.top_to_top_of_parent(this)
                set.end_to_end_of_parent(this)
            }

            contentTextView.apply {
                set.top_to_bottom_of(this, titleTextView, 11.dp.toInt())
                set.fill_horizontal_of_parent(this, padding20)
            }

            contentDescView.apply {
                set.top_to_bottom_of(this, contentTextView, padding15)
                set.fill_horizontal_of_parent(this, padding20)
            }

            // The positive button's bottom margin to the parent closes the vertical chain, so it
            // sets the dialog's height. Its start links to the negative button with a 10dp gap.
            positiveBtn.apply {
                set.top_to_bottom_of(this, contentDescView, padding15)
                set.bottom_to_bottom_of_parent(this, padding15)
                set.end_to_end_of_parent(this, padding15)
                set.start_to_end_of(this, negativeBtn, 10.dp.toInt())
            }

            // Its end is tied to the positive button's start, so the two buttons split the width
            // between the 15px side margins. Its top is aligned with the positive button's top, so
            // they sit on one row.
            negativeBtn.apply {
                set.top_to_top_of(this, positiveBtn)
                set.start_to_start_of_parent(this, padding15)
                set.end_to_start_of(this, positiveBtn)
            }
        }.applyTo(this)
    }

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown through the `FragmentManager`.
         */
        private val TAG: String by lazy { "SupplementarySignInDialog" }
    }

}
