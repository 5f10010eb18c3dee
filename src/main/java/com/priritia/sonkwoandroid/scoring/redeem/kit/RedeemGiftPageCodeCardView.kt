/*
 * Lays out a card with a fixed title, a redeem-code input and a confirm button, stacked vertically
 * in that order. The button starts disabled. It is only re-evaluated when the input reports a
 * change, and that listener is attached by inflate, so inflate must be called before the button
 * can become enabled. Both a button tap and the keyboard action send the code to the Callback
 * stored by inflate. A tap sends the input view's current text, while the keyboard action sends
 * the trimmed string the input view provides.
 */
package com.priritia.sonkwoandroid.scoring.redeem.kit

import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.addAll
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

class RedeemGiftPageCodeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the code the user submits, either from a button tap or from the keyboard action.
     */
    interface Callback {
        fun onConfirmRedeemBtnClicked(inputtingRedeemCode: String)
    }

    private val redeemCodeInputView: SimpleInputView

    /**
     * Set by inflate. While it is null, taps and keyboard actions are silently ignored.
     */
    private var outerDelegate: Callback? = null

    /**
     * Holds no state of its own; both reads and writes go straight to the input view.
     */
    var inputtingRedeemCode: String
        get() = redeemCodeInputView.getInputText()
        set(value) {
            redeemCodeInputView.setInputText(value)
        }

    private val confirmRedeemBtn: TextView

    init {
        orientation = VERTICAL

        withCardUIBackground(
            cornersRadiusPx = 10.dp
        )

        val titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()

            layoutParams = LinearParams(
                heightPX = 44.dp.toInt()
            ).apply { bottomMargin = 15.dp.toInt() }

            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)

            text = "兑换码"
        }

        redeemCodeInputView = SimpleInputView(context).apply {
            id = View.generateViewId()

            layoutParams = LinearParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            ).apply { bottomMargin = 15.dp.toInt() }
        }

        confirmRedeemBtn = AppCompatButton(context).apply {
            id = View.generateViewId()

            layoutParams = LinearParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )

            includeFontPadding = false
            gravity = Gravity.CENTER

            updatePaddings(0, 0)

            textSizePx(resources.getDimensionPixelSize(com.priritia.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false

            text = "确认兑换"
            // The background is only replaced when the builder returns a drawable; otherwise the
            // button keeps its default background.
            buildShapeRectEnableSelector(
                cornersRadiusPx = 6.dp
            )?.let { background = it }

            updateMargins(
                start = 15.dp.toInt(),
                end = 15.dp.toInt(),
                bottom = 20.dp.toInt(),
            )

            // The text is read when the tap happens, not captured when the view is built.
            setOnClickListener {
                outerDelegate?.onConfirmRedeemBtnClicked(
                    redeemCodeInputView.getInputText()
                )
            }

            // Stays disabled until checkConfirmBtn sees non-empty input.
            isEnabled = false
        }

        // The order of this call sets the top-to-bottom order of the card.
        addAll(titleView, redeemCodeInputView, confirmRedeemBtn)
    }

    fun setKeyboardVisible(value: Boolean) {
        redeemCodeInputView.keyboardVisibleIfNeeded = value
    }

    /**
     * Calling this again replaces the stored delegate and sets up the input view again with a new
     * callback.
     */
    fun inflate(callback: Callback?) {
        outerDelegate = callback

        redeemCodeInputView.inflate(
            inputParams = InputViewParams.createBySimpleRedeemCodeInput(
                callback = object : InputViewCallback {

                    // No lifecycle owner is supplied to the input view.
                    override fun getLifecycleOwnerIns(): LifecycleOwner? = null

                    override fun onIMEAction(trimmedStr: String, inputView: SimpleInputView): Boolean {
                        outerDelegate?.onConfirmRedeemBtnClicked(trimmedStr)
                        // Returning true reports the keyboard action as handled, even when no
                        // delegate is set.
                        return true
                    }

                    override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
                        checkConfirmBtn()
                    }
                }
            )
        )
    }

    val keyboardVisible: Boolean
        get() {
            // @hint do nothing.
            return false
        }

    /**
     * An empty string disables the button. Any non-empty text, as getInputText returns it, enables
     * it.
     */
    private fun checkConfirmBtn() {
        confirmRedeemBtn.isEnabled = redeemCodeInputView.getInputText().isNotEmpty()
    }
}
