/*
 * A singleton Executor that posts each runnable to a Handler bound to the main looper, so work
 * submitted from any thread runs later on the main thread.
 */
package com.obnotro.base.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * 执行在主线程的Executor
 */
class MainThreadExecutor private constructor() : Executor {

    companion object{

        private val INSTANCE = MainThreadExecutor()

        fun get(): MainThreadExecutor {
            return INSTANCE
        }
    }

    private val handler  = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) {
        handler.post(runnable) //在主线程上执行Runnable
    }
}
