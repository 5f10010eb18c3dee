/*
 * Holds one image entry (a URL, a flag and a page-size label) as an HTTP response type that can
 * also pass between Android components through a Parcel.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

class CommunityImageBean(
    var imageUrl:String = "",
    var needVisPageSize:Boolean =false,
    var pageSize:String = ""
):HttpResponse() ,Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them: string, int flag, string. A null
     * string in the parcel throws at the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(if (needVisPageSize) 1 else 0)
        parcel.writeString(pageSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityImageBean> {
        override fun createFromParcel(parcel: Parcel): CommunityImageBean {
            return CommunityImageBean(parcel)
        }

        override fun newArray(size: Int): Array<CommunityImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
