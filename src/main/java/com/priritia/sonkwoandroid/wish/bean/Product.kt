/*
 * Pairs a product id with an integer status and writes both to a Parcel as two ints, status first.
 * Creator reads them back in that order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Product(
    val status: Int,
    val product_id: Int
) : HttpResponse(), Parcelable{


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeInt(product_id)
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            var status = parcel.readInt()
            var product_id = parcel.readInt()

            return Product(status,product_id)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
