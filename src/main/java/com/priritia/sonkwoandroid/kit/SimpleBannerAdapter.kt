/*
 * Adapts BannerUIData items for the banner library. Every page inflates the same item layout, and
 * binding looks up the SimpleBannerItemView in it and hands it the item plus the adapter's current
 * callback; a null item or missing view leaves the page unbound.
 */
package com.priritia.sonkwoandroid.kit

import com.priritia.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SimpleBannerAdapter(
    var callback: SimpleBannerCallback? = null,
) : BaseBannerAdapter<BannerUIData>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_simple_banner
    }

    override fun bindData(
        holder: BaseViewHolder<BannerUIData>?,
        data: BannerUIData?,
        position: Int,
        pageSize: Int
    ) {
        val bannerItemView = holder?.findViewById<SimpleBannerItemView>(
            R.id.item_simple_banner
        )
        if (data != null && bannerItemView != null) {
            bannerItemView.display(data, callback)
        }
    }
}
