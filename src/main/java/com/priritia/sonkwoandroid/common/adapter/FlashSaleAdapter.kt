/*
 * Binds each flash-sale row of a list: the row shows a title, then either a state label or a live
 * countdown, then up to nine products split across a two-column grid and a three-column grid.
 * convert picks the header look from timeState and starts a CountDownTimer for running sales. It
 * then builds fresh grid adapters, which initFlashRcv fills and adapterCLick wires to open the
 * detail screen. Running timers live in countDownCounters, keyed by the holder's hash code;
 * clearItemTimer drops one and cancelAllTimers stops them all. A show event is tracked only when
 * the adapter was built with isVisible true and the row got products.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.HomeFlashSaleViewBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.home.adapter.HomeFlashThreeAdapter
import com.priritia.sonkwoandroid.home.adapter.HomeFlashTwoAdapter
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine
import java.util.concurrent.TimeUnit

/**
 * The isVisible constructor flag only gates the show tracking event; it does not change any view's
 * visibility.
 */
class FlashSaleAdapter(private val isVisible: Boolean): BaseQuickAdapter<FlashSaleListBean, BaseDataBindingHolder<HomeFlashSaleViewBinding>>(R.layout.home_flash_sale_view){

    /**
     * Created once and reused, so removeItemDecoration before addItemDecoration on each rebind
     * finds the same instance and the spacing is never applied twice.
     */
    private val itemDecorationOne by lazy {
        SpaceViewItemLine(dp2px(10f).toInt()).apply {
            setPaddingEdgeSide(false)
            setPaddingStart(false)
        }
    }
    /**
     * Same spacing for the three-column grid, kept as its own instance so each grid removes and
     * re-adds only its own decoration.
     */
    private val itemDecorationTwo by lazy {
        SpaceViewItemLine(dp2px(10f).toInt()).apply {
            setPaddingEdgeSide(false)
            setPaddingStart(false)
        }
    }

    /**
     * Maps holder.hashCode() to that row's running timer; entries are added in convert, removed by
     * clearItemTimer and wiped by cancelAllTimers.
     */
    private val countDownCounters by lazy { SparseArray<CountDownTimer?>() }

    override fun convert(
        holder: BaseDataBindingHolder<HomeFlashSaleViewBinding>,
        item: FlashSaleListBean
    ) {
        holder.dataBinding?.apply {
            // State 2 is the only state with a countdown: it ticks while endTime is still ahead,
            // and shows the had_over label once endTime has passed.
            if (item.timeState == 2){
                customBetweenDay.setTextColor(ContextCompat.getColor(context, R.color.color_FE3B42))
                val endTime = item.endTime
                // Remaining time by the device clock; for example, an endTime 90,061,000 ms ahead
                // gives overTime 90,061,000 and a timer that ticks every 1,000 ms until it reaches
                // zero.
                val overTime = endTime - System.currentTimeMillis()
                if (overTime > 0) {
                    timeLayout.visibility = View.VISIBLE
                    title.setMaxEms(15)
                    clearItemTimer(holder.hashCode())
                    // Timers are keyed by holder.hashCode(), so an earlier timer on this holder
                    // is cancelled first; without that, two timers would write into the same
                    // rebound views.
                    countDownCounters.put(holder.hashCode(),object : CountDownTimer(overTime, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Peels off whole days, hours, minutes and seconds in turn, each step
                            // subtracting what it took so the next division sees only the
                            // remainder: 90,061,000 ms gives 1 day leaving 3,661,000, then 1 hour
                            // leaving 61,000, then 1 minute leaving 1,000, then 1 second.
                            var mMillisUntilFinished: Long = millisUntilFinished
                            val mDay = mMillisUntilFinished / TimeUnit.DAYS.toMillis(1) //天
                            mMillisUntilFinished -= mDay * TimeUnit.DAYS.toMillis(1)
                            val mHour = mMillisUntilFinished / TimeUnit.HOURS.toMillis(1) //时
                            mMillisUntilFinished -= mHour * TimeUnit.HOURS.toMillis(1)
                            var mMinute = (mMillisUntilFinished / TimeUnit.MINUTES.toMillis(1)).toString() + "" //分
                            mMillisUntilFinished -= mMinute.toInt() * TimeUnit.MINUTES.toMillis(1)
                            var mSecond = (mMillisUntilFinished / TimeUnit.SECONDS.toMillis(1)).toString() + "" //秒
                            // The day label is hidden under one day; otherwise a single-digit
                            // count is zero padded, so 1 day shows as 01 followed by the day
                            // suffix.
                            if (mDay <= 0) {
                                customBetweenDay.visibility = View.GONE
                            } else {
                                customBetweenDay.visibility = View.VISIBLE
                                if (mDay.toString().length > 1) {
                                    customBetweenDay.text = String.format("%d天", mDay)
                                } else {
                                    customBetweenDay.text = String.format("0%d天", mDay)
                                }
                            }
                            // Hours, minutes and seconds are each padded to two digits, so the
                            // worked example shows 01, 01 and 01.
                            val mHourTime = if (mHour.toString().length == 1) String.format("0%s", mHour) else String.format("%s", mHour)
                            if (mMinute.toInt() < 10) {
                                mMinute = String.format("0%s", mMinute)
                            }
                            if (mSecond.toInt() < 10) {
                                mSecond = String.format("0%s", mSecond)
                            }
                            flashScaleHour.text = mHourTime
                            flashScaleMin.text = mMinute
                            flashScaleSecond.text = mSecond
                        }

                        override fun onFinish() {
                            // Once the adapter has no RecyclerView attached, the finish update is
                            // skipped instead of writing into views that are no longer shown.
                            if (recyclerViewOrNull ==null){
                                return
                            }
                            timeLayout.isVisible = false
                            title.setMaxEms(15)
                            customBetweenDay.isVisible = true
                            customBetweenDay.text = context.getString(R.string.had_over)
                            customBetweenDay.setTextColor(ContextCompat.getColor(context,R.color.color_585865))
                        }
                    }.also { timer -> timer.start() })
                } else {
                    // The sale had already ended when bound, so the grey had_over label is shown
                    // and any timer kept for this holder is dropped.
                    timeLayout.isVisible = false
                    title.setMaxEms(20)
                    customBetweenDay.isVisible = true
                    customBetweenDay.text = context.getString(R.string.had_over)
                    customBetweenDay.setTextColor(ContextCompat.getColor(context,R.color.color_585865))
                    clearItemTimer(holder.hashCode())
                }
            }else{
                // State 1 shows the had_over label in grey and state 3 the had_not_start label in
                // red; any other value hides both the label and the countdown and widens the title
                // to 20 ems.
                if (item.timeState == 1){
                    customBetweenDay.isVisible = true
                    customBetweenDay.text = context.getString(R.string.had_over)
                    timeLayout.isVisible = false
                    customBetweenDay.setTextColor(ContextCompat.getColor(context,R.color.color_585865))
                    title.setMaxEms(15)
                }else if (item.timeState == 3){
                    customBetweenDay.isVisible = true
                    customBetweenDay.text = context.getString(R.string.had_not_start)
                    timeLayout.isVisible = false
                    customBetweenDay.setTextColor(ContextCompat.getColor(context,R.color.color_FE3B42))
                    title.setMaxEms(15)
                }else{
                    customBetweenDay.isVisible = false
                    timeLayout.isVisible = false
                    title.setMaxEms(20)
                }
            }
            // Any state other than 2 drops a timer left over from an earlier binding of this row,
            // so a stale countdown cannot keep updating the row.
            if (item.timeState != 2){
                clearItemTimer(holder.hashCode())
            }
            // An empty title falls back to a fixed default text.
            title.text = if (item.title == "") "限时促销" else item.title
            // Grids and show tracking are set up only when item.data is non-null; titleLayout
            // appears once the list has at least one entry.
            item.data?.apply {
                titleLayout.isVisible = this.size >= 1
                // New grid adapters are made on every bind, so click listeners from an earlier
                // binding are discarded along with the old adapters.
                val adapterOne = HomeFlashTwoAdapter()
                flashRcvOne.apply {
                    // The grids never scroll vertically on their own, leaving scrolling to the
                    // outer list.
                    layoutManager = object : GridLayoutManager(context, 2) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    // Removing before adding keeps exactly one copy of the decoration on a
                    // recycled grid.
                    removeItemDecoration(itemDecorationOne)
                    addItemDecoration(itemDecorationOne)
                    adapter = adapterOne
                }

                val adapterTwo = HomeFlashThreeAdapter()
                flashRcvTwo.apply {
                    layoutManager = object : GridLayoutManager(context, 3) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    removeItemDecoration(itemDecorationTwo)
                    addItemDecoration(itemDecorationTwo)
                    adapter = adapterTwo
                }
                // At most the first nine items are shown
                val data = ArrayList<FlashSaleBean>()
                // Copies indices 0 to 8 only, so a list of twelve yields nine entries.
                if (this.size > 9){
                    this.forEachIndexed {index, flashSaleBean ->
                        if (index < 9){
                            data.add(flashSaleBean)
                        }
                    }
                }else{
                    data.addAll(this)
                }
                // data holds 0 to 9 items here, so initFlashRcv returns false only for an empty
                // list.
                val initFlashRcv = initFlashRcv(adapterOne,adapterTwo,data)
                // sku_id is taken from all of item.data, so it includes any entries past the ninth
                // that the grids do not display.
                if (isVisible && initFlashRcv){
                    Tracker.postTrackTryDirectly("index_recommendSlot_show", mapOf(
                        "page_name" to "index",
                        "custom_id" to item.recomId,
                        "kind" to item.recomKind,
                        "tag_cn" to item.skuTrackTagArray,
                        "sku_id" to (item.data ?: listOf()).map { it.id }
                    ))
                }
            }
        }

    }


    /**
     * Each click handler indexes the same list that was given to its grid, so a position maps to
     * the bean shown at that spot; a grid given an empty list has no rows and so gets no clicks.
     */
    private fun adapterCLick(flashTwoAdapter: HomeFlashTwoAdapter,flashThreeAdapter:HomeFlashThreeAdapter,list1:List<FlashSaleBean>,list2:List<FlashSaleBean>){
        // Opens the detail screen with the bean's area and id, then posts a click event with its
        // tracking fields; a null area is sent as an empty string.
        flashTwoAdapter.setOnItemClickListener { adapter, view, position ->
            DetailContainerActivity.launch(context,
                null,
                mutableMapOf("realm_name_key" to list1[position].area),
                mutableMapOf("only_id_map_key" to list1[position].id.toString())
            )
            list1[position]?.apply {
                Tracker.postTrackTryDirectly("index_recommendSlot_click", mapOf(
                    "page_name" to "index",
                    "custom_id" to this.customId,
                    "kind" to this.kind,
                    "sku_tag" to this.skuTrackTagValue,
                    "sku_id" to this.id,
                    "pa01" to (this.area ?:"")
                ))
            }
        }
        // Same flow for the three-column grid, indexing list2.
        flashThreeAdapter.setOnItemClickListener { adapter, view, position ->
            DetailContainerActivity.launch(context,
                null,
                mutableMapOf("realm_name_key" to list2[position].area),
                mutableMapOf("only_id_map_key" to list2[position].id.toString())
            )
            list2[position]?.apply {
                Tracker.postTrackTryDirectly("index_recommendSlot_click", mapOf(
                    "page_name" to "index",
                    "custom_id" to this.customId,
                    "kind" to this.kind,
                    "sku_tag" to this.skuTrackTagValue,
                    "sku_id" to this.id,
                    "pa01" to (this.area ?:"")
                ))
            }
        }
    }
    /**
     * Chooses a layout by count. Sizes 1, 2, 4 and 6 go wholly to the two-column grid, and 3 and 9
     * go wholly to the three-column grid. Sizes 5, 7 and 8 are split: for example, 7 gives the
     * first four items to the two-column grid and the last three to the three-column grid. Returns
     * true when a layout was chosen and false for any other size.
     */
    private fun initFlashRcv(flashTwoAdapter: HomeFlashTwoAdapter,flashThreeAdapter:HomeFlashThreeAdapter,flashSale: List<FlashSaleBean>): Boolean{
        when (flashSale.size) {
            1 -> {
                flashTwoAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,flashSale,ArrayList())
            }
            3 -> {
                flashThreeAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,ArrayList(),flashSale)
            }
            4 -> {
                flashTwoAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,flashSale,ArrayList())
            }
            9 -> {
                flashThreeAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,ArrayList(),flashSale)

            }
            2 -> {
                flashTwoAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,flashSale,ArrayList())
            }
            5 -> {

                // With 5 items, one row of two sits above one row of three.
                val list = arrayListOf<FlashSaleBean>(flashSale[0],flashSale[1])
                flashTwoAdapter.setList(list)
                val list2 = arrayListOf<FlashSaleBean>(flashSale[2],flashSale[3],flashSale[4])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,list,list2)

            }
            6 -> {
                flashTwoAdapter.setList(flashSale)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,flashSale,ArrayList())
            }
            7 -> {

                val list = arrayListOf<FlashSaleBean>(flashSale[0],flashSale[1],flashSale[2],flashSale[3])
                flashTwoAdapter.setList(list)
                val list2 = arrayListOf<FlashSaleBean>(flashSale[4],flashSale[5],flashSale[6])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,list,list2)

            }
            8 -> {
                // With 8 items, one row of two sits above two rows of three.
                val list = arrayListOf<FlashSaleBean>(flashSale[0],flashSale[1])
                flashTwoAdapter.setList(list)
                val list2 = arrayListOf<FlashSaleBean>(flashSale[2],flashSale[3],flashSale[4],flashSale[5],flashSale[6],flashSale[7])
                flashThreeAdapter.setList(list2)
                adapterCLick(flashTwoAdapter,flashThreeAdapter,list,list2)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Cancels this holder's timer if there is one and removes its key; a missing key is harmless
     * because get then returns null and nothing is cancelled.
     */
    private fun clearItemTimer(target: Int) {
        val timer = countDownCounters.get(target)
        timer?.let {
            it.cancel()
        }
        countDownCounters.put(target, null)
        countDownCounters.remove(target)
    }

    /**
     * Locks on the adapter instance, cancels every stored timer, then empties the map so later
     * clearItemTimer calls find nothing to cancel.
     */
    @Synchronized
    fun cancelAllTimers() {
        var i = 0
        val len = countDownCounters.size()
        while (i < len) {
            val target = countDownCounters.keyAt(i)
            val timer = countDownCounters.valueAt(i)
            timer?.let {
                it.cancel()
            }
            i++
        }
        countDownCounters.clear()
    }


}
