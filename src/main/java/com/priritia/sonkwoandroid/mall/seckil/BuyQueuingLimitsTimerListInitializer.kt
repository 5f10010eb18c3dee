/*
 * Supplies a new, empty CopyOnWriteArrayList of CountDownTimer on each call, so it can serve as a
 * lazy or default initializer.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.CountDownTimer
import java.util.concurrent.CopyOnWriteArrayList

internal object BuyQueuingLimitsTimerListInitializer : () -> CopyOnWriteArrayList<CountDownTimer> {

    override fun invoke(): CopyOnWriteArrayList<CountDownTimer> {
        return CopyOnWriteArrayList()
    }
}
