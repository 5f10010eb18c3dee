/*
 * Abstract list row for one seckill event, built in code as a ConstraintLayout. Its child views
 * cover a collapsible section header, a countdown, an item background, a join-condition line with
 * an expand toggle, and a bottom divider. `inflate` stores the event and callback in `secKilEvent`
 * and `outerDelegate`, then binds each part in a fixed sequence and hands off to the subclass
 * through `actionBtn` and `inflateExt`. When the countdown finishes, it changes the stored event's
 * period status and replays `inflate` with the same event and callback. The expanded state of the
 * join-condition text is kept on the event itself, so it survives rebinding.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

abstract class SecKilEventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Because this extends the action button's callback, the one object passed to `inflate` serves
     * both the row click and `actionBtn.inflate`.
     */
    interface Callback : SecKilEventActionBtn.Callback {
        fun onSecKilEventItemClicked(event: SecKilEventUIData, view: android.view.View)
    }

    /**
     * Set only by `inflate`. While it is null, the row click listener and `tryReInflate` do
     * nothing.
     */
    protected var outerDelegate: Callback? = null
    protected var secKilEvent: SecKilEventUIData? = null

    abstract val secKilType: SecKilEventUIData.SecKilTypeEnum

    // region 顶部 section 区
    protected val topSectionBgView: android.view.View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, LIST_SECTION_HEADER_HEIGHT_PX)
        background = resources.getCompatDrawable(R.drawable.bg_header_curved_1179)
        isClickable = true
        ObnotroUIUtil.hide(this)
    }
    /**
     * Not hidden at creation. `inflate` either hides it or sets its visibility from
     * `sectionBgOpaque`, so its state before the first `inflate` is visible.
     */
    protected val topSectionBgOpaqueView: android.view.View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, LIST_SECTION_HEADER_HEIGHT_PX)
        background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
    }

    protected val topSectionTitleView: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            ObnotroUIUtil.hide(this)
        }

    /**
     * `goneTopMargin` takes effect only when the view this is top-constrained to is GONE, for
     * example when the section header is hidden.
     */
    protected val countDownView: SecKilCountDownViewV2 =
        SecKilCountDownViewV2(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                goneTopMargin = 10.dp.toInt()
            }
        }
    // endregion

    // region 底部 item 背景区域
    protected val itemBgView: android.view.View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true)
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
    }

    abstract val actionBtn: SecKilEventActionBtn

    protected val joinLimitationDescView: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(1)
            this.text = ""
        }
    /**
     * Expanded allows up to 300 lines and collapsed allows 1. Writing back to
     * `secKilEvent.isSelected` lets `inflate` restore the same state when the row is rebound.
     */
    private var showAllJoinLimitationDesc = false
        set(value) {
            field = value
            secKilEvent?.isSelected = value
            joinLimitationDescView.textLinesLimit(if (value) 300 else 1)
            joinLimitationToggleBtn.isSelected = value
            joinLimitationToggleBtn.text = if (value) "收起" else "详情"
        }
    /**
     * Recomputed on every read from the current event. It is null when the description is absent
     * or blank; otherwise the text gets a label prefix.
     */
    private val joinLimitationDesc: String?
        get() {
            return secKilEvent?.joinLimitationDesc?.ifBlank { null }?.let { "参与条件：$it" }
        }

    /**
     * `isSelected` picks the arrow drawable in the selector and is driven by the
     * `showAllJoinLimitationDesc` setter. Each click flips that state.
     */
    protected val joinLimitationToggleBtn: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "详情"
            gravity = Gravity.CENTER
            updatePaddings(
                null,
                10.dp.toInt(),
                5.dp.toInt(),
                null,
                17.dp.toInt(),
            )
            setDrawableEnd(
                buildImgSelector(
                    R.drawable.ic_arrow_up_10,
                    null,
                    R.drawable.ic_arrow_down_10,
                    null,
                    false,
                ),
                5.dp.toInt(),
            )
            setOnClickListener {
                showAllJoinLimitationDesc = !showAllJoinLimitationDesc
            }
            isSelected = false
            ObnotroUIUtil.hide(this)
        }
    // endregion

    // region 底部分割线
    protected val bottomDividerView: android.view.View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, 10.dp.toInt())
        background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
    }
    // endregion

    fun inflate(data: SecKilEventUIData, callback: Callback) {
        this@SecKilEventItemView.secKilEvent = data
        this.outerDelegate = callback

        // The listener reads `secKilEvent` when the click happens, so after a rebind it reports
        // the newest event rather than the one captured here.
        setOnClickListener {
            outerDelegate?.onSecKilEventItemClicked(this.secKilEvent?:return@setOnClickListener, it)
        }

        data.apply {
            if (showSectionTitleInList) {
                ObnotroUIUtil.visible(topSectionBgView)
                ObnotroUIUtil.visible(topSectionTitleView)
                // Any period status other than the two listed leaves the header visible but with
                // empty title text and the previous text color.
                topSectionTitleView.text = when (inListSectionType) {
                    PeriodStatusEnum.ON_PRE_PERIOD -> {
                        topSectionTitleView.setTextColor(
                            resources.getCompatColor(
                                R.color.color_999999,
                            )
                        )
                        "即将开始"
                    }

                    PeriodStatusEnum.IN_PROGRESS -> {
                        topSectionTitleView.setTextColor(
                            resources.getCompatColor(
                                R.color.color_101012,
                            )
                        )
                        "正在进行中"
                    }

                    else -> ""
                }
                topSectionBgOpaqueView.setVisibility(if (sectionBgOpaque) android.view.View.VISIBLE else android.view.View.GONE)
            } else {
                ObnotroUIUtil.hide(topSectionBgView)
                ObnotroUIUtil.hide(topSectionBgOpaqueView)
                ObnotroUIUtil.hide(topSectionTitleView)
            }
        }

        // Must run after `secKilEvent` is assigned above, because it binds from that field and not
        // from `data`.
        handleCountDownView()

        actionBtn.inflate(data, callback)

        handleJoinLimitationShow(data)

        inflateExt(data, callback)

        // Assigned last so the setter's line limit and toggle text are applied after
        // `handleJoinLimitationShow` has set the description text.
        showAllJoinLimitationDesc = data.isSelected
    }

    /**
     * Replays `inflate` with the stored pair. It is a no-op if either value was never set.
     */
    private fun tryReInflate() {
        val event = secKilEvent ?: return
        val delegate = outerDelegate ?: return
        inflate(event, delegate)
    }

    abstract fun inflateExt(
        data: SecKilEventUIData,
        callback: Callback,
    )

    /**
     * On finish, `toStart` is checked first: it moves the event to IN_PROGRESS, otherwise `toEnd`
     * moves it to ON_POST_PERIOD. Either change triggers a full rebind. If both flags are false,
     * nothing changes.
     */
    private fun handleCountDownView() {
        secKilEvent?.let { secKilEvent ->
            ObnotroUIUtil.visible(countDownView)
            countDownView.display(
                secKilEvent.secKilInfo,
                callback = object : SecKilCountDownViewV2.Callback {
                    override fun onSecKilTimerFinish(toStart: Boolean, toEnd: Boolean) {
                        if (toStart) {
                            this@SecKilEventItemView.secKilEvent?.apply {
                                secKilPeriodStatus = PeriodStatusEnum.IN_PROGRESS
                            }
                            tryReInflate()
                        } else if (toEnd) {
                            this@SecKilEventItemView.secKilEvent?.apply {
                                secKilPeriodStatus = PeriodStatusEnum.ON_POST_PERIOD
                            }
                            tryReInflate()
                        }
                    }
                },
            )
        }
    }

    /**
     * Shows the description and hides the toggle by default, then decides after layout whether the
     * toggle is needed. With no description, both the text and the toggle are hidden.
     */
    private fun handleJoinLimitationShow(sku: SecKilEventUIData) {
        joinLimitationDesc?.ifBlank { null }?.let { desc ->
            ObnotroUIUtil.visible(joinLimitationDescView)
            joinLimitationDescView.text = desc
            // 默认隐藏 toggle
            ObnotroUIUtil.hide(joinLimitationToggleBtn)
            // Posted so the view has been laid out and has a width. The description is re-read
            // inside because the bound event may have changed before the runnable runs.
            joinLimitationDescView.post {
                joinLimitationDesc?.ifBlank { null }?.let { desc ->
                    val availableWidth = joinLimitationDescView.width.takeIf { it > 0 }
                        ?: joinLimitationDescView.measuredWidth.takeIf { it > 0 }
                        ?: return@post

                    // If both `width` and `measuredWidth` are 0, the post returns early and the
                    // toggle stays hidden.
                    val horizontalPadding = joinLimitationDescView.paddingStart + joinLimitationDescView.paddingEnd
                    val textAvailableWidth = availableWidth - horizontalPadding

                    // Measures the whole text as a single line, regardless of the current line
                    // limit.
                    val measuredTextWidth = joinLimitationDescView.paint
                        ?.measureText(desc)
                        ?.takeIf { it > 0f }
                        ?: return@post

                    // Example: a 320px-wide view with 20px of total padding leaves 300px. A
                    // description measuring 420px overflows, so the toggle is shown; one measuring
                    // 250px keeps it GONE.
                    val isOverflow = measuredTextWidth > textAvailableWidth
                    joinLimitationToggleBtn.visibility = if (isOverflow) VISIBLE else GONE
                }
            }
        } ?: run {
            ObnotroUIUtil.hide(joinLimitationDescView)
            ObnotroUIUtil.hide(joinLimitationToggleBtn)
        }
    }

    companion object {
        /**
         * The section header height, converted from 50dp to whole pixels when the companion object
         * is initialized. Both header background views use it as their height.
         */
        val LIST_SECTION_HEADER_HEIGHT_PX = 50.dp.toInt()
    }
}
