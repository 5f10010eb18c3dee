/*
 * Builds the membership-upgrade confirmation panel in code: a titled list of conditions (a
 * spending requirement and a phone-binding requirement), an optional phone and verification-code
 * form, an agreement link and a confirm button. The constructor creates every child and lays them
 * all out with one ConstraintSet, but no child has content or a listener target until inflate is
 * called. inflate stores the caller's Callback and picks the flow. With no masked phone number it
 * shows the input form and keeps the button disabled until both inputs validate; otherwise it
 * shows the masked number and enables the button at once. Clicks on the agreement span, the
 * confirm button and the timer button are forwarded to that Callback, and the host drives the code
 * countdown through timerBtnStart and timerBtnStop.
 */
package com.priritia.sonkwoandroid.vip.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class MemberConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr)  {

    /**
     * Implemented by the host and reached only through outerDelegate, so none of these methods
     * fire before inflate has stored an implementation.
     */
    interface Callback{
        fun onAgreementClicked()

        fun onConfirmMemberClicked()

        // =============== Bind Phone Relation Flow Only ===============
        fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView)

        /**
         * Passed on to the input views through inputCallback's getLifecycleOwnerIns, and passed as
         * null while no delegate is set.
         */
        val lifecycleOwnerIns: LifecycleOwner?
    }

    /**
     * Set only by inflate. Each forwarding call uses a safe call, so clicks that arrive before
     * inflate do nothing.
     */
    private var outerDelegate: Callback? = null
    /**
     * Holds the tip text and both input views once init adds them. The showInput setter iterates
     * this list, so the list must be filled before the setter runs; this holds because only
     * inflate sets showInput.
     */
    private val inputRelationViews: MutableList<View> by lazy {
        mutableListOf()
    }

    // The getter always reports false; the setter toggles the bind-phone views.
    var showInput: Boolean
        get() = false
        set(v) {
            inputRelationViews.forEach {
                it.visibility = if (v) VISIBLE else GONE
            }
            // INVISIBLE rather than GONE keeps the reached label's space in its row while the form
            // is shown. When there is no form, the label shows beside the masked number.
            bindPhoneRequiredReachView.visibility = if (v) INVISIBLE else VISIBLE
        }

    /**
     * Initialized before init runs, but its bodies touch the views only when an input view calls
     * back, and by then init has assigned them.
     */
    private val inputCallback = object : InputViewCallback{
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.lifecycleOwnerIns

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            // Re-checks both fields on every change, so editing either one can disable the button
            // again. For example, a valid phone with an empty code leaves the button disabled.
            confirmBtn.isEnabled = phoneInputView.getInputText().isPhoneNum() && codeInputView.getInputText().isNumVerifyCode()
        }
    }

    private val consumptionRequiredView: TextView
    private val bindPhoneRequiredView: TextView
    private val bindPhoneRequiredReachView: TextView
    private lateinit var phoneInputView: SimpleInputView
    private lateinit var codeInputView: SimpleInputView
    private val agreementLink: TextView
    private lateinit var confirmBtn: View

    /**
     * Returns null only while phoneInputView is unassigned; after construction it returns the
     * input's current text.
     */
    val inputPhoneNum: String?
        get() {
            return if (::phoneInputView.isInitialized) {
                phoneInputView.getInputText()
            } else {
                null
            }
        }
    val inputCode: String?
        get() {
            return if (::codeInputView.isInitialized) {
                codeInputView.getInputText()
            } else {
                null
            }
        }

    /**
     * Every child gets a generated id because the ConstraintSet below refers to views by id.
     */
    init {

        val leftDivider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F2CDA4))
        }

        val titleTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 32.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = "升级条件"
        }

        val rightDivider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F2CDA4))
        }

        consumptionRequiredView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            textBold()
        }
        val reachedTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "已达成"
        }



        bindPhoneRequiredView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            textBold()
        }
        // =============== Bind Phone Relation Flow Only ===============
        bindPhoneRequiredReachView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "已绑定"
            // Starts invisible; only the showInput setter, given false, makes it visible, in the
            // flow where a number is already bound.
            ObnotroUIUtil.inVisible(this)
        }
        val tipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "为了您的账号安全与会员服务支持，您需要绑定手机号"
        }
        // Like the two input views below, the tip starts hidden and is revealed only when
        // showInput is set to true.
        ObnotroUIUtil.hide(tipView)




        phoneInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        codeInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        // =============== Bind Phone Relation Flow Only ===============

        val agreementText: CharSequence = try {
            // If building the spanned text throws, the plain string in the catch is used instead.
            // The link text still shows, but without the click span that reaches
            // onAgreementClicked.
            SpanUtils()
                .append("查看")
                .setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
                .append("《杉果会员服务协议》")
                .setClickSpan(
                    context.resources.getCompatColor(R.color.color_3688EC),
                    false
                ){
                    // The delegate is read at click time, so the span reaches whatever callback
                    // inflate stored last.
                    outerDelegate?.onAgreementClicked()
                }
                .create()
        }catch (ex: Exception){
            "查看《杉果会员服务协议》"
        }
        agreementLink = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = agreementText
            withClickSpan()
        }

        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt()).apply {
                // Applies when agreementLink, the button's top anchor, is GONE, keeping 10dp above
                // the button.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "成为会员"
            textBold()
            gravity = Gravity.CENTER
            background = buildShapeRect(R.color.color_F4D1AA, null, 90.dp)
            // This selector replaces the single color set a few lines above, so the text color
            // follows the enabled state.
            setTextColor(buildColorEnableSelector(resources.getCompatColor(R.color.color_65431F), resources.getCompatColor(R.color.color_C9A680)))
            setOnClickListener {
                outerDelegate?.onConfirmMemberClicked()
            }
            // Starts disabled. Only inflate's already-bound branch, or onInputChanged with a valid
            // phone and code, enables it.
            isEnabled = false
        }


        // These three are the views that showInput shows or hides together.
        inputRelationViews.addAll(listOf(
            tipView, phoneInputView, codeInputView
        ))

        // The children must be added before set.clone(this) so that the clone captures their ids
        // and layout params.
        addAll(
            leftDivider,
            titleTextView,
            rightDivider,
            consumptionRequiredView,
            reachedTextView,
            bindPhoneRequiredView,
            bindPhoneRequiredReachView,
            tipView,
            phoneInputView,
            codeInputView,
            agreementLink,
            confirmBtn
        )

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(titleTextView)
        set.center_horizontal_of_parent(titleTextView)
        set.start_to_start_of_parent(leftDivider, 15.dp.toInt())
        // Each divider stretches between the parent edge and the title with a 15dp gap at both
        // ends, so the title stays centered with a rule on either side.
        set.end_to_start_of(leftDivider, titleTextView, 15.dp.toInt())
        set.center_vertical_of(leftDivider, titleTextView)
        set.end_to_end_of_parent(rightDivider, 15.dp.toInt())
        set.start_to_end_of(rightDivider, titleTextView, 15.dp.toInt())
        set.center_vertical_of(rightDivider, titleTextView)
        // The consumption row sits directly under the title, and the reached label is centered
        // vertically on it at the right edge.
        set.top_to_bottom_of(consumptionRequiredView, titleTextView)
        set.start_to_start_of_parent(consumptionRequiredView, 15.dp.toInt())
        set.center_vertical_of(reachedTextView, consumptionRequiredView)
        set.end_to_end_of_parent(reachedTextView, 15.dp.toInt())
        // =============== Bind Phone Relation Flow Only ===============
        set.top_to_bottom_of(bindPhoneRequiredView, consumptionRequiredView, 10.dp.toInt())
        set.start_to_start_of_parent(bindPhoneRequiredView, 15.dp.toInt())
        set.center_vertical_of(bindPhoneRequiredReachView, bindPhoneRequiredView)
        set.end_to_end_of_parent(bindPhoneRequiredReachView, 15.dp.toInt())
        set.top_to_bottom_of(tipView, bindPhoneRequiredView, 5.dp.toInt())
        set.start_to_start_of_parent(tipView, 15.dp.toInt())
        set.top_to_bottom_of(phoneInputView, tipView, 10.dp.toInt())
        set.fill_horizontal_of_parent(phoneInputView, 15.dp.toInt())
        set.top_to_bottom_of(codeInputView, phoneInputView, 10.dp.toInt())
        set.fill_horizontal_of_parent(codeInputView, 15.dp.toInt())
        // =============== Bind Phone Relation Flow Only ===============
        set.top_to_bottom_of(agreementLink, codeInputView, 5.dp.toInt())
        set.start_to_start_of_parent(agreementLink, 15.dp.toInt())
        set.top_to_bottom_of(confirmBtn, agreementLink, 5.dp.toInt())
        set.fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
        // The button's 20dp bottom margin to the parent ends the vertical chain that starts at the
        // title.
        set.bottom_to_bottom_of_parent(confirmBtn, 20.dp.toInt())
        set.applyTo(this)
    }

    /**
     * Replaces any previously stored callback. For example, consumption "500" yields the spending
     * line with 500 embedded before the currency unit.
     */
    fun inflate(consumption: String, phoneNumMasked: String?, callback: Callback){
        this.outerDelegate = callback
        consumptionRequiredView.text = "近6个月累计消费满${consumption}元"
        // Null, empty and whitespace-only masked numbers all take the bind-phone branch.
        if(phoneNumMasked.isNullOrBlank()){
            // Bind Phone Flow
            showInput = true
            bindPhoneRequiredView.text = "绑定手机号"
            // Both inputs report to the shared inputCallback, which forwards timer clicks and
            // lifecycle lookups to callback and re-validates after every change.
            phoneInputView.inflate(InputViewParams.createBySimpleAccountInput(callback = inputCallback).apply {
                customInputBg = bgWithCorner(R.color.bsc_color_white, 4.dp)
            })
            codeInputView.inflate(InputViewParams.createBySimpleVerifyCodeInput(callback = inputCallback).apply {
                customInputBg = bgWithCorner(R.color.bsc_color_white, 4.dp)
            })
        }else{
            // Not Bind Phone Flow
            showInput = false
            bindPhoneRequiredView.text = phoneNumMasked
            // This flow has nothing to enter, so the button is enabled immediately.
            confirmBtn.isEnabled = true
        }
    }

    /**
     * Does nothing while codeInputView is unassigned; otherwise it starts the countdown on the
     * code input.
     */
    fun timerBtnStart(){
        if(!::codeInputView.isInitialized) return
        codeInputView.timerBtnStart()
    }

    /**
     * Uses the same guard as timerBtnStart and stops the code input's countdown.
     */
    fun timerBtnStop(){
        if(!::codeInputView.isInitialized) return
        codeInputView.timerBtnStop()
    }

}
