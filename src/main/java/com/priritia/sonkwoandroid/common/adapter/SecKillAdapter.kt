/*
 * Binds seckill slot rows: the title, rounded image containers, the product and background
 * pictures, and a state label that a live countdown backs while a slot is running. Each running
 * row owns a CountDownTimer held in countDownCounters. Because that timer writes straight into its
 * holder's views, convert cancels the row's previous timer before starting another. It also clears
 * the timer whenever the row is bound to an item that is not running, so a recycled row is not
 * overwritten. cancelAllTimers stops all stored timers at once, and every bind posts a show event
 * to Tracker.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.util.forEach
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryThumbnailUrl
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.SeckillItemLayoutBinding
import com.priritia.sonkwoandroid.home.bean.SecKillBean

/**
 * Seckill slot adapter that runs one CountDownTimer per bound row, keyed by the holder's hashCode.
 */
class SecKillAdapter : BaseQuickAdapter<SecKillBean, BaseDataBindingHolder<SeckillItemLayoutBinding>>(R.layout.seckill_item_layout) {


    override fun convert(holder: BaseDataBindingHolder<SeckillItemLayoutBinding>, item: SecKillBean) {
        holder.dataBinding?.let { vb ->

            vb.secKillTitle.text = item.title
            // The vertical divider appears only when there is a title to separate.
            vb.vDividerVertical.isVisible = item.title.isNotEmpty()

            // Corner clipping is applied only while either container has no background; any
            // exception from it is swallowed so binding carries on.
            if (vb.layoutBgImg.background == null ||
                vb.layoutSecKillImg.background == null
            ) {
                try {
                    vb.layoutBgImg.withCornerByClip(4.dp)
                    vb.layoutSecKillImg.withCornerByClip(4.dp)
                } catch (e: Exception) {
                }
            }
            displayImg(vb.secKillImg, item.picture, true)
            // A blank bgImg falls back to the bundled default background drawable.
            item.bgImg.takeIf { it.isNotBlank() }?.let {
                displayImg(vb.ivBgImg, it, true)
            } ?: run {
                vb.ivBgImg.setImageResource(R.drawable.seckill_item_bg_img)
            }

            // timeState 2 is the running case: the countdown covers endTime minus the current
            // device time, and a result at or below zero is shown as already over.
            if (item.timeState == 2) {
                val residueTime = item.endTime - System.currentTimeMillis()
                if (residueTime > 0) {
                    vb.timeLayout.visibility = View.VISIBLE
                    vb.tvTimeState.text = context.getString(R.string.time_until_finish)
                    // Cancels any timer left for this row before starting a new one, so rebinding
                    // doesn't leave two timers writing the same views.
                    clearItemTimer(holder.hashCode())
                    // Ticks every second for residueTime milliseconds. For 90,061,000 ms
                    // remaining, onTick yields 1 day, 1 hour, 1 minute and 1 second, shown as 01天,
                    // 01, 01, 01.
                    val countDown = object : CountDownTimer(residueTime, 1_000) {
                        override fun onTick(millisUntilFinished: Long) {
                            //计算天数
                            val day = millisUntilFinished / (24 * 60 * 60 * 1000)
                            // Under one day the day field is hidden; single-digit days get a
                            // leading zero, so 3 shows as 03天 and 12 as 12天.
                            if (day <= 0) {
                                vb.secKillDayValue.visibility = View.GONE
                            } else {
                                vb.secKillDayValue.visibility = View.VISIBLE
                                if (day.toString().length > 1) {
                                    vb.secKillDayValue.text = String.format("%d天", day)
                                } else {
                                    vb.secKillDayValue.text = String.format("0%d天", day)
                                }
                            }
                            //计算小时
                            val hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
                            //计算分钟
                            val min =
                                (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000)
                            //计算秒
                            val s = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000

                            // Hour, minute and second are each zero-padded to two digits, so 5
                            // becomes 05; hour stays below 24 because whole days were subtracted
                            // first.
                            var hourText = if (hour.toString().length == 1) {
                                String.format("0%s", hour)
                            } else {
                                String.format("%s", hour)
                            }
                            val minText = if (min.toString().toInt() < 10) {
                                String.format("0%s", min)
                            } else {
                                "$min"
                            }
                            val sText = if (s.toString().toInt() < 10) {
                                String.format("0%s", s)
                            } else {
                                "$s"
                            }
                            vb.secKillHourValue.text = hourText
                            vb.secKillMinValue.text = minText
                            vb.secKillSecondValue.text = sText
                        }

                        override fun onFinish() {
                            // When the adapter is no longer attached to a RecyclerView, a finished
                            // timer leaves the views untouched.
                            if (recyclerViewOrNull == null) return
                            vb.timeLayout.visibility = View.GONE
                            vb.tvTimeState.text = context.getString(R.string.had_over)
                        }
                    }
                    // Stored under the holder hashCode so the next bind of this holder, or
                    // cancelAllTimers, can find and cancel it.
                    countDownCounters.put(holder.hashCode(), countDown)
                    countDown.start()
                } else {
                    vb.timeLayout.visibility = View.GONE
                    vb.tvTimeState.text = context.getString(R.string.had_over)
                    clearItemTimer(holder.hashCode())
                }
            } else if (item.timeState == 1) {
                vb.timeLayout.visibility = View.GONE
                vb.tvTimeState.text = context.getString(R.string.had_over)
            } else {
                vb.timeLayout.visibility = View.GONE
                vb.tvTimeState.text = context.getString(R.string.sec_not_start)
            }
            // Covers the timeState 1 and fallback branches, which start no timer, so a recycled
            // holder stops ticking for its previous item.
            if (item.timeState != 2) {
                clearItemTimer(holder.hashCode())
            }
        }
        // runCatching captures any exception from posting, so tracking cannot break binding; the
        // event is sent on every bind, including rebinds while scrolling.
        Tracker.runCatching {
            postTrackTryDirectly(
                eventName = "index_recommendSlot_show", params = mapOf(
                    "page_name" to "index",
                    "custom_id" to item.customId,
                    "kind" to item.kind,
                    "sku_id" to listOf(item.id),
                    "pa01" to listOf(item.area)
                )
            )
        }
    }

    /**
     * The key is the holder hashCode passed by convert, not the adapter position.
     */
    private fun clearItemTimer(position: Int) {
        // Cancels the timer if one is stored, then drops the entry; an unknown key does nothing
        // because get returns null.
        countDownCounters.get(position)?.cancel()
        countDownCounters.put(position, null)
        countDownCounters.remove(position)
    }

    /**
     * Synchronized on the adapter instance; after it runs the map is empty, so later binds start
     * fresh timers.
     */
    @Synchronized
    fun cancelAllTimers() {
        countDownCounters.forEach { _, value ->
            value?.cancel()
        }
        countDownCounters.clear()
    }

    private val countDownCounters by lazy {
        SparseArray<CountDownTimer>()
    }

    // Loads only once the view has a size; otherwise retries a single time after layout
    fun displayImg(imgView: ImageView?, url: String?, tryAfterLayout: Boolean) {
        // Null views are ignored. With zero width or height, imageView is null, the load is
        // skipped and the fallback branch runs.
        imgView ?: return
        val imageView = if (imgView.width > 0 && imgView.height > 0) imgView else null
        imageView?.displayImage_70(url.tryThumbnailUrl(imgView, scaleRate = 1.0)) ?: run {
            if (tryAfterLayout) {
                imgView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself before retrying and passes false, so a view
                        // still unsized after layout gets no further listener.
                        imgView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        displayImg(imgView, url, false)
                    }
                })
            }
        }
    }

}
