/*
 * Builds a toolbar view entirely in code: a sorting button, a quick-filter strip, a filters
 * button, and an optional search input with enter and exit buttons, all placed by one
 * ConstraintSet. Popups (the sorting list and one panel per filter type) are wrapped in
 * SimpleAnimatedCollapseContainer and shown inside an outside ViewGroup handed in through
 * setCallback. All results leave through Callback: sorting picks, quick-filter changes after
 * price-range correction, search keywords, the filters-button tap and search cancel. An open
 * filter-group panel takes priority: the sorting button, the filters button, an item tap and
 * handleOuterDismissClick first close it, send one quick-filter result and consume the tap.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.mall.MallParamsV3
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import java.util.ArrayList

/**
 * Every child gets a generated id in init so the ConstraintSet can refer to it; the host must call
 * setCallback before any popup can be attached or any result delivered.
 */
class MallGamePLPToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every user decision made in the toolbar; all calls go through outerDelegate with a
     * safe call, so nothing is sent before setCallback.
     */
    interface Callback {
        fun onInputKeywordResult(keyword: String)
        /**
         * extScenes is PRICE_RANGE_RESTED_BY_FREE only when selecting the free status actually
         * reset the price range, otherwise SIMPLE.
         */
        fun onQuickFiltersResult(
            quickFilterPriceRange: Pair<Int, Int>,
            allQuickFilterItems: List<MallFilterItemUIData>,
            extScenes: MalFilterResultScenes
        )

        /**
         * view is always selectSortingBtn, so the host can anchor UI to it.
         */
        fun onSortingOptionResult(sortingOption: SortingOption, view: View)
        fun onToolbarFilterDialogBtnClicked(view: View)
        fun onCancelSearchModeClicked()
    }

    /**
     * Null until setCallback; until then every result is dropped silently.
     */
    private var outerDelegate: Callback? = null
    private val selectSortingBtn: TextView

    // 快速筛选区
    private val quickFiltersArea: MallGameQuickFiltersLayout
    private val selectFiltersBtn: TextView

    // 搜索区相关
    lateinit var searchInputView: SimpleInputView
    lateinit var enterSearchBtn: View
    lateinit var exitSearchBtn: TextView

    // 弹窗区容器
    private var bottomExtAreaContainer: ViewGroup? = null

    // 排序选项弹窗涉及的View
    private lateinit var sortingOptionsViewPair: Pair<SimpleAnimatedCollapseContainer, MallSortingOptionsView>

    // 排序选项的数据来源
    private val sortingOptionList: MutableList<SortingOption> by lazy {
        // Filled only by inflateSortingOptions; an empty list shows an empty sorting popup.
        ArrayList()
    }

    // 筛选分组弹窗涉及的View
    private val filterGroupViewPairs: MutableMap<MallGameFilterType, Pair<SimpleAnimatedCollapseContainer, ToolbarFilterGroupViewWrapper>> by lazy {
        LinkedHashMap()
    }

    // 当前最新的排序状态
    var currentSortingType: SortingOption = SortingOption.RECOMMEND_SORT
        // 紧跟`排序`文本变化
        private set(value) {
            // The field is stored before the label is changed, so the label always matches the
            // stored option.
            field = value
            val str = when (value) {
                SortingOption.RECOMMEND_SORT -> "推荐排序"
                SortingOption.PRICE_ASC -> "价格升序"
                SortingOption.PRICE_DESC -> "价格降序"
                SortingOption.MAX_DISCOUNT -> "折扣力度"
                SortingOption.NEW_PRODUCT -> "最新发售"
                SortingOption.PRE_SALE -> "即将发售"
                SortingOption.HOT_SORT -> "热门排序"
                SortingOption.DEFAULT_SORT -> "默认排序"
                else -> ""
            }
            // Options outside the listed cases leave the sorting button with empty text.
            selectSortingBtn.text = str
        }

    var supportSearch: Boolean = false
        set(value) {
            field = value
            // Only the enter button follows this flag; the input and exit button stay hidden until
            // inSearchMode is set.
            enterSearchBtn.isVisible = value
            if (!value) return
            // Runs on every assignment of true, so setting it twice inflates the input again.
            searchInputView.inflate(
                InputViewParams.createBySimpleSearchInput(
                    this.resources,
                    callback = object : InputViewCallback {
                        override fun onIMEAction(trimmedStr: String, inputView: SimpleInputView): Boolean {
                            // A blank submit leaves search mode (animated out), a non-blank one
                            // only hides the keyboard; in both cases the trimmed text, possibly
                            // empty, is reported.
                            if (trimmedStr.isBlank()) inSearchMode = false
                            else searchInputView.keyboardVisible = false
                            outerDelegate?.onInputKeywordResult(trimmedStr)
                            return true
                        }

                        override fun getLifecycleOwnerIns(): LifecycleOwner? = null
                    })
            )
        }

    /**
     * Reads the input's visibility, which stays true during the exit animation until its end
     * listener hides the view.
     */
    private var inSearchMode: Boolean
        get() = searchInputView.isVisible
        set(value) {
            // Without search support both entering and leaving are ignored, so the buttons never
            // change.
            if (!supportSearch) return
            if (value) {
                ObnotroUIUtil.visible(searchInputView)
                ObnotroUIUtil.visible(exitSearchBtn)
                // Invisible rather than gone, so the filters button, constrained to this button's
                // start, keeps its place while searching.
                ObnotroUIUtil.inVisible(enterSearchBtn)
                // Clears any earlier keyword every time search opens.
                searchInputView.setInputText("")

                try {
                    searchInputView.startAnimation(searchInputInAnim)
                } catch (e: Exception) {
                    // If the animation cannot start the keyboard is shown at once; normally it
                    // opens in the enter animation's end listener.
                    searchInputView.keyboardVisible = true
                }
            } else {
                try {
                    searchInputView.startAnimation(searchInputOutAnim)
                } catch (e: Exception) {
                    // Same hiding as the exit animation's end listener, done at once when the
                    // animation cannot start.
                    ObnotroUIUtil.hide(searchInputView)
                    ObnotroUIUtil.hide(exitSearchBtn)
                    ObnotroUIUtil.visible(enterSearchBtn)
                    searchInputView.keyboardVisible = false
                }
            }
        }

    /**
     * Reads and writes the selected state of the filters button, which
     * switches its text colour and icon selectors.
     */
    var isFiltersBtnSelected: Boolean
        get() = selectFiltersBtn.isSelected
        set(value) {
            selectFiltersBtn.isSelected = value
        }

    private var isSortingOptionDialogShowing: Boolean
        get() {
            // False until the pair exists, so querying never creates views.
            return if (::sortingOptionsViewPair.isInitialized) sortingOptionsViewPair.first.isContentShowing() else false
        }
        set(value) {
            if (!::sortingOptionsViewPair.isInitialized)
                // Created on the first assignment, even an assignment of false, which then just
                // dismisses a container that was never shown.
                sortingOptionsViewPair = SimpleAnimatedCollapseContainer(context)
                    .to(MallSortingOptionsView.createChildIns(context))
            val (container, view) = sortingOptionsViewPair
            if (value) {
                // The list is rebuilt with the current choice on every opening, so changes from
                // inflateSortingOptions appear; a pick closes the popup, updates the label, then
                // notifies.
                view.inflate(sortingOptionList, currentSortingType) { selectedSorting ->
                    isSortingOptionDialogShowing = false
                    currentSortingType = selectedSorting
                    outerDelegate?.onSortingOptionResult(selectedSorting, selectSortingBtn)
                }
                container.setContentView(view)
                addToDialogContainer(container)
                container.show(false)
            } else container.dismiss()
        }

    /**
     * Public read-only view of the popup state so hosts cannot open it.
     */
    val sortingOptionDialogShowing: Boolean
        get() = isSortingOptionDialogShowing

    private val isAnyFilterGroupShowing: Boolean
        get() {
            // Stops at the first panel whose content is showing; with no panels created the result
            // is false.
            filterGroupViewPairs.keys.forEach {
                filterGroupViewPairs[it]?.takeIf { pair ->
                    pair.first.isContentShowing()
                }?.let {
                    return true
                }
            }
            return false
        }


    /**
     * Loaded on first entry into search mode; the keyboard opens only after the slide-in ends, so
     * it does not pop up over a moving view.
     */
    private val searchInputInAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.translate_right_in).apply {
            this.interpolator = DecelerateInterpolator()
            this.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    searchInputView.keyboardVisible = true
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    /**
     * Hiding the input and restoring the enter button wait for the slide-out to finish so the
     * animation stays visible.
     */
    private val searchInputOutAnim by lazy {

        AnimationUtils.loadAnimation(context, R.anim.translate_right_out).apply {
            this.interpolator = AccelerateInterpolator()
            this.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    ObnotroUIUtil.hide(searchInputView)
                    ObnotroUIUtil.hide(exitSearchBtn)
                    ObnotroUIUtil.visible(enterSearchBtn)
                    searchInputView.keyboardVisible = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }


    init {
        // buildShapeRect comes from the widget DSL; its result is set as this toolbar's
        // background.
        background = buildShapeRect()
        selectSortingBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = BAR_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "推荐排序"
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            updatePaddings(start = 15.dp.toInt(), end = 8.dp.toInt())
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_mall_select_orders))
            // With a filter panel open, the tap only closes it and reports filters; a second tap
            // toggles the sorting popup.
            setOnClickListener {
                if (handleIfNeedNotifyFilterItems()) return@setOnClickListener
                isSortingOptionDialogShowing = !isSortingOptionDialogShowing
            }
        }

        quickFiltersArea = MallGameQuickFiltersLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = FILTERS_AREA_HEIGHT)
            // Stays gone until inflateQuickFilters gets a non-empty list; while gone,
            // notifyQuickFiltersResult sends nothing.
            visibility = View.GONE
        }

        selectFiltersBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = BAR_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "筛选"
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            updatePaddings(start = 8.dp.toInt(), end = 15.dp.toInt())
            // Color selector replacing the plain color set above, so the text color follows
            // isFiltersBtnSelected.
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.color_ED7C48),
                    resources.getCompatColor(R.color.color_101012),
                    false
                )
            )
            // Icon selector keyed to the same selected state as the text color.
            setDrawableStart(
                buildImgSelector(
                    R.drawable.ic_mall_select_filters_on,
                    imageIdOff = R.drawable.ic_mall_select_filters,
                    onWithPress = false
                )
            )
            isSelected = false
            // Same priority as the sorting button: an open filter panel is closed and reported
            // instead of calling the host.
            setOnClickListener { view ->
                if (handleIfNeedNotifyFilterItems()) return@setOnClickListener
                outerDelegate?.onToolbarFilterDialogBtnClicked(view)
            }
        }


        searchInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 30.dp.toInt())
            isClickable = true
            // Hidden until inSearchMode becomes true.
            isVisible = false
        }


        enterSearchBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 28.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.search_gray))
            setOnClickListener {
                inSearchMode = true
            }
            // Shown only when supportSearch is set to true.
            isVisible = false
        }

        exitSearchBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 58.dp.toInt(), heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "取消"
            gravity = Gravity.CENTER
            // Opaque background so the button covers the toolbar controls it overlaps in search
            // mode.
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
            setOnClickListener {
                inSearchMode = false
                outerDelegate?.onCancelSearchModeClicked()
            }
            isVisible = false
        }

        // Children must be added before the ConstraintSet clones this layout, or their constraints
        // would not be captured.
        addAll(
            selectSortingBtn, quickFiltersArea, selectFiltersBtn, searchInputView,
            exitSearchBtn, enterSearchBtn
        )

        ConstraintSet().apply {
            clone(this@MallGamePLPToolBar)
            start_to_start_of_parent(selectSortingBtn)
            top_to_top_of_parent(selectSortingBtn)
            // The quick-filter strip is centered horizontally between the sorting and filters
            // buttons and vertically on the sorting button.
            center_horizontal_of(quickFiltersArea, selectSortingBtn, selectFiltersBtn)
            center_vertical_of(quickFiltersArea, selectSortingBtn)
            // The filters button ends at the search button's start; when that button is gone,
            // ConstraintLayout collapses it at the parent end.
            end_to_start_of(selectFiltersBtn, enterSearchBtn)
            top_to_top_of(selectFiltersBtn, selectSortingBtn)
            top_to_top_of_parent(enterSearchBtn)
            bottom_to_bottom_of_parent(enterSearchBtn)
            end_to_end_of_parent(enterSearchBtn, 10.dp.toInt())
            top_to_top_of_parent(exitSearchBtn)
            bottom_to_bottom_of_parent(exitSearchBtn)
            end_to_end_of_parent(exitSearchBtn)
            top_to_top_of_parent(searchInputView)
            bottom_to_bottom_of_parent(searchInputView)
            start_to_start_of_parent(searchInputView, 15.dp.toInt())
            // In search mode the input spans from a 15dp start inset to the cancel button, drawn
            // over the controls beneath it.
            end_to_start_of(searchInputView, exitSearchBtn)
            applyTo(this@MallGamePLPToolBar)
        }
    }

    fun inflateSortingOptions(
        sortingOptions: List<SortingOption>,
        selectedOption: SortingOption
    ) {
        // An open popup is closed first so it never shows a stale list.
        if (isSortingOptionDialogShowing) isSortingOptionDialogShowing = false
        sortingOptionList.clear()
        sortingOptionList.addAll(sortingOptions)
        // Updates the label without notifying the host.
        currentSortingType = selectedOption
    }

    fun resetSortingOptions(
        resetTo: SortingOption = SortingOption.RECOMMEND_SORT,
        notifyResult: Boolean = true,
    ) {
        // Closes the popup, creating the pair if it does not exist yet.
        isSortingOptionDialogShowing = false
        currentSortingType = resetTo
        if (notifyResult)
            // The host is told about the reset by default; pass false when it already knows.
            outerDelegate?.onSortingOptionResult(currentSortingType, selectSortingBtn)
    }

    /// 快速筛选区等
    fun inflateQuickFilters(quickFilters: List<UIBeanObject>) {
        quickFiltersArea.inflateFilters(
            quickFilters,
            object : MallGameQuickFiltersLayout.Callback {
                override fun onFilterGroupClicked(filterGroup: MallFilterGroupUIData, view: View) {
                    // Group taps go straight to showFilterItems, which handles the toggle between
                    // panels itself.
                    showFilterItems(filterGroup)
                }

                override fun onFilterItemClicked(item: MallFilterItemUIData, view: View) {
                    // With a panel open, an item tap only closes it and reports once; otherwise
                    // the sorting popup closes and the change is reported.
                    if (handleIfNeedNotifyFilterItems()) return
                    if (isSortingOptionDialogShowing) isSortingOptionDialogShowing = false
                    notifyQuickFiltersResult()
                }
            }

        )
        // Visibility follows list emptiness; an empty list therefore also disables all
        // quick-filter notifications.
        quickFiltersArea.isVisible = quickFilters.isNotEmpty()
    }


    /**
     * Fixes the price range before reporting and returns the scene the host receives with the
     * result.
     */
    private fun onPreNotifyQuickFiltersResult(): MalFilterResultScenes {
        var scenes: MalFilterResultScenes = MalFilterResultScenes.SIMPLE

        // 对价格区间进行越界更新
        quickFiltersArea.getPriceRangeFilter()?.checkPriceRangeCorrected()

        // 当选中`免费`选项时, 需要重置价格区间
        if (quickFiltersArea.isPriceStatusFreeSelected()) {
            // Example: free status selected while a price range was set, so the range is reset and
            // the scene becomes PRICE_RANGE_RESTED_BY_FREE; if nothing needed resetting it stays
            // SIMPLE.
            if (quickFiltersArea.resetPriceRangeIfNeeded()) {
                scenes = MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE
            }
        }

        // Refreshes the strip so corrected or reset values are on screen before the host is
        // called.
        syncQuickFiltersUIStatus()
        return scenes
    }

    // 结果通知之后的处理点, 目前为空
    private fun onPostNotifyQuickFiltersResult() {

    }


    // 针对`结果通知`的收敛点
    private fun notifyQuickFiltersResult() {
        // Single exit for quick-filter results; with the strip hidden no result is sent and the
        // pre/post hooks are skipped.
        if (quickFiltersArea.isVisible) {
            val extScenes = onPreNotifyQuickFiltersResult()
            // Without a selected range the default range from MallParamsV3 is sent.
            outerDelegate?.onQuickFiltersResult(
                quickFiltersArea.getSelectedPriceRange() ?: MallParamsV3.DEF_PRICE_FILTER_RANGE,
                quickFiltersArea.getAllFilterItems(),
                extScenes
            )
            onPostNotifyQuickFiltersResult()
        }
    }

    // 针对`筛选项是否需要通知出去`, 该条件还会间接影响排序选项的点击
    private fun handleIfNeedNotifyFilterItems(): Boolean {
        // Gathers the showing containers first, then dismisses them, so the scan does not depend
        // on dismiss changing state mid-loop.
        val showingGroupContainers =
            filterGroupViewPairs.keys.mapNotNull { key ->
                filterGroupViewPairs[key]?.takeIf { it.first.isContentShowing() }?.first
            }
        if (showingGroupContainers.isNotEmpty()) {
            showingGroupContainers.forEach {
                it.dismiss()
            }
            // One result for all closed panels, not one per panel.
            notifyQuickFiltersResult()
            // True means the caller's own action must be skipped because this tap was used to
            // close panels.
            return true
        }
        return false
    }


    /// 展示筛选分组弹窗:
    /// 1. 有一个筛选分组正在显示: 1.1 点击的筛选分组是正在显示的: 关闭分组弹窗 1.2 点击的非正在显示的: 关闭正在显示的分组弹窗, 显示被点击的
    /// 2. 没有任何筛选分组正在显示: 显示被点击的
    private fun showFilterItems(filterGroup: MallFilterGroupUIData) {
        // Example: panel A open and A tapped again, so A closes, filters are reported and the
        // method returns; panel A open and B tapped, so A closes without a report and B opens
        // below.
        filterGroupViewPairs.keys.forEach {
            filterGroupViewPairs[it]?.takeIf { it1 ->
                it1.first.isContentShowing()
            }?.let { (container, _) ->
                if (it == filterGroup.filterType) {
                    container.dismiss()
                    notifyQuickFiltersResult()
                    return
                }
                container.dismiss()
            }
        }
        // The sorting popup and a filter panel share the outside container, so the sorting popup
        // is closed before a panel opens.
        if (isSortingOptionDialogShowing) isSortingOptionDialogShowing = false

        // Reuses the panel for this filter type or creates and stores one on first use.
        val (container, inflaterView) = filterGroupViewPairs[filterGroup.filterType] ?: run {
            val container = SimpleAnimatedCollapseContainer(context)
            val inflaterView = ToolbarFilterGroupViewWrapper(context)
            val pair = Pair<SimpleAnimatedCollapseContainer, ToolbarFilterGroupViewWrapper>(
                container, inflaterView
            )
            filterGroupViewPairs[filterGroup.filterType] = pair
            pair
        }

        // Defensive close so show below starts from a dismissed state.
        if (container.isContentShowing()) {
            container.dismiss()
        }
        when (filterGroup.filterType) {
            else -> {
                // The panel is rebuilt from the tapped group's data on every opening.
                inflaterView.raw.inflate(filterGroup, null)
            }
        }
        container.setContentView(inflaterView)
        addToDialogContainer(container)
        // The same call used for the sorting popup.
        container.show(false)
    }

    private fun addToDialogContainer(view: SimpleAnimatedCollapseContainer) {
        // Empties the outside container first so it holds only one popup at a time; with no
        // container set, nothing is attached and show still runs.
        bottomExtAreaContainer?.removeAllViews()
        bottomExtAreaContainer?.addView(view, viewGroupParams(true, true))
        // Tapping the container itself closes it and sends the quick-filter result, for the
        // sorting popup as well as filter panels.
        view.setOnClickListener {
            view.dismiss()
            notifyQuickFiltersResult()
        }
    }

    /**
     * For the host's outside taps: returns true when an open filter panel or the sorting popup was
     * closed, filter panels checked first.
     */
    fun handleOuterDismissClick(): Boolean {
        // 1.添加筛选项相关处理
        if (handleIfNeedNotifyFilterItems()) return true
        //  2. 添加排序弹窗相关处理
        if (isSortingOptionDialogShowing) {
            isSortingOptionDialogShowing = false
            return true
        }
        return false
    }

    fun dismissSortingOptionDialog() {
        isSortingOptionDialogShowing = false
    }


    /**
     * Both are held until replaced; the outside container receives every popup this toolbar shows.
     */
    fun setCallback(dialogAreaContainer: ViewGroup, callback: Callback) {
        this.bottomExtAreaContainer = dialogAreaContainer
        this.outerDelegate = callback
    }

    /**
     * Public so the host can refresh the strip after changing filter data; does nothing while the
     * strip is hidden.
     */
    fun syncQuickFiltersUIStatus() {
        if (quickFiltersArea.isVisible) quickFiltersArea.syncUIStatus()
    }

    companion object {
        /**
         * The sorting and filters buttons share this height; the strip is shorter and centered on
         * the sorting button.
         */
        private val BAR_HEIGHT = 40.dp.toInt()
        private val FILTERS_AREA_HEIGHT = 24.dp.toInt()
    }
}
