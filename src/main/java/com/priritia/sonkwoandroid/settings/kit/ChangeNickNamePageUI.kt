/*
 * Builds a nickname-editing panel in code: a rounded white box holding an input view with a
 * tappable change label at its end, and below it a hint about allowed names and a character
 * counter. A host calls inflate with a length limit and a Callback. inflate stores the callback,
 * sets up the input view, loads the logged-in user's nickname and forwards label taps to
 * Callback.onClickChange. Edits come back from the input view through inputCallback into
 * updateCountView, and the host reads or replaces the text with getNickName and updateInputView.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputIME
import com.priritia.sonkwoandroid.kit.view.InputType
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class ChangeNickNamePageUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Hooks the host supplies: onClickChange runs when the change label is tapped, and
     * getLifecycleOwnerIns is passed on to the input view through inputCallback.
     */
    interface Callback {
        fun onClickChange()
        fun getLifecycleOwnerIns(): LifecycleOwner?
    }

    /**
     * Stays null until inflate gets past its logged-in-user check, so before then the forwarded
     * lifecycle owner is null and label taps do nothing.
     */
    private var outerDelegate: Callback? = null
    /**
     * Holds 20 until inflate replaces it with lengthLimit, and it is then handed to
     * InputViewParams.
     */
    private var maxLength = 20
    private val inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@ChangeNickNamePageUI.outerDelegate?.getLifecycleOwnerIns()
        }

        // Keeps the input view's default handling via super, then refreshes the counter from the
        // trimmed text, e.g. "Bob" gives 3/20.
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateCountView(trimmedStr)
        }
    }
    private val nickNameEditView: SimpleInputView = SimpleInputView(context).apply {
        // ConstraintSet.clone throws if any child lacks an id, which is why every view here,
        // containers included, gets a generated one before it is added.
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            matchWidth = true,
            heightPX = 50.dp.toInt()
        )
    }
    private val change = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_ED7C48))
        text = "换一个"
        gravity = Gravity.CENTER
        setDrawableEnd(
            resources.getCompatDrawable(R.drawable.ic_refresh_rotate_orange),
            2.dp.toInt()
        )
    }
    private val hintView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_999999))
        // Hint text saying a nickname takes 2 to 20 characters made of Chinese or English letters,
        // digits, underscore or hyphen.
        text = "2-20个字符，可由中英文、数字、“_”、“-”组成"
    }
    private val countView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = ""
    }

    init {
        val inputContainer = ConstraintLayout(context).apply {
            id = View.generateViewId()
            background = bgWithCorner(R.color.white, 10.dp)
            layoutParams =
                ConstraintParams(
                    matchWidth = true,
                    heightPX = 50.dp.toInt()
                )
            addView(nickNameEditView)
            addView(change)
        }
        // Children are added before clone so the copied set includes them; the input view
        // stretches from the start to 5dp before the change label, which is pinned to the end, and
        // both span the full container height.
        ConstraintSet().apply {
            clone(inputContainer)
            start_to_start_of_parent(nickNameEditView)
            end_to_start_of(nickNameEditView, change, 5.dp.toInt())
            top_to_top_of_parent(nickNameEditView)
            bottom_to_bottom_of_parent(nickNameEditView)
            end_to_end_of_parent(change)
            top_to_top_of_parent(change)
            bottom_to_bottom_of_parent(change)
            applyTo(inputContainer)
        }
        addAll(
            inputContainer,
            hintView,
            countView
        )
        // Places the box 18dp from the top with 15dp side margins and the hint 18dp below it at a
        // 15dp start margin; the counter aligns to the box's end and is vertically centered on the
        // hint row.
        ConstraintSet().apply {
            clone(this@ChangeNickNamePageUI)
            top_to_top_of_parent(inputContainer, 18.dp.toInt())
            fill_horizontal_of_parent(inputContainer, 15.dp.toInt())
            top_to_bottom_of(hintView, inputContainer, 18.dp.toInt())
            start_to_start_of_parent(hintView, 15.dp.toInt())
            end_to_end_of(countView, inputContainer)
            top_to_top_of(countView, hintView)
            bottom_to_bottom_of(countView, hintView)
            applyTo(this@ChangeNickNamePageUI)
        }
    }

    fun inflate(lengthLimit: Int, callback: Callback) {
        // Without a logged-in user this returns before storing the callback, configuring the input
        // or setting the click listener, so the panel stays inert and the counter empty.
        val user = UserManager.getLoginUser() ?: return
        // Assigned before the input view is inflated with inputCallback, so lifecycle-owner
        // requests coming through that callback reach the host.
        this.outerDelegate = callback
        this.maxLength = lengthLimit
        nickNameEditView.inflate(
            InputViewParams(
                InputType.NORMAL,
                InputIME.NORMAL_DONE,
                null,
                null,
                false,
                false,
                this.maxLength,
                callback = inputCallback
            ).apply {
                // A transparent background with no corners lets the rounded white container show
                // through behind the input.
                customInputBg = bgWithCorner(android.R.color.transparent, 0f)
            }
        )
        nickNameEditView.setInputText(user.nickname)
        // Sets the counter for the loaded nickname, e.g. a 6-character name shows 6/20.
        updateCountView(user.nickname)
        change.setOnClickListener {
            outerDelegate?.onClickChange()
        }
    }

    fun getNickName(): String {
        return nickNameEditView.getInputText()
    }

    /**
     * Only replaces the text and never calls updateCountView itself, so the counter changes only
     * if the input view reports the new text through inputCallback.onInputChanged.
     */
    fun updateInputView(nickName: String) {
        nickNameEditView.setInputText(nickName)
    }

    /**
     * The counter text is the string's length followed by /20, e.g. 12 characters gives 12/20;
     * below 20 the color resets to the default gray, so it recovers after characters are deleted.
     */
    private fun updateCountView(trimmedStr: String) {
        countView.text = "${trimmedStr.length}/20"
        // the counter turns red once the 20-character limit is reached
        if (trimmedStr.length == 20) context?.resources?.let { countView.setTextColor(it.getCompatColor(R.color.color_E75459)) }
        else context?.resources?.let { countView.setTextColor(it.getCompatColor(R.color.color_585865)) }
    }
}
