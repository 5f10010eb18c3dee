/*
 * Carries the install type returned once a redemption email is entered, and parcels it as a single
 * int.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**<pre>
 *     desc  : 填写兑换邮箱返回商品信息数据
 * </pre>
 */
data class Product(
    val install_type: Int
) : HttpResponse(), Parcelable {
    /**
     * Reads the one int that writeToParcel writes, so the two must stay in step if fields are
     * added.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(install_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
