/*
 * Shows a bottom sheet with a fixed title, a close button and a three-column grid of registration
 * rewards. Building the dialog's content view assigns the lateinit view fields and attaches the
 * lazy adapter, and that happens while the `dialog` property itself is being initialized. `show`
 * then passes the caller's callback to the adapter, loads the reward list and opens the dialog.
 * Each grid cell is a square reward image, with a countdown strip over its top for the first
 * coupon that is close to expiring. Item clicks and the countdown's lifecycle owner both go back
 * through the same `Callback`.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData

class RegisterRewardShowDialog(private val ctx: Context) {

    companion object {
        private val TAG: String by lazy { RegisterRewardShowDialog::class.java.simpleName }
        /**
         * Bottom padding of the root layout, in pixels. It is resolved lazily on first access.
         */
        private val BOTTOM_SPACE: Int by lazy { 20.dp.toInt() }
        /**
         * Upper limit on the reward grid's height. Rows beyond this height scroll inside the
         * RecyclerView instead of growing the sheet.
         */
        private val REWARD_AREA_MAX_HEIGHT: Int by lazy { 500.dp.toInt() }
    }

    /**
     * Supplied by the caller of `show`. The reward cells use it both to report clicks and to get a
     * lifecycle owner for their countdown timers.
     */
    interface Callback {
        fun getLifecycleOwnerIns(): LifecycleOwner?

        fun onRegisterRewardItemClicked(data: RegisterRewardUIData.RewardItemData, view: View)
    }

    private lateinit var titleView: TextView

    private lateinit var closeBtn: View

    private lateinit var rewardListView: RecyclerView

    /**
     * Set by `show` and not read anywhere else in this class.
     */
    private var outerDelegate: Callback? = null

    // Declared before [dialog]: building the content view attaches this adapter.
    private val rewardListAdapter:RewardItemListAdapter by lazy {
        RewardItemListAdapter()
    }

    /**
     * Evaluating this initializer runs `fabricateContentView`, so the lateinit view fields are
     * assigned while `dialog` is being constructed.
     */
    private val dialog: BottomUIDialog = BottomUIDialog(fabricateContentView())

    private val dialogParams:UiDialogParams

    /**
     * Runs after `dialog` exists, because it changes that dialog's own params object. It makes the
     * sheet dismissible by back press or an outside tap, full width, and white with rounded
     * corners.
     */
    init {
        dialogParams = dialog.params.also {
            it.cancelable = true
            it.cancelableOutside = true
            it.matchWidth = true
            it.backgroundDrawable = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 10.dp,
                    0f, 0f
                )
            )
        }
    }

    /**
     * Reading returns a copy, so changing the returned object has no effect. Changes only apply
     * when an object is assigned back, which copies its values into the live params.
     */
    var dialogConfig: UiDialogParams
        get() = this.dialogParams.copy()
        set(value) {
            this.dialogParams.update(value)
        }

    /**
     * The callback has to reach the adapter before `setList`: `convert` reads the adapter's
     * lateinit `callback`, and binding without it would throw.
     */
    fun show(data: RegisterRewardUIData, fragmentManager: FragmentManager, callback: Callback) {
        this.outerDelegate = callback
        this.rewardListAdapter.callback = callback
        this.rewardListAdapter.setList(data.validRewardList)
        this.dialog.show(fragmentManager, TAG)
    }

    fun dismiss(){
        this.dialog.dismiss()
    }

    /**
     * Only called from the `dialog` initializer. It assigns `titleView`, `closeBtn` and
     * `rewardListView` as side effects.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val root = ConstraintLayout(ctx)
        root.layoutParams = viewGroupParams(true)
        root.updatePaddings(null, null, null, null, null, BOTTOM_SPACE)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.color_572502))
            textBold()
            textLinesLimit(1)
            text = "恭喜获得注册奖励"
            background = buildShapeRectGradient(
                R.color.color_FFE7D4,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 10.dp,
                    0f, 0f
                )
            )
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // Closes the same dialog instance that hosts this view.
            setOnClickListener { dialog.dismiss() }
        }

        rewardListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).also {
                // Limits the list to `REWARD_AREA_MAX_HEIGHT` while its constraints leave its
                // height free.
                it.matchConstraintMaxHeight = REWARD_AREA_MAX_HEIGHT
            }
            this.addItemDecoration(SimpleInnerSpaceViewItemLine(
                15.dp.toInt()
            ))
            // Removing the item animator means a rebind swaps cell contents in place, with no
            // change animation.
            this.itemAnimator = null
            // Three columns, so seven rewards lay out as rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@RegisterRewardShowDialog.ctx, 3)
            adapter = rewardListAdapter
        }

        root.addAll(titleView, closeBtn, rewardListView)

        // The grid is pinned to the parent bottom with 5dp side insets, and the title sits 5dp
        // above it. The sheet's height therefore grows upward from the grid, and the close button
        // follows the title's vertical centre at the end edge.
        ConstraintSet().apply {
            clone(root)
            bottom_to_bottom_of_parent(rewardListView)
            fill_horizontal_of_parent(rewardListView, 5.dp.toInt())
            bottom_to_top_of(titleView, rewardListView, 5.dp.toInt())
            fill_horizontal_of_parent(titleView)
            end_to_end_of_parent(closeBtn)
            center_vertical_of(closeBtn, titleView)
            applyTo(root)
        }
        return root
    }

    /**
     * Builds cell views in code, so the layout resource passed to the base adapter is never
     * inflated for items.
     */
    internal class RewardItemListAdapter :
        BaseQuickAdapter<RegisterRewardUIData.RewardItemData, RewardItemListAdapter.Holder>(R.layout.def_empty) {

        /**
         * Must be assigned before any item is bound, because `convert` reads it.
         */
        lateinit var callback: Callback

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(RegisterRewardItemView(this.context))
        }

        override fun convert(holder: Holder, item: RegisterRewardUIData.RewardItemData) {
            holder.rewardItemView.inflate(item,this.callback)
        }

        /**
         * Each cell view is wrapped in a match-width FrameLayout, which becomes the holder's item
         * view.
         */
        internal class Holder(
            val rewardItemView: RegisterRewardItemView,
            wrapper: FrameLayout = FrameLayout(rewardItemView.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(true)
                addView(rewardItemView)
            }
        ): BaseViewHolder(wrapper)
    }

    /**
     * One grid cell: a square image with a countdown strip that stays hidden until a coupon
     * qualifies.
     */
    internal class RegisterRewardItemView(context: Context):FrameLayout(context) {

        private val itemShowView: ImageView

        private val countDownTipView:SkuCountDownKitView

        private var outerDelegate: Callback? = null

        private var rewardItem:RegisterRewardUIData.RewardItemData? = null

        init {
            val ratioLayout = AspectRatioLayout(context).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(true)
                // A 1:1 ratio keeps every cell square at whatever width its grid column has.
                setAspectRatio(1f, requestLayout = false)
            }

            itemShowView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = RelativeParams(true, true)
                scaleType = ImageView.ScaleType.FIT_XY
                setImageDrawable(null)
            }

            countDownTipView = SkuCountDownKitView(context).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(
                    widthPX = 66.dp.toInt(),
                    heightPX = 16.dp.toInt(),
                    layoutGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                )

                gravity = Gravity.CENTER
                withStyle(
                    countTextColorInt = resources.getCompatColor(R.color.color_F5222D),
                    hmsBgColorInt = resources.getCompatColor(R.color.transparent),
                    columnTextColorInt = resources.getCompatColor(R.color.color_F5222D)
                )
                background = buildShapeRect(
                    R.color.color_FFE0B8,
                    cornersEachRadiusPx = floatArrayOf(
                        0f, 0f,
                        10.dp, 10.dp
                    )
                )

                ObnotroUIUtil.hide(this)
            }

            ratioLayout.addView(itemShowView)
            addAll(ratioLayout, countDownTipView)
        }

        /**
         * Called on every bind, including for recycled views. The click listener reads
         * `rewardItem` only when a click happens, so a recycled cell always reports the item it
         * currently shows.
         */
        fun inflate(item: RegisterRewardUIData.RewardItemData,
                    callback: Callback) {
            this.rewardItem = item
            this.outerDelegate = callback
            this.setOnClickListener {
                outerDelegate?.onRegisterRewardItemClicked(this.rewardItem ?: return@setOnClickListener, it)
            }
            itemShowView.displayImage_70(item.rewardIconInner)
            tryShowNearlyValidEndCouponCountDown()
        }

        /**
         * Only the first coupon in `nearlyValidEndRewardCouponList` is considered, and its end
         * time is the second value of `validTimePointRange`. If the item, the list, the first
         * coupon or its range is missing, the strip is reset and hidden.
         */
        private fun tryShowNearlyValidEndCouponCountDown(){
            val ele = rewardItem?.nearlyValidEndRewardCouponList?.firstOrNull()
            if(ele == null || ele.validTimePointRange == null){
                countDownTipView.showFinish("")
                ObnotroUIUtil.hide(countDownTipView)
                return
            }
            val endAt = ele.validTimePointRange?.second ?: return

            ObnotroUIUtil.visible(countDownTipView)

            countDownTipView.display(endAt,"","","", true,
                object : SkuCountDownKitView.Callback {
                    // Looked up each time it is read, so the timer uses whatever owner the
                    // callback returns at that moment. That can be null when no callback is set.
                    override val lifecycleOwnerIns: LifecycleOwner? get() {
                        return this@RegisterRewardItemView.outerDelegate?.getLifecycleOwnerIns()
                    }

                    // Hides the finished strip, then runs the check again against the same bound
                    // item.
                    override fun onCountDownFinish() {
                        this@RegisterRewardItemView.countDownTipView.showFinish("")
                        ObnotroUIUtil.hide(this@RegisterRewardItemView.countDownTipView)
                        this@RegisterRewardItemView.tryShowNearlyValidEndCouponCountDown()
                    }
                }
            )
        }
    }
}
