/*
 * Binds each CartSku row of the cart into cart_game_item through data binding. It fills in the
 * cover, title, Steam-owned badge, key-type icon, check state and one CombinedPriceView kept as
 * the only child of containerCombinedPriceView. The sku's current price is compared with the price
 * stored on the row. A drop marks the row with isDiscount and shows a label with the amount. Both
 * outcomes pass the sku's state, prices and a label list, built from price_status and pubdate, to
 * the price view.
 */
package com.priritia.sonkwoandroid.cart.adapter

import android.text.format.DateUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.databinding.CartGameItemBinding
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class GameAdapter(val type: String) :
    BaseQuickAdapter<CartSku, BaseDataBindingHolder<CartGameItemBinding>>(R.layout.cart_game_item) {
    override fun convert(holder: BaseDataBindingHolder<CartGameItemBinding>, item: CartSku) {
        // A null dataBinding leaves the row unbound.
        holder.dataBinding?.apply {
            // Reuse the price view already in the container, otherwise create one
            val view = if (containerCombinedPriceView.childCount > 0) {
                containerCombinedPriceView.getChildAt(0) as CombinedPriceView
            } else {
                // Only a holder's first bind reaches this branch; later binds of a recycled holder
                // take the branch above, so each holder keeps a single full-width price view
                // instead of stacking one per bind.
                val view = CombinedPriceView(
                    containerCombinedPriceView.context, CombinedPriceView.Scenes.SCENES_IN_CART
                )
                containerCombinedPriceView.addView(view, viewGroupParams(matchWidth = true))
                view
            }
            // Each visibility here is set in both directions because a recycled holder still shows
            // the previous row's state.
            steamOwnedImg.visibility = if (item.sku.steamOwned) View.VISIBLE else View.GONE
            // The key icon shows for any key_type except null and "no_key", using the small logo
            // SmallLogoUtils returns for that key_type.
            if (item.sku.key_type != "no_key" && item.sku.key_type != null) {
                ivKey.visibility = View.VISIBLE
                ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.sku.key_type))
            } else {
                ivKey.visibility = View.GONE
            }
            ivCheck.isSelected = item.isSelected
            item.sku.apply {
                // The chs cover is used when present, otherwise the default one; corners are
                // rounded by 4dp converted to pixels.
                Glide.with(context)
                    .load(sku_covers.chs ?: sku_covers.default)
                    .placeholder(R.drawable.ic_placeholder_logo_50)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt())))
                    .into(image)
                tvTitle.text = sku_names.chs ?: sku_names.default

                // Nothing below runs, and the price view is not updated, when the current price or
                // the row's item.price is null or empty. The sale label and the price view are then
                // left hidden.
                tvSale.visibility = View.GONE
                view.visibility = View.GONE
                price.takeIf { !it.isNullOrEmpty() }?.let {
                    val sum = item.price.takeIf { s -> !s.isNullOrEmpty() }
                    if (sum != null) {
                        view.visibility = View.VISIBLE
                        if (it.toDouble() < sum.toDouble()) {
                            item.isDiscount = true
                            tvSale.visibility = View.VISIBLE
                            tvSale.text = "距加入降¥${
                                (StringUtils.getNumRoundValue(
                                    (sum.toDouble() - it.toDouble()), 2, true
                                ))
                            }"
                            tvSale.isSelected = false
                            view.display(
                                skuState = SkuState.parseStatusOrDefault(this.status),
                                linePrice = item.sku.price ?: "",
                                salePrice = item.sku.list_price ?: "",
                                priceType = PriceType.CASH,
                                labels = ArrayList<SkuLabelEnum>().apply {
                                    // "new_lowest" or "lowest" adds one history-price label; any
                                    // other price_status adds none.
                                    when (price_status) {
                                        "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                                        "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                                    }
                                    // pubdate is scaled by 1000 to compare with the millisecond
                                    // clock. A future date adds PRE_SALE; a past date within 30
                                    // days adds NEW_PRODUCT (10 days ago yes, 40 days ago no). A
                                    // pubdate of 0 or below adds neither.
                                    val date: Long = pubdate * 1000L
                                    val daySave = System.currentTimeMillis()
                                    if (date > daySave) add(SkuLabelEnum.PRE_SALE)
                                    else {
                                        if (date >= 1L && date < daySave) {
                                            if (daySave - date < DateUtils.DAY_IN_MILLIS * 30) add(
                                                SkuLabelEnum.NEW_PRODUCT
                                            )
                                        }
                                    }
                                })
                        } else {
                            // This branch differs only in clearing isDiscount and hiding tvSale;
                            // the price view gets the same arguments as above.
                            item.isDiscount = false
                            tvSale.visibility = View.GONE
                            view.display(
                                skuState = SkuState.parseStatusOrDefault(this.status),
                                linePrice = item.sku.price ?: "",
                                salePrice = item.sku.list_price ?: "",
                                priceType = PriceType.CASH,
                                labels = ArrayList<SkuLabelEnum>().apply {
                                    when (price_status) {
                                        "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                                        "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                                    }
                                    val date: Long = pubdate * 1000L
                                    val daySave = System.currentTimeMillis()
                                    if (date > daySave) add(SkuLabelEnum.PRE_SALE)
                                    else {
                                        if (date >= 1L && date < daySave) {
                                            if (daySave - date < DateUtils.DAY_IN_MILLIS * 30) add(
                                                SkuLabelEnum.NEW_PRODUCT
                                            )
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

}
