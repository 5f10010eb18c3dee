/*
 * Builds a centred dialog, entirely in code, that lists join-condition check results as rows. Each
 * row shows a title and, depending on its state, either a "去完成" button or a check icon. The
 * constructor builds the whole view tree through fabricateContentView, which also fills the
 * lateinit view fields, so every public method can rely on them. show stores the callback and the
 * results, rebuilds the rows and displays the dialog. refresh copies new checkResult values onto
 * the stored results and redraws; row clicks and the dialog's show and dismiss events go to the
 * callback kept by show.
 */
package com.priritia.sonkwoandroid.limitation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

/**
 * 参与条件检查弹窗：逐项展示条件及其完成状态，未完成项可点击去完成。
 */
internal class JoinLimitationCheckDialog(private val ctx: Context) {
    /**
     * Passed as the fragment tag when show displays the dialog.
     */
    companion object {
        private val TAG by lazy {
            "JoinLimitationCheckDialog"
        }
    }

    /**
     * Receives clicks on unfinished rows as well as the dialog's show and dismiss events, which
     * the listener set in init forwards.
     */
    interface Callback : UiDialogListener {
        fun onJoinLimitationItemClicked(item: JoinLimitationEnum)
    }

    private val dialog: CenterUIDialog

    /**
     * Holds the Result objects given to show, in their original order; refresh writes new
     * checkResult values into these objects.
     */
    private val resultShowList: MutableList<JoinLimitationChecker.Result> by lazy { mutableListOf() }

    private lateinit var topBgImgView: ImageView
    private lateinit var closeBtn: View
    private lateinit var itemContainer: ViewGroup
    private lateinit var itemScroller: ViewGroup
    private lateinit var loadingView: LoadingStateView

    private val dialogParams: UiDialogParams

    /**
     * fabricateContentView runs first, so the lateinit views exist before the dialog or any public
     * method uses them. The listener set below forwards to outerDelegate, which stays null until
     * show is called, so events before then are dropped.
     */
    init {
        dialog = CenterUIDialog(fabricateContentView())
        dialogParams = dialog.params.apply {
            // The back key closes the dialog; taps outside it do not.
            cancelable = true
            cancelableOutside = false
            backgroundDrawable = buildShapeRectGradient(
                colorsIdArray = intArrayOf(R.color.color_E9E5F4, R.color.color_FDE4D9, R.color.color_FCD9EB),
                orientation = GradientDrawable.Orientation.TL_BR,
                cornersRadiusPx = 20.dp,
            )
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                    outerDelegate?.onDialogShow(dialog)
                }

                override fun onDialogDismiss(dialog: IUIDialog) {
                    outerDelegate?.onDialogDismiss(dialog)
                }
            }
        }
    }

    /**
     * Read as matchConstraintMaxHeight of the scroll area, so the list grows to at most 300dp and
     * scrolls beyond that.
     */
    private val areaMaxHeightPx: Int
        get() = 300.dp.toInt()

    /**
     * The getter hands back a copy, so changing the returned object has no effect until it is
     * assigned back; the setter merges values into the params the dialog already holds.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(newParams) {
            dialogParams.update(newParams)
        }

    private var outerDelegate: Callback? = null

    /**
     * Reads false when the loading view is missing or not visible. The setter does nothing when
     * the view is missing or has no parent, and otherwise shows or hides the default loading
     * state.
     */
    var loadingViewVisible: Boolean
        get() = this::loadingView.isInitialized && loadingView.visibility == View.VISIBLE
        set(newVisible) {
            if (!this::loadingView.isInitialized) {
                return
            }
            loadingView.apply {
                if (parent == null) {
                    return@apply
                }
                val viewParams = if (newVisible) {
                    IUIStateView.Params.createByShowDefLoading()
                } else {
                    IUIStateView.Params.createByHideStateView()
                }
                handleUIStateView(viewParams)
            }
        }


    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Each call replaces the callback, the top image and all rows. With three results, three 50dp
     * rows are added with top margins 0, 8dp and 8dp.
     */
    fun show(
        inSecKilEventStyle: Boolean = false,
        resultList: List<JoinLimitationChecker.Result>,
        callback: Callback,
        fragmentManager: FragmentManager
    ) {
        outerDelegate = callback
        if (inSecKilEventStyle) {
            ctx.resources.let { res ->
                topBgImgView.setImageDrawable(
                    res.getCompatDrawable(R.drawable.bg_join_limitation_dialog_top_in_sec_kil)
                )
            }
        } else {
            // Clears any sec-kill image left from an earlier show on this same instance.
            topBgImgView.setImageDrawable(null)
        }
        // Old rows are removed before new ones are added, so calling show again does not duplicate
        // rows.
        itemContainer.removeAllViews()
        resultShowList.clear()
        resultShowList.addAll(resultList)
        resultShowList.forEachIndexed { index, result ->
            itemContainer.addView(
                fabricateItemView(result),
                LinearParams(matchWidth = true, heightPX = 50.dp.toInt()).apply {
                    topMargin = if (index > 0) 8.dp.toInt() else 0
                }
            )
        }
        dialog.show(fragmentManager, TAG)
    }

    /**
     * Returns false, changing nothing, until show has put rows on screen, and again after clear.
     * Each shown item takes checkResult from the first entry in resultList with the same
     * checkItemKind. Kinds that were not shown are ignored, and shown items with no match keep
     * their old result, so the row count and order never change here.
     */
    fun refresh(resultList: List<JoinLimitationChecker.Result>): Boolean {
        if (resultShowList.isEmpty() || itemContainer.childCount <= 0) {
            return false
        }
        resultShowList.forEach { resultShowItem ->
            resultList.firstOrNull {
                it.checkItemKind == resultShowItem.checkItemKind
            }?.let {
                resultShowItem.checkResult = it.checkResult
            }
        }
        // Rows are rebuilt rather than edited, because a row's button content and click handling
        // are fixed when it is built.
        itemContainer.removeAllViews()
        resultShowList.forEachIndexed { index, result ->
            itemContainer.addView(
                fabricateItemView(result),
                LinearParams(matchWidth = true, heightPX = 50.dp.toInt()).apply {
                    topMargin = if (index > 0) 8.dp.toInt() else 0
                }
            )
        }
        return true
    }

    /**
     * Empties the stored results and rows, so refresh returns false until show runs again.
     */
    fun clear() {
        try {
            resultShowList.clear()
            itemContainer.removeAllViews()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one row: a bold one-line title at the start and a 56×22dp gradient pill at the end.
     * Binding phone and binding WeChat get a leading icon. The pill's content depends on the
     * result state.
     */
    private fun fabricateItemView(resultItem: JoinLimitationChecker.Result): View {
        return resultItem.checkItemKind.let { checkItemKind ->
            FrameLayout(ctx).apply {
                id = View.generateViewId()
                background = buildShapeRect(
                    solidColorId = R.color.color_FFF8F5,
                    cornersRadiusPx = 10.dp,
                    strokeWidthPx = 0.5f.dp.toInt(),
                    strokeColorId = R.color.color_F6BA9E,
                )
                addAll(
                    AppCompatTextView(ctx).apply {
                        id = View.generateViewId()
                        layoutParams = FrameParams(
                            horizontalMargin = 10.dp.toInt(),
                            layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL,
                        )
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
                        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                        textBold()
                        textLinesLimit(1)
                        // A null desc gives an empty title rather than the text "null".
                        text = checkItemKind.desc ?: ""
                    }.apply {
                        when (checkItemKind) {
                            JoinLimitationEnum.BIND_PHONE -> R.drawable.ic_limitation_check_bind_phone
                            JoinLimitationEnum.BIND_WECHAT -> R.drawable.ic_limitation_check_bind_wechat
                            else -> null
                        }?.let { drawableRes ->
                            this.setDrawableStart(
                                resources.getCompatDrawable(drawableRes),
                                5.dp.toInt()
                            )
                        }
                    },
                    FrameLayout(ctx).apply {
                        id = View.generateViewId()
                        layoutParams = FrameParams(
                            widthPX = 56.dp.toInt(),
                            heightPX = 22.dp.toInt(),
                            horizontalMargin = 10.dp.toInt(),
                            layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL,
                        )
                        background = buildShapeRectGradient(
                            R.color.color_FF3E3D,
                            R.color.color_FF903C,
                            cornersRadiusPx = 90.dp,
                        )
                        setOnClickListener {
                            outerDelegate?.onJoinLimitationItemClicked(checkItemKind)
                        }
                        // unComplete is tested first, so a result reporting both flags shows
                        // "去完成". Only this branch keeps the click listener set above; the other
                        // branches clear it.
                        if (resultItem.unComplete) {
                            addView(
                                AppCompatTextView(ctx).apply {
                                    id = View.generateViewId()
                                    layoutParams = FrameParams(
                                        layoutGravity = Gravity.CENTER,
                                    )
                                    includeFontPadding = false
                                    gravity = Gravity.CENTER
                                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
                                    setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                                    textBold()
                                    textLinesLimit(1)
                                    text = "去完成"
                                }
                            )
                        } else if (resultItem.hasCompleted) {
                            addView(
                                AppCompatImageView(ctx).apply {
                                    id = View.generateViewId()
                                    layoutParams = FrameParams(
                                        widthPX = 16.dp.toInt(),
                                        heightPX = 14.dp.toInt(),
                                        layoutGravity = Gravity.CENTER,
                                    )
                                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    resources.getCompatDrawable(R.drawable.ic_positive_16)?.let { drawable ->
                                        setImageDrawable(drawable)
                                    } ?: setImageDrawable(null)
                                }
                            )
                            // Completed rows show the check icon but no longer report clicks.
                            setOnClickListener(null)
                        } else {
                            // A result that is neither unfinished nor completed leaves the pill
                            // empty and not clickable.
                            setOnClickListener(null)
                        }
                    },
                )
            }
        }
    }

    /**
     * Builds a ConstraintLayout 305dp wide. The four children are added first, and the constraints
     * are applied afterwards through a ConstraintSet. The lateinit fields are assigned as each
     * child is created, so the constraint block can refer to them.
     */
    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(widthPX = 305.dp.toInt())
            addAll(
                AppCompatImageView(context).apply {
                    id = View.generateViewId()
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = ConstraintParams(
                        matchWidth = true,
                        heightPX = 105.dp.toInt()
                    )
                    setImageDrawable(null)
                }.also {
                    // The top image starts empty; show decides whether it gets the sec-kill
                    // background.
                    topBgImgView = it
                },
                AppCompatImageView(ctx).apply {
                    id = View.generateViewId()
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = ConstraintParams(
                        widthPX = 44.dp.toInt(),
                        heightPX = 44.dp.toInt(),
                    )
                    resources.getCompatDrawable(R.drawable.ic_negative_black)?.let {
                        setImageDrawable(it)
                    } ?: setImageDrawable(null)
                    // Closing through this button goes through dialog.dismiss, so onDialogDismiss
                    // still reaches the callback.
                    setOnClickListener {
                        dialog.dismiss()
                    }
                }.also {
                    closeBtn = it
                },
                ScrollView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintParams(
                        matchWidth = true,
                    ).apply {
                        matchConstraintMaxHeight = areaMaxHeightPx
                    }
                    // Height is left to the constraints below and capped by areaMaxHeightPx.
                    isVerticalScrollBarEnabled = false
                }.also {
                    itemScroller = it
                },
                LoadingStateView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintParams(
                        matchWidth = true,
                        matchHeight = true,
                    )
                    // Starts hidden. It is match-width and match-height and centred, so when shown
                    // it covers the whole dialog.
                    ObnotroUIUtil.hide(this)
                }.also {
                    loadingView = it
                },
            )

            // clone copies the children's current layout params into the set. applyTo writes the
            // set back, so constraints added between the two steps take effect only at applyTo.
            ConstraintSet().also { it.clone(this) }.apply {
                top_to_top_of_parent(topBgImgView)
                fill_horizontal_of_parent(topBgImgView)

                top_to_top_of_parent(closeBtn)
                end_to_end_of_parent(closeBtn)

                // The vertical LinearLayout becomes itemContainer and the only child of the
                // ScrollView. show and refresh add the rows to it.
                itemScroller.let { area ->
                    LinearLayout(ctx).apply {
                        id = View.generateViewId()
                        orientation = LinearLayout.VERTICAL
                        layoutParams = viewGroupParams(matchWidth = true)
                    }.also {
                        itemContainer = it
                    }.let { itemsScrollArea ->
                        area.addView(itemsScrollArea)

                        // The list area starts 97dp from the top, so it overlaps the 105dp top
                        // image by 8dp. Its bottom and both sides sit 15dp from the parent's
                        // edges.
                        top_to_top_of_parent(area, 97.dp.toInt())
                        bottom_to_bottom_of_parent(area, 15.dp.toInt())
                        fill_horizontal_of_parent(area, 15.dp.toInt())
                    }
                }

                center_parent(loadingView)
            }.applyTo(this)
        }
    }
}
