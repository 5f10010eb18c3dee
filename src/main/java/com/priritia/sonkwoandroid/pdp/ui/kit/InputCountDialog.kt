/*
 * Shows a centered dialog that asks for a number and returns the trimmed text. Building the class
 * creates the view tree once and keeps its title, input, confirm button and close icon in lateinit
 * fields for show to use. Each show reapplies the shared params, posts the preset text and
 * keyboard request, displays the dialog, then rebinds the confirm and close listeners. Both
 * listeners hide the keyboard and dismiss before calling back.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R

internal class InputCountDialog(private val ctx: Context) {

    /**
     * Set only inside fabricateContentView, which runs while dialog is built, so every lateinit
     * field is ready before show can be called.
     */
    private lateinit var titleView: TextView

    private lateinit var inputTextView: EditText

    private lateinit var positiveBtn: TextView

    private lateinit var closeIconView: View

    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * apply returns the dialog's own params object, so these defaults and later updates change
     * what dialog holds; the 10 dp radius matches the title's rounded top.
     */
    private val dialogParams = dialog.params.apply {
        cancelable = true
        cancelableOutside = false
        backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
    }

    /**
     * Reads hand out a copy, so editing the returned value changes nothing; writes go through
     * update on the held object and take effect on the next show.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * presetContent has a default but fragmentManager does not, so Java sees four overloads, the
     * shortest taking fragmentManager alone; Kotlin callers skipping presetContent must name
     * fragmentManager.
     */
    @JvmOverloads
    fun show(
        presetContent: CharSequence? = null,
        fragmentManager: FragmentManager,
        onPositive: ((content: String, view: View) -> Unit)? = null,
        onNegative: ((view: View) -> Unit)? = null
    ) {
        // Runs 150 ms later, after the show below has been requested; a null preset leaves the
        // field empty.
        inputTextView.postDelayed({
            inputTextView.setText(presetContent?:"")
            ObnotroUIUtil.tryShowKeyboard(inputTextView)

            inputTextView.cursorAll()
        }, 150)

        // Reassigned on every show so changes made through dialogConfig reach the dialog.
        dialog.params = dialogParams

        dialog.show(fragmentManager, TAG)

        // Listeners are rebound on each call, replacing the previous ones, so only this call's
        // callbacks fire. The trimmed text may be empty, since nothing checks it.
        positiveBtn.setOnClickListener {
            ObnotroUIUtil.tryHideKeyboard(inputTextView)
            dialog.dismiss()
            onPositive?.invoke(inputTextView.text.toString().trim(), it)
        }

        closeIconView.setOnClickListener {
            ObnotroUIUtil.tryHideKeyboard(inputTextView)
            dialog.dismiss()
            onNegative?.invoke(it)
        }

    }

    /**
     * Built once from the dialog initializer; generated ids let the ConstraintSet refer to each
     * child.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        // Title bar with a gradient background rounded at the top
        val title = AppCompatTextView(ctx)
        title.id = View.generateViewId()
        title.layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        title.includeFontPadding = false
        title.gravity = Gravity.CENTER
        title.textSizePx(title.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
        title.setTextColor(title.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        title.textBold()
        title.textLinesLimit(1)
        title.text = "\u8bf7\u8f93\u5165\u6570\u91cf"
        title.background = buildShapeRectGradient(
            R.color.color_FFECE0,
            R.color.bsc_color_white,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
        titleView = title

        val edit = EditText(ctx)
        edit.id = View.generateViewId()
        edit.layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
        edit.updatePaddings(10.dp.toInt())
        edit.gravity = Gravity.CENTER
        edit.background = buildShapeRect(
            R.color.color_F9F9F9,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_E7E7E7
        )
        edit.textSizePx(edit.resources.getDimensionPixelSize(R.dimen.sp_20))
        edit.textBold()
        edit.textSingleLine()
        edit.imeOptions = EditorInfo.IME_ACTION_DONE
        // Number class input brings up a digit keyboard; the value still comes back as a String.
        edit.inputType = InputType.TYPE_CLASS_NUMBER
        // The textCursorDrawable setter exists only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            edit.textCursorDrawable = edit.resources.getCompatDrawable(R.drawable.cursor_simple_input_blue)
        }
        inputTextView = edit

        val buttonBackground = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 4.dp)
        val button = AppCompatButton(ctx)
        button.id = View.generateViewId()
        button.layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        button.includeFontPadding = false
        button.gravity = Gravity.CENTER
        button.updatePaddings(0, 0)
        button.textSizePx(button.resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
        button.setTextColor(button.resources.getCompatColor(R.color.bsc_color_white))
        button.textBold()
        button.textLinesLimit(1)
        button.isAllCaps = false
        button.text = "\u786e\u5b9a"
        // When buildShapeRect returns null the button keeps its default background.
        if (buttonBackground != null) {
            button.background = buttonBackground
        }
        positiveBtn = button

        val closeIcon = AppCompatImageView(ctx)
        closeIcon.id = View.generateViewId()
        closeIcon.layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
        closeIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        closeIcon.setImageDrawable(closeIcon.resources.getCompatDrawable(R.drawable.ic_negative_black))
        closeIconView = closeIcon

        layout.addAll(titleView, closeIconView, inputTextView, positiveBtn)

        // Clone runs after addAll so the set knows every child. The vertical chain totals 44 title
        // + 28 gap + 50 input + 15 gap + 44 button + 15 bottom = 196 dp. The close icon sits over
        // the title's top end, drawn above it because it was added later.
        ConstraintSet().apply {
            clone(layout)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)

            top_to_bottom_of(inputTextView,titleView,28.dp.toInt())
            fill_horizontal_of_parent(inputTextView,15.dp.toInt())

            top_to_bottom_of(positiveBtn,inputTextView,15.dp.toInt())
            bottom_to_bottom_of_parent(positiveBtn,15.dp.toInt())
            fill_horizontal_of_parent(positiveBtn,15.dp.toInt())

            applyTo(layout)
        }

        return layout
    }

    companion object {
        /**
         * Used as the fragment tag for dialog.show.
         */
        private val TAG by lazy { "InputCountDialog" }
    }

}
