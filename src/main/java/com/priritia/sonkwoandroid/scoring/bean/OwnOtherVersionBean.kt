/*
 * Holds an optional list of OwnOtherVersionData plus a success flag, and parcels them. The list is
 * written as a presence flag, then a count and each element, with the boolean last as an int; the
 * private constructor reads them in the same sequence.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class OwnOtherVersionBean(
    val data: List<OwnOtherVersionData>? = null,
    val success: Boolean
):HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<OwnOtherVersionBean> {
        override fun createFromParcel(parcel: Parcel): OwnOtherVersionBean {
            return OwnOtherVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<OwnOtherVersionBean?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        data = if (parcel.readInt() == 0) null else parcel.readInt().run {
            ArrayList<OwnOtherVersionData>(this).apply {
                repeat(this@run){
                    add(OwnOtherVersionData.createFromParcel(parcel))
                }
            }
        },
        success = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the list is present
        if (data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeInt(if (success) 1 else 0)
    }
}
