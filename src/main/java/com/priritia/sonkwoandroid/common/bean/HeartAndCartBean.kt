/*
 * Response bean with cart and wish sku ids, an optional list of library entries and an order
 * count, parcelled by hand. writeToParcel writes each int list as a length followed by its
 * elements, which is the layout createIntArray reads back. The library list is written as a 0/1
 * presence flag, then a size, then each entry. The Parcel constructor consumes these in the same
 * order.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HeartAndCartBean(
    val cart_sku_ids: List<Int>,
    val libraries: List<HeartAndCartLibrary>? = null,
    @Deprecated("获取是否已添加心愿单改为 Java 接口，使用 isAddedWish")
    val wish_sku_ids: List<Int>,
    val orders_count: Int
): HttpResponse(),Parcelable {

    // Kept outside the constructor: not parcelled and not part of equals/hashCode
    var isAddedWish: Boolean? = null
    get() = if (field == null) false else field

    /**
     * A missing int array falls back to an empty list; a libraries flag of 0 gives null, otherwise
     * the next int sets how many entries are read.
     */
    constructor(parcel: Parcel) : this(
        parcel.createIntArray()?.toList()?:ArrayList(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HeartAndCartLibrary.CREATOR.createFromParcel(parcel) },
        parcel.createIntArray()?.toList()?:ArrayList(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, ids [3, 7] are written as 2, 3, 7.
        parcel.writeInt(cart_sku_ids.size)
        cart_sku_ids.forEach {
            parcel.writeInt(it)
        }
        // The flag keeps null apart from an empty list: null writes 0, while an empty list writes
        // 1 and then 0.
        if (libraries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(libraries.size)
            libraries.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(wish_sku_ids.size)
        wish_sku_ids.forEach {
            parcel.writeInt(it)
        }
        // isAddedWish is not written, so after unparcelling it is null and its getter returns
        // false.
        parcel.writeInt(orders_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeartAndCartBean> {
        override fun createFromParcel(parcel: Parcel): HeartAndCartBean {
            return HeartAndCartBean(parcel)
        }

        override fun newArray(size: Int): Array<HeartAndCartBean?> {
            return arrayOfNulls(size)
        }
    }
}
