package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.fragment.GameAllFragment
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * Outer list of the game cart page: one entry per section of GameListModel's multi list (0 within a
 * month, 1 a month ago, 2 invalid, 5 discounted). Each section's rows go into a nested GameAdapter
 * (invalid rows into ValidAdapter), and their clicks come back to the fragment. While
 * [selectedCount] is on only the discounted section shows, otherwise every other one.
 */
class CartAdapter(private val fragment: GameAllFragment) :
    BaseMultiItemQuickAdapter<GameBeanEntity, BaseViewHolder>(),
    OnItemChildClickListener {
    /**
     * One nested adapter per section, kept for the adapter's life; onItemChildClick and
     * setCheckAll tell the sections apart by these instances.
     */
    private val inMonthAdapter by lazy { GameAdapter("all") }
    private val aMonthAdapter by lazy { GameAdapter("aMonth") }
    private val countAdapter by lazy { GameAdapter("count") }
    /**
     * Invalid rows use ValidAdapter, which clicks treat as price-free.
     */
    private val invalidAdapter by lazy { ValidAdapter() }
    private var finishSetDataListener: FinishSetDataListener? = null

    /** Whether the invalid section lists its rows. */
    var isOpenInvalid = false

    /** The fragment's discount switch. */
    var selectedCount = false
        set(value) {
            field = value
            // Every section is rebound, since the switch decides which of them show.
            notifyDataSetChanged()
        }

    /** Replaces the sections and tells the listener that the data is set. */
    var list: List<GameBeanEntity>
        get() = data
        set(value) {
            setList(value)
            // Called after setList, so the listener sees the new sections.
            finishSetDataListener?.finish()
        }

    init {
        addItemType(GameBeanEntity.IN_MONTH_GAME, R.layout.item_game_in_month)
        // Discount and in-month sections share a layout, so both bind into rv_in_month.
        addItemType(GameBeanEntity.DISCOUNT_GAME, R.layout.item_game_in_month)
        addItemType(GameBeanEntity.MONTH_AGO_GAME, R.layout.item_game_month_ago)
        addItemType(GameBeanEntity.INVALID_GAME, R.layout.item_game_invalid)
    }

    fun setFinishSetDataListener(listener: FinishSetDataListener) {
        finishSetDataListener = listener
    }

    interface FinishSetDataListener {
        fun finish()
    }

    override fun convert(holder: BaseViewHolder, item: GameBeanEntity) {
        // Example: with the switch on, only the discount section shows; with it off, the others
        // show, the invalid one only when it has rows.
        val shown = when (item.itemType) {
            GameBeanEntity.DISCOUNT_GAME -> selectedCount
            GameBeanEntity.INVALID_GAME -> !selectedCount && item.data.isNotEmpty()
            else -> !selectedCount
        }
        // Hidden sections get zero height as well as GONE, so they take no space in the list.
        holder.itemView.layoutParams.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        holder.itemView.visibility = if (shown) View.VISIBLE else View.GONE
        when (item.itemType) {
            GameBeanEntity.IN_MONTH_GAME -> bindRows(holder, R.id.rv_in_month, inMonthAdapter, item)
            GameBeanEntity.DISCOUNT_GAME -> bindRows(holder, R.id.rv_in_month, countAdapter, item)
            GameBeanEntity.MONTH_AGO_GAME -> {
                bindRows(holder, R.id.rv_month_ago, aMonthAdapter, item)
                holder.getView<View>(R.id.ll_title).visibility =
                    if (item.data.isEmpty()) View.GONE else View.VISIBLE
            }
            GameBeanEntity.INVALID_GAME -> invalidHolder(holder, item)
        }
    }

    private fun bindRows(holder: BaseViewHolder, listId: Int, adapter: GameAdapter, item: GameBeanEntity) {
        holder.getView<RecyclerView>(listId).run {
            layoutManager = LinearLayoutManager(context)
            adapter.setList(item.data)
            // Clicks from every nested list come to this adapter, which tells the section by the
            // adapter passed in.
            adapter.setOnItemChildClickListener(this@CartAdapter)
            adapter.addChildClickViewIds(R.id.ll_game, R.id.ll_check, R.id.add_wish, R.id.delete)
            setAdapter(adapter)
        }
        // Only the in-month layout has cl_body; it hides when the section has no rows.
        if (listId == R.id.rv_in_month) {
            holder.getView<View>(R.id.cl_body).visibility = if (item.data.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun invalidHolder(holder: BaseViewHolder, item: GameBeanEntity) {
        holder.getView<TextView>(R.id.tv_invalid).text =
            if (isOpenInvalid) "以下" + item.data.size + "个商品已失效" else "已隐藏" + item.data.size + "个失效商品"
        holder.getView<ImageView>(R.id.open_invalid).run {
            setBackgroundResource(R.drawable.ic_switch_orange)
            // Toggles the section using the fragment's current manage state.
            setOnClickListener { setOpenInvalidImg(!isOpenInvalid, fragment.isManage, item.data) }
        }
        holder.getView<TextView>(R.id.clear).setOnClickListener {
            // The ids of every invalid row replace any queued ones before getData(3) runs.
            fragment.deleteGameId.clear()
            item.data.forEach { fragment.deleteGameId.add(it.sku.id.toString()) }
            fragment.getData(3)
        }
        holder.getView<RecyclerView>(R.id.rv_invalid).run {
            layoutManager = LinearLayoutManager(context)
            invalidAdapter.setList(item.data)
            invalidAdapter.setOnItemChildClickListener(this@CartAdapter)
            invalidAdapter.addChildClickViewIds(R.id.iv_check)
            adapter = invalidAdapter
            // The rows are listed only while the section is open.
            visibility = if (isOpenInvalid) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens or closes the invalid section. Opening gives its rows the manage state and the
     * all-check state (counted for deletion when both are on); closing deselects them and takes
     * them out of the count.
     */
    fun setOpenInvalidImg(isOpen: Boolean, isManage: Boolean, data: List<CartSku>) {
        isOpenInvalid = isOpen
        val ids = arrayListOf<String>()
        if (isOpen) {
            data.forEach {
                it.isManage = isManage
                it.isSelected = fragment.allCheck
                ids.add(it.sku.id.toString())
            }
            // Rows count for deletion only when all-check and manage are both on; they add no
            // price, hence 0.0.
            if (fragment.allCheck && isManage) {
                fragment.isInvalidAllSelected = true
                fragment.showPrice(0.0, "add", data.size, ids)
            }
        } else {
            data.forEach {
                // Only rows that were selected are taken out: with 2 of 3 selected, the count
                // drops by 2.
                if (it.isSelected) {
                    ids.add(it.sku.id.toString())
                    it.isSelected = false
                    fragment.putSelectState(it.sku.id, false)
                }
            }
            if (ids.isNotEmpty()) fragment.showPrice(0.0, "reduce", ids.size, ids)
        }
        // Only the invalid section is redrawn; with no such section, nothing is.
        this.data.indexOfFirst { it.itemType == GameBeanEntity.INVALID_GAME }
            .takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = context ?: return
        // position is within the nested adapter that raised the click.
        val sku = adapter.getItem(position) as CartSku
        val id = sku.sku.id.toString()
        when (view.id) {
            R.id.ll_game -> PageSkipUtils.toSkuDetailPage(id, "abroad", context)

            R.id.ll_check, R.id.iv_check -> {
                val check = view.findViewById<ImageView>(R.id.iv_check)
                // The new state comes from the check view and is copied to the row.
                check.isSelected = !check.isSelected
                sku.isSelected = check.isSelected
                adapter.notifyItemChanged(position, false)
                // The section's all-selected flag is updated before the price change is sent.
                setCheckAll(adapter)
                // Invalid rows count for deletion only, without a price.
                val price = if (adapter is ValidAdapter) 0.0 else sku.sku.price?.toDoubleOrNull() ?: 0.0
                if (check.isSelected) {
                    // Example: a row priced "12.50" adds 12.5; a row with no price adds 0.0 and is
                    // kept as "0.0".
                    fragment.priceMaps[id] = if (adapter is ValidAdapter) "0.00" else sku.sku.price ?: "0.0"
                    fragment.showPrice(price, "add", 1, arrayListOf(id))
                } else {
                    fragment.priceMaps.remove(id)
                    // Deselecting any row turns the fragment's all-check off.
                    fragment.allCheck = false
                    fragment.showPrice(price, "reduce", 1, arrayListOf(id))
                }
                // The selection is saved under the sku id either way.
                fragment.putSelectState(sku.sku.id, check.isSelected)
            }

            R.id.add_wish -> fragment.getData(
                0, mapOf(
                    "id" to id,
                    "sku_addWishList_price" to (sku.sku.price ?: ""),
                    "sku_product_id" to sku.sku.product.id.toString(),
                    "sku_key_type" to (sku.sku.key_type ?: "")
                )
            )

            R.id.delete -> {
                // True only for a delete from the month-ago section.
                fragment.isClickMonth = adapter === aMonthAdapter
                fragment.deleteGameId.clear()
                // The slid row's id alone replaces any queued ids.
                fragment.deleteGameId.add(id)
                fragment.getData(1, slideDeleteSku = sku.sku)
            }
        }
    }

    /** A section counts as all selected when every row is selected, or when it is empty. */
    private fun setCheckAll(adapter: BaseQuickAdapter<*, *>) {
        val allSelected = adapter.data.all { (it as CartSku).isSelected }
        when (adapter) {
            // In-month and discount rows share one all-selected flag.
            inMonthAdapter, countAdapter -> fragment.isGameAllSelected = allSelected
            aMonthAdapter -> fragment.isMonthAllSelected = allSelected
            invalidAdapter -> fragment.isInvalidAllSelected = allSelected
        }
    }
}
