/*
 * Shows a bottom sheet where the user picks how many points to spend on an order: not at all, up
 * to the allowed maximum, or a typed custom amount. The constructor builds the whole view tree in
 * code and wraps it in a BottomUIDialog. Each call to show() refills the option rows and the
 * custom input from a PreOrderBizData. Selections and typed amounts are written straight into that
 * object's option items, so the caller reads the result from its own data. The Callback methods
 * carry no values; they only report the rules tap and the confirm tap.
 */
package com.priritia.sonkwoandroid.order.mix

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSingleLine
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.order.PreOrderBizData
import com.priritia.sonkwoandroid.order.PreOrderPointUsageOption

class SubmitOrderPointUsageDialog(private val ctx: Context) {

    /**
     * Receives the two header and footer actions; both methods are called with no arguments, so
     * the chosen option must be read from the PreOrderBizData given to show().
     */
    interface Callback {

        fun onPointUsageDialogUsageRulesClicked()
        /**
         * Called before the dialog is dismissed, so at that moment the option list already holds
         * the final isSelected flags and inputCount.
         */
        fun onPointUsageDialogConfirmBtnClicked()
    }

    private val dialogParams: UiDialogParams
    private val dialog: BottomUIDialog

    /**
     * These views are created and assigned inside fabricateContentView(), which runs from init, so
     * they are set before any other method can use them.
     */
    private lateinit var usageOptionContainer: ViewGroup
    private lateinit var usageInputContainer: ViewGroup
    private lateinit var usageInputView: EditText
    private lateinit var usageInputDedectionAmountView: TextView
    private lateinit var bottomTipView: View

    private lateinit var pointsCountView: TextView
    private lateinit var confirmBtn: View

    private lateinit var titleView: TextView
    private lateinit var useRulesView: TextView

    private lateinit var closeBtn: View

    /**
     * Replaced on every show(); may be null, in which case the rules and confirm taps only do
     * their local work.
     */
    private var outerDelegate: Callback? = null

    /**
     * Holds the data from the most recent show(). It is null before the first show, and while it
     * is null the option handler and text watcher skip updating option state.
     */
    private var bizData: PreOrderBizData? = null

    /**
     * The content view must be built before the dialog is created because BottomUIDialog takes it
     * as a constructor argument. The close button's listener refers to dialog, but it only runs
     * after a tap, by which time dialog is assigned.
     */
    init {

        val contentView = fabricateContentView()
        dialog = BottomUIDialog(contentView)
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            // The top two corners are rounded by 10dp to match the 10dp top corners of the header
            // strip drawn in fabricateContentView().
            backgroundDrawable = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
    }

    /**
     * Has no backing field: reads return dialogParams.copy() instead of the live object, and
     * changes reach the dialog only through assignment, which passes the new values to update().
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    fun show(
        bizData: PreOrderBizData,
        fragmentManager: FragmentManager,
        callback: Callback?
    ) {
        // 先判断是否有会员关系数据，如果没有，则直接不能使用果豆
        if (bizData.memberRelationData == null) return
        // 然后判断果豆是否可抵扣，如果不可抵扣，则直接不能使用果豆
        if (!bizData.pointsDeductionSupport) return


        this.bizData = bizData
        this.outerDelegate = callback

        // Uses full-width parentheses around the balance text.
        pointsCountView.text = "（剩余：${bizData.displayUserPointBalance}）"

        // The watcher is detached while the input is refilled, so the setText() in
        // inflateCustomInput() does not run afterTextChanged() and rewrite inputCount or the
        // deduction label. It is then added back exactly once, so repeated show() calls do not
        // stack duplicate watchers.
        usageInputView.removeTextChangedListener(inputWatcher)
        inflateUsageOptionContainer()
        inflateCustomInput()
        usageInputView.addTextChangedListener(inputWatcher)


        dialog.show(fragmentManager, TAG)
    }

    /**
     * Rebuilds the rows in list order, so child index i always matches option i. onOptionSelect()
     * relies on this when it calls getChildAt(indexOf(option)). If the list is null, the container
     * stays empty.
     */
    private fun inflateUsageOptionContainer() {

        usageOptionContainer.removeAllViews()

        bizData?.pointUsageOptionList?.forEach {
            val optionView = buildOptionItemView(it)
            optionView.isSelected = it.isSelected
            usageOptionContainer.addView(
                optionView,
                LinearParams(
                    matchWidth = true,
                    heightPX = 44.dp.toInt()
                )
            )
        }
    }

    /**
     * Restores the custom-amount row from the stored option. For example, inputCount 300 shows
     * "300" with the cursor at the end, and a non-positive count shows an empty field. A
     * displayDeductionAmount of "1.50" shows "¥1.50", and a blank one shows nothing. With no
     * custom option, the row is hidden and the label reads "¥0.00".
     */
    private fun inflateCustomInput() {

        val customizeOption = bizData?.pointUsageOptionList?.find { it.customize }
        if (customizeOption != null) {
            usageInputContainer.visibility =
                if (customizeOption.isSelected) View.VISIBLE else View.INVISIBLE
            usageInputView.setText(customizeOption.inputCount.takeIf { it > 0 }?.toString() ?: "")
            usageInputView.setSelection(usageInputView.text.length)
            val initialDeductionStr = customizeOption.displayDeductionAmount
                .takeUnless { it.isBlank() }
                ?.let { "¥$it" }
                ?: ""
            usageInputDedectionAmountView.text = initialDeductionStr
        } else {
            ObnotroUIUtil.inVisible(usageInputContainer)
            usageInputView.setText("")
            usageInputDedectionAmountView.text = "¥0.00"
        }
    }

    /**
     * Each row is a FrameLayout with the label on the left and a 44dp tick image on the right. The
     * caller sets isSelected on the FrameLayout, and a ViewGroup passes its selected state down to
     * its children, which is how the selector image switches between its on and off images.
     */
    private fun buildOptionItemView(item: PreOrderPointUsageOption): View {

        val itemLayout = FrameLayout(ctx).apply {
            id = View.generateViewId()
        }
        val optionTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL
            ).apply { leftMargin = 15.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = item.displayText(ctx) ?: ""
        }
        itemLayout.addView(optionTextView)
        val selectView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt(),
                layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                buildImgSelector(
                    imageIdOn = R.mipmap.ic_cart_select_on,
                    imageIdOff = R.mipmap.ic_cart_select_off,
                )
            )
            // Only the tick image is clickable; tapping the label text does not change the
            // selection.
            setOnClickListener {
                onOptionSelect(item)
            }
        }
        itemLayout.addView(selectView)
        return itemLayout
    }

    /**
     * Tapping the option that is already selected is ignored, so the keyboard and visibility state
     * do not change.
     */
    private fun onOptionSelect(targetOption: PreOrderPointUsageOption) {
        if (targetOption.isSelected) return

        val options = bizData?.pointUsageOptionList ?: return
        // Clears the selected flag on every model item and every row before marking the target,
        // which keeps exactly one option selected in both the data and the views.
        options.forEach { it.isSelected = false }
        usageOptionContainer.children.forEach { it.isSelected = false }

        targetOption.isSelected = true
        val targetIndex = options.indexOf(targetOption)

        // indexOf returns -1 when the option is not in the current list; in that case no row is
        // highlighted, but the model flag stays set.
        if (targetIndex >= 0) {
            val targetView = usageOptionContainer.getChildAt(targetIndex)
            targetView?.isSelected = true
        }

        when {
            // 不使用果豆的情况
            targetOption.nonUse -> {
                ObnotroUIUtil.tryHideKeyboard(usageInputView, true)
                ObnotroUIUtil.inVisible(usageInputContainer)
                ObnotroUIUtil.inVisible(bottomTipView)
            }
            // 限于最大可用果豆的情况
            targetOption.limitedUsage -> {
                ObnotroUIUtil.tryHideKeyboard(usageInputView, true)
                ObnotroUIUtil.inVisible(usageInputContainer)
                ObnotroUIUtil.visible(bottomTipView)
            }
            // 自定义数值的情况
            targetOption.customize -> {
                ObnotroUIUtil.visible(usageInputContainer)
                ObnotroUIUtil.tryShowKeyboard(usageInputView, true)
                ObnotroUIUtil.visible(bottomTipView)
            }
        }
    }

    /**
     * Every view gets a generated id because ConstraintSet links views by id. The views must be
     * added to root before clone(root), since the set only records constraints for children that
     * already exist.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val root = ConstraintLayout(ctx)
        root.layoutParams = viewGroupParams(matchWidth = true)

        // A plain background strip. The title, balance, rules link and close button are not its
        // children; they are laid over it by being centered vertically on it.
        val header = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
            background = buildShapeRect(
                R.color.color_F5F5F5,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "果豆"
        }
        pointsCountView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            textBold()
        }
        useRulesView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "使用规则"
            gravity = Gravity.CENTER
            setOnClickListener {
                outerDelegate?.onPointUsageDialogUsageRulesClicked()
            }
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
        }
        usageOptionContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(matchWidth = true)
        }
        usageInputContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 74.dp.toInt()
            )
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.color_F7F7F7,
                cornersRadiusPx = 4.dp
            )
            // Starts hidden. show() sets its visibility from whether the custom option is
            // selected.
            ObnotroUIUtil.inVisible(this)
        }
        val useLabel = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "使用"
        }
        usageInputView = EditText(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 80.dp.toInt())
            // The text is not saved or restored with view state, so only show() and the watcher
            // ever decide what the field contains.
            isSaveEnabled = false
            gravity = Gravity.CENTER
            background = null
            updatePaddings(10.dp.toInt())
            setTextColor(resources.getCompatColor(R.color.color_101012))
            setHintTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            textBold()
            textSingleLine()
            imeOptions = EditorInfo.IME_ACTION_DONE
            // TYPE_CLASS_NUMBER alone allows only digits, with no sign or decimal point, so the
            // watcher normally sees a non-negative whole number or an empty string.
            inputType = InputType.TYPE_CLASS_NUMBER
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable = resources.getCompatDrawable(R.drawable.cursor_simple_input_blue)
            }
            // Done hides the keyboard and clears focus, and returning true consumes the action.
            // Any other action returns false so it goes through normal handling.
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        ObnotroUIUtil.tryHideKeyboard(v)
                        // 顺便清除焦点
                        v.clearFocus()
                        true
                    }

                    else -> false
                }
            }
        }
        val deductionLabel = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "果豆，抵扣"
        }
        usageInputDedectionAmountView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            textBold()
        }
        bottomTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            // goneTopMargin only applies when the view this is anchored to, usageInputContainer,
            // is GONE. That row is hidden as INVISIBLE here, so the 10dp margin from the
            // ConstraintSet is what is used.
            layoutParams = ConstraintParams().also {
                it.goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "*使用果豆抵扣的订单不可同时使用果币支付"
        }
        confirmBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 50.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "确定"
            background = bgWithCorner(R.color.color_ED7C48, 6.dp)
            // The callback runs before dismiss(), so the listener sees the dialog still showing
            // and the option data already final.
            setOnClickListener {
                outerDelegate?.onPointUsageDialogConfirmBtnClicked()
                dialog.dismiss()
            }
        }

        usageInputContainer.addAll(useLabel, usageInputView, deductionLabel, usageInputDedectionAmountView)
        root.addAll(
            header,
            titleView,
            pointsCountView,
            useRulesView,
            closeBtn,
            usageOptionContainer,
            usageInputContainer,
            bottomTipView,
            confirmBtn
        )

        // 标题栏在顶部，其余内容依次往下排列
        ConstraintSet().apply {
            clone(root)
            top_to_top_of_parent(header)
            fill_horizontal_of_parent(header)
            start_to_start_of_parent(titleView, 15.dp.toInt())
            center_vertical_of(titleView, header)
            start_to_end_of(pointsCountView, titleView)
            center_vertical_of(pointsCountView, header)
            end_to_end_of_parent(closeBtn)
            center_vertical_of(closeBtn, header)
            end_to_start_of(useRulesView, closeBtn)
            center_vertical_of(useRulesView, header)
            top_to_bottom_of(usageOptionContainer, header)
            fill_horizontal_of_parent(usageOptionContainer)
            top_to_bottom_of(usageInputContainer, usageOptionContainer)
            fill_horizontal_of_parent(usageInputContainer, 15.dp.toInt())
            top_to_bottom_of(bottomTipView, usageInputContainer, 10.dp.toInt())
            start_to_start_of_parent(bottomTipView, 15.dp.toInt())
            top_to_bottom_of(confirmBtn, bottomTipView, 15.dp.toInt())
            bottom_to_bottom_of_parent(confirmBtn, 10.dp.toInt())
            fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
            applyTo(root)
        }
        return root
    }

    /**
     * Created after init has run, since property initializers run in declaration order. It is
     * first attached in show(), after the views exist.
     */
    private val inputWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // This is the only place a typed amount is written into the model. Each edit either stores
        // it in the custom option's inputCount and refreshes the deduction label, or reverts the
        // field to the last amount that was accepted.
        override fun afterTextChanged(s: Editable?) {

            val customOption =
                bizData?.pointUsageOptionList?.find { it.customize } ?: run {
                    usageInputDedectionAmountView.text = "¥0.00"
                    return
                }
            // Goes through Double and then Int. Text that cannot be parsed, an empty string, or
            // zero all become 0. A very long input such as "99999999999" saturates to
            // Int.MAX_VALUE, and the max check below then rejects it.
            val customInput = s?.toString()?.toDoubleOrNull()?.toInt()
                ?.takeIf { it > 0 }
                ?: 0

            // A missing or non-positive maximum means no amount can be accepted. The label is
            // reset, and inputCount keeps its old value.
            val maxUsablePoints = bizData?.maxUsablePoints?.takeIf { it > 0 } ?: run {
                usageInputDedectionAmountView.text = "¥0.00"
                return
            }

            // Example: with a maximum of 500 and a stored inputCount of 300, typing "3000" resets
            // the field to "300". That setText runs this watcher again with 300, which passes the
            // check and rewrites inputCount and the label. A stored inputCount of 0 puts "0" in
            // the field, not an empty field.
            if (customInput > maxUsablePoints) {
                usageInputView.setText(customOption.inputCount.toString())
                usageInputView.setSelection(usageInputView.text.length)
                return
            }

            // displayDeductionAmount is read only after inputCount is set, so the label reflects
            // the value just stored.
            customOption.inputCount = customInput
            usageInputDedectionAmountView.text = customOption
                .displayDeductionAmount
                .takeUnless { it.isBlank() }
                ?.let { "¥$it" }
                ?: ""
        }
    }

    companion object {

        /**
         * Used as the fragment tag when show() adds the dialog to the FragmentManager.
         */
        private val TAG by lazy { "GamePlatformBindFeedbackDialog" }

        private val ITEM_HEIGHT by lazy { 40.dp.toInt() }
    }
}
