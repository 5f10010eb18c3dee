/*
 * Binds one flash-sale recommendation slot in a RecyclerView: it fills the header with a countdown
 * or status label, the title, a background, an optional corner button, and then lays out up to 12
 * sale items. Control runs from setData through initFlashRcv, which picks the layout by item
 * count, and then adapterCLick or skuHorizontalViewClick, which wire up click tracking and
 * routing. The items go into a two-column grid, a three-column grid, or a single horizontal card.
 * Countdown timers are kept in one SparseArray shared across binds of the same holder, and each
 * bind cancels all of them before it starts a new one. Exposure events are posted once per bind
 * when a layout was chosen, and click events are posted on each tap.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.forEach
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.home.adapter.HomeFlashThreeAdapter
import com.priritia.sonkwoandroid.home.adapter.HomeFlashTwoAdapter
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import com.priritia.sonkwoandroid.slot.SlotGameHorizontalView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

/**
 * View holder for the home_flash_sale_view layout, and it can be rebound many times as the list
 * recycles it. Corner-button taps are passed to callBack, not handled here.
 */
class StaggerFlashSaleHolder2(private val parent: ViewGroup,val callBack: CallBack) : BaseViewHolder<FlashSaleListBean>(parent, R.layout.home_flash_sale_view) {
    /**
     * Implemented by the owner of the list. It receives the slot's cornerBtnAction together with
     * the whole bound bean when the visible corner button is tapped.
     */
    interface CallBack {
        fun gameThemeSlotCornerBtnClicked(action: RecommendSlotCornerActionEnum, slotData: FlashSaleListBean)
    }
    /**
     * One decoration with 9dp spacing, shared by both inner RecyclerViews. Because it is the same
     * instance, setData can remove it and add it again so it never stacks.
     */
    private val itemDecoration: SimpleInnerSpaceViewItemLine by lazy {
        val space = 9.dp.toInt()
        SimpleInnerSpaceViewItemLine(space, false, false)
    }

    /**
     * Fallback background used when the bean has no usable image URL: a top-to-bottom gradient
     * whose first two corner radii are 10dp and whose other two are 0.
     */
    private val defaultFlashSaleBg by lazy {
        buildShapeRectGradient(
            startColorId = R.color.color_FFC9D9,
            endColorId = R.color.bsc_color_white,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
    }

    /**
     * Running countdowns keyed by the bound bean's hashCode(). Entries are added only in the
     * timeState 2 branch and are removed by clearItemTimer or cancelAllTimers.
     */
    private val countDownCounters by lazy { SparseArray<CountDownTimer>() }

    /**
     * Binds the header first, then the item grids, then posts the exposure event. Cancelling every
     * timer first keeps a countdown from an earlier bind from writing into these recycled views.
     */
    override fun setData(data: FlashSaleListBean) {
        super.setData(data)
        cancelAllTimers()
        //限时秒杀时间状态
        val customBetweenDay = getView<TextView>(R.id.custom_between_day)
        val timeLayout = getView<LinearLayoutCompat>(R.id.time_layout)
        val title = getView<TextView>(R.id.title)
        // State 2 runs a live countdown to endTime. State 1 shows the had_over text in gray, state
        // 3 shows had_not_start in red, and any other value hides both the label and the time row.
        when (data.timeState){
            2->{
                customBetweenDay.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FE3B42
                    )
                )
                // Remaining time in milliseconds. Zero or a negative value means the end time has
                // already passed, so the ended look is shown straight away.
                val lastTime: Long = data.endTime - System.currentTimeMillis()
                if (lastTime > 0) {
                    timeLayout.visibility = View.VISIBLE
                    // The title gets 10 ems while the time row or a status label takes room; the
                    // branches where the header has less beside the title use 16 ems.
                    title.setMaxEms(10)
                    clearItemTimer(data.hashCode())
                    // Ticks once a second. Each tick splits the remaining milliseconds into days,
                    // hours, minutes and seconds by repeated subtraction. For example, 90,061,000
                    // ms gives 1 day (86,400,000), then 1 hour from 3,661,000, then 1 minute from
                    // 61,000, then 1 second, and it is shown as 01天 01 01 01.
                    object : CountDownTimer(lastTime, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // 天
                            val day: Long = millisUntilFinished / (24 * 60 * 60 * 1000)
                            // 时
                            val hour: Long =
                                (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
                            // 分
                            var min: String = ((millisUntilFinished
                                    - day * (24 * 60 * 60 * 1000)
                                    - hour * (60 * 60 * 1000)) / (60 * 1000)).toString()
                            // 秒
                            var second: String = ((millisUntilFinished
                                    - day * (24 * 60 * 60 * 1000)
                                    - hour * (60 * 60 * 1000)
                                    - min.toInt() * (60 * 1000)) / 1000).toString()

                            if (day <= 0) {
                                customBetweenDay.visibility = View.GONE
                            } else {
                                customBetweenDay.visibility = View.VISIBLE
                                // Days are padded to two digits: 5 becomes "05天" and 12 stays
                                // "12天". When no whole day is left, the day label is hidden.
                                if (day.toString().length > 1) {  //设置天数
                                    customBetweenDay.text = String.format("%d天", day)
                                } else {
                                    customBetweenDay.text = String.format("0%d天", day)
                                }
                            }
                            // Hours, minutes and seconds are padded in the same way, so 7 shows as
                            // "07" and 42 stays "42".
                            val hourString: String
                            hourString = if (hour.toString().length == 1) {
                                String.format("0%s", hour)
                            } else {
                                String.format("%s", hour)
                            }
                            if (min.toInt() < 10) {
                                min = String.format("0%s", min)
                            }
                            if (second.toInt() < 10) {
                                second = String.format("0%s", second)
                            }
                            getView<TextView>(R.id.flash_scale_hour).text = hourString
                            getView<TextView>(R.id.flash_scale_min).text = min
                            getView<TextView>(R.id.flash_scale_second).text = second
                        }

                        // When the countdown reaches zero, the header switches to the same gray
                        // had_over look used for state 1 and the time row is hidden.
                        override fun onFinish() {
                            timeLayout.visibility = View.GONE
                            title.setMaxEms(10)
                            customBetweenDay.visibility = View.VISIBLE
                            customBetweenDay.text = context.getString(R.string.had_over)
                            customBetweenDay.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_585865
                                )
                            )
                        }
                    }.also {
                        // The timer is stored before start() so that clearItemTimer or
                        // cancelAllTimers can always reach it by the bean's key.
                        countDownCounters.put(data.hashCode(), it)
                    }.start()
                } else {
                    // The end time has already passed, so the header shows the ended look with no
                    // timer, and any timer left under this key is dropped.
                    timeLayout.visibility = View.GONE
                    customBetweenDay.visibility = View.VISIBLE
                    title.setMaxEms(16)
                    customBetweenDay.text = context.getString(R.string.had_over)
                    customBetweenDay.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_585865
                        )
                    )
                    clearItemTimer(data.hashCode())
                }
            }
            1->{
                customBetweenDay.visibility = View.VISIBLE
                customBetweenDay.text = context.getString(R.string.had_over)
                timeLayout.visibility = View.GONE
                customBetweenDay.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_585865
                    )
                )
                title.setMaxEms(10)
            }
            3->{
                customBetweenDay.visibility = View.VISIBLE
                customBetweenDay.text = context.getString(R.string.had_not_start)
                timeLayout.visibility = View.GONE
                customBetweenDay.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FE3B42
                    )
                )
                title.setMaxEms(10)
            }
            else->{
                customBetweenDay.visibility = View.GONE
                timeLayout.visibility = View.GONE
                title.setMaxEms(16)
            }
        }
        // Only state 2 keeps a timer. For every other state, a timer under this bean's key is
        // cancelled and removed.
        if (data.timeState != 2) {
            clearItemTimer(data.hashCode())
        }
        // An empty title falls back to the default text "限时促销".
        title.text = if (data.title == "") "限时促销" else data.title
        val titleLayout = getView<RelativeLayout>(R.id.title_layout)
        val moreBtn = getView<TextView>(R.id.more_or_change_btn)
        val rcvOne = getView<RecyclerView>(R.id.flash_rcv_one)
        val rcvTwo = getView<RecyclerView>(R.id.flash_rcv_two)
        val backgroundImage = getView<ImageView>(R.id.background_image)
        backgroundImage.run {
            // A null or blank URL is treated as missing, and the gradient from defaultFlashSaleBg
            // is used instead.
            val backgroundImageUrl = data.backgroundImageUrl?.takeIf { it.isNotBlank() }
            if (backgroundImageUrl != null) {
                displayImage(backgroundImageUrl)
            } else {
                setImageDrawable(defaultFlashSaleBg)
            }
        }

        // Everything below runs only when the item list is non-null; a null list leaves the title
        // bar, grids and tracking from the previous bind untouched.
        data.data?.let {
            //按钮
            titleLayout.visibility = if (it.size < 1) View.GONE else View.VISIBLE
            // The corner button is shown only for the FLASH_SALE_RANDOM kind whose action is
            // SEE_MORE or EXCHANGE. Every other combination hides it.
            moreBtn.isVisible = when (data.recomKind) {
                RecommendSlotEnum.FLASH_SALE_RANDOM.kind -> {
                    when (data.cornerBtnAction) {
                        RecommendSlotCornerActionEnum.SEE_MORE -> {
                            moreBtn.text = "更多"
                            moreBtn.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
                            moreBtn.updatePaddings(7.dp.toInt(), 5.dp.toInt())
                            moreBtn.setDrawableEnd(context?.resources?.getCompatDrawable(R.drawable.ic_arrow_right) ?: return, 7.dp.toInt(), fillColorId = R.color.color_585865)
                            true
                        }

                        RecommendSlotCornerActionEnum.EXCHANGE -> {
                            moreBtn.text = "换一换"
                            moreBtn.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
                            moreBtn.updatePaddings(7.dp.toInt(), 5.dp.toInt())
                            moreBtn.setDrawableEnd(context?.resources?.getCompatDrawable(R.drawable.ic_refresh_rotate_gray),fillColorId = R.color.color_585865)
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }

            // The listener is set only when the button is shown, and it sends the bean's own
            // cornerBtnAction back to callBack.
            if (moreBtn.isVisible) {
                moreBtn.setOnClickListener {
                    callBack.gameThemeSlotCornerBtnClicked(data.cornerBtnAction, data)
                }
            }
            //构造适配器
            val flashTwoAdapter = HomeFlashTwoAdapter()
            // Vertical scrolling is turned off so that each inner grid lays out all its rows at
            // full height inside the outer list.
            val twoGridManager = object : GridLayoutManager(rcvOne.context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rcvOne.layoutManager = twoGridManager
            // Removing before adding keeps a single copy of the shared decoration across rebinds.
            rcvOne.removeItemDecoration(itemDecoration)
            rcvOne.addItemDecoration(itemDecoration)
            rcvOne.adapter = flashTwoAdapter
            val flashThreeAdapter = HomeFlashThreeAdapter()
            val threeGridManager = object : GridLayoutManager(rcvTwo.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rcvTwo.layoutManager = threeGridManager
            rcvTwo.removeItemDecoration(itemDecoration)
            rcvTwo.addItemDecoration(itemDecoration)
            // run returns flashThreeAdapter, so the grid manager itself is not used inside this
            // block.
            rcvTwo.adapter = threeGridManager.run { flashThreeAdapter }
            //添加数据(限定12个)
            val list = ArrayList<FlashSaleBean>()
            // Only the first 12 items are kept. For example, 15 items become items 0 to 11.
            if (it.size > 12) {
                for (i in it.indices) {
                    if (i < 12) {
                        list.add(it[i])
                    }
                }
            } else {
                list.addAll(it)
            }

            // Returns false when the capped count matches no layout case, which after the cap of
            // 12 can only be an empty list. In that case no exposure event is sent.
            val canAnalyze = initFlashRcv(
                flashTwoAdapter = flashTwoAdapter,
                flashThreeAdapter = flashThreeAdapter,
                flashSale = list,
                flashSaleListBean = data
            )

            if (canAnalyze) {
                // runCatching swallows any exception thrown while building or posting the event,
                // so a tracking failure cannot interrupt binding.
                runCatching {
                    // Both lists take one entry per item of the bean's list, in order, and a null
                    // area becomes an empty string.
                    val skuList = it.map { it.id }
                    val paList = it.map { it.area ?: "" }
                    val params = mapOf(
                        "page_name" to "index" ,
                        "custom_id" to data.recomId,
                        "kind" to data.recomKind,
                        "tag_cn" to data.skuTrackTagArray,
                        "sku_id" to skuList,
                        "pa01" to paList
                    )
                    Tracker.postTrackTryDirectly("index_recommendSlot_show", params)
                }
            }

        }
    }

    override fun addOnClickListener(viewId: Int) {
        super.addOnClickListener(viewId)


    }

    /**
     * Puts click listeners on both adapters. list1 and list2 must be the same lists handed to
     * flashTwoAdapter and flashThreeAdapter, because the adapter position is used directly as an
     * index into them. An empty list means taps on that adapter find no item and do nothing.
     */
    private fun adapterCLick(flashTwoAdapter: HomeFlashTwoAdapter,
                             flashThreeAdapter: HomeFlashThreeAdapter,
                             list1: List<FlashSaleBean>,
                             list2: List<FlashSaleBean>){
        if (list1.isEmpty()){

        }
        // getOrNull keeps an out-of-range position from throwing. Tracking and routing are done
        // independently of each other, so a failed event still lets the navigation happen.
        flashTwoAdapter.setOnItemClickListener { adapter, view, position ->
            runCatching {
                val item = list1.getOrNull(position)
                item?.let {
                    val params = mapOf(
                        "page_name" to "index" ,
                        "custom_id" to it.customId,
                        "kind" to it.kind,
                        "sku_tag" to it.skuTrackTagValue,
                        "sku_id" to it.id,
                        "pa01" to (it.area ?: "")
                    )
                    Tracker.postTrackTryDirectly("index_recommendSlot_click", params)
                }
            }

            context?.let {
                val id = list1.getOrNull(position)?.id
                val area = list1.getOrNull(position)?.area
                // The detail screen is opened only when both id and area are present. A missing
                // slotId is sent as an empty string.
                if (id != null && area != null) {
                    val slotId = list1.getOrNull(position)?.slotId?:""
                    it.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createByFromRecommendSlot(id.toString(), area, slotId = slotId)
                        )
                    )
                }
            }
        }
        // Mirrors the two-column handler, but uses list2 for positions in the three-column grid.
        flashThreeAdapter.setOnItemClickListener { adapter, view, position ->
            runCatching {
                val item = list2.getOrNull(position)
                item?.let {
                    val params = mapOf(
                        "page_name" to "index" ,
                        "custom_id" to it.customId,
                        "kind" to it.kind,
                        "sku_tag" to it.skuTrackTagValue,
                        "sku_id" to it.id,
                        "pa01" to (it.area ?: "")
                    )
                    Tracker.postTrackTryDirectly("index_recommendSlot_click", params)
                }
            }
            context?.let {
                val id = list2.getOrNull(position)?.id
                val area = list2.getOrNull(position)?.area
                if (id != null && area != null) {
                    val slotId = list2.getOrNull(position)?.slotId?:""
                    it.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createByFromRecommendSlot(id.toString(), area, slotId = slotId)
                        )
                    )
                }
            }
        }
    }

    /**
     * Splits the capped items between the two grids, or the single horizontal card, according to
     * how many there are, and wires up their clicks. It returns true for every count from 1 to 12
     * and false otherwise. For example, 7 items give 4 in two columns and 3 in three columns,
     * while 11 give 2 and 9.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun initFlashRcv(
        flashTwoAdapter: HomeFlashTwoAdapter,
        flashThreeAdapter: HomeFlashThreeAdapter,
        flashSale: List<FlashSaleBean>,
        flashSaleListBean: FlashSaleListBean,
    ) : Boolean {
        // The horizontal card is hidden and its click cleared first, so a recycled holder never
        // shows a card left over from an earlier bind.
        getView<SlotGameHorizontalView>(R.id.game_horizontal_view)?.run {
            setOnClickListener(null)
            ObnotroUIUtil.hide(this)
        }
        return when (flashSale.size) {
            1, 2, 4, 6 -> {
                // 1 就只展示一个
                val skuHorizontalView = getView<SlotGameHorizontalView>(R.id.game_horizontal_view)
                // The card is used only for exactly one item, a non-blank skuHorizontalCover, an
                // existing view, and a recomKind of FLASH_SALE or FLASH_SALE_RANDOM.
                val canShowSlotHorizontal = if (flashSale.size != 1){
                    false
                }else{
                    val skuHorizontalCover = flashSaleListBean.skuHorizontalCover
                    val isValid = (skuHorizontalCover != null && skuHorizontalCover.isNotBlank() && skuHorizontalView != null)
                    val isCorrectKind = flashSaleListBean.recomKind == RecommendSlotEnum.FLASH_SALE.kind || flashSaleListBean.recomKind == RecommendSlotEnum.FLASH_SALE_RANDOM.kind
                    isValid && isCorrectKind
                }

                if (canShowSlotHorizontal){
                    // If setting up the card throws, the card is hidden again, but the case still
                    // returns true. On this path the item is not added to either grid.
                    try {
                        ObnotroUIUtil.visible(skuHorizontalView!!)
                        val first = flashSale.firstOrNull()
                        val skuHorizontalCover = flashSaleListBean.skuHorizontalCover
                        first?.let { skuHorizontalViewClick(skuHorizontalView, it) }
                        skuHorizontalView.inflate(
                            skuHorizontalCover?:"",
                            first?.getToPlpItemUIData()
                        )
                    } catch (t : Exception){
                        skuHorizontalView?.run {
                            setOnClickListener(null)
                            ObnotroUIUtil.hide(skuHorizontalView)
                        }
                    }

                } else {
                    skuHorizontalView?.run {
                        setOnClickListener(null)
                        ObnotroUIUtil.hide(skuHorizontalView)
                    }
                    // Counts 1, 2, 4 and 6 fill the two-column grid alone, and the empty second
                    // list means the three-column grid has no clickable items.
                    flashTwoAdapter.setList(flashSale)
                    adapterCLick(flashTwoAdapter,flashThreeAdapter,flashSale, ArrayList())
                }
                true
            }
            // 3, 9 and 12 divide evenly into rows of three, so every item goes to the three-column
            // grid.
            3, 9, 12 -> {
                flashThreeAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter, ArrayList(),flashSale)
                true
            }
            // 5 items give one row of 2 followed by one row of 3.
            5 -> {
                val list1 = arrayListOf(flashSale[0], flashSale[1])
                flashTwoAdapter.setList(list1)
                val list2 = arrayListOf(flashSale[2], flashSale[3], flashSale[4])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter, flashThreeAdapter, list1, list2)
                true
            }

            // 7 items give two rows of 2 followed by one row of 3.
            7 -> {
                val list1 = arrayListOf(flashSale[0], flashSale[1], flashSale[2], flashSale[3])
                flashTwoAdapter.setList(list1)
                val list2 = arrayListOf(flashSale[4], flashSale[5], flashSale[6])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter, flashThreeAdapter, list1, list2)
                true
            }

            // 8 items give one row of 2 followed by two rows of 3.
            8 -> {
                val list1 = arrayListOf(flashSale[0], flashSale[1])
                flashTwoAdapter.setList(list1)
                val list2 = arrayListOf(flashSale[2], flashSale[3], flashSale[4], flashSale[5], flashSale[6], flashSale[7])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter, flashThreeAdapter, list1, list2)
                true
            }

            // 10 items give two rows of 2 followed by two rows of 3.
            10 -> {
                val list1 = arrayListOf(flashSale[0], flashSale[1], flashSale[2], flashSale[3])
                flashTwoAdapter.setList(list1)
                val list2 = arrayListOf(flashSale[4], flashSale[5], flashSale[6], flashSale[7], flashSale[8], flashSale[9])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter, flashThreeAdapter, list1, list2)
                true
            }
            // 11 items give one row of 2 followed by three rows of 3.
            11 -> {
                val list1 = arrayListOf(flashSale[0], flashSale[1])
                flashTwoAdapter.setList(list1)
                val list2 = arrayListOf(flashSale[2], flashSale[3], flashSale[4], flashSale[5], flashSale[6], flashSale[7], flashSale[8], flashSale[9], flashSale[10])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter, flashThreeAdapter, list1, list2)
                true
            }

            else -> false
        }
    }

    /**
     * Cancels the timer stored under target, if there is one, and removes the key, so a later get
     * returns null.
     */
    private fun clearItemTimer(target: Int) {
        countDownCounters[target]?.run {
            cancel()
        }
        countDownCounters.put(target, null)
        countDownCounters.remove(target)
    }

    /**
     * Synchronized on this holder. It cancels every stored timer, skipping null entries, and then
     * empties the array; setData calls it at the start of every bind.
     */
    @Synchronized
    fun cancelAllTimers() {
        countDownCounters.forEach { _, countDownTimer ->
            countDownTimer?.run {
                cancel()
            }
        }
        countDownCounters.clear()
    }

    /**
     * Click handler for the single horizontal card. It posts the same click event as the grid
     * items and routes to the detail screen for this one bean, passing its area and slotId as they
     * are, without the null checks the grid handlers make.
     */
    private fun skuHorizontalViewClick(view: View, flashSaleBean: FlashSaleBean){
        view.setOnClickListener {
            runCatching {
                val area = flashSaleBean.area
                val params = mapOf(
                    "page_name" to "index" ,
                    "custom_id" to flashSaleBean.customId,
                    "kind" to flashSaleBean.kind,
                    "sku_tag" to flashSaleBean.skuTrackTagValue,
                    "sku_id" to flashSaleBean.id,
                    "pa01" to (area ?: "")
                )
                Tracker.postTrackTryDirectly("index_recommendSlot_click", params)
            }

            // Routing happens only when a context is available, and a tracking failure in the
            // block above does not stop it.
            context?.let {
                it.routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createByFromRecommendSlot(flashSaleBean.id.toString(), flashSaleBean.area, slotId = flashSaleBean.slotId)
                    )
                )
            }
        }
    }
}
