/*
 * Builds and shows a centered, rounded dialog in which the user picks an order game from a list.
 * The constructor builds the content view in code (a title, a close icon and a height-capped
 * RecyclerView) and wraps it in a CenterUIDialog with fixed params. show stores the list and hands
 * the caller's callback to the adapter before loading the list. It then reapplies the params and
 * shows the dialog under TAG, and each row is a LuckyBagSelectOrderGameItemView bound with that
 * callback. dismiss, also wired to the close icon, closes the dialog.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.*
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.pdp.LuckyBagCheckToExchangeHallResult
import com.priritia.sonkwoandroid.pdp.ui.kitv2.LuckyBagSelectOrderGameItemView

class LuckyBagSelectOrderGameToExchangeHallDialog (private val ctx: Context) {

    companion object {
        private val TAG by lazy {
            LuckyBagSelectOrderGameToExchangeHallDialog::class.java.simpleName
        }
        /**
         * 380dp converted to pixels once, when the companion is initialized.
         */
        private val ORDER_GAME_LIST_MAX_HEIGHT = 380.dp.toInt()
    }

    /**
     * Adds nothing to the row callback, so the single object given to show also serves every row.
     */
    interface Callback :
        LuckyBagSelectOrderGameItemView.Callback

    private lateinit var closeIconView: ImageView
    private lateinit var orderGameListView: RecyclerView
    /**
     * Must stay declared above dialog: property initializers run in order, and
     * fabricateContentView, called while dialog is initialized, reads this lazy delegate, which
     * would still be null if it were declared later.
     */
    private val orderGameListAdapter: LuckyBagSelectOrderGameListAdapter by lazy {
        LuckyBagSelectOrderGameListAdapter()
    }
    private var orderGameList: List<LuckyBagCheckToExchangeHallResult.OrderGameItemUIData>? = null
    private var outerDelegate: Callback? = null

    /**
     * Building the content view here also assigns closeIconView and orderGameListView, so those
     * lateinit fields are set once construction finishes.
     */
    private val dialog: CenterUIDialog = CenterUIDialog(
        fabricateContentView()
    )
    /**
     * The same object as dialog.params; it is configured once here and assigned to dialog again in
     * every show, so changes made through dialogConfig are in place for the next show.
     */
    private val dialogParams: UiDialogParams = dialog.params.also {
        it.cancelable = true
        it.cancelableOutside = false
        it.backgroundDrawable =
            bgWithCorner(R.color.bsc_color_white, 10.dp)

    }
    /**
     * The getter returns a copy, so editing the returned object changes nothing; only assigning it
     * back merges the values into the shared params through update.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(
        orderGameList: List<LuckyBagCheckToExchangeHallResult.OrderGameItemUIData>,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        this.orderGameList = orderGameList
        outerDelegate = callback
        // The callback is set before setList so rows bound after the list change already see it.
        orderGameListAdapter.apply {
            this.callback = callback
            setList(orderGameList)
        }
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
    }

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        val titleView = AppCompatTextView(ctx).apply {
            // Generated ids are needed because ConstraintSet.clone and the constraints below refer
            // to children by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )
            minHeight = 44.dp.toInt()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "请选择订单"
            textBold()
            background = buildShapeRectGradient(
                startColorId = R.color.color_FFECE0,
                endColorId = R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp.toFloat(),
                    10.dp.toFloat(),
                    0F,
                    0F
                )
            )
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            minimumWidth = 44.dp.toInt()
            minimumHeight = 44.dp.toInt()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener { dismiss() }
        }

        orderGameListView = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                // Caps the list at ORDER_GAME_LIST_MAX_HEIGHT; ConstraintLayout applies this cap
                // only when the height resolves from constraints.
                matchConstraintMaxHeight = ORDER_GAME_LIST_MAX_HEIGHT
            }
            addItemDecoration(
                SimpleInnerSpaceViewItemLine(10.dp.toInt())
            )
            layoutManager = LinearLayoutManager(context)
            adapter = this@LuckyBagSelectOrderGameToExchangeHallDialog.orderGameListAdapter
        }

        layout.addAll(titleView, closeIconView, orderGameListView)

        // clone copies the children's current params so only the constraints set below change;
        // applyTo writes them back to the layout.
        ConstraintSet().apply {
            clone(layout)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)

            // The list starts below the close icon, whose 44dp minimum height reserves the header
            // row, and keeps 15dp margins at the bottom and both sides.
            top_to_bottom_of(orderGameListView, closeIconView)
            bottom_to_bottom_of_parent(orderGameListView, 15.dp.toInt())
            fill_horizontal_of_parent(orderGameListView, 15.dp.toInt())

            applyTo(layout)
        }
        return layout
    }

    /**
     * def_empty is only the base layout id; onCreateDefViewHolder builds each row in code instead.
     */
    class LuckyBagSelectOrderGameListAdapter(
    ) : BaseQuickAdapter<LuckyBagCheckToExchangeHallResult.OrderGameItemUIData, LuckyBagSelectOrderGameListAdapter.Holder>(com.priritia.R.layout.def_empty) {

        var callback: LuckyBagSelectOrderGameItemView.Callback? = null

        class Holder(
            val plpItemView: LuckyBagSelectOrderGameItemView,
            // The item view is wrapped in a full-width container by default
            wrapper: FrameLayout = FrameLayout(plpItemView.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(true)
                addView(plpItemView)
            }
        ) : BaseViewHolder(wrapper)

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): Holder = Holder(
            LuckyBagSelectOrderGameItemView(parent.context)
        )

        override fun convert(
            holder: Holder,
            item: LuckyBagCheckToExchangeHallResult.OrderGameItemUIData
        ) {
            // callback is read at each bind, so rows bound after it changes get the new one, and a
            // null callback is passed on as is.
            holder.plpItemView.inflate(item, callback)
        }

    }

}
