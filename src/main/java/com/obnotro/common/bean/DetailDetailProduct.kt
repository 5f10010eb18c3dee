/*
 * Pairs a language with a name in a parcelable HTTP response bean. writeToParcel writes language
 * and then name, and the Creator reads them back in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailDetailProduct(val language: String, val name: String):HttpResponse(),Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(language)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<DetailDetailProduct> {
        /**
         * The reads must follow the write order, because swapping them would exchange language and
         * name without raising any error.
         */
        override fun createFromParcel(source: Parcel): DetailDetailProduct = DetailDetailProduct(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<DetailDetailProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailDetailProduct> = Creator()
    }
}
