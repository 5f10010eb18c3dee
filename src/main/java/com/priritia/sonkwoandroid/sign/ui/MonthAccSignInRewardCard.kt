/*
 * A card on the sign-in calendar page that shows a horizontal axis of accumulated sign-in rewards
 * and, at the top right, a signed-days-over-month-days counter. topRightView and cardContentView
 * are the only places that assign the lateinit fields accSignedInDaysInMonth and axisLineView.
 * Both must have run before inflate, or reading those fields throws
 * UninitializedPropertyAccessException. Each inflate fills the counter, attaches a new adapter
 * built from bizData, scrolls toward the last received reward and can rename the title after the
 * month.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData
import com.priritia.sonkwoandroid.sign.SignInCalendarPageCardBase

@SuppressLint("ViewConstructor")
class MonthAccSignInRewardCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SignInCalendarPageCardBase(context, attrs) {
    interface Callback : MonthAccSignInRewardAxisAdapter.Callback

    override fun getTopLeftIconResId(): Int {
        return R.drawable.ic_sign_calendar_total
    }

    /**
     * The TextView starts empty and is kept in accSignedInDaysInMonth so that inflate can set the
     * counter text later.
     */
    override fun topRightView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        lp.gravity = Gravity.END or Gravity.TOP
        return AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = lp
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            updateMargins(null, null, null, 12.dp.toInt())
        }.also {
            accSignedInDaysInMonth = it
        }
    }

    override fun getCardTitle(): String {
        return "累计签到得奖励"
    }

    /**
     * The RecyclerView scrolls horizontally and has nested scrolling turned off. It is stored in
     * axisLineView for inflate to use.
     */
    override fun cardContentView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        return RecyclerView(context).also {
            it.id = View.generateViewId()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = lp
            axisLineView = it
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }.also {
            it.isNestedScrollingEnabled = false
        }.apply {
            updateMargins(8.dp.toInt(), 15.dp.toInt())
        }
    }

    /**
     * Holds the adapter created by the most recent inflate call.
     */
    private var axisAdapter: MonthAccSignInRewardAxisAdapter? = null

    private lateinit var accSignedInDaysInMonth: TextView

    private lateinit var axisLineView: RecyclerView

    @SuppressLint("SetTextI18n")
    fun inflate(bizData: SignInCalendarBizData, callback: Callback) {
        // A null signed-in count clears the text. Otherwise, for example 12 signed days in a
        // 30-day month gives "（12/30）" inside the label.
        callback.getTotalSignedInDaysInMonth().let {
            accSignedInDaysInMonth.text = if (it != null) {
                "累签天数（$it/${callback.getTotalDaysInMonth()}）"
            } else {
                ""
            }
        }
        // Every call detaches any old adapter and creates a new one rather than reusing
        // axisAdapter, so no item state carries over between calls.
        if (axisLineView.adapter != null) {
            axisLineView.adapter = null
        }
        val accInRewardMonthData = bizData.accSignInRewardInMonthList
        val adapter = MonthAccSignInRewardAxisAdapter(callback)
        axisLineView.adapter = adapter
        adapter.setList(
            accInRewardMonthData
        )
        axisAdapter = adapter
        // Only an index above 0 scrolls the list. For example, index 3 with 10 items scrolls to 4,
        // and index 9 with 10 items clamps to 9.
        bizData.indexOfLastReceivedRewardByAccInMonth.takeIf { it > 0 }?.let {
            try {
                // scroll one item past the last received reward, clamped to the list end
                val scrollTo = minOf(it + 1, accInRewardMonthData.size - 1)
                axisLineView.scrollToPosition(scrollTo)
            } catch (ignored: Exception) {
            }
        }
        // The title is replaced only when both currentMonthScreen and monthOfYear are non-null.
        // Otherwise it is left unchanged.
        bizData.currentMonthScreen?.monthOfYear?.let {
            updateCartTitle("$it" + "月累计签到得奖励")
        }
    }
}
