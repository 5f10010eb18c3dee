/*
 * Builds a centered input dialog with a title, a multi-line text field and a two-button row, laid
 * out in code with ConstraintLayout and hosted by a CenterUIDialog. The content view and its four
 * views are created once, when the class is constructed, and reused by every show call. Each show
 * overload passes null for whatever it omits, and all of them end in the full show. That call
 * fills in the texts, copies the current dialog params into the dialog and displays it. The button
 * listeners close the dialog before reporting back to the caller.
 */
package com.obnotro.common.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

class CommonInputDialog constructor(private val ctx: Context) {
    /**
     * Initializers run in declaration order, so fabricateContentView assigns the lateinit views
     * here, before any show call reads them; the lateinit declarations below have no initializer
     * and so do not overwrite them.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * These params are kept in this class and written back into the dialog on every show, so
     * settings applied through dialogConfig take effect on the next display.
     */
    private val dialogParams = dialog.params.apply {
        cancelable = false
        cancelableOutside = false
        backgroundDrawable = buildShapeRect(cornersRadiusPx = 10.dp)
    }

    // Reading returns a copy; changes take effect only through the setter.
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * Created once inside fabricateContentView and reused across show calls, so each show must
     * reset every text it depends on.
     */
    private lateinit var titleView: TextView
    private lateinit var inputTextView: EditText
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView

    /**
     * Each shorter overload forwards what it has to the next longer one, with null for the rest,
     * until the full show is reached.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager = fragmentManager, onPositive = null)
    }

    fun show(title: String?, fragmentManager: FragmentManager) {
        show(title = title, fragmentManager = fragmentManager, onPositive = null)
    }

    fun show(title: String?, inputHint: CharSequence?, fragmentManager: FragmentManager) {
        show(title = title, inputHint = inputHint, fragmentManager = fragmentManager, onPositive = null)
    }

    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        fragmentManager: FragmentManager
    ) {
        show(
            title = title,
            inputHint = inputHint,
            presetContent = presetContent,
            fragmentManager = fragmentManager,
            onPositive = null
        )
    }

    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        positiveBtn: String?,
        fragmentManager: FragmentManager
    ) {
        show(
            title = title,
            inputHint = inputHint,
            presetContent = presetContent,
            positiveBtn = positiveBtn,
            fragmentManager = fragmentManager,
            onPositive = null
        )
    }

    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        positiveBtn: String?,
        negativeBtn: String?,
        fragmentManager: FragmentManager
    ) {
        show(
            title = title,
            inputHint = inputHint,
            presetContent = presetContent,
            positiveBtn = positiveBtn,
            negativeBtn = negativeBtn,
            fragmentManager = fragmentManager,
            onPositive = null
        )
    }

    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        positiveBtn: String?,
        negativeBtn: String?,
        fragmentManager: FragmentManager,
        onPositive: ((String, View) -> Unit)?
    ) {
        show(
            title = title,
            inputHint = inputHint,
            presetContent = presetContent,
            positiveBtn = positiveBtn,
            negativeBtn = negativeBtn,
            fragmentManager = fragmentManager,
            onPositive = onPositive,
            onNegative = null
        )
    }

    /**
     * Any null text falls back to a string resource, for example a null title shows R.string.tip.
     */
    fun show(
        title: String? = null,
        inputHint: CharSequence? = null,
        presetContent: CharSequence? = null,
        positiveBtn: String? = null,
        negativeBtn: String? = null,
        fragmentManager: FragmentManager,
        onPositive: ((input: String, v: View) -> Unit)? = null,
        onNegative: ((v: View) -> Unit)? = null,
    ) {
        titleView.text = title ?: ctx.getString(R.string.tip)
        inputTextView.hint = inputHint ?: ctx.getString(R.string.please_input)
        // The same EditText is reused, so text left from an earlier show is cleared to empty when
        // no preset content is given.
        inputTextView.setText(presetContent ?: "")
        // The positiveBtn and negativeBtn parameters shadow the fields of the same names, so this.
        // is needed to reach the views.
        this.positiveBtn.text = positiveBtn ?: ctx.getString(R.string.confirm)
        this.negativeBtn.text = negativeBtn ?: ctx.getString(R.string.cancel)
        // Reassigned before showing so that changes made through the dialogConfig setter since the
        // last show are applied.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        // Listeners are set again on every show, replacing those from an earlier call, so only the
        // latest callbacks fire.
        this.positiveBtn.setOnClickListener { v ->
            dialog.dismiss()
            // The input is trimmed before it is passed on, so "  abc " reaches onPositive as
            // "abc". A whitespace-only entry arrives as an empty string.
            onPositive?.invoke(inputTextView.text.toString().trim(), v)
        }
        this.negativeBtn.setOnClickListener { v ->
            dialog.dismiss()
            onNegative?.invoke(v)
        }
    }

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        // Every child gets a generated id, because the ConstraintSet below refers to views only by
        // id.
        layout.layoutParams = viewGroupParams(true)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        inputTextView = EditText(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // These bounds let the field grow with its text from 70dp up to 150dp when
                // ConstraintLayout sizes its height by constraints.
                matchConstraintMinHeight = 70.dp.toInt()
                matchConstraintMaxHeight = 150.dp.toInt()
            }
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            background = buildShapeRect(solidColorId = R.color.color_F5F5F5, cornersRadiusPx = 10.dp)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            textBold()
            gravity = Gravity.START
        }

        positiveBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""

            // The filled dark shape marks the confirm button, while the cancel button uses a light
            // gray fill with darker text.
            background = buildShapeRect(solidColorId = R.color.color_30313e, cornersRadiusPx = 4.dp)
        }

        negativeBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""

            background = buildShapeRect(solidColorId = R.color.color_EBEBEB, cornersRadiusPx = 4.dp)
        }

        // The children must be added before ConstraintSet.clone, because clone copies constraints
        // only for views already in the layout.
        layout.addAll(titleView, inputTextView, negativeBtn, positiveBtn)

        ConstraintSet().apply {
            clone(layout)

            // The title and input each fill the width with 15dp side margins, and the input sits
            // 10dp below the title.
            top_to_top_of_parent(titleView, 15.dp.toInt())
            fill_horizontal_of_parent(titleView, 15.dp.toInt())

            top_to_bottom_of(inputTextView, titleView, 10.dp.toInt())
            fill_horizontal_of_parent(inputTextView, 15.dp.toInt())

            // The positive button's top and bottom constraints fix the dialog's height: 15dp below
            // the input and 15dp above the parent's bottom.
            top_to_bottom_of(positiveBtn, inputTextView, 15.dp.toInt())
            bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
            // The positive button's start links to the negative button's end, and the negative
            // button's end links to the positive button's start. This pairs them into a horizontal
            // chain between 15dp margins, with 10dp between them.
            start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
            end_to_end_of_parent(positiveBtn, 15.dp.toInt())

            // The negative button takes only its top from the positive button, so both buttons
            // share one row.
            top_to_top_of(negativeBtn, positiveBtn)
            start_to_start_of_parent(negativeBtn, 15.dp.toInt())
            end_to_start_of(negativeBtn, positiveBtn)

            applyTo(layout)
        }
        return layout
    }

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown through the FragmentManager.
         */
        private val TAG: String by lazy { "CommonInputDialog" }
    }
}
