package com.obnotro.common.core.kit.state

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.obnotro.library_common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loading, empty and network-failed overlays a page switches between over its content. */
@RunWith(RobolectricTestRunner::class)
class UIStateViewsTest {

    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Utils must be initialised with the application before any of its helpers run, so this
        // comes before the views are built.
        Utils.init(ctx)
    }

    /**
     * Buttons are TextViews, so their labels appear in this list too.
     */
    private fun ViewGroup.allTexts(): List<String> = children.flatMap {
        when (it) {
            is ViewGroup -> it.allTexts().asSequence()
            is TextView -> sequenceOf(it.text.toString())
            else -> emptySequence()
        }
    }.toList()

    /**
     * Only Buttons are collected, so other clickable views don't count.
     */
    private fun ViewGroup.buttons(): List<Button> = children.flatMap {
        when (it) {
            is Button -> sequenceOf(it)
            is ViewGroup -> it.buttons().asSequence()
            else -> emptySequence()
        }
    }.toList()

    @Test
    fun emptyViewShowsItsTextAndRetryButtonThenHides() {
        val clicks = mutableListOf<IUIStateView.ActionBtnType>()
        val view = EmptyStateView(ctx)
        view.handleUIStateView(IUIStateView.Params.createByShowDefEmpty { type, _ -> clicks += type })
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.allTexts().contains(ctx.getString(R.string.list_is_empty)))
        // single() requires exactly one button on the empty view.
        val retry = view.buttons().single()
        assertEquals("点击刷新", retry.text.toString())
        retry.performClick()
        // The click hands the button's type to the callback, and nothing else was recorded.
        assertEquals(listOf(IUIStateView.ActionBtnType.EMPTY_TO_RETRY), clicks)

        view.handleUIStateView(IUIStateView.Params.createByHideStateView())
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun failedViewKeepsOnlyRetryAndMallButtons() {
        val view = NetworkFailedStateView(ctx)
        val any: (IUIStateView.ActionBtnType, View) -> Unit = { _, _ -> }
        // Three types are passed in. The failed view drops EMPTY_TO_RETRY and keeps the other two
        // in the given order.
        view.handleUIStateView(IUIStateView.Params(visible = true, stateDesc = "offline", actionBtn = listOf(
            IUIStateView.ActionBtn(IUIStateView.ActionBtnType.EMPTY_TO_RETRY, onClick = any),
            IUIStateView.ActionBtn(IUIStateView.ActionBtnType.FAILED_TO_RETRY, onClick = any),
            IUIStateView.ActionBtn(IUIStateView.ActionBtnType.TO_MALL_PAGE, onClick = any))))
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.allTexts().contains("offline"))
        assertEquals(listOf("重新加载", "去逛逛"), view.buttons().map { it.text.toString() })
    }

    @Test
    fun loadingViewBlocksTouchesWhileShownAndGoesAwayOnHide() {
        val view = LoadingStateView(ctx)
        view.handleUIStateView(IUIStateView.Params.createByShowDefLoading())
        assertEquals(View.VISIBLE, view.visibility)
        // The view is clickable while shown, so touches stop at the overlay and don't reach the
        // content under it.
        assertTrue(view.isClickable)
        assertTrue(view.allTexts().contains(ctx.getString(R.string.loading)))
        view.handleUIStateView(IUIStateView.Params.createByHideStateView())
        assertEquals(View.GONE, view.visibility)
        // isShown is false once the view is GONE.
        assertFalse(view.isShown)
    }
}
