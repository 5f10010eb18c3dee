/*
 * Holds one category's id, name and optional group list, and parcels them in the order groups,
 * typeId, typeName. createFromParcel reads them back in that same order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.CommunityGroupData
import java.util.ArrayList

data class ClassifyData(
    val groups: List<CommunityGroupData>? = null,
    val typeId: Int,
    val typeName: String
) : HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (groups == null) 0 else 1)
        groups?.run {
            parcel.writeInt(size)
            // Groups use writeParcelable, which writes each element's class name ahead of its
            // data. readParcelable needs that name to rebuild the element through the given class
            // loader.
            forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(typeId)
        parcel.writeString(typeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifyData> {
        override fun createFromParcel(parcel: Parcel): ClassifyData {
            val groups = if (parcel.readInt() != 0) ArrayList<CommunityGroupData>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<CommunityGroupData>(ClassifyData::class.java.classLoader)!!)
                }
            } else null
            val typeId = parcel.readInt()
            val typeName = parcel.readString()
            // typeName is non-null in the constructor, so writeToParcel always writes a string
            // here. The !! only throws on a parcel laid out differently.
            return ClassifyData(groups,typeId, typeName!!)
        }

        override fun newArray(size: Int): Array<ClassifyData?> {
            return arrayOfNulls(size)
        }
    }


}
