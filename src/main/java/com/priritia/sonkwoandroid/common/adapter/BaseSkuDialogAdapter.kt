/*
 * Binds each RecommendSkuInfoData to one row of a SKU picker dialog list: a check icon, name,
 * rounded cover, key-type logo, a presale tag and a price block. convert reads only the item and
 * writes only that row's views, so rows share no state. The price block follows one of two paths
 * chosen by supportCashPay: cash in yuan with two-decimal rounding, or points in 果豆 as whole
 * numbers. Both paths hide the struck-through original price and the discount tag when the sale
 * and list values are equal.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.BaseSkuDialogItemBinding
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData

import kotlin.math.roundToInt

/**
 * The views set below come from base_sku_dialog_item through BaseSkuDialogItemBinding.
 */
class BaseSkuDialogAdapter :
    BaseQuickAdapter<RecommendSkuInfoData, BaseDataBindingHolder<BaseSkuDialogItemBinding>>(
        R.layout.base_sku_dialog_item
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<BaseSkuDialogItemBinding>,
        item: RecommendSkuInfoData
    ) {
        val binding = holder.dataBinding
        // When dataBinding is null, nothing on the row is updated.
        binding?.run {
            // A checked item gets the black checkbox drawable, and any other item gets
            // cant_check_img.
            checkImg.loadNormal(if (item.check) R.drawable.black_checkbox_check_img else R.drawable.cant_check_img)
            //设置名称
            val skuInfoNames = item.skuNames
            // The chs cover is used whenever it is non-null, and the default cover otherwise.
            val skuCovers = item.skuCovers.chs?.let {
                it
            } ?: item.skuCovers.default
            gameNameTv.text = skuInfoNames?.default ?: ""
            Glide.with(context).load(skuCovers ?: "")
                .placeholder(com.obnotro.library_base.R.drawable.stagger_error_img)
                .error(com.obnotro.library_base.R.drawable.stagger_error_img).apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            dp2px(2f).toInt()
                        )
                    )
                ).into(this.gameImg)
            if (!TextUtils.isEmpty(item.keyType)) {
                // The logo is loaded only when keyType has text.
                smallLogoImg.loadNormal(SmallLogoUtils.getSmallLogoView(item.keyType))
            }
            //预售判断
            if (item.status != null && item.status.equals("sale")) {
                // pubdate is treated as seconds, since it is multiplied by 1000 before it is
                // compared with the clock in milliseconds. A value of zero or less becomes 0,
                // which never lies in the future, so the presale tag stays hidden.
                val saleDate: Long = if (item?.pubdate!! > 0) {
                    item.pubdate!!
                } else {
                    0L
                }
                saleDate.let {
                    if (it * 1000 > System.currentTimeMillis()) {
                        preTv.visibility = View.VISIBLE
                    } else {
                        preTv.visibility = View.GONE
                    }
                }
            } else {//其他状态移除预售图标
                // Every branch sets the tag's visibility because holders are reused, so a row
                // could otherwise keep the previous item's tag.
                preTv.visibility = View.GONE
            }

            if (item.supportCashPay) {
                //现金支付
                var dPrice = StringUtils.getNumbers(item.salePrice)
                var priceDouble = dPrice.toDouble()
                var price = "¥" + StringUtils.getNumRoundValue(priceDouble, 2, true)

                // The span arguments cover the final two characters of the string, e.g. "¥12.50"
                // (length 6) gives 4 to 6, the "50".
                TextSpanUtils.setText2BigSmall(currentPriceTxt, price, 8, price.length - 2, price.length)

                //原价格
                var oPrice = StringUtils.getNumbers(item.listPrice)
                var oPriceDouble = oPrice.toDouble()
                var oldPrice = "¥" + StringUtils.getNumRoundValue(oPriceDouble, 2, true)

                TextSpanUtils.setText2BigSmall(origPriceTxt, oldPrice, 8, oldPrice.length - 2, oldPrice.length)
                origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The two parsed doubles are compared, not the formatted text, so equal amounts
                // always hide the strike price and the tag.
                if (priceDouble == oPriceDouble) {
                    origPriceTxt.visibility = View.GONE
                    dropTv.visibility = View.GONE
                } else {
                    //打折计算
                    var drop = ((oPriceDouble.minus(priceDouble)).div(oPriceDouble).times(100))
                        .roundToInt()

                    dropTv.text = String.format("-%d%%", drop)
                    origPriceTxt.visibility = View.VISIBLE
                    dropTv.visibility = View.VISIBLE
                }
            } else {
                //果豆支付
                var dPrice = StringUtils.getNumbers(item.salePoints)
                var priceDouble = dPrice.toInt()
                // The shown number comes from salePoints itself, while the comparison below uses
                // the value parsed through getNumbers.
                var price = item.salePoints.toInt().toString() + "果豆"

                // Here the final two characters are the "果豆" suffix: "200果豆" (length 5) gives 3 to
                // 5.
                TextSpanUtils.setTextBigSmall(
                    currentPriceTxt, price,
                    8, price.length - 2, price.length
                )

                //原价格
                var oPrice = StringUtils.getNumbers(item.listPoints)
                var oPriceDouble = oPrice.toInt()
                var oldPrice = item.listPoints + "果豆"

                // The original points are the raw listPoints text plus the suffix, with no size
                // span.
                origPriceTxt.text = oldPrice
                origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                if (priceDouble == oPriceDouble) {
                    origPriceTxt.visibility = View.GONE
                    dropTv.visibility = View.GONE
                } else {
                    //打折计算
                    var drop = ((oPriceDouble.minus(priceDouble)).div(oPriceDouble.toDouble()).times(100))
                        .roundToInt()

                    dropTv.text = String.format("-%d%%", drop)
                    origPriceTxt.visibility = View.VISIBLE
                    dropTv.visibility = View.VISIBLE
                }
            }
        }
    }
}
