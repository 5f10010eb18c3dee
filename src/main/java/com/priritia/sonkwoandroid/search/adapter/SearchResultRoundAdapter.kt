/*
 * Binds each SearchResultSku into a compact search result row showing a cover, a name, and either
 * a sale status or a price with an optional discount badge. convert runs for every shown or reused
 * row and sets visibility in each branch, so a recycled row keeps nothing from its previous item.
 * Tapping the row opens DetailContainerActivity for the item. Price and discount are worked out
 * only when status is null, and the row has no coupon, pre-sale, key or tag views.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.SearchResultRoundItemBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import kotlin.math.roundToInt

class SearchResultRoundAdapter : BaseQuickAdapter<SearchResultSku,BaseDataBindingHolder<SearchResultRoundItemBinding>>(
    R.layout.search_result_round_item
){
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<SearchResultRoundItemBinding>,
        item: SearchResultSku
    ) {
        holder.dataBinding?.apply {

            Glide.with(context).load(item.sku_covers.chs ?: item.sku_covers.default ?: "")
                .placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt())))
                .into(this.roundImg)
            // With neither a chs nor a default name, the text is set to an empty string.
            this.gameNameTv.text  = item.sku_names.chs ?: item.sku_names.default ?: ""

            // The listener is replaced on every bind, and its lambda captures this call's item, so
            // a reused row opens the item it now shows.
            layout2.setOnClickListener {
                // The id goes into one map under "only_id_map_key" and the area into another under
                // "realm_name_key". The area map is passed before the id map, with null as the
                // second argument.
                val map1 = mutableMapOf<String,String>().also { it["only_id_map_key"] = item.id.toString() }
                val map2 = mutableMapOf<String,String>().also { it["realm_name_key"] = item.area }
                DetailContainerActivity.launch(context, null, map2, map1)
            }

            // Only "sellout", "pending" and "unsale" set the status text and colour. Any other
            // non-null status still hides the price layout.
            if (item.status != null) {
                this.priceLayout.visibility = View.GONE
                this.statusStateTv.visibility = View.VISIBLE
                when (item.status) {
                    "sellout" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_sellout)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))
                    }
                    "pending" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_pending)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_E1635E))
                    }
                    "unsale" -> {
                        this.statusStateTv.text = context.getString(R.string.sku_unsale)
                        this.statusStateTv.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))
                    }
                }
            }else{
                this.priceLayout.visibility = View.VISIBLE
                this.statusStateTv.visibility = View.GONE
                var currentPrice = 0.0
                var originPrice = 0.0
                when {
                    (item.can_points_pay && !item.support_cash_pay) -> {
                        currentPrice = item.sale_points
                        this.currentPriceTxt.text = "${currentPrice.toInt()}果豆"
                        this.currentPriceTxt.visibility = View.VISIBLE
                        originPrice = item.list_points
                        this.origPriceTxt.text = "${originPrice.toInt()}果豆"
                        this.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    (item.support_cash_pay) -> {
                        currentPrice = item.sale_price
                        val priceStr = "¥${StringUtils.getNumRoundValue(currentPrice, 2, true)}"
                        // The last two characters of priceStr, from length-2 to length, are passed
                        // to setText2BigSmall together with 10.
                        TextSpanUtils.setText2BigSmall(
                            currentPriceTxt,
                            priceStr,
                            10,
                            priceStr.length - 2,
                            priceStr.length
                        )
                        this.currentPriceTxt.visibility = View.VISIBLE
                        originPrice = item.list_price
                        this.origPriceTxt.text = "¥${StringUtils.getNumRoundValue(originPrice, 2, true)}"
                        this.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    else -> {
                        this.currentPriceTxt.visibility = View.GONE
                        this.origPriceTxt.visibility = View.GONE
                        this.dropTv.visibility = View.GONE
                    }
                }
                if (currentPrice == originPrice) {
                    this.origPriceTxt.visibility = View.GONE
                    this.dropTv.visibility = View.GONE
                } else {
                    // list_price 200 and sale_price 150 give 25, shown as "-25%". A sale price
                    // above the list price gives a negative drop, so the badge is hidden while the
                    // struck-through original stays visible.
                    val drop = ((originPrice - currentPrice) / originPrice * 100).roundToInt()
                    if (drop > 0) {
                        this.dropTv.text = "-%d%%".format(drop)
                        this.dropTv.visibility = View.VISIBLE
                    } else {
                        this.dropTv.visibility = View.GONE
                    }
                    this.origPriceTxt.visibility = View.VISIBLE
                }
            }
        }
    }
}
