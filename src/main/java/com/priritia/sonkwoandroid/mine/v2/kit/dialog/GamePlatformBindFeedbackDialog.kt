/*
 * Builds a bottom dialog entirely in code that asks why a Steam or Epic platform binding was not
 * finished and reports the chosen reason. The constructor builds the view tree once and configures
 * the BottomUIDialog. Each show call stores the data and callback, sets the title, clears the
 * selection and rebuilds the option rows. Tapping a row selects it and enables the submit button.
 * Submitting dismisses the dialog and passes the stored data, the selected option and the clicked
 * view to the Callback.
 */
package com.priritia.sonkwoandroid.mine.v2.kit.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.base.work.platform.GamePlatformEnum
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorEnableSelector
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformFeedbackUIData

/**
 * 游戏平台绑定未完成时的问题反馈弹窗
 */
class GamePlatformBindFeedbackDialog(private val ctx: Context) {
    /**
     * Both values are lazy, so the 40dp row height is converted to pixels once, on first access.
     */
    companion object {
        private val TAG : String by lazy { "GamePlatformBindFeedbackDialog" }
        private val ITEM_HEIGHT: Int by lazy { 40.dp.toInt() }
    }
    /**
     * Assigned in init before any click can happen; the button listeners read it only when tapped.
     */
    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams

    /**
     * Called only from the submit button, and only when both the feedback data and a selected
     * option are present.
     */
    interface Callback {
        fun onFeedbackOptionConfirmed(
            feedbackData: GamePlatformFeedbackUIData,
            selectedOption: GamePlatformFeedbackUIData.FeedBackOptionUIData,
            view: View
        )
    }
    /**
     * Runs before the property initializers declared further down, so fabricateContentView must
     * only assign lateinit views here; later initializers such as those for selectedFeedbackOption
     * and outerDelegate run afterwards and set them to null.
     */
    init {
        dialog = BottomUIDialog(fabricateContentView())
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            backgroundDrawable =
                buildShapeRect(
                    R.color.color_F5F5F5,
                    cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
                )
        }
    }

    private lateinit var optionScroller: ViewGroup

    private lateinit var optionContainer: ViewGroup

    private lateinit var negativeBtn : View
    private lateinit var positiveBtn : View

    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView

    /**
     * Set by show and read at click time to map the selected option back to a row and to fill the
     * callback.
     */
    private var feedbackData: GamePlatformFeedbackUIData? = null

    /**
     * The getter returns a copy, so changing the returned object has no effect until it is
     * assigned back here, which pushes it through update.
     */
    var dialogConfig: UiDialogParams
        set(value) {
            dialogParams.update(value)
        }
        get() = dialogParams.copy()

    /**
     * The data and callback are stored before the platform check, so for any platform other than
     * STEAM or EPIC they are replaced even though the dialog is not shown.
     */
    fun show(
        feedbackData: GamePlatformFeedbackUIData,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        this.feedbackData = feedbackData
        this.outerDelegate = callback

        // Other platform kinds return from show here, before the rows are rebuilt and before
        // dialog.show.
        titleView.text = when (feedbackData.platformKind) {
            GamePlatformEnum.STEAM -> {
                "您没有完成Steam绑定"
            }
            GamePlatformEnum.EPIC -> {
                "您没有完成Epic绑定"
            }
            else -> return
        }
        // Clears the selection left from an earlier show, which unselects the old rows and
        // disables submit before they are replaced.
        setSelectedFeedbackOption(null)

        inflateDataList(feedbackData.feedbackOptionList)

        dialog.show(fragmentManager, TAG)
    }

    /**
     * Rebuilds one row per option in list order, so a row's child index matches its option's
     * index; setSelectedFeedbackOption relies on this.
     */
    private fun inflateDataList(
        dataList: List<GamePlatformFeedbackUIData.FeedBackOptionUIData>
    ){
        optionContainer.removeAllViews()
        dataList.forEachIndexed { index, data ->
            optionContainer.addView(
                buildOptionItemView(data).apply {
                    setOnClickListener {
                        onFeedbackOptionClicked(data)
                    }
                }
            , LinearParams(true, heightPX = ITEM_HEIGHT).apply {
                    // Only the last row gets the larger bottom gap; with three options, indices 0
                    // and 1 get 8dp and index 2 gets 20dp.
                    updateMargins(
                        start = 15.dp.toInt(),
                        bottom = if (index == dataList.lastIndex) 20.dp.toInt() else 8.dp.toInt()
                    )
                }
            )
        }
    }

    /**
     * Also read by the submit listener; null means nothing is chosen.
     */
    private var selectedFeedbackOption: GamePlatformFeedbackUIData.FeedBackOptionUIData? = null

    /**
     * Rebuilds the visual state from scratch: every row is unselected and submit is disabled, then
     * only the matching row is selected and submit enabled.
     */
    private fun setSelectedFeedbackOption(option: GamePlatformFeedbackUIData.FeedBackOptionUIData?){
        selectedFeedbackOption = option
        // The value is stored even when the views do not exist yet; only the view update is
        // skipped.
        if(!::optionContainer.isInitialized) return
        if(!::positiveBtn.isInitialized) return

        optionContainer.children.forEach { it.isSelected = false }
        positiveBtn.isEnabled = false
        if(option != null){
            // The row is found by the option's position in the stored list via equals, so with
            // duplicate entries the first match is selected. An option not in the list gives -1,
            // no row is found and submit stays disabled.
            feedbackData?.feedbackOptionList?.let { dataList ->
                val indexOf = dataList.indexOf(option)
                optionContainer.children.toList().getOrNull(indexOf)?.let {
                    it.isSelected = true
                    positiveBtn.isEnabled = true
                }
            }
        }

    }

    private fun onFeedbackOptionClicked(option: GamePlatformFeedbackUIData.FeedBackOptionUIData)
    {
        setSelectedFeedbackOption(option)
    }

    private var outerDelegate: Callback? = null

    /**
     * The layout params set here are replaced by the ones passed to addView in inflateDataList.
     */
    private fun buildOptionItemView(option: GamePlatformFeedbackUIData.FeedBackOptionUIData): View {
        return AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = option.title ?: ""
            // This later assignment overrides the START gravity above, so the text is centered.
            gravity = Gravity.CENTER
            background = buildShapeRectSelector(
                solidColorOnId = R.color.color_30313e,
                solidColorOffId = R.color.bsc_color_white,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorOn = R.color.color_E7E7E7,
                strokeColorOff = R.color.color_E7E7E7,
            )
            // This selector replaces the plain text color set earlier, so the text color follows
            // the view's selected state, in step with the background selector.
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.bsc_color_white),
                    resources.getCompatColor(R.color.color_101012)
                )
            )
            // Rows start unselected; setSelectedFeedbackOption later sets the state that switches
            // the background and text colors.
            isSelected = false
        }
    }

    /**
     * Every child gets a generated id because ConstraintSet addresses views by id.
     */
    private fun fabricateContentView(): ConstraintLayout {
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        subTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "请选择您遇到的问题，我们将持续提升使用体验"
        }

        // A ScrollView holds only one child, so the rows go into the LinearLayout below and the
        // scroller wraps it.
        optionScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            // Caps the option area at 300dp; longer lists scroll inside it.
            layoutParams = ConstraintParams(true).apply {
                matchConstraintMaxHeight = 300.dp.toInt()
            }
        }

        optionContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(true)
        }

        negativeBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 52.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "没有问题"
            textBold()
            gravity = Gravity.CENTER
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
            // Only dismisses; no callback is made for this choice.
            setOnClickListener {
                dialog.dismiss()
            }
        }

        positiveBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 52.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "提交"
            textBold()
            gravity = Gravity.CENTER
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
            // Replaces the plain text color with an enabled-state selector, so the label color
            // shows whether submitting is possible.
            setTextColor(
                buildColorEnableSelector(
                    resources.getCompatColor(R.color.color_ED7C48),
                    resources.getCompatColor(R.color.color_C9C7CF)
                )
            )
            // Kept disabled until setSelectedFeedbackOption finds a matching row.
            isEnabled = false
            // The dialog is dismissed first. If the data or selection is null, the return leaves
            // the listener and no callback is made.
            setOnClickListener {
                dialog.dismiss()
                outerDelegate?.let { delegate ->
                    delegate.onFeedbackOptionConfirmed(
                        feedbackData?: return@setOnClickListener,
                        selectedFeedbackOption?: return@setOnClickListener,
                        it
                    )
                }
            }
        }

        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)

            // The container must be inside the scroller and all views added before the
            // ConstraintSet clone, because clone copies only children already present.
            optionScroller.addView(optionContainer)
            addAll(
                titleView,subTitleView,optionScroller,
                positiveBtn,negativeBtn
            )

            val layout = this
            ConstraintSet().apply {
                // clone copies the constraints of the current children, and applyTo then writes
                // the edited set back onto the same layout.
                clone(layout)

                top_to_top_of_parent(titleView, 20.dp.toInt())
                center_horizontal_of_parent(titleView)

                top_to_bottom_of(subTitleView, titleView, 6.dp.toInt())
                center_horizontal_of_parent(subTitleView)

                top_to_bottom_of(optionScroller, subTitleView, 10.dp.toInt())
                // Title, subtitle and scroller are stacked vertically with 20dp, 6dp and 10dp
                // gaps.
                fill_horizontal_of_parent(optionScroller)

                top_to_bottom_of(negativeBtn, optionScroller, 5.dp.toInt())
                start_to_start_of_parent(negativeBtn)
                // The two buttons point at each other and at opposite parent edges, forming a
                // horizontal chain that shares one row.
                end_to_start_of(negativeBtn, positiveBtn)

                // The positive button aligns its top with the negative button, so both sit 5dp
                // below the scroller.
                top_to_top_of(positiveBtn, negativeBtn)
                start_to_end_of(positiveBtn, negativeBtn)
                end_to_end_of_parent(positiveBtn)

                applyTo(layout)
            }
        }
    }
}
