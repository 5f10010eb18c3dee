/*
 * Builds the price breakdown for a cart: the constructor adds up list prices, sale prices and
 * per-item markdowns from the cart SKUs and, when given, the extra item list. It then counts any
 * gap between the summed sale price and the passed final price as coupon savings. All public
 * totals are filled during construction and afterwards read as plain fields.
 */
package com.priritia.sonkwoandroid.cart.bean

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

import java.math.BigDecimal

class DiscountDetailsBean(
    private val cartSkuList: List<CartSku>,
    private val newCartSkuList: List<PLPItemUIData>? = null,
    private val resultPrice:BigDecimal
) {

    //商品总金额
    var fullPrice = BigDecimal(0.0.toString())
    //应付金额（不算优惠券）
    var totalSalePrice=BigDecimal(0.0.toString())
    //商品优惠金额
    var priceByDiscount=BigDecimal(0.0.toString())
    //可用优惠券金额
    var priceByCoupon=BigDecimal(0.0.toString())
    //优惠总金额
    var totalDiscountAmount=BigDecimal(0.0.toString())
    //应付总金额
    var totalAmount=BigDecimal(0.0.toString())

    /**
     * Both passes add into the same fields; when the second runs, its coupon, discount and payable
     * figures come from the combined sale total and replace those of the first.
     */
    init {
        calc()
        if (newCartSkuList != null) {
            calc1()
        }
    }

    /**
     * False when either the original total or the combined savings is zero or negative, for
     * example an empty cart or one paid at full price.
     */
    val hasDiscount:Boolean get() {
        return fullPrice.toDouble()>0 && totalDiscountAmount.toDouble()>0
    }

    private fun calc(){
        //过滤掉价格无效的数据
        val list = ArrayList<CartSku>()
        for (x in cartSkuList) {
            if (x.sku?.hasValidPrice==true) {
                list.add(x)
            }
        }

        // A SKU counts as marked down only when list_price parses as a number above priceValue;
        // for example list 100 and price 80 add 100 to fullPrice, 20 to priceByDiscount and 80 to
        // totalSalePrice.
        val discountList = list.filter {
            it.sku!!.list_price.isNullOrEmpty()==false && it.sku!!.list_price!!.toDoubleOrNull() != null && it.sku!!.list_price!!.toDouble() > it.sku!!.priceValue
        }
        val otherList = list.filter {
            !(it.sku!!.list_price.isNullOrEmpty()==false && it.sku!!.list_price!!.toDoubleOrNull() != null && it.sku!!.list_price!!.toDouble() > it.sku!!.priceValue)
        }

        for (x in discountList) {

            val fullPrice1=if (x.sku!!.list_price.isNullOrEmpty()==false && x.sku!!.list_price!!.toDoubleOrNull()!=null){
                x.sku!!.list_price!!.toDouble()
            }else{
                x.sku!!.priceValue
            }
            // Doubles go through toString before BigDecimal so that 0.1 becomes exactly 0.1 rather
            // than its binary expansion.
            val itemPrice1 = BigDecimal(fullPrice1.toString()).subtract(BigDecimal(x.sku!!.priceValue.toString()))
            fullPrice = fullPrice.add(BigDecimal(fullPrice1.toString()))
            priceByDiscount = priceByDiscount.add(itemPrice1)

            totalSalePrice = totalSalePrice.add(BigDecimal(x.sku!!.priceValue.toString()))
        }

        for (x in otherList) {
            fullPrice = fullPrice.add(BigDecimal(x.sku!!.priceValue.toString()))

            totalSalePrice = totalSalePrice.add(BigDecimal(x.sku!!.priceValue.toString()))
        }

        // Whatever the sale total exceeds the final price by is credited to coupons, clamped at
        // zero; with sale 80 and resultPrice 70 this gives coupon 10, total discount 30 and
        // totalAmount 70.
        priceByCoupon = totalSalePrice.subtract(resultPrice)
        if (priceByCoupon.toDouble() < 0) {
            priceByCoupon = BigDecimal(0.0.toString())
        }
        totalDiscountAmount = priceByDiscount.add(priceByCoupon)
        totalAmount = resultPrice
    }

    private fun calc1(){
        //过滤掉售价无效的数据
        val discountList = newCartSkuList?.filter {
            it.salePrice.toDoubleOrNull() != null
        }
        discountList?.forEach {
            var fullPrice1 = 0.0

            // A line price that parses and exceeds the sale price adds the line price to fullPrice
            // and the gap to priceByDiscount; otherwise fullPrice gets only the sale price.
            if (it.linePrice.toDoubleOrNull() != null && it.linePrice.toDouble() > (it.salePrice.toDoubleOrNull() ?: 0.0) )  {
                fullPrice1 = (it.linePrice.toDoubleOrNull() ?: it.salePrice.toDoubleOrNull() ?: 0.0)
                val itemPrice1 =  BigDecimal(fullPrice1.toString()).subtract(BigDecimal((it.salePrice.toDoubleOrNull() ?: 0.0).toString()))

                this.fullPrice = fullPrice.add(BigDecimal(fullPrice1.toString()))
                priceByDiscount = priceByDiscount.add(itemPrice1)
            }else{
                this.fullPrice = fullPrice.add(BigDecimal((it.salePrice.toDoubleOrNull() ?: 0.0).toString()))
            }
            this.totalSalePrice = totalSalePrice.add(BigDecimal((it.salePrice.toDoubleOrNull() ?: 0.0).toString()))
        }
        priceByCoupon = totalSalePrice.subtract(resultPrice)
        if (priceByCoupon.toDouble() < 0) {
            priceByCoupon = BigDecimal(0.0.toString())
        }
        totalDiscountAmount = priceByDiscount.add(priceByCoupon)
        totalAmount = resultPrice
    }
}
