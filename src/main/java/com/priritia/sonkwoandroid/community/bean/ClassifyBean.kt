/*
 * Wraps a list of ClassifyData with a success flag and parcels both. The list goes first as a
 * presence flag, then its size, then each item through ClassifyData's own writeToParcel. Success
 * comes last.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import java.util.ArrayList

data class ClassifyBean(
    val data: List<ClassifyData>? = null,
    val success: Boolean
) : HttpResponse(), Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (data == null) 0 else 1)
        data?.run {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
        // The boolean goes as 1 or 0, after the list, and createFromParcel reads any non-zero
        // value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifyBean> {
        override fun createFromParcel(parcel: Parcel): ClassifyBean {
            val data = if (parcel.readInt() != 0) ArrayList<ClassifyData>().apply {
                repeat(parcel.readInt()) { add(ClassifyData.CREATOR.createFromParcel(parcel)) }
            } else null
            val success = parcel.readInt() != 0
            return ClassifyBean(data,success)
        }

        override fun newArray(size: Int): Array<ClassifyBean?> {
            return arrayOfNulls(size)
        }
    }
}
