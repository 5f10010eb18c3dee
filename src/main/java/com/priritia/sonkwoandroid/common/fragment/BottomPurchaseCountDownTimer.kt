/*
 * Counts down to a deadline once per second and writes the remaining time into the countTime text
 * view of the bound SKU detail layout, then shows the finished label when time runs out; the
 * caller builds it with the remaining milliseconds and must call start() for updates to begin.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.os.CountDownTimer

import com.priritia.databinding.SkuDetailFragmentBinding

//一个自定义的 CountDownTimer，功能是在倒计时期间更新页面上的“距结束还剩多久”（countTime）这个 TextView，并在结束时显示“已结束”
class BottomPurchaseCountDownTimer(
    private val binding: SkuDetailFragmentBinding,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {


    override fun onTick(millisUntilFinished: Long) {
        //时间分割
        val day = millisUntilFinished / (24 * 60 * 60 * 1000)
        // Each unit subtracts the larger units before dividing, so 90,061,000 ms gives 1 day, 1
        // hour, 1 minute and 1 second.
        val hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        // Single-digit values get a leading zero, so 5 shows as 05; the day count is never padded.
        val hourStr = if (hour.toString().length == 1) {
            "0$hour"
        } else {
            hour.toString()
        }
        val minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000)
        val minuteStr = if (minute.toString().length == 1) {
            "0$minute"
        } else {
            minute.toString()
        }
        val second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
        val secondStr = if (second.toString().length == 1) {
            "0$second"
        } else {
            second.toString()
        }
        // The day part appears only while at least one full day remains.
        if (day > 0) {
            binding.countTime.setText("距结束 " + day + "天" + hourStr + ":" + minuteStr + ":" + secondStr)
        } else {
            binding.countTime.setText("距结束 " + hourStr + ":" + minuteStr + ":" + secondStr)
        }
    }

    override fun onFinish() {
        binding.countTime.setText("已结束")
    }
}
