/*
 * Holds one shopping-cart line: its selection and manage flags, price, purchase count, quantity,
 * the product sku, and flags recording which limit constrains the quantity, with changeLimit
 * giving the reason. The class parcels itself by hand: writeToParcel writes each field in
 * declaration order, and the Parcel constructor reads them back in that same order. Booleans
 * travel as ints, 1 for true and 0 for false. Reordering either side alone shifts every later
 * read.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CartProSku(

    var isManage: Boolean,
    var isCanChoose: Boolean = true,    //是否可选中
    var isSelected: Boolean,            //是否已经被勾选
    val created_at_timestamp: Int,      //添加到购物车的时间戳
    val price: String = "",                   //商品价格
    val purchased_count: Int,           //这个商品已购买的次数
    var quantity: Int,                  //已添加到购物车的数量
    val sku: ProSku, //具体的商品信息

    var isLimit: Boolean = false,         //是否受sku中的type_data中的limit_count 约束
    var isStockOut: Boolean = false,      //是否受到库存上限约束
    var isQuota: Boolean = false,        //是否受到购买上限约束
    var changeLimit: String = "",       //实际被限制的原因

    var isDiscount:Boolean = false, //是否享受折扣

) : HttpResponse(), Parcelable {
    /**
     * Mirrors writeToParcel step for step, so a new field needs a matching read here at the same
     * position. The !! on both strings relies on price and changeLimit being non-null when
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        ProSku.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isManage) 1 else 0)
        parcel.writeInt(if (isCanChoose) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(created_at_timestamp)
        parcel.writeString(price)
        parcel.writeInt(purchased_count)
        parcel.writeInt(quantity)
        // The sku is written inline with no null marker, so the reader must call ProSku.CREATOR at
        // exactly this point.
        sku.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLimit) 1 else 0)
        parcel.writeInt(if (isStockOut) 1 else 0)
        parcel.writeInt(if (isQuota) 1 else 0)
        parcel.writeString(changeLimit)
        parcel.writeInt(if (isDiscount) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<CartProSku> {
        override fun createFromParcel(parcel: Parcel): CartProSku {
            return CartProSku(parcel)
        }

        override fun newArray(size: Int): Array<CartProSku?> {
            return arrayOfNulls(size)
        }
    }
}
