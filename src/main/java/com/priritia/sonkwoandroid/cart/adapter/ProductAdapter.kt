/*
 * Binds one cart product row onto its data-bound layout: the check state, the cover image, the
 * title, the price block, a tip bar for stock, price drops and limits, and the quantity stepper.
 * The price container gets a single CombinedPriceView the first time it is bound, and later binds
 * of a recycled holder reuse it. The price section sets isShowSale and some visibilities, and the
 * tip-bar logic that follows reads both, so the price section has to run first. The stock-tip text
 * is picked only after its visibility is settled, and the stepper buttons are enabled last from
 * quantity and limits.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.databinding.CartProductItemBinding
import com.priritia.sonkwoandroid.cart.bean.CartProSku
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class ProductAdapter(val type: String) :
    BaseQuickAdapter<CartProSku, BaseDataBindingHolder<CartProductItemBinding>>(R.layout.cart_product_item) {

    /**
     * Called by BaseQuickAdapter for each bound position; a recycled holder keeps the visibilities
     * and texts of its previous item wherever this method does not overwrite them.
     */
    override fun convert(
        holder: BaseDataBindingHolder<CartProductItemBinding>,
        item: CartProSku
    ) {
        val dataBinding = holder.dataBinding
        // A holder without a binding is left untouched.
        dataBinding ?: return

        // Reuses the CombinedPriceView that an earlier bind put as the container's first child; a
        // new one in the cart scene is created and added with match-width params only when the
        // container is empty, so the container never gains a second price view here.
        val containerCombinedPriceView = holder.dataBinding?.containerCombinedPriceView
            ?.takeIf { it.childCount > 0 }
            ?.getChildAt(0)
            ?.let { it as CombinedPriceView } ?: run {
            CombinedPriceView(
                holder.dataBinding!!.containerCombinedPriceView.context,
                CombinedPriceView.Scenes.SCENES_IN_CART
            ).also {
                holder.dataBinding!!.containerCombinedPriceView.addView(
                    it, viewGroupParams(
                        matchWidth = true
                    )
                )
            }
        }
        //是否可选
        dataBinding.ivCheck.isEnabled = item.isCanChoose
        //check状态
        if (!item.isCanChoose) {
            // Items that cannot be chosen get a fixed "off" icon; choosable ones get a selector
            // drawable whose look follows the isSelected flag set just below.
            dataBinding.check.setImageResource(R.mipmap.ic_cart_select_off)
        } else {
            dataBinding.check.setImageResource(R.drawable.cart_check_selector)
        }
        dataBinding.check.isSelected = item.isSelected
        //图片
        dataBinding.image.background = bgWithCorner(R.color.color_F5F5F5, 4f.dp)
        // The Chinese cover is tried first, then the default cover, then an empty string when both
        // are null; the placeholder shows while the load runs.
        Glide.with(context)
            .load(item.sku.sku_covers.chs ?: item.sku.sku_covers.default ?: "")
            .placeholder(R.drawable.stagger_error_img)
            .into(dataBinding.image)
        //标题
        dataBinding.tvTitle.text = item.sku.sku_names.chs ?: item.sku.sku_names.default
        //库存
        val isShowCount = item.sku.inventory.sellable_count <= 5
        //定价
        val isShowSale: Boolean
        // isShowSale is a val with no initial value, so each of the branches below must assign it
        // exactly once before the tip-bar logic reads it.
        if (item.price != null) {
            if (item.sku.price != null) {
                // An empty string on either price hides the price block and counts as no price
                // drop.
                if (item.price != "" && item.sku.price != "") {
                    holder.dataBinding!!.containerCombinedPriceView.visibility = View.VISIBLE
                    //卖
                    isShowSale = item.sku.price.toDouble() < item.price.toDouble()
                    if (isShowSale) {
                        dataBinding.tvSale.visibility = View.VISIBLE
                        val formatSalePrice = StringUtils.getNumRoundValue(item.sku.price.toDouble(), 2, true)
                        val diffPrice = StringUtils.getNumRoundValue(
                            item.price.toDouble() - item.sku.price.toDouble(),
                            2,
                            true
                        )
                        dataBinding.tvSale.text = "距加入降¥$diffPrice"
                        //售价
                        if (item.sku.price != "") {
                            containerCombinedPriceView.display(
                                skuState = SkuState.IN_SALE,
                                salePrice = item.sku.price ?: "",
                                linePrice = item.sku.list_price ?: "",
                                priceType = PriceType.CASH
                            )
                        }
                    } else {
                        dataBinding.tvSale.visibility = View.GONE
                        //售价
                        containerCombinedPriceView.display(
                            skuState = SkuState.IN_SALE,
                            salePrice = item.sku.price ?: "",
                            linePrice = item.sku.list_price ?: "",
                            priceType = PriceType.CASH
                        )
                    }
                } else {
                    // With an empty price, tvSale is not touched here; the tip-bar logic below may
                    // set it again.
                    holder.dataBinding!!.containerCombinedPriceView.visibility = View.GONE
                    isShowSale = false
                }
            } else {
                // With a null sku price, tvSale and the price container are hidden.
                dataBinding.tvSale.visibility = View.GONE
                holder.dataBinding!!.containerCombinedPriceView.visibility = View.GONE
                isShowSale = false
            }
        } else {
            // Without a stored item price there is nothing to compare, so the sale tip and the
            // price block are both hidden.
            dataBinding.tvSale.visibility = View.GONE
            holder.dataBinding!!.containerCombinedPriceView.visibility = View.GONE
            isShowSale = false
        }
        //提示
        if (!isShowCount && !isShowSale && item.isCanChoose && item.changeLimit.isNullOrEmpty()) {
            dataBinding.llMention.visibility = View.GONE
        } else {
            dataBinding.llMention.visibility = View.VISIBLE
            // In this branch the bar shows the stock count and the price drop; stockTip and split1
            // belong to the other branch and are hidden.
            if (item.isCanChoose && (item.changeLimit == null || item.changeLimit?.isEmpty() == true)) {
                //库存
                if (item.isCanChoose && (item.changeLimit == null || item.changeLimit?.isEmpty() == true)) {
                    dataBinding.stockTip.visibility = View.GONE
                    dataBinding.split1.visibility = View.GONE
                    // The split divider shows only when the count and the sale tip are both
                    // visible; if the count is hidden, the bar is visible because of the price
                    // drop alone.
                    if (isShowCount) {
                        dataBinding.count.visibility = View.VISIBLE
                        if (isShowSale) {
                            dataBinding.tvSale.visibility = View.VISIBLE
                            dataBinding.split.visibility = View.VISIBLE
                        } else {
                            dataBinding.tvSale.visibility = View.GONE
                            dataBinding.split.visibility = View.GONE
                        }
                    } else {
                        dataBinding.count.visibility = View.GONE
                    }
                }
            } else {
                // Items that cannot be chosen, or that have a change-limit message, show stockTip
                // instead of the count, and split1 separates it from the sale tip.
                dataBinding.stockTip.visibility = View.VISIBLE
                dataBinding.count.visibility = View.GONE
                dataBinding.split.visibility = View.GONE
                if (isShowSale) {
                    dataBinding.tvSale.visibility = View.VISIBLE
                    dataBinding.split1.visibility = View.VISIBLE
                } else {
                    dataBinding.tvSale.visibility = View.GONE
                    dataBinding.split1.visibility = View.GONE
                }
            }
        }
        // The tip text follows a fixed priority: the purchase-quota message first, then the
        // out-of-stock message, then the change-limit text.
        if (dataBinding.stockTip.visibility == View.VISIBLE) {
            if (item.isQuota) {
                dataBinding.stockTip.text = "超出限购数量，请修改后结算"
            } else if (item.isStockOut) {
                dataBinding.stockTip.text = "库存不足,请修改数量后结算"
            } else if (!item.changeLimit.isNullOrEmpty()) {
                dataBinding.stockTip.text = item.changeLimit
            }
        }

        //数量
        dataBinding.num.text = item.quantity.toString()
        // For limited items, the add button is capped by account_buy_limit, or by sellable_count
        // when that limit is null; with a limit of 2 and a quantity of 2, add is disabled.
        if (item.isLimit) {
            dataBinding.add.isEnabled =
                item.quantity < (item.sku.account_buy_limit
                    ?: item.sku.inventory.sellable_count)
        } else {
            dataBinding.add.isEnabled = item.quantity < item.sku.inventory.sellable_count
        }
        // Reduce is disabled only at a quantity of exactly 1, so this button cannot take the count
        // below 1.
        dataBinding.reduce.isEnabled = item.quantity != 1
    }
}
