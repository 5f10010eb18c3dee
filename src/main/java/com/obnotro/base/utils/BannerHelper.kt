package com.obnotro.base.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Rotates a RecyclerView one item at a time (notice and tip tickers). [orientation] is the
 * RecyclerView orientation the list scrolls in; when [lifecycle] is given, rotation stops as it is
 * destroyed.
 */
class BannerHelper @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val orientation: Int,
    lifecycle: Lifecycle? = null,
    private val intervalMs: Long = 3000L,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 1) {
                val current = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()?.takeIf { it >= 0 } ?: 0
                val next = (current + 1) % count
                if (next == 0) recyclerView.scrollToPosition(0) else recyclerView.smoothScrollToPosition(next)
            }
            handler.postDelayed(this, intervalMs)
        }
    }

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, orientation, false)
        }
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                stop()
            }
        })
    }

    fun start() {
        stop()
        running = true
        handler.postDelayed(tick, intervalMs)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
