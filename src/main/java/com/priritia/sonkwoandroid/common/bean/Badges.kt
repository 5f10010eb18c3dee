/*
 * Parcels the cart and wish counts from a response as two ints. The writer and the reader use the
 * same order, cart first.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Badges(val cart_count:Int,
                  val wish_count:Int) : HttpResponse(), Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cart_count)
        dest.writeInt(wish_count)
    }

    override fun describeContents(): Int =0

    companion object CREATOR : Parcelable.Creator<Badges> {
        /**
         * Reading wish before cart would swap the two counts, because both are plain ints.
         */
        override fun createFromParcel(source: Parcel): Badges {
            val cartCount = source.readInt()
            val wishCount = source.readInt()
            return Badges(cartCount, wishCount)
        }

        override fun newArray(size: Int): Array<Badges?> {
            return arrayOfNulls(size)
        }
    }
}
