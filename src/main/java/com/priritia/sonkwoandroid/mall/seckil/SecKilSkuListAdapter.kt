/*
 * Backs a list of PLPItemUIData that uses two row kinds. getViewType sorts each item by skuType,
 * and OnCreateViewHolder turns that type into the matching holder. Each holder's setData then
 * finds its item view by id and passes the data and the shared callback to that view's display.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.content.Context
import android.view.ViewGroup
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.kit.SecKilLuckyBagItemView
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class SecKilSkuListAdapter(
    val ctx: Context, val callback: SecKilSkuListUICallback
) : RecyclerArrayAdapter<PLPItemUIData>(ctx) {

    companion object {
        private const val VIEW_TYPE_LUCKY_BAG = 100
        private const val VIEW_TYPE_SIMPLE_GAME = 200
    }

    /**
     * An item with skuType LUCKY_BAG gives 100. Every other skuType, including any added later,
     * gives 200.
     */
    override fun getViewType(position: Int): Int {
        return when (getItem(position).skuType) {
            SkuTypeOption.LUCKY_BAG -> VIEW_TYPE_LUCKY_BAG
            else -> VIEW_TYPE_SIMPLE_GAME
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PLPItemUIData> {
        // Only 100 selects the lucky-bag holder. Any other type value falls through to
        // SimpleGameHolder.
        return if (viewType == VIEW_TYPE_LUCKY_BAG) {
            LuckyBagHolder(SecKilLuckyBagItemView(ctx), callback)
        } else {
            SimpleGameHolder(SecKilPLPItemView(ctx), callback)
        }
    }

    /**
     * setData expects R.id.item_sec_kil_lucy_bag to be present in
     * R.layout.item_holder_sec_kil_lucy_bag. If that id is renamed in one place only, the lookup
     * breaks.
     */
    private class LuckyBagHolder(
        parent: ViewGroup,
        val callback: SecKilSkuListUICallback
    ) : BaseViewHolder<PLPItemUIData>(parent, R.layout.item_holder_sec_kil_lucy_bag) {

        override fun setData(data: PLPItemUIData) {
            val item = getView<SecKilLuckyBagItemView>(R.id.item_sec_kil_lucy_bag)
            item.display(data, callback)
        }
    }

    /**
     * This is the same pattern as LuckyBagHolder, using the simple-game layout and the
     * item_sec_kil_simple_game id.
     */
    private class SimpleGameHolder(
        parent: ViewGroup,
        val callback: SecKilSkuListUICallback
    ) : BaseViewHolder<PLPItemUIData>(parent, R.layout.item_holder_sec_kil_simple_game) {

        override fun setData(data: PLPItemUIData) {
            val item = getView<SecKilPLPItemView>(R.id.item_sec_kil_simple_game)
            item.display(data, callback)
        }
    }
}
