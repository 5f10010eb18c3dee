/*
 * Builds a phone-number and SMS-code login form as a ConstraintLayout. Its child widgets are
 * created as fields, added and constrained in init, then configured by inflate. inflate stores the
 * LoginUICallback that clicks, agreement changes and timer requests are forwarded to, and hands
 * the inner inputCallback to both SimpleInputView instances, so events only reach the outside once
 * inflate has run. The login button starts disabled and is re-evaluated on every input change from
 * either field. Passing a ThirdAccountPlatformEnum to inflate switches the form into a
 * bind-account mode with a different set of visible widgets.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.isNumVerifyCode
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class LoginVerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoginView {

    /**
     * Null until inflate runs. Every forwarding site uses ?., so events raised before that are
     * silently dropped.
     */
    private var outerDelegate: LoginUICallback? = null

    // region widget
    private val wellcomeLoginView = AppCompatTextView(context).textBSC("欢迎登录示例",
        R.color.color_101012, com.obnotro.library_common.R.dimen.bsc_content_simple){
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(28.dp.toInt())
    }

    private val phoneInputView = SimpleInputView(context).apply {
        // ConstraintSet addresses children by id, so each view used as a constraint target gets a
        // fresh unique id.
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt()).apply {
            // The phone input hangs 20dp below wellcomeLoginView. In bind mode that title is gone,
            // and this keeps the phone input flush with the top margin chain instead of keeping
            // the 20dp gap.
            goneTopMargin = 0
        }
    }

    private val autoRegisterHintView =
        AppCompatTextView(context).textBSC("未注册手机号验证后自动创建示例账号", R.color.color_8E8E8E,
            com.obnotro.library_common.R.dimen.bsc_content_XL) {
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
        }

    private val codeInputView = SimpleInputView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
    }

    private val agreementCheckBoxView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(false, false, 30.dp.toInt(), 50.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The selector shows ic_login_check_on while the view is selected and ic_login_check_off
        // otherwise, so isSelected alone drives the checkbox image.
        setImageDrawable(
            buildImgSelector(
                R.drawable.ic_login_check_on,
                null,
                R.drawable.ic_login_check_off
            )
        )
        // Toggles isSelected directly rather than going through the checkAgreement setter. The
        // delegate therefore receives true as the second argument, marking a user tap, while the
        // setter reports false.
        setOnClickListener {
            it.isSelected = !it.isSelected
            outerDelegate?.onAgreementCheckedChanged(it.isSelected, true, it, this@LoginVerificationCodeView)
        }
    }

    private val agreementTitleView = AppCompatTextView(context).textBSC("",
        com.obnotro.library_common.R.color.color_101012, R.dimen.bsc_content_XL) {
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        // Each of the two click spans reports a different AgreementType to the delegate, so the
        // host can tell which document was tapped.
        text = SpanUtils()
            .append("登录即视为同意").setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
            .append("《示例平台用户协议》")
            .setClickSpan(context.resources.getCompatColor(R.color.color_3688EC), false) { view ->
                outerDelegate?.onAgreementClicked(AgreementType.OBNOTRO_GAME_SERVICE, view, this@LoginVerificationCodeView)
            }
            .append("及").setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
            .append("《示例平台用户隐私协议》")
            .setClickSpan(context.resources.getCompatColor(R.color.color_3688EC), false) { view ->
                outerDelegate?.onAgreementClicked(AgreementType.OBNOTRO_PRIVACY, view, this@LoginVerificationCodeView)
            }
            .create()
        withClickSpan()
    }

    private val loginBtn = AppCompatButton(context).buttonBSC(
        R.string.login_btn,
        R.color.bsc_color_white, R.dimen.bsc_content_3XL
    ) {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
        background =
            buildShapeRectEnableSelector(cornersRadiusPx = 4.dp)
        textBold()
        textLinesLimit(1)
        includeFontPadding = false
        gravity = Gravity.CENTER
        updatePaddings(0, 0)
        isAllCaps = false
        setOnClickListener {
            outerDelegate?.onLoginBtnClicked(it, this@LoginVerificationCodeView)
        }
        // Starts disabled. Only inputCallback.onInputChanged turns it back on.
        isEnabled = false
    }

    private val switchLoginWayBtn =
        AppCompatTextView(context).textBSC("密码登录", R.color.color_585865,
            com.obnotro.library_common.R.dimen.bsc_content_3XL) {
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            updatePaddings(15.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchLoginWay(it, this@LoginVerificationCodeView)
            }
            // Hidden at construction. inflate shows it only when no third-party account is being
            // bound.
            isVisible = false
        }

    private val toRetrievePwdView =
        AppCompatTextView(context).textBSC("找回密码", R.color.color_585865,
            com.obnotro.library_common.R.dimen.bsc_content_3XL) {
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            updatePaddings(5.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchToRetrievePwd(it, this@LoginVerificationCodeView)
            }
            isVisible = false
        }

    private val bindAccountTipsView =
        AppCompatTextView(context).textBSC("", R.color.color_8E8E8E,
            com.obnotro.library_common.R.dimen.bsc_content_XL) {
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            // Gone until inflate enables it for bind mode.
            isGone = true
        }

    private val switchObnotroAccountToBindView =
        AppCompatTextView(context).textBSC(R.string.use_obnotro_bind, R.color.color_585865,
            com.obnotro.library_common.R.dimen.bsc_content_3XL) {
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textBold()
            updatePaddings(15.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchToObnotroAccountToBind(it, this@LoginVerificationCodeView)
            }
            isVisible = false
        }


    // endregion widget

    init {
        addAll(
            wellcomeLoginView,
            phoneInputView,
            autoRegisterHintView,
            codeInputView,
            agreementCheckBoxView,
            agreementTitleView,
            loginBtn,
            switchLoginWayBtn,
            toRetrievePwdView,
            bindAccountTipsView,
            switchObnotroAccountToBindView
        )
        // clone copies the children's current layout params, so the constraints below are layered
        // onto them and applyTo writes the result back. This must come after addAll, since the set
        // only covers views already in the layout.
        ConstraintSet().apply {
            clone(this@LoginVerificationCodeView)
            top_to_top_of_parent(wellcomeLoginView, 5.dp.toInt())
            start_to_start_of_parent(wellcomeLoginView, 30.dp.toInt())
            top_to_bottom_of(phoneInputView, wellcomeLoginView, 20.dp.toInt())
            fill_horizontal_of_parent(phoneInputView, 30.dp.toInt())
            top_to_bottom_of(autoRegisterHintView, phoneInputView, 5.dp.toInt())
            start_to_start_of(autoRegisterHintView, phoneInputView)
            top_to_bottom_of(codeInputView, autoRegisterHintView, 17.dp.toInt())
            fill_horizontal_of_parent(codeInputView, 30.dp.toInt())
            top_to_bottom_of(agreementCheckBoxView, codeInputView, 17.dp.toInt())
            start_to_start_of_parent(agreementCheckBoxView, 23.dp.toInt())
            // The agreement text is offset 17dp from the checkbox's top edge rather than centred
            // on the 50dp checkbox.
            top_to_top_of(agreementTitleView, agreementCheckBoxView, 17.dp.toInt())
            start_to_end_of(agreementTitleView, agreementCheckBoxView)
            end_to_end_of_parent(agreementTitleView, 30.dp.toInt())
            // The button is anchored to the agreement text, not the checkbox, so a wrapped
            // multi-line agreement pushes it down.
            top_to_bottom_of(loginBtn, agreementTitleView, 15.dp.toInt())
            fill_horizontal_of_parent(loginBtn, 30.dp.toInt())
            // The password-login link and the retrieve-password link share one row below the
            // button.
            top_to_bottom_of(switchLoginWayBtn, loginBtn, 5.dp.toInt())
            start_to_start_of_parent(switchLoginWayBtn, 15.dp.toInt())
            top_to_top_of(toRetrievePwdView, switchLoginWayBtn)
            start_to_end_of(toRetrievePwdView, switchLoginWayBtn)

            // The bind-mode views are also anchored under loginBtn, overlapping the password and
            // retrieve row. inflate shows only one of the two groups at a time.
            top_to_bottom_of(bindAccountTipsView, loginBtn, 10.dp.toInt())
            start_to_start_of_parent(bindAccountTipsView, 30.dp.toInt())
            top_to_bottom_of(switchObnotroAccountToBindView, bindAccountTipsView, 5.dp.toInt())
            start_to_start_of_parent(switchObnotroAccountToBindView, 15.dp.toInt())
            applyTo(this@LoginVerificationCodeView)
        }
    }


    override var checkAgreement: Boolean
        get() {
            return agreementCheckBoxView.isSelected
        }
        set(value) {
            // An unchanged value returns early, so the delegate is not notified twice. The false
            // argument marks the change as programmatic.
            if(agreementCheckBoxView.isSelected == value) return
            agreementCheckBoxView.isSelected = value
            outerDelegate?.onAgreementCheckedChanged(value, false, agreementCheckBoxView, this)
        }

    /**
     * The countdown belongs to the code input's own timer button. This view only relays start and
     * stop.
     */
    override fun timerBtnStart() {
        codeInputView.timerBtnStart()
    }

    override fun timerBtnStop() {
        codeInputView.timerBtnStop()
    }

    override var inputAccount: String
        get() = phoneInputView.getInputText()
        set(value) {
            phoneInputView.setInputText(value)
        }
    override val inputVerificationCode: String
        get() = codeInputView.getInputText()

    /**
     * Can be called again: it replaces the delegate and re-inflates both inputs. For example, QQ
     * gives isBindAccount = true, which hides the title, password link and retrieve link, and
     * shows the QQ tip plus the switch-to-account link. Null reverses every one of those
     * visibilities.
     */
    fun inflate(withBindThirdAccount: ThirdAccountPlatformEnum?=null, callback: LoginUICallback){
        outerDelegate = callback
        val isBindAccount = withBindThirdAccount!=null
        phoneInputView.inflate(InputViewParams.createBySimpleAccountInput(callback = inputCallback))
        codeInputView.inflate(InputViewParams.createBySimpleVerifyCodeInput(callback = inputCallback))
        wellcomeLoginView.isVisible = !isBindAccount
        switchLoginWayBtn.isVisible = !isBindAccount
        toRetrievePwdView.isVisible = !isBindAccount
        bindAccountTipsView.isVisible = isBindAccount
        // Tip text is only written in bind mode. A platform other than WE_CHAT or QQ leaves the
        // tip visible but empty.
        if(withBindThirdAccount !=null){
            bindAccountTipsView.text = when(withBindThirdAccount){
                ThirdAccountPlatformEnum.WE_CHAT-> "验证后，你可以使用微信账号或示例账号进行登录哦～"
                ThirdAccountPlatformEnum.QQ-> "验证后，你可以使用QQ账号或示例账号进行登录哦～"
                else-> ""
            }
        }
        switchObnotroAccountToBindView.isVisible = isBindAccount
    }

    /**
     * Declared after init, but property initializers run in declaration order and init does not
     * touch it. It is first read by inflate, after construction, so it is already set by then.
     */
    private val inputCallback: InputViewCallback = object: InputViewCallback{

        // Ignores its arguments and rereads both fields, so an edit in either input re-evaluates
        // the button. The button is enabled only when the phone text passes isPhoneNum and the
        // code text passes isNumVerifyCode at the same time.
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            loginBtn.isEnabled =
                phoneInputView.getInputText().isPhoneNum()
                        && codeInputView.getInputText().isNumVerifyCode()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            // Passes the trimmed text and the originating input through unchanged, leaving it to
            // the delegate to request a code and then call timerBtnStart.
            outerDelegate?.onTimerBtnClicked(trimmedStr, inputView)
        }
        
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // Yields null while no delegate is set, i.e. before inflate.
            return outerDelegate?.getLifecycleOwnerIns()
        }
    }


}
