/*
 * A composite single-line input field built on ConstraintLayout, with a background, an optional
 * prefix label, an EditText, an optional start icon, a clear button, a password visibility toggle
 * and a countdown button. init builds and constrains every child once, and
 * inflate(InputViewParams) then configures them and stores the params that every listener reads
 * for flags and callbacks. Text edits, IME actions and countdown clicks are reported through
 * inputParams.callback, and ignoreTextChange silences onInputChanged during programmatic text
 * changes. The countdown stores an absolute end time and registers a lifecycle observer on the
 * callback's LifecycleOwner: onResume runs a CountDownTimer for the time left, onPause cancels it
 * and onDestroy clears everything.
 */
package com.priritia.sonkwoandroid.kit.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.text.InputType as TextInputType

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.KeyboardUtils
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorEnableSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import kotlin.math.max

/**
 * Usable only after inflate(); until then inputParams is null, so IME actions, text changes and
 * timer clicks reach no callback, the clear button stays hidden and timerBtnStart does nothing.
 */
class SimpleInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fills the whole view through the constraint set below, so the customInputBg passed to
     * inflate acts as the background of the entire field.
     */
    private val bgView: View
    private val prefixTipView: TextView
    private val inputView: EditText
    private val inputStartIconView: ImageView
    private val clearBtn: View
    private val plaintCipherSwitchBtn: View
    internal val timerBtn: TextView
    /**
     * Set true only around programmatic setText calls in inflate and in setInputText(ignoreNotify
     * = true), so afterTextChanged skips onInputChanged; the clear button visibility is still
     * updated during those calls.
     */
    private var ignoreTextChange: Boolean = false
    private var clearBtnVisible: Boolean = false
    private var inputParams: InputViewParams? = null

    init {
        bgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRect(R.color.color_F5F5F5, null, 4.dp)
        }
        prefixTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            // This later assignment overrides the START gravity set above, so the prefix label
            // ends up centred.
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        inputView = EditText(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = null
            updatePaddings(10.dp.toInt(), 0)
            setTextColor(resources.getCompatColor(R.color.color_101012))
            setHintTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            textLinesLimit(1)
            // setTextCursorDrawable exists only from API 29, so older devices keep the default
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextCursorDrawable(resources.getCompatDrawable(R.drawable.cursor_simple_input_blue))
            }
            // An action is handled only when it matches the configured InputIME; for example, with
            // SEARCH configured an IME_ACTION_DONE skips the callback and returns false. If the
            // callback returns true the keyboard and focus stay; if it returns false or there is
            // no callback, the keyboard is hidden and focus cleared, and false is returned.
            setOnEditorActionListener { v, actionId, _ ->
                var intercept = false
                inputParams?.also { params ->
                    when {
                        params.inputIME == InputIME.NORMAL_DONE && actionId == EditorInfo.IME_ACTION_DONE -> true
                        params.inputIME == InputIME.NEXT_STEP && actionId == EditorInfo.IME_ACTION_NEXT -> true
                        params.inputIME == InputIME.SEARCH && actionId == EditorInfo.IME_ACTION_SEARCH -> true
                        else -> null
                    }?.also {
                        intercept = params.callback?.onIMEAction(text.toString().trim(), this@SimpleInputView) ?: false
                        if (!intercept) {
                            KeyboardUtils.hideSoftInput(v)
                            v.clearFocus()
                        }
                    }
                }
                intercept
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every change, focused or not, but setClearBtnVisible still requires
                    // supportClearInput before showing the button.
                    setClearBtnVisible(s?.length ?: 0 > 0)
                    if (inputParams != null && !ignoreTextChange) {
                        // Listeners receive trimmed text, so "  ab " is reported as "ab".
                        inputParams?.callback?.onInputChanged(s.toString().trim(), this@SimpleInputView)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Gaining focus shows the clear button only when text already exists; losing focus
            // always hides it.
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    (view as? EditText)?.also { setClearBtnVisible(it.text.length > 0) }
                } else {
                    setClearBtnVisible(false)
                }
            }
        }
        inputStartIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // This 30dp icon is constrained to the EditText's start and drawn over it, which is
            // why inflate changes the EditText padding when an icon is set.
            layoutParams = ConstraintParams(false, false, 30.dp.toInt(), 30.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            visibility = View.GONE
        }
        clearBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // Applied when the view this button's end is constrained to is GONE, which keeps a
            // 10dp gap from the next visible neighbour.
            layoutParams = ConstraintParams(false, false, 24.dp.toInt(), 24.dp.toInt()).apply {
                goneEndMargin = 10.dp.toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
            imageTintList = resources.getCompatColorStateList(R.color.color_999999)
            setOnClickListener {
                // setText("") triggers afterTextChanged, so the callback gets onInputChanged("")
                // and the button hides itself.
                inputView.setText("")
            }
            visibility = View.GONE
        }
        plaintCipherSwitchBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 24.dp.toInt(), 24.dp.toInt()).apply {
                goneEndMargin = 10.dp.toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(buildImgSelector(R.drawable.login_eye_open, null, R.drawable.login_eye_close))
            setOnClickListener { togglePlaintCipherSwitch() }
            // The selected state follows plain-text mode and is kept in sync by
            // togglePlaintCipherSwitch.
            isSelected = false
            visibility = View.GONE
        }
        timerBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            text = ""
            // Replaces the plain colour set above with an enabled/disabled selector; startTimer
            // disables the button while counting, so the text uses the second colour then.
            setTextColor(
                buildColorEnableSelector(
                    resources.getCompatColor(R.color.color_101012),
                    resources.getCompatColor(R.color.color_999999),
                )
            )
            isEnabled = true
            visibility = View.GONE
            // Only reports the click with the current trimmed label; starting the countdown is
            // left to the caller through timerBtnStart.
            setOnClickListener {
                inputParams?.callback?.onTimerBtnClicked(text.toString().trim(), this@SimpleInputView)
            }
        }

        // Children get generated ids before being added so the ConstraintSet can refer to them,
        // and the set is cloned after addAll so it holds every child.
        addAll(bgView, prefixTipView, inputView, inputStartIconView, clearBtn, plaintCipherSwitchBtn, timerBtn)
        val set = ConstraintSet()
        set.clone(this)
        set.fill_horizontal_of_parent(bgView)
        set.fill_vertical_of_parent(bgView)
        set.start_to_start_of_parent(prefixTipView, 10.dp.toInt())
        set.center_vertical_of_parent(prefixTipView)
        // The input sits between the prefix label and the clear button; when either is GONE its
        // edge collapses onto that view's own anchor.
        set.start_to_end_of(inputView, prefixTipView)
        set.end_to_start_of(inputView, clearBtn)
        set.center_vertical_of_parent(inputView)
        set.start_to_start_of(inputStartIconView, inputView)
        set.center_vertical_of_parent(inputStartIconView)
        // The right side is a chain built from the end: timerBtn 15dp from the parent end, the
        // visibility switch at its start, and the clear button 10dp before the switch.
        set.end_to_start_of(clearBtn, plaintCipherSwitchBtn, 10.dp.toInt())
        set.center_vertical_of_parent(clearBtn)
        set.end_to_start_of(plaintCipherSwitchBtn, timerBtn)
        set.center_vertical_of_parent(plaintCipherSwitchBtn)
        set.end_to_end_of_parent(timerBtn, 15.dp.toInt())
        set.fill_vertical_of_parent(timerBtn)
        set.applyTo(this)
    }

    /**
     * Both conditions are needed: the caller's request (text present and focus state) and
     * supportClearInput from the current params.
     */
    private fun setClearBtnVisible(clearBtnVal: Boolean) {
        clearBtnVisible = clearBtnVal
        clearBtn.visibility = if (clearBtnVal && (inputParams?.supportClearInput == true)) View.VISIBLE else View.GONE
    }

    // Only the setter has an effect; reading always reports false.
    var keyboardVisible: Boolean
        get() = false
        set(value) {
            // true asks the utility to show the soft keyboard for the EditText, false to hide it.
            if (value) {
                ObnotroUIUtil.tryShowKeyboard(inputView)
            } else {
                ObnotroUIUtil.tryHideKeyboard(inputView, true)
            }
        }

    // Only the setter has an effect; reading always reports false.
    var keyboardVisibleIfNeeded: Boolean
        get() = false
        set(value) {
            if (value) {
                // Showing is skipped only for an Activity context whose getPageContext() is null;
                // any other context goes straight to showing the keyboard.
                if (context is Activity && (context as Activity).getPageContext() == null) return
                ObnotroUIUtil.tryShowKeyboard(inputView)
            } else {
                // Hiding is attempted only while the EditText holds focus.
                if (hasInputFocus) {
                    ObnotroUIUtil.tryHideKeyboard(inputView, true)
                }
            }
        }

    val hasInputFocus: Boolean get() = inputView.hasFocus()

    /**
     * May be called again; most settings are overwritten, but a null customInputBg keeps the
     * current background and a missing or non-positive lengthLimit keeps any earlier length
     * filter.
     */
    fun inflate(inputParams: InputViewParams) {
        this.inputParams = inputParams
        inputParams.customInputBg?.also { bgView.background = it }
        inputParams.prefixTip?.also {
            prefixTipView.visibility = View.VISIBLE
            prefixTipView.text = it
        } ?: run { prefixTipView.visibility = View.GONE }
        inputView.imeOptions = when (inputParams.inputIME) {
            InputIME.NORMAL_DONE -> EditorInfo.IME_ACTION_DONE
            InputIME.NEXT_STEP -> EditorInfo.IME_ACTION_NEXT
            InputIME.SEARCH -> EditorInfo.IME_ACTION_SEARCH
        }
        // PWD_TEXT_NUM maps to exactly TEXT|PASSWORD, the value togglePlaintCipherSwitch compares
        // against to detect hidden mode.
        inputView.inputType = when (inputParams.inputType) {
            InputType.NORMAL -> TextInputType.TYPE_CLASS_TEXT
            InputType.ACCOUNT -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputType.PHONE_NUM -> TextInputType.TYPE_CLASS_PHONE
            InputType.NUM -> TextInputType.TYPE_CLASS_NUMBER
            InputType.PWD_TEXT_NUM -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Replaces all filters with a single length filter; for example, 11 caps the input at 11
        // characters.
        inputParams.lengthLimit?.takeIf { it > 0 }?.also {
            inputView.filters = arrayOf(InputFilter.LengthFilter(it))
        }
        // The preset text is applied without calling onInputChanged.
        ignoreTextChange = true
        inputView.setText(inputParams.presetText ?: "")
        ignoreTextChange = false
        inputView.hint = inputParams.hintText
        inputParams.inputStartIcon?.also {
            inputStartIconView.visibility = View.VISIBLE
            inputStartIconView.setImageDrawable(it)
            // With an icon the EditText padding is changed to leave room for the overlaid 30dp
            // icon; without one it returns to the plain 10dp setting.
            inputView.updatePaddings(null, null, 40.dp.toInt(), null, 10.dp.toInt())
        } ?: run {
            inputStartIconView.visibility = View.GONE
            inputView.updatePaddings(10.dp.toInt())
        }
        plaintCipherSwitchBtn.visibility = if (inputParams.supportPlaintPwdSwitch) View.VISIBLE else View.GONE
        if (inputParams.supportTimerBtn) {
            // Only the label and visibility are set; a countdown already running is not stopped
            // here.
            timerBtn.text = inputParams.timerBtn?.onPreText ?: ""
            timerBtn.visibility = View.VISIBLE
        } else {
            timerBtn.visibility = View.GONE
        }
    }

    var inputTextSizePx: Int
        get() = inputView.textSize.toInt()
        set(value) {
            inputView.textSizePx(value)
        }

    fun getInputText(trimmed: Boolean = true): String {
        val text = inputView.text.toString()
        return if (trimmed) text.trim() else text
    }

    /**
     * @param text: 待设置的输入框文本内容
     * @param ignoreNotify: 设置、替换文本时，是否要静默（不通知监听器）
     */
    fun setInputText(text: String?, ignoreNotify: Boolean = false) {
        // The flag is raised only for this one setText call and lowered right after, so later user
        // edits notify again.
        if (ignoreNotify) ignoreTextChange = true
        inputView.setText(text ?: "")
        if (ignoreNotify) ignoreTextChange = false
        try {
            // Moves the caret after the last character; any exception from setSelection is
            // ignored.
            inputView.setSelection(inputView.text.toString().length)
        } catch (e: Exception) {
        }
    }

    //region 【倒计时控件加载】
    /**
     * 控件使用者需要在上一个倒计时结束后，手动再调用一次。
     */
    fun timerBtnStart(restartIfDoing: Boolean = false) {
        // Does nothing unless inputParams exists, supportTimerBtn is set and a timerBtn config is
        // present. timerList is empty while the host is paused, because onPause cancels timers, so
        // a call then starts a fresh countdown even without restartIfDoing.
        inputParams?.also { inputParams ->
            if (inputParams.supportTimerBtn) {
                //如果内部已经在倒计时工作
                if (timerList.isNotEmpty()) {
                    //如果不强制重新倒计时，那么直接返回
                    if (!restartIfDoing) {
                        return
                    }
                    //如果强制重新计时，那么先清空之前的所有计时
                    else {
                        clearAllTimer()
                    }
                }
                inputParams.timerBtn?.also {
                    // An absolute end time, so time spent paused still counts; for example,
                    // timeLengthInSec 60 gives now + 60000 ms.
                    endTimeMs = getDeviceTimeMs() + it.timeLengthInSec * 1000L
                    // Removing first makes addObserver replay the lifecycle events up to the
                    // current state, so a host that is already resumed gets onResume at once and
                    // the timer starts now; a paused host starts it on its next resume. Without a
                    // LifecycleOwner nothing starts.
                    uiHostLifecycleIns?.also { lifecycle ->
                        lifecycle.removeObserver(uiHostLifecycleObserver)
                        lifecycle.addObserver(uiHostLifecycleObserver)
                    }
                }
            }
        }
    }

    /**
     * 重置倒计时控件
     */
    fun timerBtnStop() {
        // Cancels timers, forgets the end time and unregisters the observer, then restores the
        // pre-countdown label and re-enables the button.
        clear()
        inputParams?.also { inputParams ->
            timerBtn.text = inputParams.timerBtn?.onPreText ?: ""
        }
        timerBtn.isEnabled = true
    }

    /**
     * Null when no countdown is pending; kept across onPause so onResume can work out the time
     * left.
     */
    private var endTimeMs: Long? = null
    private val timerList: ArrayList<CountDownTimer> by lazy { arrayListOf<CountDownTimer>() }

    /**
     * Looked up through the callback on each access rather than stored.
     */
    private val uiHostLifecycleIns: Lifecycle?
        get() {
            return inputParams?.callback?.getLifecycleOwnerIns()?.lifecycle
        }

    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // The time left is recomputed from the device clock; for example, resuming 45000 ms
            // into a 60000 ms countdown starts a 15000 ms timer.
            endTimeMs?.also { endTimeMs ->
                startTimer(endTimeMs - getDeviceTimeMs())
            }
        }

        // Only the running timer stops; endTimeMs and the observer stay so the countdown continues
        // on resume.
        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clear()
        }
    }

    /**
     * Always cancels any existing timer first, so at most one CountDownTimer is in timerList.
     */
    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer()
        inputParams?.also { inputParams ->
            inputParams.timerBtn?.also { timerBtnConfig ->
                if (millisUntilEnd > 0) {
                    // Disabled so clicks are blocked and the disabled colour is shown while
                    // counting.
                    timerBtn.isEnabled = false
                    timerList.add(
                        createTimer(
                            millisUntilEnd,
                            max(timerBtnConfig.timeIntervalInSec, 1) * 1000L,
                            timerBtnConfig.onPreText,
                            timerBtnConfig.onDoingText,
                            timerBtnConfig.onPostText
                        )
                    )
                } else {
                    // The end time has already passed, for example after a long pause, so the
                    // finished state is applied at once without a timer.
                    clear()
                    timerBtn.text = timerBtnConfig.onPostText
                    timerBtn.isEnabled = true
                }
            }
        }
    }

    /**
     * Exceptions from cancel are swallowed so every timer is still removed from the list.
     */
    private fun clearAllTimer() {
        timerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
        timerList.clear()
    }

    /**
     * Also used by timerBtnStop and by onDestroy, so the observer does not outlive the host page.
     */
    internal fun clear() {
        clearAllTimer()
        endTimeMs = null
        uiHostLifecycleIns?.also { it.removeObserver(uiHostLifecycleObserver) }
    }

    private fun createTimer(
        millisUntilEnd: Long,
        timeInterval: Long,
        textBefore: CharSequence?,
        textDoing: CharSequence,
        textAfter: CharSequence?,
    ): CountDownTimer {
        // The before-text shows only until the first tick replaces it.
        timerBtn.text = textBefore
        return object : CountDownTimer(millisUntilEnd, timeInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 14001 ms shows 15 and 14000 ms shows 14.
                val totalSec: Long = ((millisUntilFinished / 1000) + if ((millisUntilFinished % 1000L) == 0L) 0 else 1)
                timerBtn.text = when {
                    // A doing-text with "%s" gets the seconds filled in, so "%ss" becomes "15s";
                    // other text is shown unchanged.
                    textDoing.contains("%s") -> {
                        String.format(textDoing.toString(), totalSec.toString())
                    }
                    else -> textDoing
                }
            }

            /**
             * Clears the end time and the observer, so the next timerBtnStart begins fresh; no
             * callback is told that the countdown ended.
             */
            override fun onFinish() {
                clear()
                timerBtn.text = textAfter
                timerBtn.isEnabled = true
            }
        }.start()
    }
    //endregion

    private fun togglePlaintCipherSwitch() {
        //获取原来的姿势
        val hasSetInputInvisible = inputView.inputType == (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD)
        // Only the exact TEXT|PASSWORD type counts as hidden; any other type, such as phone or
        // number from inflate, becomes TEXT|PASSWORD on the first toggle.
        inputView.inputType = when {
            hasSetInputInvisible -> TextInputType.TYPE_CLASS_TEXT
            else -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Selected means the text is currently shown in plain form.
        plaintCipherSwitchBtn.isSelected = inputView.inputType == (TextInputType.TYPE_CLASS_TEXT)
        // Puts the caret back at the end after the input type changes.
        inputView.setSelection(inputView.text.toString().length)
    }
}
