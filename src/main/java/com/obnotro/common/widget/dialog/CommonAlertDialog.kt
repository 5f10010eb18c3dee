/*
 * Builds a centered alert dialog in code: a title bar with an optional close icon, a message, an
 * optional extra area, and a two-button row. The view tree is built once, while the dialog field
 * is initialized, and each view is stored in a lateinit field. Each show call then fills in the
 * texts, rebuilds the extra area, reapplies the shared dialog parameters, shows the dialog and
 * replaces both button listeners. The shorter show overloads fill the missing arguments with null
 * or false and forward, step by step, to the full version.
 */
package com.obnotro.common.widget.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.library_common.R

/**
 * @Describe : 通用简单弹框组合
 */
class CommonAlertDialog(private val ctx: Context) {

    /**
     * TAG is the fragment tag passed to dialog.show on every call.
     */
    companion object{
        private val TAG by lazy {
            "CommonAlertDialog"
        }
    }

    /**
     * The six view fields below are set only inside fabricateContentView, which runs while dialog
     * is being initialized, so they are ready before any show call.
     */
    private lateinit var titleView:TextView
    private lateinit var contentTextView:TextView
    private lateinit var contentBottomArea:ViewGroup
    private lateinit var positiveBtn:TextView
    private lateinit var negativeBtn:TextView
    private lateinit var closeBtn:View

    /**
     * The lambdas built here use dialog only when clicked, so it is already assigned by then.
     */
    private val dialog:CenterUIDialog = CenterUIDialog(fabricateContentView())

    /**
     * Defaults are set once: the dialog can be cancelled, and its background has 10dp corners. The
     * title gradient's top corners use the same 10dp radius.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        backgroundDrawable = buildShapeRect(cornersRadiusPx = 10.dp)
    }

    /**
     * The getter hands out a copy, so changes to it have no effect until the copy is assigned
     * back. The setter passes it to update on the held params, and the next show applies that.
     */
    var dialogConfig:UiDialogParams
    get() = dialogParams.copy()
    set(value) = dialogParams.update(value)

    /**
     * @param onContentBottomExtArea 返回的View会被添加到内容下方的区域
     */
    fun show(title:String? = null,
             content:CharSequence,
             showCloseBtn:Boolean = false,
             positiveBtn:String? = null,
             negativeBtn:String? = null,
             fragmentManager: FragmentManager,
             onContentBottomExtArea:((params:ViewGroup.MarginLayoutParams)->View?)? = null,
             onPositive:((view:View)->Unit)? = null,
             onNegative:((view:View)->Unit)? = null){

        // A null title, positive text or negative text falls back to a string resource, so every
        // show overwrites the previous call's texts.
        titleView.text = title ?: ctx.getString(R.string.obnotro_npc_tip)
        contentTextView.text = content
        closeBtn.isVisible = showCloseBtn
        this.positiveBtn.text = positiveBtn ?: ctx.getString(R.string.confirm)
        this.negativeBtn.text = negativeBtn ?: ctx.getString(R.string.cancel)

        // The same views are reused across calls, so the extra view from an earlier show is
        // removed first.
        contentBottomArea.removeAllViews()
        onContentBottomExtArea?.let {
            // The callback gets fresh layout params it may change, such as margins. A null result
            // leaves the area empty.
            val layoutParams = LinearParams()
            onContentBottomExtArea.invoke(layoutParams)?.let {
                contentBottomArea.addView(it,layoutParams)
            }
        }

        // The params are reassigned before every show, so edits made through dialogConfig reach
        // the dialog.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)

        // Each call replaces both listeners. A button dismisses the dialog and then runs the
        // callback from the latest show. The close icon only dismisses and runs neither callback.
        this.positiveBtn.setOnClickListener {
            dialog.dismiss()
            onPositive?.invoke(it)
        }

        this.negativeBtn.setOnClickListener {
            dialog.dismiss()
            onNegative?.invoke(it)
        }
    }

    /**
     * The content is 295dp wide. Every child gets a generated id because the ConstraintSet below
     * finds views by id.
     */
    private fun fabricateContentView():ConstraintLayout = ConstraintLayout(ctx).apply {
        layoutParams = viewGroupParams(widthPX = 295.dp.toInt())

        AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // The title bar is 44dp high, one line and bold, with a white gradient fill on top.
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            background = buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }.also { titleView = it }

        // The close icon is a 44dp square, the same height as the title, pinned to the top-end
        // corner over the title bar. It starts hidden, and show sets its visibility from
        // showCloseBtn.
        AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
            ObnotroUIUtil.hide(this)
        }.also { closeBtn = it }

        AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // The message is at least 50dp high, so a short message still leaves space above the
            // buttons.
            layoutParams = ConstraintParams(true).apply {
                matchConstraintMinHeight = 50.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
            // This later assignment replaces the START set above, so the message text is centered.
            gravity = Gravity.CENTER
        }.also { contentTextView = it }

        // This vertical container holds the optional view from onContentBottomExtArea, centered
        // horizontally.
        LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
            gravity = Gravity.CENTER_HORIZONTAL
        }.also {
            contentBottomArea = it
        }

        // The positive button has a dark fill, and the negative button below has a light one.
        // Otherwise both are styled alike: 40dp high, bold, one line, no all-caps.
        AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            background = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 6.dp)
        }.also {
            positiveBtn = it
        }

        AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            background = buildShapeRect(R.color.color_C9C7CF, cornersRadiusPx = 6.dp)
        }.also { negativeBtn = it }

        // The views must be children before clone, because the set copies the constraints of the
        // current children, and applyTo only affects views it can find.
        addAll(titleView,closeBtn,contentTextView,contentBottomArea,negativeBtn,positiveBtn)
        val set = ConstraintSet()
        set.clone(this)

        // The title spans the full width at the top.
        set.top_to_top_of_parent(titleView)
        set.fill_horizontal_of_parent(titleView)

        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)

        // The message sits 10dp under the title, with 15dp side margins. The extra area sits
        // directly under the message.
        set.top_to_bottom_of(contentTextView, titleView, 10.dp.toInt())
        set.fill_horizontal_of_parent(contentTextView, 15.dp.toInt())

        set.top_to_bottom_of(contentBottomArea, contentTextView)
        set.fill_horizontal_of_parent(contentBottomArea)

        // The positive button is 15dp below the extra area and 15dp above the bottom, to the right
        // of the negative button with a 10dp gap and a 15dp end margin.
        set.top_to_bottom_of(positiveBtn, contentBottomArea, 15.dp.toInt())
        set.bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
        set.start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
        set.end_to_end_of_parent(positiveBtn, 15.dp.toInt())

        // The negative button shares the positive button's top edge and keeps a 15dp start margin,
        // which puts both buttons in one row.
        set.top_to_top_of(negativeBtn, positiveBtn)
        set.start_to_start_of_parent(negativeBtn, 15.dp.toInt())
        set.end_to_start_of(negativeBtn, positiveBtn)

        set.applyTo(this)
    }

    /**
     * These overloads give plain positional signatures without default arguments. Each one passes
     * null for the button texts and callbacks it lacks, and false for the close icon when that is
     * not given.
     */
    fun show(content: CharSequence, fragmentManager: FragmentManager) {
        show(null, content, false, null, null, fragmentManager, null)
    }

    fun show(title: String?, content: CharSequence, fragmentManager: FragmentManager) {
        show(title, content, false, null, null, fragmentManager, null)
    }

    fun show(title: String?, content: CharSequence, showCloseButton: Boolean, fragmentManager: FragmentManager) {
        show(title, content, showCloseButton, null, null, fragmentManager, null)
    }

    fun show(title: String?, content: CharSequence, showCloseButton: Boolean, positiveButtonText: String?, fragmentManager: FragmentManager) {
        show(title, content, showCloseButton, positiveButtonText, null, fragmentManager, null)
    }

    fun show(title: String?, content: CharSequence, showCloseButton: Boolean, positiveButtonText: String?, negativeButtonText: String?, fragmentManager: FragmentManager) {
        show(title, content, showCloseButton, positiveButtonText, negativeButtonText, fragmentManager, null)
    }

    fun show(title: String?, content: CharSequence, showCloseButton: Boolean, positiveButtonText: String?, negativeButtonText: String?, fragmentManager: FragmentManager, onContentBottomExtArea: ((params: ViewGroup.MarginLayoutParams) -> View?)?) {
        show(title, content, showCloseButton, positiveButtonText, negativeButtonText, fragmentManager, onContentBottomExtArea, null)
    }

    /**
     * This last overload adds onPositive and passes null for onNegative to the full show above.
     */
    fun show(title: String?, content: CharSequence, showCloseButton: Boolean, positiveButtonText: String?, negativeButtonText: String?, fragmentManager: FragmentManager, onContentBottomExtArea: ((params: ViewGroup.MarginLayoutParams) -> View?)?, onPositive: ((view: View) -> Unit)?) {
        show(title, content, showCloseButton, positiveButtonText, negativeButtonText, fragmentManager, onContentBottomExtArea, onPositive, null)
    }

}
