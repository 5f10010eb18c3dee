/*
 * Carries the title of the object a point record refers to, parcelled as a single string that the
 * Parcel constructor reads back.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

class PointDetailTargetData (

    val title: String

) : HttpResponse(), Parcelable{


    /**
     * The !! throws if the string read here is null, so a title must sit at this parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PointDetailTargetData> {
        override fun createFromParcel(parcel: Parcel): PointDetailTargetData {
            return PointDetailTargetData(parcel)
        }

        override fun newArray(size: Int): Array<PointDetailTargetData?> {
            return arrayOfNulls(size)
        }
    }


}
