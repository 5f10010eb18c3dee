/*
 * Wraps the outcome of an exchange (a success flag, a title and a nested HttpResponse) as a
 * parcelable object. Writing stores the boolean as an int, then the string, then the nested
 * object, and the private constructor reads them back in that order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class MyExchangeResultBean(
    val exchangeResult:Boolean,
    val exchangeTitle:String,
    val exchangeHttp:HttpResponse
): HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<MyExchangeResultBean> {
        override fun createFromParcel(parcel: Parcel): MyExchangeResultBean {
            return MyExchangeResultBean(parcel)
        }

        override fun newArray(size: Int): Array<MyExchangeResultBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readInt() != 0 turns the stored flag back into a Boolean, so any nonzero value reads as
     * true. readParcelable loads the nested response with this class's class loader, and its
     * result is asserted non-null.
     */
    private constructor(parcel: Parcel) : this(
        exchangeResult = parcel.readInt() != 0,
        exchangeTitle = parcel.readString()!!,
        exchangeHttp = parcel.readParcelable<HttpResponse>(MyExchangeResultBean::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (exchangeResult) 1 else 0)
        parcel.writeString(exchangeTitle)
        parcel.writeParcelable(exchangeHttp,flags)
    }
}
