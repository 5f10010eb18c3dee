/*
 * Shows cart sections in a multi-type list, one row per CartEntity, and all four section types
 * share one item layout. When a holder is created, a CartValidSkuItemView or CartInvalidSkuView is
 * added to that layout's empty container, chosen by view type. convert later reaches that same
 * view by walking first children and casts, then fills it with the section's data and the page
 * callback. removeItem rebuilds one section without the given sku ids and refreshes its row.
 */
package com.priritia.sonkwoandroid.cart.adapterv2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.getFirstChild
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.cart.kit.CartInvalidSkuView
import com.priritia.sonkwoandroid.cart.kit.CartKindKitView
import com.priritia.sonkwoandroid.cart.kit.CartValidSkuItemView
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class CartAdapter(
    val callBack: CartUIPageCallback,
    private val cartKind:SkuTypeOption
) : BaseMultiItemQuickAdapter<CartEntity, BaseViewHolder>(null), CartKindKitView {

    /**
     * All four section types map to the same layout, so only the view type decides which kit view
     * onCreateDefViewHolder puts into the container.
     */
    init {
        addItemType(CartEnums.PRICE_CUT.listItemType, R.layout.layout_sku_item_kit)
        addItemType(CartEnums.WITHIN_A_MONTH.listItemType, R.layout.layout_sku_item_kit)
        addItemType(CartEnums.A_MONTH_AGO.listItemType, R.layout.layout_sku_item_kit)
        addItemType(CartEnums.INVALID.listItemType, R.layout.layout_sku_item_kit)
    }

    private var holder: BaseViewHolder? = null

    /**
     * Public entry to the view type of a data position; the position is passed on unchanged, with
     * no header offset applied.
     */
    fun getRawItemViewType(position: Int): Int {
        return getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: CartEntity) {
        this.holder = holder
        // The three valid section types share one binding path; an item type outside these four
        // leaves the row as it was created.
        when (item.itemType) {
            CartEnums.PRICE_CUT.listItemType -> {
                validSkuHolder(holder, item)
            }
            CartEnums.WITHIN_A_MONTH.listItemType -> {
                validSkuHolder(holder, item)
            }
            CartEnums.A_MONTH_AGO.listItemType -> {
                validSkuHolder(holder, item)
            }
            CartEnums.INVALID.listItemType -> {
                invalidSkuHolder(holder,item)
            }
        }
    }

    /**
     * Every step is a safe call or safe cast, so if no CartInvalidSkuView sits at that spot,
     * nothing is bound and no error is raised; only the section's sku list is passed on.
     */
    private fun invalidSkuHolder(holder: BaseViewHolder, item: CartEntity) {
        (holder.itemView as? ViewGroup)?.let {
            it.getFirstChild()
        }?.let {
            it as? FrameLayout
        }?.let {
            it.getFirstChild()
        }?.let {
            it as? CartInvalidSkuView
        }?.apply {
            inflate(item.data, callBack)
        }
    }

    private lateinit var invalidView:CartInvalidSkuView

    /**
     * Same traversal as invalidSkuHolder, but the valid view also receives the section entity
     * along with its sku list.
     */
    private fun validSkuHolder(holder: BaseViewHolder, item: CartEntity) {
        (holder.itemView as? ViewGroup)?.let {
            it.getFirstChild()
        }?.let {
            it as? FrameLayout
        }?.let {
            it.getFirstChild()
        }?.let {
            it as? CartValidSkuItemView
        }?.apply {
            inflate(item.entity, callBack, item.data)
        }
    }

    private lateinit var validView:CartValidSkuItemView

    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }


    /**
     * 移除只依赖于 cart type 与 skuIds，此处不应该计算操作业务数据
     */
    fun removeItem(item:CartEnums,list:List<String>){
        this.apply {
            // Only the first entity whose section type matches is used; if there is none, nothing
            // changes.
            val entity = data.firstOrNull { return@firstOrNull it.entity.listItemType == item.listItemType }
            if(entity != null){
                val index = data.indexOf(entity)
                data.remove(entity)
                // Each id in list filters the remaining skus once: with skus A, B, C and list [B,
                // D], rest ends as [A, C]. Skus whose skuData is null never match and always stay.
                var rest = entity.data
                list.forEach { skuId ->
                    rest = rest.filter { it.skuData?.skuId != skuId }
                }
                // The section is put back at its own position with the remaining skus, and that
                // row is refreshed.
                data.add(index, CartEntity(entity.entity, rest))
                // Data indices exclude header views, so headerLayoutCount is added to get the
                // adapter position of the row.
                notifyItemChanged(index + headerLayoutCount)
            }
        }
    }


    /**
     * A kit view is added only when layout_container is found and still empty; in every case the
     * holder from the base class is returned.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 创建默认 view holder
        val holder = super.onCreateDefViewHolder(parent, viewType)
        (holder.itemView.findViewById<View>(R.id.layout_container) as? ViewGroup)?.let {
            if (it.childCount == 0) it else null
        }?.let { parent ->
            val context = parent.context ?: return@let
            // 将相应的 layout addView 到 ViewGroup 当中
            validView = CartValidSkuItemView(context,skuTypeOption = kind)
            invalidView = CartInvalidSkuView(context)
            // A viewType outside the four section types attaches nothing, so convert finds no kit
            // view for that row.
            if(viewType == CartEnums.PRICE_CUT.listItemType ||
                viewType == CartEnums.WITHIN_A_MONTH.listItemType ||
                viewType == CartEnums.A_MONTH_AGO.listItemType  ){
                parent.addView(validView, FrameParams(true))
            }else if(viewType == CartEnums.INVALID.listItemType)
            {
                parent.addView(invalidView, FrameParams(true))
            }
            return holder
        }
        return holder
    }

    /**
     * Generic form of the helpers' traversal: the first child of the first FrameLayout child,
     * returned only if it is a T, otherwise null.
     */
    private inline fun <reified T : View> BaseViewHolder.kitView(): T? {
        return (itemView as? ViewGroup)?.let {
            it.getFirstChild()
        }?.let {
            it as? FrameLayout
        }?.let {
            it.getFirstChild()
        } as? T
    }

    /**
     * Satisfies CartKindKitView with the sku type option passed to the constructor.
     */
    override val kind: SkuTypeOption
        get() = cartKind
}
