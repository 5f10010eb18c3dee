/*
 * Renders the physical-goods sections of a cart page. Item types 3 (in-month) and 6 (discount)
 * share item_game_in_month, and type 4 uses item_game_month_ago. Each section hosts a nested
 * RecyclerView fed by its own lazily created ProductAdapter. Every nested adapter reports child
 * clicks back to onItemChildClick, which sets fields on the PhysicalAllSkuFragment for that action
 * and then calls fragment.getData with an action code. Checkbox clicks are handled here instead,
 * updating row selection, the fragment's priceMap, the all-selected flags and the shown total
 * together.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.StringUtils
import com.priritia.R
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.fragment.PhysicalAllSkuFragment

class PhysicalAdapter(private val fragment: PhysicalAllSkuFragment) :
    BaseMultiItemQuickAdapter<GameBeanEntity, BaseViewHolder>(),
    OnItemChildClickListener {
    /**
     * Each section adapter is created on first bind and reused afterwards. In-month and discount
     * share type "all", so their clicks set isClickMonth false, while the month-ago adapter has
     * type "aMonth".
     */
    private val inMonthAdapter by lazy {
        ProductAdapter("all")
    }

    private val countAdapter by lazy {
        ProductAdapter("all")
    }

    private val aMonthAdapter by lazy {
        ProductAdapter("aMonth")
    }
    init {
        addItemType(3, R.layout.item_game_in_month)
        addItemType(6, R.layout.item_game_in_month)
        addItemType(4, R.layout.item_game_month_ago)
    }

    override fun convert(holder: BaseViewHolder, item: GameBeanEntity) {
        // Item types other than 3, 4 and 6 are left unbound.
        when (item.itemType) {
            3 -> phyInMonthHolder(holder, item)
            4 -> phyMonthAgoHolder(holder, item)
            6 -> phyDiscountHolder(holder, item)
        }
    }

    /**
     * Each bind replaces the section's rows with item.bean and registers the layout manager, click
     * listener and clickable child ids on the nested list again.
     */
    private fun phyMonthAgoHolder(holder: BaseViewHolder, item: GameBeanEntity) {
        holder.getView<RecyclerView>(R.id.rv_month_ago).run {
            layoutManager = LinearLayoutManager(context)
            val adapter = aMonthAdapter
            adapter.setList(item.bean)
            adapter.setOnItemChildClickListener(this@PhysicalAdapter)
            adapter.addChildClickViewIds(
                R.id.ll_product,
                R.id.ll_coupons,
                R.id.reduce,
                R.id.add,
                R.id.delete,
                R.id.iv_check
            )
            setAdapter(adapter)
        }
        // This is read after setList, so an empty item.bean hides the ll_title row.
        val volt = if (aMonthAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.getView<LinearLayout>(R.id.ll_title).visibility = volt
    }

    private fun phyInMonthHolder(holder: BaseViewHolder, item: GameBeanEntity) {
        holder.getView<RecyclerView>(R.id.rv_in_month).run {
            layoutManager = LinearLayoutManager(context)
            val adapter = inMonthAdapter
            adapter.setList(item.bean)
            adapter.setOnItemChildClickListener(this@PhysicalAdapter)
            adapter.addChildClickViewIds(
                R.id.ll_product,
                R.id.ll_coupons,
                R.id.reduce,
                R.id.add,
                R.id.delete,
                R.id.iv_check
            )
            setAdapter(adapter)
        }
        // An empty in-month list hides the whole cl_body rather than only a title.
        val volt = if (inMonthAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.getView<ConstraintLayout>(R.id.cl_body).visibility = volt
    }


    /**
     * This uses the in-month view ids because both sections share item_game_in_month, but it feeds
     * countAdapter.
     */
    private fun phyDiscountHolder(holder: BaseViewHolder, item: GameBeanEntity) {
        holder.getView<RecyclerView>(R.id.rv_in_month).run {
            layoutManager = LinearLayoutManager(context)
            val adapter = countAdapter
            adapter.setList(item.bean)
            adapter.setOnItemChildClickListener(this@PhysicalAdapter)
            adapter.addChildClickViewIds(
                R.id.ll_product,
                R.id.ll_coupons,
                R.id.reduce,
                R.id.add,
                R.id.delete,
                R.id.iv_check
            )
            setAdapter(adapter)
        }

        val volt = if (countAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.getView<ConstraintLayout>(R.id.cl_body).visibility = volt
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks arriving with no context, or from any adapter other than a ProductAdapter, are
        // ignored.
        val context = context ?: return
        if (adapter is ProductAdapter) {
            val adp = adapter
            // These params reach getData only from add_cart and from the quota case of reduce; a
            // null sku price is sent as an empty string.
            val params = hashMapOf<String, String>()
            params["id"] = adp.getItem(position).sku.id.toString()
            params["sku_addWishList_price"] = adp.getItem(position).sku.price ?: ""
            params["sku_product_id"] = adp.getItem(position).sku.product.id.toString()
            when (view.id) {

                R.id.ll_product -> {
                    context.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(adp.getItem(position).sku.id.toString(),"native"))
                    )
                }

                R.id.add_cart -> {
                    // isClickMonth is true only for clicks from the aMonth section.
                    fragment.isClickMonth = adp.type != "all"
                    fragment.getData(0, params)
                }

                R.id.iv_check -> {
                    val data = adp.data[position]

                    // A row with a null or blank price cannot be selected: the click returns
                    // before anything changes.
                    val price = data.sku.price
                    if (price.isNullOrBlank()) return

                    // The check state lives on this ImageView inside the clicked view. It is
                    // flipped, copied onto the row data, and the row is redrawn with payload false
                    // before setCheckAll reads the rows.
                    val checkImg = view.findViewById<ImageView>(R.id.check)

                    checkImg.isSelected = checkImg.isSelected.not()
                    data.isSelected = checkImg.isSelected
                    adp.notifyItemChanged(position, false)
                    setCheckAll(adp)
                    val listId = arrayListOf<String>()
                    listId.add(data.sku.id.toString())
                    // The subtotal is price times quantity: "12.50" with quantity 3 gives 37.5,
                    // stored in priceMap under the sku id and passed to showPrice as an "add" for
                    // this one id. Unchecking removes that key, clears allCheck and passes the
                    // same amount as a "reduce".
                    if (checkImg.isSelected) {
                        fragment.priceMap[data.sku.id.toString()] =
                            StringUtils.getNumRoundValue(price.toDouble() * data.quantity, 2, true)
                        fragment.showPrice(price.toDouble() * data.quantity, "add", 1, listId)
                    } else {
                        if (fragment.priceMap.containsKey(data.sku.id.toString())) {
                            fragment.priceMap.remove(data.sku.id.toString())
                        }
                        fragment.allCheck = false
                        fragment.showPrice(price.toDouble() * data.quantity, "reduce", 1, listId)
                    }

                    fragment.putSelectState(data.sku.id, checkImg.isSelected)
                }

                R.id.reduce -> {
                    // deleteProId is cleared so that it holds only this sku's id, and isClickAdd
                    // false marks a decrease.
                    fragment.isClickMonth = adp.type != "all"
                    fragment.isClickAdd = false
                    fragment.clickProposition = position
                    fragment.deleteProId.clear()
                    fragment.deleteProId.add(adp.getItem(position).sku.id.toString())
                    // Rows with isQuota use action 4 and send account_buy_limit, which is "-1"
                    // when the sku has none; other rows use action 5 with no params.
                    if (adp.getItem(position).isQuota) {
                        params["account_buy_limit"] =
                            (adp.getItem(position).sku.account_buy_limit ?: -1).toString()
                        fragment.getData(4, params)
                    } else {
                        fragment.getData(5)
                    }
                }

                // This mirrors reduce with isClickAdd true and action 3, without a quota case.
                R.id.add -> {
                    fragment.isClickMonth = adp.type != "all"
                    fragment.isClickAdd = true
                    fragment.clickProposition = position
                    fragment.deleteProId.clear()
                    fragment.deleteProId.add(adp.getItem(position).sku.id.toString())
                    fragment.getData(3)
                }

                R.id.ll_coupons -> {

                }

                // Sets the same fragment fields as reduce, then calls action 1.
                R.id.delete -> {
                    fragment.clickProposition = position
                    fragment.deleteProId.clear()
                    fragment.isClickMonth = adp.type != "all"
                    fragment.deleteProId.add(adp.getItem(position).sku.id.toString())
                    fragment.getData(1)
                }
            }
        }
    }

    /**
     * Sets the fragment's all-selected flag from the rows of the section that was clicked, so the
     * in-month and the discount section, which both have type "all", each use their own rows. The
     * flag is true only when every row is selected, and also true when the section is empty. The
     * loop stops at the first unselected row. A type other than "all" or "aMonth" changes nothing.
     */
    private fun setCheckAll(adp: ProductAdapter) {
        when (adp.type) {
            "all" -> {
                val rows = adp.data
                if (rows.isNotEmpty()) {
                    for (i in 0 until rows.size) {
                        // This throws if the section holds an item that is not a CartProSku.
                        val skuBean = rows[i]
                        if (skuBean.isSelected) {
                            fragment.isProAllSelected = true
                        } else {
                            fragment.isProAllSelected = false
                            break
                        }
                    }
                } else {
                    fragment.isProAllSelected = true
                }


            }
            "aMonth" -> {
                // This reads aMonthAdapter rather than adp; within this adapter they are the same
                // instance, because aMonthAdapter is the only one created with type "aMonth".
                if (aMonthAdapter.data.isNotEmpty()) {
                    for (i in 0 until aMonthAdapter.data.size) {
                        val skuBean = aMonthAdapter.data[i]
                        if (skuBean.isSelected) {
                            fragment.isProMonthSelected = true
                        } else {
                            fragment.isProMonthSelected = false
                            break
                        }
                    }
                } else {
                    fragment.isProMonthSelected = true
                }

            }
        }

    }
}
