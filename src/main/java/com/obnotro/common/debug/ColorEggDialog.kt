/*
 * Builds and shows a centered debug dialog with a title, a text input, a row of quick-fill chips
 * and two buttons, and hands the trimmed input back through a callback. The content view is built
 * once, when the dialog field is initialized, and every show call reuses those same views: it
 * rewrites their texts, reattaches the click listeners and rebuilds the chip row. The overloads at
 * the end each pass null for the arguments they lack, and the full show replaces each null with a
 * string resource. The dialog's params object is taken once at construction with its cancel flags
 * turned off, and it is handed back to the dialog on every show.
 */
package com.obnotro.common.debug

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
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.WRAP_CONTENT
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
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
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

/**
 * 彩蛋弹窗
 */
class ColorEggDialog(
    private val ctx: Context
) {
    /**
     * These lateinit views are assigned inside fabricateContentView, which runs while the dialog
     * field is initialized. They must stay declared above that field, and no code may read them
     * before it.
     */
    private lateinit var titleView: TextView
    private lateinit var inputTextView: EditText
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView
    /**
     * Holds the quick-fill chips. inflateQuickActions clears it and refills it on every show.
     */
    private lateinit var quickActionArea: FlexboxLayout

    /**
     * Kotlin initializes properties in declaration order, so this call runs fabricateContentView
     * once, after the lateinit declarations above and before dialogParams reads dialog.params.
     */
    private val dialog =
        CenterUIDialog(fabricateContentView())
    /**
     * Keeps the dialog's own params object and sets it up once. show assigns it back to the dialog
     * on every call, and dialogConfig reads and writes through it.
     */
    private val dialogParams =
        dialog.params.also {
            // Both cancel flags are off, so the shown ways to close the dialog are the two
            // buttons, and each of them calls dismiss.
            it.cancelable = false
            it.cancelableOutside = false
            it.backgroundDrawable = buildShapeRect(cornersRadiusPx = 10.dp)
        }


    /**
     * Colorful egg dialog
     *
     * @param title 标题
     * @param positiveBtn 确定文案
     * @param negativeBtn 取消文案
     */
    fun show(
        title: String? = null,
        inputHint: CharSequence? = null,
        presetContent: CharSequence? = null,
        positiveBtn: String? = null,
        negativeBtn: String? = null,
        fragmentManager: FragmentManager,
        onPositive: ((String, View) -> Unit)? = null,
        onNegative: ((View) -> Unit)? = null
    ) {
        // Every null argument falls back to a string resource. The views are reused across calls,
        // so each field is written on every call.
        titleView.text = title ?: ctx.getString(R.string.tip)
        inputTextView.hint = inputHint ?: ctx.getString(R.string.please_input)
        // A null preset writes an empty string, so text typed during an earlier show of this same
        // instance does not carry over.
        inputTextView.setText(presetContent ?: "")
        this.positiveBtn.text = positiveBtn ?: ctx.getString(R.string.confirm)
        this.negativeBtn.text = negativeBtn ?: ctx.getString(R.string.cancel)
        // The params are assigned again before show, so whatever dialogParams holds at this point
        // is what the dialog uses. TAG is the fragment tag.
        dialog.apply {
            params = dialogParams
            show(fragmentManager, TAG)
        }
        // The listeners are replaced on every call, so only the callbacks from the most recent
        // show fire. The dialog is dismissed before the callback runs.
        this.positiveBtn.setOnClickListener {
            dialog.dismiss()
            // The text is trimmed first: input "  abc " reaches onPositive as "abc", and input
            // made only of spaces reaches it as an empty string.
            onPositive?.invoke(
                inputTextView
                    .text
                    .toString()
                    .trim(),
                it
            )
        }
        // This path also hides the soft keyboard on the input before it calls onNegative with the
        // clicked view.
        this.negativeBtn.setOnClickListener {
            dialog.dismiss()
            KeyboardUtils.hideSoftInput(inputTextView)
            onNegative?.invoke(it)
        }
        // The chips are rebuilt after show has been called, so they are recreated on each call.
        inflateQuickActions()
    }

    /**
     * Adds six chips to quickActionArea, each styled the same way. Tapping a chip overwrites the
     * input with a fixed address built from nativeDomain or abroadDomain, then moves the cursor to
     * the end.
     */
    private fun inflateQuickActions() {
        // Clearing first keeps repeated show calls from stacking a second set of six chips onto
        // the row.
        quickActionArea.removeAllViews()
        // addView with explicit params replaces the viewGroupParams set inside apply, so each chip
        // ends up with wrap-content size and 5dp margins in the flexbox.
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    // Each chip gets a generated id, like every other view built here.
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "大陆站sku"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    // This chip and the next one also open the soft keyboard after filling the
                    // text. The four after them only fill the text and move the cursor.
                    setOnClickListener {
                        inputTextView.setText("$nativeDomain/sku/")
                        // Puts the cursor after the last character: for text 20 characters long,
                        // setSelection(20) places it at the end, ready for the user to append.
                        inputTextView.setSelection(inputTextView.text.length)
                        KeyboardUtils.showSoftInput(inputTextView)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })
        // Same as the first chip, except that it uses abroadDomain.
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "国际站sku"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    setOnClickListener {
                        inputTextView.setText("$abroadDomain/sku/")
                        inputTextView.setSelection(inputTextView.text.length)
                        KeyboardUtils.showSoftInput(inputTextView)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })

        //添加大陆站秒杀大厅
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    // Fills a fixed path on nativeDomain. Unlike the first two chips, it does not
                    // call showSoftInput.
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "大陆秒杀大厅"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    setOnClickListener {
                        inputTextView.setText("$nativeDomain/rush_buy")
                        inputTextView.setSelection(inputTextView.text.length)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })
        //添加海外秒杀大厅
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    // The counterpart of the previous chip, built on abroadDomain.
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "国际秒杀大厅"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    setOnClickListener {
                        inputTextView.setText("$abroadDomain/rush_buy")
                        inputTextView.setSelection(inputTextView.text.length)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })
        //添加大陆站免赠大厅
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    // Inserts a template that contains a braced placeholder segment. The positive
                    // callback receives that text exactly as it stands unless the user edits it.
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "大陆免赠大厅"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    setOnClickListener {
                        inputTextView.setText("$nativeDomain/prezzie/{活动id}?source=native")
                        inputTextView.setSelection(inputTextView.text.length)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })
        //添加海外免赠大厅
        quickActionArea.addView(
            AppCompatTextView(ctx)
                .apply {
                    // Also built on nativeDomain, differing from the previous chip only in its
                    // query value.
                    id = View.generateViewId()
                    layoutParams = viewGroupParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    // attribute: text_size
                    val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_simple)
                    textSizePx(textSystemSize)
                    // attribute: text_color
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    // attribute: text
                    text = "国际免赠大厅"
                    background = bgWithCorner(R.color.color_F5F5F5)
                    updatePaddings(
                        5.dp.toInt(),
                        5.dp.toInt()
                    )
                    setOnClickListener {
                        inputTextView.setText("$nativeDomain/prezzie/{活动id}?source=abroad")
                        inputTextView.setSelection(inputTextView.text.length)
                    }
                }, FlexboxLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                updateMargins(5.dp.toInt(), 5.dp.toInt())
            })
    }

    /**
     * Builds the whole content view, assigns the five lateinit views, and lays them out with a
     * ConstraintSet. It is called only from the dialog field initializer.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        // The root takes viewGroupParams(true) and its children take ConstraintParams. All
        // positions come from the ConstraintSet below, not from XML.
        layout.layoutParams = viewGroupParams(true)

        // The title is bold, centered and limited to one line. Its text starts empty and is set by
        // show.
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            // attribute: text_align
            gravity = Gravity.CENTER
            // attribute: text_size
            val textSystemSize =
                resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary)
            textSizePx(textSystemSize)
            // attribute: text_color
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // attribute: text_style
            textBold()
            // attribute: lines
            textLinesLimit(1)
            // attribute: text
            text = ""
        }

        // The input has no layout of its own beyond its params. Its height stays between 70dp and
        // 150dp through the match-constraint limits set on those params.
        inputTextView = EditText(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The minimum and maximum heights are converted from dp and truncated to whole
                // pixels by toInt.
                matchConstraintMinHeight = 70.dp.toInt()
                matchConstraintMaxHeight = 150.dp.toInt()
            }
            // updatePaddings receives two values here, and the same call shape is used for the
            // flexbox and the chips.
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            // attribute: background
            background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 10.dp)
            // attribute: text_size
            val textSystemSize = resources.getDimensionPixelSize(R.dimen.bsc_content_3XL)
            textSizePx(textSystemSize)
            // attribute: text_style
            textBold()
            // attribute: text_align
            gravity = Gravity.START
        }

        // The flexbox starts empty. Its children come from inflateQuickActions on each show, not
        // from this builder.
        quickActionArea = FlexboxLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
        }

        // attribute: background
        val positiveBackground = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 4.dp)
        // The positive button has a fixed 40dp height, a dark rounded background and white bold
        // single-line text. isAllCaps is off so its label appears as given.
        positiveBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            // attribute: text_align
            gravity = Gravity.CENTER
            // Padding is zeroed so that centering inside the fixed 40dp height is not thrown off
            // by the button's default padding.
            updatePaddings(0, 0)
            // attribute: text_size
            val textSystemSize =
                resources.getDimensionPixelSize(R.dimen.bsc_content_XL)
            textSizePx(textSystemSize)
            // attribute: text_color
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            // attribute: text_style
            textBold()
            // attribute: lines
            textLinesLimit(1)
            isAllCaps = false
            // attribute: text
            text = ""
            background = positiveBackground
        }

        // attribute: background
        val negativeBackground = buildShapeRect(R.color.color_EBEBEB, cornersRadiusPx = 4.dp)
        // Built the same way as the positive button, with a light background and a grey text
        // color. Its text is also set by show.
        negativeBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            // attribute: text_align
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            // attribute: text_size
            val textSystemSize =
                resources.getDimensionPixelSize(R.dimen.bsc_content_XL)
            textSizePx(textSystemSize)
            // attribute: text_color
            setTextColor(resources.getCompatColor(R.color.color_585865))
            // attribute: text_style
            textBold()
            // attribute: lines
            textLinesLimit(1)
            isAllCaps = false
            // attribute: text
            text = ""
            background = negativeBackground
        }

        // The views must be children of the layout, each with its id, before the ConstraintSet
        // clones the layout below, or their constraints cannot be expressed.
        layout.addAll(titleView, inputTextView, quickActionArea, negativeBtn, positiveBtn)

        // Vertical order is title, then input, then quick-action row, then buttons, with 15dp
        // margins at the top, bottom and sides.
        ConstraintSet().apply {
            // clone copies the current children's layout params into the set, so it must run after
            // addAll and before the constraint calls.
            clone(layout)
            top_to_top_of_parent(titleView, 15.dp.toInt())
            fill_horizontal_of_parent(titleView, 15.dp.toInt())
            // The input sits 10dp below the title. The chip row then follows the input directly,
            // with no margin.
            top_to_bottom_of(inputTextView, titleView, 10.dp.toInt())
            fill_horizontal_of_parent(inputTextView, 15.dp.toInt())
            // The chip row spans the full width with no side margin. Its own 10dp padding provides
            // the inset.
            fill_horizontal_of_parent(quickActionArea)
            top_to_bottom_of(quickActionArea, inputTextView)
            // buttons: negative on the start side, positive on the end side
            top_to_bottom_of(positiveBtn, quickActionArea, 15.dp.toInt())
            // Anchoring the positive button to the bottom of the parent closes the vertical chain,
            // so the content's height follows these margins.
            bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
            // The two buttons are linked to each other both ways: the positive button's start
            // meets the negative button's end with a 10dp gap, and the negative button's end meets
            // the positive button's start.
            start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
            end_to_end_of_parent(positiveBtn, 15.dp.toInt())
            // The negative button has no vertical anchor of its own. It takes its top from the
            // positive button, and both buttons are 40dp high.
            top_to_top_of(negativeBtn, positiveBtn)
            start_to_start_of_parent(negativeBtn, 15.dp.toInt())
            end_to_start_of(negativeBtn, positiveBtn)
            // Writes the constraints back onto the children. Without this call, none of the rules
            // above take effect.
            applyTo(layout)
        }
        return layout
    }


    /**
     * These are computed getters with no backing field, so the chip listeners can read them even
     * though they are declared below the dialog field.
     */
    private val nativeDomain: String
        get() = "https://www.mainland-store.example"
    private val abroadDomain: String
        get() = "https://www.global-store.example"

    companion object {
        /**
         * The tag string passed to show on the FragmentManager. It is created lazily on first
         * access.
         */
        private val TAG: String by lazy { "ColorEggDialog" }
    }

    /**
     * 彩蛋弹窗config
     *
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            // The setter passes the new value to dialogParams.update instead of replacing the
            // field. The getter returns dialogParams.copy(). Either way, the result reaches the
            // dialog at the next show call.
            dialogParams.update(value)
        }

    /**
     * Colorful egg dialog
     */
    fun show(fragmentManager: FragmentManager) {
        // Shows the dialog with every text left to its resource default, no preset input and no
        // callbacks.
        show(null, null, null, null, null, fragmentManager)
    }

    /**
     * Colorful egg dialog
     *
     * @param title 标题
     */
    fun show(title: String?, fragmentManager: FragmentManager) {
        // Sets only the title. Every other argument is null and resolves to its default in the
        // full show.
        show(title, null, null, null, null, fragmentManager)
    }

    /**
     * Colorful egg dialog
     *
     *
     * @param title
     * @param inputHint inputHint
     * @param fragmentManager
     */
    fun show(
        title: String?,
        inputHint: CharSequence?,
        fragmentManager: FragmentManager
    ) {
        // Adds the input hint. The preset, the button texts and the callbacks stay null.
        show(title, inputHint, null, null, null, fragmentManager)
    }

    /**
     * Colorful egg dialog
     *
     * @param title
     * @param inputHint inputHint
     * @param presetContent 预填充内容
     * @param fragmentManager
     */
    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        fragmentManager: FragmentManager
    ) {
        // Adds preset input text. A null preset clears whatever the input held from an earlier
        // show.
        show(title, inputHint, presetContent, null, null, fragmentManager)
    }

    /**
     * Colorful egg dialog
     *
     * @param title
     * @param inputHint inputHint
     * @param presetContent 预填充内容
     * @param confirmBtnText 确定文案
     * @param fragmentManager
     */
    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        confirmBtnText: String?,
        fragmentManager: FragmentManager
    ) {
        // confirmBtnText becomes the positive button's label. The cancel label falls back to its
        // resource.
        show(title, inputHint, presetContent, confirmBtnText, null, fragmentManager)
    }

    /**
     * Colorful egg dialog
     *
     * @param title
     * @param inputHint inputHint
     * @param presetContent 预填充内容
     * @param confirmBtnText 确定文案
     * @param cancelBtnText  取消文案
     * @param fragmentManager
     */
    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        confirmBtnText: String?,
        cancelBtnText: String?,
        fragmentManager: FragmentManager
    ) {
        // Passes both callbacks explicitly as null, so neither button reports its click, although
        // both still dismiss the dialog.
        show(title, inputHint, presetContent, confirmBtnText, cancelBtnText, fragmentManager, null, null)
    }


    /**
     * Colorful egg dialog
     *
     * @param title 标题
     * @param confirmBtnText 确认文案
     * @param cancelBtnText 取消文案
     * @param fragmentManager fragment manager
     * @param onPositiveClick 确定文案回调
     */
    fun show(
        title: String?,
        inputHint: CharSequence?,
        presetContent: CharSequence?,
        confirmBtnText: String?,
        cancelBtnText: String?,
        fragmentManager: FragmentManager,
        onPositiveClick: ((String, View) -> Unit)?,
    ) {
        // Sets only onPositiveClick. It receives the trimmed input and the clicked view, while the
        // negative button still dismisses the dialog and hides the keyboard.
        show(
            title, inputHint, presetContent, confirmBtnText, cancelBtnText, fragmentManager,
            onPositiveClick, null
        )
    }
}
