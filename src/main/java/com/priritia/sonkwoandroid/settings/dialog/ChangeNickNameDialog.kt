/*
 * Builds a centered dialog for editing the logged-in user's nickname. The layout is made in code
 * once, at construction, and show() then reads the current nickname, sets up the input view with a
 * 20-character limit, shows the dialog and wires the buttons to caller lambdas. Each text change
 * goes through inputCallback to updateCountView(), which refreshes the counter and enables the
 * confirm button. Any dismissal reaches onDialogDismiss, which runs the close lambda passed to
 * show().
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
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
import com.priritia.sonkwoandroid.kit.view.InputType
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

/**
 * The Context must resolve the library and app resources, because every view is built and styled
 * during construction.
 */
class ChangeNickNameDialog(private val ctx: Context) {
    private val dialog: CenterUIDialog
    private val dialogParams: UiDialogParams
    private var outerDelegate: Callback? = null
    private lateinit var nickNameEditView: SimpleInputView
    private lateinit var btn: TextView
    /**
     * Stored by show() and invoked from onDialogDismiss, so it runs for programmatic dismissals as
     * well as the close icon.
     */
    private var onCloseCallback: (() -> Unit)? = null
    private lateinit var countView:TextView
    private lateinit var change:TextView
    private lateinit var titleView: TextView
    private lateinit var closeIconView:ImageView
    /**
     * Reads the live text of the input view, so it reflects edits made after show().
     */
    val nickName:String get() =nickNameEditView.getInputText()

    private var loadingView: LoadingStateView? = null

    companion object{
        /**
         * Also used as the fragment tag in show().
         */
        private val TAG:String by lazy { "ChangeNickNameDialog" }
    }

    /**
     * fabricateContentView() runs first, as the constructor argument, so every lateinit view
     * exists before any public member can be called.
     */
    init {
        dialog = CenterUIDialog(fabricateContentView())
        val params = dialog.params
        params.cancelable = true
        // The 10dp corners match the top corner radii of the title's gradient.
        params.backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
        params.dialogListener = object : UiDialogListener{
            override fun onDialogDismiss(dialog: IUIDialog) {
                onCloseCallback?.invoke()
            }

            override fun onDialogShow(dialog: IUIDialog) {
            }

        }
        // dialogParams keeps this same object, so later config writes reach the params that show()
        // assigns back to the dialog.
        dialogParams = params
    }

    interface Callback {

        fun getLifecycleOwnerIns(): LifecycleOwner
    }

    /**
     * Declared after init, so it is set up after the layout exists; show() is its only user.
     */
    private val inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.getLifecycleOwnerIns()

        // The callback passes text that is already trimmed, so the count and button state ignore
        // leading and trailing spaces.
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateCountView(trimmedStr)
        }
    }





    /**
     * Reports true only when a loading view exists and is visible. The setter does nothing unless
     * that view is attached to a parent.
     */
    var loadingViewVisible: Boolean
        get() {
            return loadingView?.visibility == View.VISIBLE
        }
        set(visible) {
            loadingView?.takeIf {
                it.parent != null
            }?.apply {
                handleUIStateView(
                    if (visible)
                        IUIStateView.Params.createByShowDefLoading()
                    else
                        IUIStateView.Params.createByHideStateView()
                )
            }
        }

    /**
     * Reads go through dialogParams.copy() and writes through dialogParams.update(), so the dialog
     * keeps its params object while the caller changes its fields.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) = dialogParams.update(value)

    fun dismiss() {
        dialog.dismiss()
    }

    fun updateInputView(nickName: String) {
        nickNameEditView.setInputText(nickName)
    }

    /**
     * Example: "abc" shows "3/20" in grey and enables the button; "a" shows "1/20" and disables
     * it; a 20-character string turns the counter red. If resources are null it returns before
     * touching the button.
     */
    private fun updateCountView(trimmedStr: String) {
    countView.text = "${trimmedStr.length}/20"
        if (trimmedStr.length == 20){
            countView.setTextColor((ctx.resources?:return).getCompatColor(com.priritia.R.color.color_E75459))
        }else{
            countView.setTextColor((ctx.resources?:return).getCompatColor(com.priritia.R.color.color_585865))
        }
        // The selected state picks the selector's background colour, and enabled mirrors it so
        // clicks fire only from two characters up. The 20-character upper bound comes from the
        // input's lengthLimit.
        btn.isSelected = trimmedStr.length >= 2
        btn.isEnabled = btn.isSelected


    }
    @JvmOverloads
    fun show(fragmentManager: FragmentManager,onBtnClick:((View) -> Unit)? = null, onCloseClick:(()-> Unit)? = null, onChangeNickNameClick:((View)->Unit)? = null){
        // With no logged-in user or a null nickname, the dialog is silently not shown and no
        // callbacks are stored.
        val user = UserManager.getLoginUser()?:return
        val nickName = user.nickname?:return
        onCloseCallback = onCloseClick
        // The input is set up again on every show() call; lengthLimit 20 matches the "/20"
        // denominator of the counter.
        nickNameEditView.inflate(
            InputViewParams(
                inputType = InputType.NORMAL,
                callback = inputCallback,
                supportClearInput = true,
                supportPlaintPwdSwitch = false,
                lengthLimit = 20
            )
        )
        nickNameEditView.setInputText(nickName)
        // Called directly so the counter and button reflect the prefilled nickname without relying
        // on setInputText to fire the callback.
        updateCountView(nickName)

         // Inside apply, params, show and dismiss resolve to the dialog's own members. The
         // listeners are rebound on every call, replacing the previous show()'s lambdas.
         dialog.apply {
             params = dialogParams
             show(fragmentManager, TAG)

             // The confirm button does not dismiss; the caller decides when to close.
             btn.setOnClickListener {
                 onBtnClick?.invoke(it)
             }
             // Closing by the icon runs onCloseCallback once, through onDialogDismiss.
             closeIconView.setOnClickListener {
                 dismiss()
             }
             // The random-nickname link only forwards the click; the caller can put a result back
             // with updateInputView().
             change.setOnClickListener {
                 onChangeNickNameClick?.invoke(it)
             }
        }

    }

    /**
     * Assigns the lateinit view fields as a side effect. Each child gets a generated id because
     * ConstraintSet addresses views by id.
     */
    private fun fabricateContentView(): ConstraintLayout {
        //连接关系的构造
        val constraintSet = ConstraintSet()
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)

            // The gradient's corner array rounds only the top two corners, so the title fits the
            // dialog's rounded top.
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text =  "有趣的昵称可以吸引更多人的关注"
                background = buildShapeRectGradient(R.color.color_FFECE0,R.color.bsc_color_white,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f))
            }

            // This 44dp square is pinned to the top end and added after the title, so it is drawn
            // over the title's right edge.
            closeIconView = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            }
            nickNameEditView = SimpleInputView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt())
            }
            //底部「重新随机昵称」
            change = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                text = "试试随机昵称"
                // This second gravity assignment overrides the earlier START, so the text is
                // centred.
                gravity = Gravity.CENTER
                setDrawableEnd(
                    context.resources.getCompatDrawable(com.priritia.R.drawable.ic_refresh_rotate_orange),
                    2.dp.toInt()
                )
            }
            val hintView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
                text =  "2-20个字符，可由中英文、数字、“_”、“-”组成"
            }
            // Left empty until updateCountView() fills it in show().
            countView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
                text =  ""
            }
            btn = AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(matchWidth = true, heightPX = 40.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text="确认修改"
                background = buildShapeRectSelector(com.priritia.R.color.color_30313e, com.priritia.R.color.color_C9C7CF, 4.dp)
                // Disabled until the input holds at least two characters
                isSelected = false
                isEnabled = isSelected
            }
            //添加到UI
            addAll(titleView,closeIconView,nickNameEditView,change,hintView,countView,btn)
            //开始约束
            constraintSet.run {
                // clone() starts the set from the children's layout params, and the calls below
                // then add the constraints.
                clone(this@apply)
                top_to_top_of_parent(titleView)
                fill_horizontal_of_parent(titleView)

                top_to_top_of_parent(closeIconView)
                end_to_end_of_parent(closeIconView)

                top_to_bottom_of(nickNameEditView, titleView, 11.dp.toInt())
                fill_horizontal_of_parent(nickNameEditView, 10.dp.toInt())

                top_to_bottom_of(hintView, nickNameEditView, 5.dp.toInt())
                start_to_start_of_parent(hintView, 10.dp.toInt())

                // Top and bottom are tied to hintView, so the counter sits vertically centred on
                // the hint line, against the end edge.
                end_to_end_of_parent(countView, 10.dp.toInt())
                top_to_top_of(countView, hintView)
                bottom_to_bottom_of(countView, hintView)

                end_to_end_of_parent(change, 10.dp.toInt())
                top_to_bottom_of(change, hintView, 12.dp.toInt())

                // Together with the top-to-bottom links above, this closes a vertical stack from
                // the title down to the parent's bottom, so these margins set the dialog's height.
                top_to_bottom_of(btn, change, 11.dp.toInt())
                bottom_to_bottom_of_parent(btn, 15.dp.toInt())
                fill_horizontal_of_parent(btn, 10.dp.toInt())
            }
            // Must run after the views are added and constrained, otherwise the children keep
            // their default positions.
            constraintSet.applyTo(this)
        }
    }
}
