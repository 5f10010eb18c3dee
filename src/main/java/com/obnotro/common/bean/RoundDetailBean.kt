/*
 * Holds the detail of one item from an HTTP response, including nested inventory, cover, name and
 * point-redeem objects, and round-trips it through an Android Parcel. The Parcel constructor reads
 * all fourteen fields in the same order writeToParcel writes them. The nested objects write and
 * read their own parts in place, so moving any field means changing both sides together.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundDetailBean(
    val cate: String,
    val inventory: RoundDetailInventory,
    val product_id: Int,
    val sale_status: String,
    val sku_covers: RoundDetailSkuCovers,
    val sku_ename: String,
    val sku_names: RoundDetailSkuNames,
    val status: String,
    val support_cash_pay: Boolean,
    val version_name: String,
    val point_redeem: RoundDetailPointRedeem,
    val pubdate : Long,
    val account_buy_limit : Int,
    var skuRealName: String  //当前用户选中的主q名
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        RoundDetailInventory.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        RoundDetailSkuCovers.createFromParcel(parcel),
        parcel.readString()!!,
        RoundDetailSkuNames.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        RoundDetailPointRedeem.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate)
        inventory.writeToParcel(parcel, flags)
        parcel.writeInt(product_id)
        parcel.writeString(sale_status)
        sku_covers.writeToParcel(parcel, flags)
        parcel.writeString(sku_ename)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        parcel.writeString(version_name)
        point_redeem.writeToParcel(parcel, flags)
        // pubdate goes through writeLong and readLong, so the full 64-bit value survives the round
        // trip.
        parcel.writeLong(pubdate)
        parcel.writeInt(account_buy_limit)
        parcel.writeString(skuRealName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundDetailBean> {
        override fun createFromParcel(parcel: Parcel): RoundDetailBean {
            return RoundDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<RoundDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
