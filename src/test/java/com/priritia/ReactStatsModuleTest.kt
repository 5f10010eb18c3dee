package com.priritia

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A page link from a notification tap reaches the RN side through ReactStats.getUrl, once.
 */
@RunWith(RobolectricTestRunner::class)
class ReactStatsModuleTest {

    private val received = mutableListOf<Any?>()
    private val jsCallback = Callback { args -> received.addAll(args) }

    private fun module() = ReactStatsModule(ReactApplicationContext(RuntimeEnvironment.getApplication()))

    @Test
    fun linkStoredAtStartIsHandedToJsOnceWhenItAsks() {
        // true marks a cold-start link: kept until JS asks for it.
        ReactStatsModule.setUrl("obnotro://sku/1", true)
        val module = module()

        module.getUrl(jsCallback)
        // The second ask gets nothing, since the kept link is handed over once.
        module.getUrl(jsCallback)

        assertEquals(listOf<Any?>("obnotro://sku/1"), received)
    }

    @Test
    fun linkArrivingWhileJsListensGoesStraightToIt() {
        // This ask leaves the callback waiting for later links; clearing drops any answer it got
        // at once.
        module().getUrl(jsCallback)
        received.clear()

        // false goes straight to the waiting callback.
        ReactStatsModule.setUrl("obnotro://post/9", false)
        // a link of a cold start is kept for the next ask instead
        ReactStatsModule.setUrl("obnotro://sku/2", true)

        assertEquals(listOf<Any?>("obnotro://post/9"), received)
        module().getUrl(jsCallback)
        assertEquals(listOf<Any?>("obnotro://post/9", "obnotro://sku/2"), received)
    }
}
