/*
 * Builds a vertical card for real-name identity entry: a title and an input field for the name, a
 * title and an input field for the ID number, and a confirm button, stacked in that order. Each
 * input's change callback first normalizes the text: the name has its punctuation converted, and
 * the ID number is uppercased. It then recomputes whether the button is enabled. A click hands
 * both current texts to the Callback registered through inflate. Until inflate is called, clicks
 * reach no one.
 */
package com.priritia.sonkwoandroid.mine.identity.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.toUppercase
import com.obnotro.base.ext.tryConvertPunctuationTo
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCardUIBackground
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

/**
 * The JvmOverloads constructor lets the card be created from code with only a Context, or inflated
 * from XML with attributes.
 */
class RealNameIdentityInputCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameInputView: SimpleInputView
    private val idNumInputView: SimpleInputView
    private val confirmIdentityBtn: TextView

    /**
     * Stays null until inflate(callback) is called, and the click listener's safe call skips the
     * callback while it is null.
     */
    private var outerDelegate: Callback? = null

    init {
        orientation = VERTICAL
        withCardUIBackground(cornersRadiusPx = 10.dp)
        //姓名输入title
        val nameTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "真实姓名："

            updateMargins(
                start = 15.dp.toInt(),
                end = 16.dp.toInt(),
                bottom = 6.dp.toInt()
            )
        }
        //姓名输入框
        nameInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            // The field fills the width at a fixed 44dp height and gets only a left margin, so its
            // right edge runs to the card's edge.
            layoutParams =
                LinearParams(matchWidth = true, heightPX = 44.dp.toInt()).apply { leftMargin = 15.dp.toInt() }
            inputTextSizePx = 14.dp.toInt()
            inflate(
                InputViewParams(
                    hintText = "请输入真实姓名",
                    supportClearInput = false,
                    callback = object : InputViewCallback {
                        override fun getLifecycleOwnerIns(): LifecycleOwner? = null

                        // The name is normalized before the button check, so the enable state is
                        // computed from the text as it stands after any conversion.
                        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
                            checkNamePunctuation(trimmedStr)
                            checkConfirmBtn()
                        }
                    }
                )
            )
        }
        //身份证号输入title
        val idNumTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "身份证号："

            updateMargins(
                start = 15.dp.toInt(), end = 16.dp.toInt(), bottom = 6.dp.toInt()
            )
        }

        //身份证号输入框
        idNumInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams =
                LinearParams(matchWidth = true, heightPX = 44.dp.toInt()).apply { leftMargin = 15.dp.toInt() }
            inputTextSizePx = 14.dp.toInt()
            inflate(
                InputViewParams(
                    hintText = "请输入身份证号",
                    supportClearInput = false,
                    callback = object : InputViewCallback {
                        override fun getLifecycleOwnerIns(): LifecycleOwner? = null

                        // The same normalize-then-check order as the name field, here with
                        // uppercasing.
                        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
                            checkIdNumUpperCase(trimmedStr)
                            checkConfirmBtn()
                        }
                    }
                )
            )
        }

        //确认身份
        confirmIdentityBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true, heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER

            updatePaddings(start = 0, top = 0)
            textSizePx(resources.getDimensionPixelSize(com.priritia.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false

            text = "立即认证"

            // The builder's result is applied only when it is non-null. The selector it builds is
            // driven by isEnabled, so the button's look follows checkConfirmBtn.
            buildShapeRectEnableSelector(
                cornersRadiusPx = 6.dp
            )?.let {
                background = it
            }

            updateMargins(
                start = 15.dp.toInt(), end = 30.dp.toInt(), bottom = 15.dp.toInt()
            )

            // Both texts are read when the click happens, not captured at setup, so values set
            // later through inputtingName or inputtingIdNum are what get delivered.
            setOnClickListener {
                outerDelegate?.onConfirmIdentityBtnClicked(
                    inputtingName = nameInputView.getInputText(),
                    inputtingIdNum = idNumInputView.getInputText()
                )
            }

            // The button starts disabled because both fields start empty, and only checkConfirmBtn
            // enables it.
            isEnabled = false
        }

        // LinearLayout stacks children in the order they are added, so this call fixes the
        // top-to-bottom layout.
        addAll(
            nameTitleView, nameInputView, idNumTitleView, idNumInputView, confirmIdentityBtn
        )
    }

    /**
     * Blank input returns early. So does text that tryConvertPunctuationTo leaves unchanged, and
     * in that case nothing is written back to the field. Only converted text is written back, with
     * the second argument set to true.
     */
    private fun checkNamePunctuation(inputStr: String) {
        (inputStr.takeIf { it.isNotBlank() }?.tryConvertPunctuationTo()?.takeIf { it != inputStr }
            ?: return).let {
            nameInputView.setInputText(it, true)
        }
    }

    /**
     * Any non-blank input is written back uppercased, even when it is already uppercase. For
     * example, "11010x" becomes "11010X". Blank input returns without writing.
     */
    private fun checkIdNumUpperCase(inputStr: String) {
        (inputStr.takeIf { it.isNotBlank() }?.uppercase() ?: return).let {
            idNumInputView.setInputText(it, true)
        }
    }

    var inputtingName: String
        get() {
            return nameInputView.getInputText()
        }
        set(value) {
            nameInputView.setInputText(value)
        }

    var inputtingIdNum: String
        get() {
            return idNumInputView.getInputText()
        }
        set(value) {
            idNumInputView.setInputText(value)
        }

    /**
     * The getter always returns false. Setting true only sets keyboardVisibleIfNeeded on the name
     * field.
     */
    var keyboardVisible: Boolean
        get() {
            return false
        }
        set(value) {
            if (value) {
                nameInputView.keyboardVisibleIfNeeded = true
                return
            }
            when {
                nameInputView.hasInputFocus -> {
                    nameInputView.keyboardVisibleIfNeeded = false
                }

                idNumInputView.hasInputFocus -> {
                    idNumInputView.keyboardVisibleIfNeeded = false
                }

                else -> {
                    //do nothing
                }
            }
        }

    /**
     * The button is enabled only when both fields' full texts are non-empty. With a name "A" and
     * an empty ID, it stays disabled.
     */
    private fun checkConfirmBtn() {
        confirmIdentityBtn.isEnabled =
            nameInputView.getInputText().isNotEmpty() && idNumInputView.getInputText().isNotEmpty()
    }

    /**
     * Registers the receiver of confirm clicks. A later call replaces the earlier callback.
     */
    fun inflate(callback: Callback) {
        this.outerDelegate = callback
    }

    /**
     * Implemented by the host. It receives the two texts as they stand at click time, after the
     * punctuation and uppercase normalization.
     */
    interface Callback {
        fun onConfirmIdentityBtnClicked(inputtingName: String, inputtingIdNum: String)
    }
}
