/*
 * Builds a centered popup that tells the user they have reached a membership level and shows a
 * remote image of its benefits. The constructor creates the dialog around a view tree built
 * entirely in code and configures its cancel and background settings. show then fills that tree
 * with the level name and image and displays it. The views are lateinit fields set while building
 * the tree, so they exist before show ever touches them. A rounded button at the bottom closes the
 * popup and opens the member page by name.
 */
package com.priritia.sonkwoandroid.vip.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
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
import com.obnotro.base.router.routingByPageName
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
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
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.obnotro.library_common.R as CommonR

class ObnotroVIPUpgradeDialog(private val ctx: Context) {
    /**
     * Created once in init around the content view, so every call to show reuses the same dialog
     * and views.
     */
    private val dialog: CenterUIDialog

    /**
     * Holds the same object as dialog.params, which init mutates in place, and show hands it back
     * to the dialog before each display.
     */
    private val dialogParams: UiDialogParams

    private lateinit var titleView: TextView
    private lateinit var closeIconView: ImageView

    private lateinit var contentTextView: TextView
    private lateinit var configImg: ImageView
    private lateinit var configImgLayout: AspectRatioLayout

    private lateinit var seeDetail: TextView

    /**
     * The getter returns a copy, so changes a caller makes to it do not reach the dialog. Only
     * assigning through the setter passes values on to the held params via update.
     */
    var dialogConfig: UiDialogParams
        set(value) {
            dialogParams.update(value)
        }
        get() {
            with(dialogParams) {
                return this.copy()
            }
        }

    /**
     * Nothing is shown without an image URL. The two size strings only set the image's aspect
     * ratio, and the name is only used in the title text.
     */
    fun show(
        name: String,
        upgradeDialogImg: String?,
        upgradeTipImgWidth: String?,
        upgradeTipImgHeight: String?,
        fragmentManager: FragmentManager,
    ) {

        if (upgradeDialogImg == null) return

        // The ratio is width over height and is set only when both sizes are present. For example,
        // "340" and "270" give 340 / 270 ≈ 1.259. With either size null, scale stays null and the
        // fallback ratio on the layout call is used.
        var scale: Float? = null
        if (upgradeTipImgHeight != null) {
            // String.toFloat throws NumberFormatException for text that is not a number, so a
            // malformed size aborts show before the dialog is displayed.
            val h = upgradeTipImgHeight.toFloat()
            if (upgradeTipImgWidth != null) {
                val w = upgradeTipImgWidth.toFloat()
                scale = w / h
            }
        }


        // Assigned before show so that the cancel flags, the rounded background and any changes
        // made through dialogConfig apply to this display.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)


        // Replaces the placeholder title set from resources when the view was built, concatenating
        // the level name into a fixed sentence.
        titleView.text = "您已升级为" + name + "会员"
        configImg.displayImage(upgradeDialogImg)
        // Fall back to the default image ratio when the size is not given
        configImgLayout.setAspectRatio(scale ?: 1.2553191f, requestLayout = true)
        // Listeners are set again on every show. Each one replaces the previous listener rather
        // than adding another.
        closeIconView.setOnClickListener {
            dialog.dismiss()
        }
        seeDetail.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, and only then does routing by page name open the
            // member page.
            ctx.routingByPageName("MemberObnotroVipPage")
        }
    }


    /**
     * Runs once at construction. fabricateContentView assigns every lateinit view, so show can
     * safely use them later.
     */
    init {
        dialog = CenterUIDialog(
            fabricateContentView()
        )
        // apply edits the dialog's own params object and keeps a reference to it. Tapping outside
        // the popup or pressing back dismisses it.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 20.dp)
        }
    }

    companion object {
        private val TAG by lazy { "ObnotroVIPUpgradeDialog" }
    }

    /**
     * Each child gets a generated id because ConstraintSet addresses views only by id. Without
     * ids, the clone and the constraints below would have nothing to attach to.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        val bgImage = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            // A fixed 110dp band at the top. bottomFrame and configImgLayout both start at its
            // bottom edge, and the title and close icon are drawn over it.
            layoutParams = ConstraintParams(true, heightPX = 110.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.dialog_vip_bg))
        }

        val bottomFrame = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.obnotro_npc_tip2)
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }

        val leftLine = View(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_72381F))
        }

        val benefitsText = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "可享受以下权益"
        }

        val rightLine = View(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_72381F))
        }

        // Fills its AspectRatioLayout parent, so the image's displayed height follows the ratio
        // that show sets on that parent.
        configImg = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        // Its height comes from the aspect ratio set in show, which in turn decides where
        // seeDetail sits and how tall the popup is.
        configImgLayout = AspectRatioLayout(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            addView(configImg)
        }

        seeDetail = AppCompatTextView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "查看详情"
            background =
                bgWithCorner(R.color.color_F4D1AA, 100.dp)

            gravity = Gravity.CENTER
        }

        // All children sit directly in the root; their positions come from the constraint set
        layout.addAll(
            bgImage,
            bottomFrame,
            titleView,
            closeIconView,
            leftLine,
            benefitsText,
            rightLine,
            configImgLayout,
            seeDetail,
        )

        // The clone must come after addAll so that it records the ids and layout params of every
        // child already in the layout.
        val set = ConstraintSet()
        set.clone(layout)

        set.top_to_top_of_parent(bgImage)
        set.fill_horizontal_of_parent(bgImage)

        set.top_to_bottom_of(bottomFrame, bgImage)
        set.bottom_to_bottom_of_parent(bottomFrame)
        set.fill_horizontal_of_parent(bottomFrame)

        // 39dp from the top places the title inside the 110dp background band, with benefitsText
        // 5dp below it.
        set.top_to_top_of_parent(titleView, 39.dp.toInt())
        set.start_to_start_of_parent(titleView)
        set.end_to_end_of_parent(titleView)

        set.top_to_top_of_parent(closeIconView)
        set.end_to_end_of_parent(closeIconView)

        set.top_to_bottom_of(benefitsText, titleView, 5.dp.toInt())
        set.start_to_start_of_parent(benefitsText)
        set.end_to_end_of_parent(benefitsText)

        // Each 20dp line sits 10dp outside one side of benefitsText and is vertically centered on
        // it, framing the centered label.
        set.end_to_start_of(leftLine, benefitsText, 10.dp.toInt())
        set.center_vertical_of(leftLine, benefitsText)

        set.start_to_end_of(rightLine, benefitsText, 10.dp.toInt())
        set.center_vertical_of(rightLine, benefitsText)

        // The image starts directly under the background band, and it does not depend on the title
        // or benefitsText.
        set.top_to_bottom_of(configImgLayout, bgImage)
        set.fill_horizontal_of_parent(configImgLayout)

        // seeDetail is chained below the image and pinned 15dp above the parent bottom, with 20dp
        // side margins, so it closes the layout at the bottom.
        set.top_to_bottom_of(seeDetail, configImgLayout)
        set.bottom_to_bottom_of_parent(seeDetail, 15.dp.toInt())
        set.fill_horizontal_of_parent(seeDetail, 20.dp.toInt())

        // Writes all the constraints back onto the children. Until this call, the set changes
        // nothing in the layout.
        set.applyTo(layout)
        return layout
    }

}
