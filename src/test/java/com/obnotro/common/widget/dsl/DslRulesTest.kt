package com.obnotro.common.widget.dsl

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.obnotro.library_common.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The layout-param and shape builders the kit's views are laid out with. */
@RunWith(RobolectricTestRunner::class)
class DslRulesTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun constraintParamsMatchMeansMatchConstraintAndSizesAreKept() {
        val matched = ConstraintParams(matchWidth = true, heightPX = 44)
        assertEquals(0, matched.width)
        assertEquals(44, matched.height)
        // no size given, or a negative one: wrap content
        val wrapped = ConstraintParams(widthPX = -5)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wrapped.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wrapped.height)
        // a zero size is a real zero, biases only when given
        val sized = ConstraintParams(widthPX = 0, xBias = 0.3f)
        assertEquals(0, sized.width)
        assertEquals(0.3f, sized.horizontalBias, 0f)
        assertEquals(0.5f, sized.verticalBias, 0f)
    }

    @Test
    fun linearFrameAndGroupParamsFollowTheSameSizeRulesWithTheirExtras() {
        val weighted = LinearParams(weight = 1f, heightPX = 20)
        assertEquals(0, weighted.width)
        assertEquals(20, weighted.height)
        assertEquals(1f, weighted.weight, 0f)
        // match wins over a given size, and means the parent outside ConstraintLayout
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, LinearParams(matchWidth = true, widthPX = 30).width)
        assertEquals(Gravity.CENTER, FrameParams().gravity)
        assertEquals(Gravity.TOP, FrameParams(layoutGravity = Gravity.TOP).gravity)
        // margins are set only when one of them is positive
        val margined = viewGroupParams(true, horizontalMargin = 8)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, margined.width)
        // margins are set relative (start/end), as the pages run left to right
        assertEquals(8, margined.marginStart)
        assertEquals(8, margined.marginEnd)
        assertEquals(0, margined.topMargin)
        assertEquals(0, RelativeParams(horizontalMargin = -4).marginStart)
    }

    @Test
    fun shapeRectRoundsAllCornersOrEachAndStrokesOnlyWithAWidth() {
        val round = buildShapeRect(solidColor = 0xFF112233.toInt(), cornersRadiusPx = 6f)
        assertEquals(GradientDrawable.RECTANGLE, round.shape)
        assertEquals(6f, round.cornerRadius, 0f)
        assertEquals(0xFF112233.toInt(), shadowOf(round).lastSetColor)
        assertEquals(0, shadowOf(round).strokeWidth)
        // each corner's radius is used for both its axes
        val each = buildShapeRect(cornersEachRadiusPx = floatArrayOf(1f, 2f, 3f, 4f), strokeWidthPx = 2, strokeColor = 0xFF000000.toInt())
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f), each.cornerRadii, 0f)
        assertEquals(2, shadowOf(each).strokeWidth)
        assertEquals(0xFF000000.toInt(), shadowOf(each).strokeColor)
        assertEquals(0f, shadowOf(each).strokeDashWidth, 0f)
    }

    @Test
    fun enableSelectorStrokesTheOffColorOnlyWhenDisabled() {
        val selector = buildShapeRectEnableSelector(strokeWidthPx = 2, strokeColorOn = R.color.color_30313e, strokeColorOff = R.color.color_C9C7CF)
        val res = RuntimeEnvironment.getApplication().resources
        selector.setState(intArrayOf())
        assertEquals(res.getCompatColor(R.color.color_C9C7CF), shadowOf(selector.current as GradientDrawable).strokeColor)
        selector.setState(intArrayOf(android.R.attr.state_enabled))
        assertEquals(res.getCompatColor(R.color.color_30313e), shadowOf(selector.current as GradientDrawable).strokeColor)
    }
}
