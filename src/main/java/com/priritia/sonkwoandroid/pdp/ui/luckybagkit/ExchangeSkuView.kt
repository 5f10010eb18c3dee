/*
 * Builds a card that shows a title, a tip, an exchange button and either a list of exchange
 * entries or a placeholder image, all laid out in code with one ConstraintSet. The card starts
 * hidden and stays hidden until display or show is called. display passes the list and callback to
 * show, which reveals the card, wires the button and picks which of the two lower views is
 * visible. The list and placeholder share one position under the tip, so show keeps exactly one of
 * them visible at a time.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.BannerHelper
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.ExchangeInfoUIData
import com.priritia.sonkwoandroid.pdp.adapter.ExchangeAdapter
import com.priritia.sonkwoandroid.pdp.ui.kit.LuckyBagUIDataCallback

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
open class ExchangeSkuView @JvmOverloads constructor(
    context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val title : TextView
    private val exchange: TextView
    private val tip : TextView
    private val defaultImg : ImageView
    private val bagList : RecyclerView
    /**
     * Holds the helper made in the most recent show call that had items; it stays null until then.
     */
    private var hotkeyHelper: BannerHelper? = null

    /**
     * Created on the first display call and reused by every later one, so each call refills the
     * same adapter.
     */
    private val exchangeAdapter: ExchangeAdapter by lazy { ExchangeAdapter() }


    init {
        // Hidden until show runs, so an unfilled card takes no space.
        visibility = View.GONE
        title = AppCompatTextView(context).apply {
            // The ConstraintSet below addresses children by id, so each child gets a generated id
            // before it is added.
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "福袋交换"
            setPadding(7.dp.toInt(),0,5.dp.toInt(),0)
            gravity = Gravity.CENTER
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_title_bg)


        }

        exchange = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "去交换"
            // This replaces the params set two lines above, fixing the button height at 24dp.
            layoutParams = LinearParams(heightPX = 24.dp.toInt())
            setPadding(10.dp.toInt(),3.dp.toInt(),10.dp.toInt(),3.dp.toInt())
            gravity = Gravity.CENTER
            background = bgWithCorner(R.color.color_DEC984, 100.dp)
            setDrawableEnd(context.resources.getCompatDrawable(R.drawable.ic_arrow_right), 5.dp.toInt(), R.color.color_101012)

        }

        tip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_6D623C))
            text = "购买福袋后获得的游戏亦可与他人交换"
        }

        defaultImg = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(heightPX = 266.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.white,
                cornersRadiusPx = 6.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = R.color.color_B9B195
            )
            setPadding(10.dp.toInt(),12.dp.toInt(),10.dp.toInt(),12.dp.toInt())
            setImageResource(R.drawable.luckybag_exchange_placeholder)

            // Hidden by default; show makes it visible only when there are no items.
            visibility = View.GONE

        }

        bagList = RecyclerView(context).apply {
            id = View.generateViewId()
            // The list has a fixed 132dp height and the placeholder 266dp, so the card's height
            // changes with the state.
            layoutParams = LinearParams(heightPX = 132.dp.toInt())
            layoutManager = LinearLayoutManager(context)
            setPadding(1.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.white,
                cornersRadiusPx = 6.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = R.color.color_B9B195
            )
            // Keeps the list from passing nested scroll events up to a scrolling parent.
            isNestedScrollingEnabled = false

        }


        // Children must be added before clone, because clone reads only the ids and params of
        // views already in the layout.
        addAll(title,tip,bagList,exchange,defaultImg)
        // clone copies the current constraints, the calls below add to them, and applyTo writes
        // the result back to the children.
        ConstraintSet().apply {
            clone(this@ExchangeSkuView)

            top_to_top_of_parent(title, 15.dp.toInt())

            end_to_end_of_parent(exchange, 15.dp.toInt())
            top_to_bottom_of(exchange, title, 5.dp.toInt())

            center_horizontal_of_parent(title)

            top_to_bottom_of(tip, title, 12.dp.toInt())
            start_to_start_of_parent(tip, 12.dp.toInt())

            // The placeholder and the list share the same spot 8dp under the tip, which works
            // because only one of them is visible at a time.
            top_to_bottom_of(defaultImg, tip, 8.dp.toInt())
            top_to_bottom_of(bagList, tip, 8.dp.toInt())

            start_to_start_of_parent(defaultImg, 15.dp.toInt())
            end_to_end_of_parent(defaultImg, 15.dp.toInt())

            start_to_start_of_parent(bagList, 15.dp.toInt())
            end_to_end_of_parent(bagList, 15.dp.toInt())

            applyTo(this@ExchangeSkuView)
        }


    }


    fun display(list : List<ExchangeInfoUIData>,callback : LuckyBagUIDataCallback) {
        // A non-empty list shows the entries, and an empty one shows the placeholder. apply
        // returns the adapter itself, which is the value the fill lambda must return.
        show(list.isNotEmpty(), { callback.exchange() }) { exchangeAdapter.apply { setList(list) } }
    }

    /**
     * Shows the card with [onExchange] on its button and, when [hasItems], the list with the adapter
     * that [fill] returns filled; the old lucky bag page's card shows its own list through it.
     */
    protected fun show(hasItems: Boolean, onExchange: () -> Unit, fill: () -> RecyclerView.Adapter<*>) {
        visibility = View.VISIBLE
        // Each call replaces the previous listener, so only the latest onExchange runs.
        exchange.setOnClickListener {
            onExchange()
        }
        if (hasItems) {
            defaultImg.visibility = View.GONE
            bagList.visibility = View.VISIBLE
            // fill runs only in this branch, so with no items no adapter is set or filled.
            bagList.adapter = fill()

            // A new helper is created and started for the list on every call that has items.
            hotkeyHelper = BannerHelper(this.bagList, 1).apply { this.start() }


        }else {
            defaultImg.visibility = View.VISIBLE
            bagList.visibility = View.GONE
        }
    }


    interface LuckyBagExchangeCallback {
        fun exchange()
    }
}
