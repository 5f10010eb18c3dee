/*
 * Builds a centered phone-verification dialog for a purchase. It shows a title, a close icon, the
 * user's phone number, a code input with a timer button, a safety notice, a confirm button and an
 * optional checkbox for turning on password-free payment. The content view is built in code once,
 * at construction. Each call to show rebinds the text, the input params and the click listeners,
 * and stores the caller's Callback. Events from the input view pass through inputCallback, which
 * forwards them to that stored Callback. Close and confirm dismiss the dialog before the Callback
 * hears of it.
 */
package com.priritia.sonkwoandroid.payment.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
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
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputType
import com.priritia.sonkwoandroid.kit.view.InputIME
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.obnotro.library_common.R as CommonR

class PurchaseVerifyTipDialog( private val  ctx: Context) {


    /**
     * The getter hands out copy() rather than the held object. The setter writes into the held
     * object through update, so the object later given to the dialog in show keeps receiving the
     * changes.
     */
    public var dialogConfig:UiDialogParams
        get() {
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }

    /**
     * This is the dialog's own params object, taken in init. Show assigns it back to the dialog
     * before showing.
     */
    private val dialogParams : UiDialogParams

    private val dialog: CenterUIDialog


    /**
     * Every lateinit view is assigned in fabricateContentView, which init calls, so all of them
     * exist before any public method runs.
     */
    private lateinit var titleView: TextView

    private lateinit var closeIconView: ImageView

    private lateinit var phoneNum: TextView

    private lateinit var codeVerifyView: SimpleInputView

    private lateinit var confirm : TextView

    private lateinit var check : ImageView

    private lateinit var openTipView : TextView






    /**
     * Stays null until show runs. Each use is null-safe, so clicks and input events before the
     * first show are dropped.
     */
    private var outerDelegate : Callback?=null

    /**
     * Starts the input view's timer. The timer button params reach that view only through the
     * inflate call in show.
     */
    fun startTimer() {
        codeVerifyView.timerBtnStart()
    }
    /**
     * Because the defaulted parameters come first, Kotlin callers that skip them must name
     * fragmentManager and callback. Java callers get overloads that omit quickPayMaxAmount, or
     * both defaulted parameters.
     */
    @JvmOverloads
    fun show(needShowOpenQuickPay: Boolean = true,quickPayMaxAmount : String = "", fragmentManager: FragmentManager,callback: Callback) {
        this.outerDelegate = callback
        // Reattaches the held params so the dialog shows with whatever dialogConfig last wrote
        // into them.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        check.isVisible = needShowOpenQuickPay
        openTipView.isVisible = needShowOpenQuickPay
        //显示开启快速支付
        if (needShowOpenQuickPay) openTipView.text = "开启免密支付，${quickPayMaxAmount}元以下订单无需输入验证码"
        // Falls back to an empty string when there is no user info or phone number. This text is
        // also what onTimerBtnClicked later reports as the phone number.
        phoneNum.text = MainActivity.userInfo?.phoneNum ?: ""
        val timerBtn = InputViewParams.InputTimerBtn("获取验证码", "重新发送(%s)", "获取验证码")
        // New params are built on every show and carry inputCallback, so the input view is
        // re-inflated each time the dialog opens.
        val params =  InputViewParams(InputType.NUM, InputIME.NORMAL_DONE, null, "请输入验证码", false, false, 6, 0, null, timerBtn, null, null, inputCallback)
        codeVerifyView.inflate(params)
        // Resets the opt-in to unselected on each show. The checkbox's look comes from the
        // selector background set in fabricateContentView, which follows this selected state.
        check.isSelected = false
        check.setOnClickListener {
            check.isSelected = !( check.isSelected)
        }

        // Dismisses first, then reports the typed code and whether the password-free option was
        // ticked.
        confirm.setOnClickListener {
            dialog.dismiss()
            outerDelegate?.onConfirmBtnClick(codeVerifyView.getInputText(),check.isSelected)
        }
        closeIconView.setOnClickListener {
            dialog.dismiss()
            outerDelegate?.onCloseClick()
        }
    }



    /**
     * Runs after the property declarations above it but before inputCallback is initialized, which
     * is fine because only show reads inputCallback. The dialog can be cancelled by back, but not
     * by touching outside it.
     */
    init {
        dialog = CenterUIDialog(fabricateContentView())
        dialogParams = dialog.params
        dialogParams.apply {
            cancelable = true
            cancelableOutside = false
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 8.dp)

        }
    }

    /**
     * Each view gets a generated id because ConstraintSet addresses views by id. The constraints
     * are cloned and applied only after addAll has put every view into the layout.
     */
    private fun fabricateContentView() :ConstraintLayout {
        val typeView = ConstraintLayout(ctx).apply {
            updatePaddings(bottom = 15.dp.toInt())
            layoutParams = viewGroupParams(true)
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.phone_check)
        }


        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // A missing drawable leaves the close icon empty instead of failing.
            resources.getCompatDrawable(R.drawable.ic_negative_black).let {
                it?.run {
                    setImageDrawable(it)
                } ?: run {
                    setImageDrawable(null)
                }
            }
        }


        phoneNum = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_6XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = ""
            textBold()
        }


        codeVerifyView = SimpleInputView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, heightPX = 44.dp.toInt())
        }

        val safetyTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = "为了保证您的财产安全，请您完成手机验证"
            setDrawableStart(ctx.resources.getCompatDrawable(R.drawable.payment_seckill_tip), 2.dp.toInt())
        }

        confirm = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "确定"
            // Overrides the START gravity set a few lines above, so the label is centered.
            gravity = Gravity.CENTER
            // The selector background reacts to the selected state that onInputChanged sets.
            background = buildShapeRectSelector(cornersRadiusPx = 4.dp)
        }

        check = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 15.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The checkbox shows its state only through the background selector built below, so
            // the image is cleared.
            setImageDrawable(null)
        }

        openTipView =  AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = ""
        }


        // Checkbox look: selected / unselected images
        val checkDrawable = buildImgSelector(R.mipmap.ic_cart_select_on, null,
            R.mipmap.ic_cart_select_off, null, false)


        check.background =checkDrawable


        typeView.addAll(
            titleView,
            closeIconView,
            phoneNum,
            codeVerifyView,
            safetyTipView,
            confirm,
            check,
            openTipView

        )

        // Stacks the content top to bottom, with 11, 11, 13, 23 and 11 dp gaps. The title and
        // close icon share the top 44 dp row, and the close icon sits at the end of that row.
        ConstraintSet().apply {
            clone(typeView)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)



            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)

            top_to_bottom_of(phoneNum, titleView, 11.dp.toInt())
            start_to_start_of_parent(phoneNum, 15.dp.toInt())

            top_to_bottom_of(codeVerifyView, phoneNum, 11.dp.toInt())
            fill_horizontal_of_parent(codeVerifyView, 15.dp.toInt())

            top_to_bottom_of(safetyTipView, codeVerifyView, 13.dp.toInt())
            start_to_start_of_parent(safetyTipView, 15.dp.toInt())

            top_to_bottom_of(confirm, safetyTipView, 23.dp.toInt())
            fill_horizontal_of_parent(confirm, 15.dp.toInt())

            top_to_bottom_of(check, confirm, 11.dp.toInt())
            start_to_start_of_parent(check, 15.dp.toInt())

            // The opt-in text shares the checkbox's top edge and sits 5 dp after it.
            top_to_top_of(openTipView, check)
            start_to_end_of(openTipView, check, 5.dp.toInt())

            applyTo(typeView)
        }
        return typeView
    }


    /**
     * Shared by every inflate call from show. Each method reads outerDelegate at the time of the
     * call, so it always reaches the latest Callback.
     */
    private val  inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            // Reads the phone number from the label at click time, so the empty fallback from show
            // is passed on as it is.
            outerDelegate?.onTimerBtnClicked(phoneNum.text.toString(),trimmedStr,inputView)
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            // Enabled and selected both follow whether the input has any non-blank text, so an
            // input of only spaces keeps confirm disabled and unselected.
            confirm.isEnabled = inputView.getInputText().isNotBlank()
            confirm.isSelected = inputView.getInputText().isNotBlank()
        }
    }


    public  interface Callback {
        fun onCloseClick()
        public fun getLifecycleOwnerIns(): LifecycleOwner?


        public fun  onTimerBtnClicked(phoneNum: String, trimmedStr: String, inputView: SimpleInputView)

        /**
         * The default false applies only to callers that omit it. This class always passes the
         * checkbox's selected state.
         */
        fun onConfirmBtnClick(code: String, isSelectOpenQuickPay: Boolean = false)
    }

    companion object {
        /**
         * Used as the fragment tag when show hands the dialog to the FragmentManager.
         */
        private val TAG by lazy {
            "PurchaseVerifyTipDialog"
        }
    }
}
