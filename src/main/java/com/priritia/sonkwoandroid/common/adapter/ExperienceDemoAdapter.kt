/*
 * Binds each related-product SKU to a demo row: the layout's bean variable, a display name, a
 * price or status label with a status-dependent colour, and a headline chosen by isDemo.
 * BaseQuickAdapter calls convert for each bound position. Every status branch sets both the label
 * text and its colour, so a recycled row never keeps the previous item's price look.
 */
package com.priritia.sonkwoandroid.common.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.RelationProductsSkus
import com.priritia.R
import com.priritia.databinding.ExperienceDemoItemBinding

class ExperienceDemoAdapter :
    BaseQuickAdapter<RelationProductsSkus, BaseDataBindingHolder<ExperienceDemoItemBinding>>(
        R.layout.experience_demo_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ExperienceDemoItemBinding>,
        item: RelationProductsSkus
    ) {
        // When the holder has no data binding, nothing in the row is updated.
        holder.dataBinding?.apply {
            // Sets the layout's bean variable so expressions in the layout read this item; the
            // views below are then also set directly.
            experienceDemoBean = item
            // A missing sku_names object gives null text. Otherwise chs is preferred, then
            // default, then an empty string, so a names object with neither field shows a blank
            // name.
            experienceNameTv.text =
                if (item.sku_names != null) (item.sku_names?.chs ?: item.sku_names?.default
                ?: "") else null
            // The "sale" branch and the else branch, which takes any other status including null,
            // run the same price and colour logic.
            when (item.status) {
                "pending" -> {
                    experiencePrice.text = "敬请期待"
                    experiencePrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_E1635E
                        )
                    )
                }

                "sale" -> {
                    experiencePrice.text = if (item.sale_price != null) {
                        // sale_price is compared as a string, so only the exact text "0.0" becomes
                        // "免费". A price of "12.5" shows as "¥ 12.5", and a null price sets null
                        // text.
                        if (item.sale_price == "0.0") {
                            "免费"
                        } else {
                            "¥ ${item.sale_price}"
                        }
                    } else {
                        null
                    }
                    // The colour is chosen by reading back the text just set. The free label gets
                    // color_FF6900; a price, or null text read back as an empty string, gets
                    // color_3C3C46.
                    if (experiencePrice.text.toString() == "免费") {
                        experiencePrice.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF6900
                            )
                        )
                    } else {
                        experiencePrice.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_3C3C46
                            )
                        )
                    }
                }

                "sellout" -> {
                    experiencePrice.text = "已售罄"
                    experiencePrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_8E8E98
                        )
                    )
                }

                else -> {
                    experiencePrice.text = if (item.sale_price != null) {
                        if (item.sale_price == "0.0") {
                            "免费"
                        } else {
                            "¥ ${item.sale_price}"
                        }
                    } else {
                        null
                    }
                    if (experiencePrice.text.toString() == "免费") {
                        experiencePrice.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF6900
                            )
                        )
                    } else {
                        experiencePrice.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_3C3C46
                            )
                        )
                    }
                }
            }
            // isDemo true shows "体验" as the headline, false shows "试玩".
            headlineTv.text = if (item.isDemo) "体验" else "试玩"

        }
    }
}
