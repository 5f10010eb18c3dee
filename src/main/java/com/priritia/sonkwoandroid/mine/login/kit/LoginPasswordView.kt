/*
 * Builds a password-login form in code: a welcome title, account and password inputs, an agreement
 * checkbox with two clickable agreement links, a login button, and links for switching login way,
 * retrieving the password or verifying by phone to bind. The constructor only creates the views
 * and lays them out with one ConstraintSet; `inflate` must run afterwards to store the delegate,
 * set up both inputs and choose between normal login and third-party bind mode. User actions are
 * forwarded to `outerDelegate`, which stays null until `inflate`, so taps before then do nothing.
 * Edits in either input go through `inputCallback`, which decides whether the login button is
 * enabled.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withClickSpan
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.mine.login.SlideDataBean

class LoginPasswordView : ConstraintLayout, LoginView {

    private val wellcomeLoginView: View
    private val accountInputView: SimpleInputView
    private val pwdInputView: SimpleInputView
    private val agreementCheckBoxView: View
    private val agreementTitleView: TextView
    private val loginBtn: View
    private val switchLoginWayBtn: View
    private val toRetrievePwdView: View
    private val bindAccountTipsView: TextView
    private val switchPhoneVerifyToBindView: View

    /**
     * Set only by `inflate`; every click handler and the agreement setter call it null-safely, so
     * before `inflate` events are dropped without error.
     */
    private var outerDelegate: LoginUICallback? = null

    /**
     * Fixed to null in this view.
     */
    override val sliderCheckResultData: SlideDataBean? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        // Text size is set twice here; the later 28dp call is the one that takes effect.
        wellcomeLoginView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "欢迎登录杉果"
            gravity = Gravity.START
            textSizePx(28.dp.toInt())
        }

        accountInputView = SimpleInputView(
            context = context,
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt(),
            ).apply {
                // When the welcome title is GONE (bind mode), this margin replaces the 20dp top
                // margin from the ConstraintSet. The account input then sits right at the title's
                // collapsed position instead of 20dp lower.
                this.goneTopMargin = 0
            }
        }

        pwdInputView = SimpleInputView(
            context = context,
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt(),
            )
        }

        agreementCheckBoxView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 30.dp.toInt(),
                heightPX = 50.dp.toInt(),
            ).apply {
                // Used instead of the normal top margin only if the password input above it is
                // GONE. The value equals the regular 25dp, so the checkbox keeps the same spacing
                // either way.
                this.goneTopMargin = 25.dp.toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_login_check_on,
                    imageIdOff = R.drawable.ic_login_check_off,
                )
            )
            // A tap flips the selected state and reports it with `true` as the second argument.
            // The `checkAgreement` setter reports with `false`, so the delegate can tell the two
            // paths apart.
            setOnClickListener {
                isSelected = isSelected.not()
                outerDelegate?.onAgreementCheckedChanged(isSelected, true, it, this@LoginPasswordView)
            }
        }
        agreementTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            // With SpanUtils, each setter applies to the text appended just before it. The two
            // plain segments get the dark color, and each bracketed agreement title gets a blue,
            // non-underlined click span.
            text = SpanUtils().apply {
                append("登录即视为同意")
                setForegroundColor(resources.getCompatColor(R.color.color_101012))
                append("《杉果平台用户协议》")
                // The two links differ only in the `AgreementType` sent: the first sends the
                // service agreement, the second sends the privacy agreement.
                setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) {
                    outerDelegate?.onAgreementClicked(
                        AgreementType.OBNOTRO_GAME_SERVICE,
                        it,
                        this@LoginPasswordView
                    )
                }
                append("及")
                setForegroundColor(resources.getCompatColor(R.color.color_101012))
                append("《杉果平台用户隐私协议》")
                setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) {
                    outerDelegate?.onAgreementClicked(
                        AgreementType.OBNOTRO_PRIVACY,
                        it,
                        this@LoginPasswordView
                    )
                }
            }.create()
            withClickSpan()
        }

        loginBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt(),
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = resources.getString(R.string.login_btn)
            background = buildShapeRectEnableSelector(cornersRadiusPx = 4.dp)
            setOnClickListener {
                outerDelegate?.onLoginBtnClicked(it, this@LoginPasswordView)
            }
            // The button starts disabled. Only `inputCallback.onInputChanged` enables it, once
            // both inputs have non-blank text.
            isEnabled = false
        }

        switchLoginWayBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "验证码登录"
            updatePaddings(15.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchLoginWay(it, this@LoginPasswordView)
            }
            // Hidden until `inflate`, which shows it only outside bind mode; the retrieve-password
            // link below follows the same rule.
            visibility = GONE
        }
        toRetrievePwdView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "找回密码"
            updatePaddings(5.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchToRetrievePwd(it, this@LoginPasswordView)
            }
            visibility = GONE
        }

        bindAccountTipsView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E8E))
            // Empty until `inflate` runs in bind mode and fills it with a platform-specific hint.
            text = ""
            visibility = GONE
        }
        switchPhoneVerifyToBindView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.use_phone_to_bind)
            textBold()
            updatePaddings(15.dp.toInt(), 15.dp.toInt())
            setOnClickListener {
                outerDelegate?.switchToPhoneVerifyToBind(it, this@LoginPasswordView)
            }
            visibility = GONE
        }

        addAll(
            wellcomeLoginView,
            accountInputView,
            pwdInputView,
            agreementCheckBoxView,
            agreementTitleView,
            loginBtn,
            switchLoginWayBtn,
            toRetrievePwdView,
            bindAccountTipsView,
            switchPhoneVerifyToBindView,
        )
        // `clone` copies the layout params of the children already added, so it must run after
        // `addAll`. `applyTo` then writes the constraints back onto this layout.
        ConstraintSet().apply {
            clone(this@LoginPasswordView)
            top_to_top_of_parent(wellcomeLoginView, 5.dp.toInt())
            start_to_start_of_parent(wellcomeLoginView, 30.dp.toInt())

            top_to_bottom_of(accountInputView, wellcomeLoginView, 20.dp.toInt())
            fill_horizontal_of_parent(accountInputView, 30.dp.toInt())

            top_to_bottom_of(pwdInputView, accountInputView, 20.dp.toInt())
            fill_horizontal_of_parent(pwdInputView, 30.dp.toInt())

            top_to_bottom_of(agreementCheckBoxView, pwdInputView, 25.dp.toInt())
            start_to_start_of_parent(agreementCheckBoxView, 23.dp.toInt())

            // Aligns the agreement text 17dp below the top of the 50dp-tall checkbox area, so the
            // first line sits near the icon's vertical middle.
            top_to_top_of(agreementTitleView, agreementCheckBoxView, 17.dp.toInt())
            start_to_end_of(agreementTitleView, agreementCheckBoxView)
            end_to_end_of_parent(agreementTitleView, 30.dp.toInt())

            top_to_bottom_of(loginBtn, agreementTitleView, 15.dp.toInt())
            fill_horizontal_of_parent(loginBtn, 30.dp.toInt())

            top_to_bottom_of(switchLoginWayBtn, loginBtn, 5.dp.toInt())
            start_to_start_of_parent(switchLoginWayBtn, 15.dp.toInt())

            // Places the retrieve-password link on the same top line as the switch link, directly
            // to its right.
            top_to_top_of(toRetrievePwdView, switchLoginWayBtn)
            start_to_end_of(toRetrievePwdView, switchLoginWayBtn)

            // Occupies the same band below the login button as the switch and retrieve links. The
            // two groups never show together, because `inflate` makes their visibility mutually
            // exclusive.
            top_to_bottom_of(bindAccountTipsView, loginBtn, 10.dp.toInt())
            start_to_start_of_parent(bindAccountTipsView, 30.dp.toInt())

            top_to_bottom_of(switchPhoneVerifyToBindView, bindAccountTipsView, 5.dp.toInt())
            start_to_start_of_parent(switchPhoneVerifyToBindView, 15.dp.toInt())
            applyTo(this@LoginPasswordView)
        }
    }

    /**
     * A non-null `withBindThirdAccount` selects bind mode. In bind mode, the hint text and the
     * phone-verify link are shown, and the welcome title and both login-way links are hidden.
     */
    fun inflate(withBindThirdAccount: ThirdAccountPlatformEnum? = null, callback: LoginUICallback) {
        this.outerDelegate = callback
        // Binding a third-party account hides the regular login entries and shows the bind hints instead
        val bindMode = withBindThirdAccount != null
        // Both inputs share `inputCallback`, so an edit in either one re-runs the login-button
        // check.
        accountInputView.inflate(
            InputViewParams.createBySimpleAccountInput(
                callback = inputCallback,
            )
        )
        pwdInputView.inflate(InputViewParams.createBySimplePwdInput(
            callback = inputCallback,
        ))
        wellcomeLoginView.visibility = if (bindMode) GONE else VISIBLE
        switchLoginWayBtn.visibility = if (bindMode) GONE else VISIBLE
        toRetrievePwdView.visibility = if (bindMode) GONE else VISIBLE
        bindAccountTipsView.visibility = if (bindMode) VISIBLE else GONE
        if (withBindThirdAccount != null) {
            // Only WE_CHAT and QQ get a hint. Any other platform sets empty text, though the tips
            // view is still made visible.
            bindAccountTipsView.text = when (withBindThirdAccount) {
                ThirdAccountPlatformEnum.WE_CHAT -> {
                    "验证后，你可以使用微信账号或杉果账号进行登录哦～"
                }

                ThirdAccountPlatformEnum.QQ -> {
                    "验证后，你可以使用QQ账号或杉果账号进行登录哦～"
                }

                else -> ""
            }
        }
        switchPhoneVerifyToBindView.visibility = if (bindMode) VISIBLE else GONE
    }

    /**
     * Reading returns the checkbox's selected state.
     */
    override var checkAgreement: Boolean
        get() = agreementCheckBoxView.isSelected
        set(value) {
            // The delegate is notified only on a real change, with `false` marking a programmatic
            // change. Setting the current value again does nothing.
            if (agreementCheckBoxView.isSelected != value) {
                agreementCheckBoxView.isSelected = value
                outerDelegate?.onAgreementCheckedChanged(value, false, agreementCheckBoxView, this)
            }
        }
    /**
     * Reads and writes go straight to the account input view; nothing is cached here.
     */
    override var inputAccount: String
        get() = accountInputView.getInputText()
        set(value) {
            accountInputView.setInputText(value)
        }
    override val inputPassword: String
        get() = pwdInputView.getInputText()

    /**
     * Initialized before the constructor body runs, so it already exists when `inflate` passes it
     * to the inputs. Its lifecycle owner comes from the delegate and is null before `inflate`.
     */
    private val inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? = outerDelegate?.getLifecycleOwnerIns()

        // Login is enabled only while both account and password are filled in
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            // Ignores `trimmedStr` and rereads both inputs, so a change in one field uses the
            // other's current text. `isBlank` treats whitespace-only text as empty: account "abc"
            // with password "   " keeps the button disabled.
            loginBtn.isEnabled =
                accountInputView.getInputText().isBlank().not()
                        && pwdInputView.getInputText().isBlank().not()
        }
    }

}
