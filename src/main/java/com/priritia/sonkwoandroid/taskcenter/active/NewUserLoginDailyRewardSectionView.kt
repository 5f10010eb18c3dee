/*
 * Builds, in code, a card-like ConstraintLayout section for a new-user login reward campaign. The
 * header holds a title, a subtitle, a rules link and an optional expiry countdown. The body holds
 * a final-reward view beside a horizontal list of per-day rewards. Every child view is created and
 * constrained once in init. inflate then binds a TaskSectionGroupUIData and stores the reward data
 * and host Callback, so the rules click and countdown finish can report the bound section later.
 * The day list adapter and the final reward view get the same Callback to forward their own item
 * events.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.deviceTimeMs
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData

/**
 * 新用户登录有礼
 */
class NewUserLoginDailyRewardSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Joins the day item and final reward callbacks, so one host object can serve the section,
     * every day item and the final reward view through a single reference.
     */
    interface Callback : NewUserLoginDailyRewardDayView.Callback,
        NewUserLoginDailyRewardFinalView.Callback {

        /**
         * The countdown callback's getter reads this on each access through outerDelegate, so it
         * is looked up at that moment and is not captured when the section is bound.
         */
        val lifecycleOwnerIns: LifecycleOwner?

        fun onNewUserLoginDailyRewardIntroBtnClicked(section: NewUserLoginDailyRewardSectionUIData)
        /**
         * Fires after the expiry countdown reaches zero and hides itself, and only if section data
         * is bound at that moment.
         */
        fun onNewUserLoginDailyRewardSectionCountDownFinish(section: NewUserLoginDailyRewardSectionUIData)
    }

    private val sectionTitleView: TextView
    private val sectionSubTitleView: TextView
    private val taskRuleBtn: TextView

    /**
     * Made visible only when the reward's valid end time is still later than deviceTimeMs at bind
     * time; otherwise it stays hidden.
     */
    private val validEndCountDownView: SkuCountDownKitView

    private val finalRewardView: NewUserLoginDailyRewardFinalView
    /**
     * Its visibility is copied from finalRewardView after every bind, so the separator never shows
     * without the final reward beside it.
     */
    private val finalRewardDivider: View

    private val dayListAdapter: DayRewardListAdapter
    private val rewardByDayAreaView: RecyclerView

    /**
     * Null until inflate binds an eligible group. A later call that hides the section returns
     * before reassigning, so the earlier data and callback stay stored.
     */
    private var sectionData: NewUserLoginDailyRewardSectionUIData?=null
    private var outerDelegate: Callback?=null

    /**
     * Binds one group. It shows or hides the section, fills the header texts, starts or hides the
     * countdown, loads the day list, schedules a scroll to the current day, and binds the final
     * reward view.
     */
    fun inflate(group: TaskSectionGroupUIData, callback: Callback) {
        // takeIf yields null for any other group type, so a non-matching group and a matching
        // group without reward data both take the hide branch.
        val newUserLoginDailyRewards = group.takeIf {
            it.isNewUserLoginDailyTaskGroup()
        }?.newUserLoginDailyRewards
        if (newUserLoginDailyRewards == null) {
            ObnotroUIUtil.hide(this)
            return
        }

        this.sectionData=newUserLoginDailyRewards
        this.outerDelegate=callback
        ObnotroUIUtil.visible(this)
        sectionTitleView.text = newUserLoginDailyRewards.sectionTitle
        sectionSubTitleView.text = newUserLoginDailyRewards.sectionSubTitle

        // Example: with validEndTimeInMs equal to or below deviceTimeMs, takeIf returns null and
        // the countdown is hidden. Only a strictly later end time starts it.
        val vet = newUserLoginDailyRewards.validEndTimeInMs.takeIf { validEndTimeInMs->
            validEndTimeInMs > deviceTimeMs
        }
        if (vet != null) {
            ObnotroUIUtil.visible(validEndCountDownView)
            validEndCountDownView.display(vet,
                "",
                suffixTv = "",
                callback = object : SkuCountDownKitView.Callback {
                    override val lifecycleOwnerIns: LifecycleOwner? get() = outerDelegate?.lifecycleOwnerIns

                    override fun onCountDownFinish() {
                        ObnotroUIUtil.hide(validEndCountDownView)
                        // Reads the field, not the local captured at bind time, so the report
                        // carries whatever section is bound when the timer ends.
                        val sectionDesc2 = this@NewUserLoginDailyRewardSectionView.sectionData ?: return
                        this@NewUserLoginDailyRewardSectionView.outerDelegate?.onNewUserLoginDailyRewardSectionCountDownFinish(sectionDesc2)
                    }
                })
        } else {
            ObnotroUIUtil.hide(validEndCountDownView)
        }

        // Set before setList so that convert, which runs for the newly submitted items, already
        // passes this callback to each day view.
        dayListAdapter.callback = callback
        dayListAdapter.setList(newUserLoginDailyRewards.dayRewardList)
        // The scroll runs 100 ms later on the view's queue, not right after setList. The field is
        // read again inside, so a rebind during the delay scrolls using the newer data. Any
        // exception thrown here is caught and ignored.
        rewardByDayAreaView.postDelayed({
            try {
                val sectionData = this@NewUserLoginDailyRewardSectionView.sectionData ?: return@postDelayed
                // Example: whichDayInCurrentIndex 3 scrolls to position 2 with offset 0, leaving
                // the previous day at the list's start edge. An index of 0 or less leaves the
                // scroll position unchanged. A layout manager that is not a LinearLayoutManager
                // makes the cast null, and nothing scrolls.
                sectionData.whichDayInCurrentIndex.takeIf { index ->
                    index > 0
                }?.let { index ->
                    (rewardByDayAreaView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        index - 1,
                        0
                    )
                }
            } catch (e: Exception) {
            }
        }, 100)

        // The final reward view sets its own visibility while binding, so the divider check below
        // must run after this call.
        finalRewardView.inflate(newUserLoginDailyRewards, callback)
        finalRewardDivider.visibility = if (finalRewardView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Children are added before the ConstraintSet clone. clone reads the layout params of children
     * already attached, and views missing at that point would get no constraints. The addAll order
     * is also the drawing order: the header image draws over its background, the texts over both,
     * and the gradient mask over the day list.
     */
    init {
        withSimpleShadow()
        // Starts 5dp below the top while the header image starts at the top, so the two 54dp
        // layers are offset vertically.
        val headerBgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 54.dp.toInt()
            )
            background = buildShapeRect(
                R.color.color_FFD9AB,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp,
                    10.dp,
                    0f,
                    0f
                )
            )
        }
        val headerImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 54.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_card_header_shape))
        }
        // Stretches from the header image's bottom to the parent's bottom, forming the white body
        // behind the final reward and day list.
        val contentBgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
            background = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(
                    0f,
                    0f,
                    10.dp,
                    10.dp
                )
            )
        }
        val ribbonView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(
                R.drawable.ic_ribbon_1
            ))
        }
        // Forms a spread vertical chain with the subtitle between the header image's top and
        // bottom, so both lines share the 54dp header height.
        sectionTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().also {
                it.verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity=Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.color_572502))
            textBold()
            textLinesLimit(1)
            text=""
        }
        sectionSubTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8F5F2D))
            text=""
        }
        // A 1dp by 12dp separator between the title and the rules text, vertically centered on the
        // title.
        val titleDivider = View(context).also { divider ->
            divider.id = View.generateViewId()
            divider.layoutParams = ConstraintParams(
                widthPX = 1.dp.toInt(),
                heightPX = 12.dp.toInt()
            )
            divider.background = ColorDrawable(divider.resources.getCompatColor(R.color.color_999999))
        }
        taskRuleBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text="活动规则"
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
        }.also { ruleBtn ->
            ruleBtn.setOnClickListener {
                // Does nothing before the first successful bind, because sectionData is still null
                // then.
                outerDelegate?.onNewUserLoginDailyRewardIntroBtnClicked(sectionData?:return@setOnClickListener)
            }
        }

        validEndCountDownView = SkuCountDownKitView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            withStyle(
                resources.getCompatColor(R.color.bsc_color_white),
                10.dp.toInt(),
                resources.getCompatColor(R.color.color_572502),
                11.dp.toInt(),
                resources.getCompatColor(R.color.color_572502),
                resources.getCompatColor(R.color.color_572502),
                true
            )
        }

        finalRewardView = NewUserLoginDailyRewardFinalView(context).apply {
            id = View.generateViewId()
            // Fixed 60dp width. The divider and the day list are positioned from its end edge.
            layoutParams = ConstraintParams(widthPX = 60.dp.toInt())
        }

        finalRewardDivider = View(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(
                widthPX = 1.dp.toInt(),
                heightPX = 70.dp.toInt()
            )
            it.background = ColorDrawable(it.resources.getCompatColor(R.color.color_FFEED4))
            // Starts hidden; inflate later copies finalRewardView's visibility onto it.
            ObnotroUIUtil.hide(it)
        }
        dayListAdapter = DayRewardListAdapter()
        rewardByDayAreaView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).also {
                // Under ConstraintLayout's gone-margin rule, this 10dp start margin applies only
                // while finalRewardDivider, the list's start anchor, is GONE.
                it.goneStartMargin = 10.dp.toInt()
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SimplePLPSpaceItemLine(
                5.dp.toInt()
            ))
            // Shares the adapter field, so inflate can swap the callback and item list without
            // reaching into the RecyclerView.
            adapter = dayListAdapter
        }
        // fading mask over the right edge of the day list
        val gradientMaskView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchHeight = true,
                widthPX = 21.dp.toInt(),
            )
            background = buildShapeRectGradient(
                R.color.transparent, R.color.bsc_color_white_75_trans
            )
        }
        addAll(
            headerBgView,
            headerImageView,
            contentBgView,
            ribbonView,
            sectionTitleView,
            sectionSubTitleView,
            titleDivider,
            taskRuleBtn,
            validEndCountDownView,
            finalRewardView,
            finalRewardDivider,
            rewardByDayAreaView,
            gradientMaskView
        )

        ConstraintSet().apply {
            // Copies the size params set on each child above, then adds only positional
            // constraints before applying them back to this layout.
            clone(this@NewUserLoginDailyRewardSectionView)

            top_to_top_of_parent(headerBgView, 5.dp.toInt())
            fill_horizontal_of_parent(headerBgView)

            top_to_top_of_parent(headerImageView)
            fill_horizontal_of_parent(headerImageView)

            top_to_bottom_of(contentBgView, headerImageView)
            bottom_to_bottom_of_parent(contentBgView)
            fill_horizontal_of_parent(contentBgView)

            start_to_start_of_parent(sectionTitleView, 10.dp.toInt())
            top_to_top_of(sectionTitleView, headerImageView)
            bottom_to_top_of(sectionTitleView, sectionSubTitleView)

            start_to_start_of_parent(sectionSubTitleView, 10.dp.toInt())
            top_to_bottom_of(sectionSubTitleView, sectionTitleView)
            bottom_to_bottom_of(sectionSubTitleView, headerImageView)

            start_to_start_of(ribbonView, sectionTitleView)
            bottom_to_bottom_of(ribbonView, sectionTitleView, -5.dp.toInt())

            start_to_end_of(titleDivider, sectionTitleView, 5.dp.toInt())
            center_vertical_of(titleDivider, sectionTitleView)

            start_to_end_of(taskRuleBtn, titleDivider)
            center_vertical_of(taskRuleBtn, sectionTitleView)

            end_to_end_of_parent(validEndCountDownView, 10.dp.toInt())
            center_vertical_of(validEndCountDownView, headerImageView)

            start_to_start_of_parent(finalRewardView, 10.dp.toInt())
            top_to_bottom_of(finalRewardView, headerImageView)

            start_to_end_of(finalRewardDivider, finalRewardView, 5.dp.toInt())
            top_to_bottom_of(finalRewardDivider, headerImageView)

            start_to_end_of(rewardByDayAreaView, finalRewardDivider)
            end_to_end_of_parent(rewardByDayAreaView)
            top_to_bottom_of(rewardByDayAreaView, headerImageView)
            // Keeps the day list 15dp above the bottom of the white content background, which is
            // pinned to the parent's bottom.
            bottom_to_bottom_of(rewardByDayAreaView, contentBgView, 15.dp.toInt())

            end_to_end_of(gradientMaskView, rewardByDayAreaView)
            // Pins the mask to the list's end and stretches it over the list's full height, so it
            // fades only the trailing edge.
            fill_vertical_of(gradientMaskView, rewardByDayAreaView, rewardByDayAreaView)
        }.applyTo(this)

    }

    /**
     * The def_empty layout is passed to the base class, but onCreateDefViewHolder is overridden to
     * build each item in code, so that resource is not used for items.
     */
    class DayRewardListAdapter :
        BaseQuickAdapter<NewUserLoginDailyRewardSectionUIData.DayReward,DayRewardListAdapter.DayHolder>(
        R.layout.def_empty) {

        /**
         * Assigned by inflate before each setList. If it is null, convert passes null to the day
         * views.
         */
        var callback: NewUserLoginDailyRewardDayView.Callback? = null

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            return DayHolder(
                NewUserLoginDailyRewardDayView(parent.context)
            )
        }

        override fun convert(holder: DayHolder, item: NewUserLoginDailyRewardSectionUIData.DayReward) {
            // Re-binds a recycled or new day view with its item and the adapter's current
            // callback.
            holder.dayItemView.inflate(item, callback)
        }

        /**
         * Keeps a typed reference to the day view so convert can call inflate without a cast.
         */
        class DayHolder(val dayItemView: NewUserLoginDailyRewardDayView): BaseViewHolder(dayItemView)

    }

}
