/*
 * Models one point banner from an HTTP response and copies it to and from a Parcel field by field.
 * writeToParcel and CREATOR.createFromParcel follow the same fixed order: id, kind, name, relation
 * count and values, the nested theme, then a presence flag for weight. A change on one side must
 * be mirrored on the other.
 */
package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MyPointBannerApp(
    val id: Int,
    val kind: String,
    val name: String,
    val relations: List<Any>,
    val theme: PointBannerTheme,
    val weight: Long? = null
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        parcel.writeInt(relations.size)
        relations.forEach {
            // writeValue tags each value with its type, so every relation must be a type
            // Parcel.writeValue supports.
            parcel.writeValue(it)
        }
        theme.writeToParcel(parcel, flags)
        // The nullable weight uses a 0/1 flag: 5 is written as 1 then 5L, while null is written as
        // a single 0 with no long after it.
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(weight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPointBannerApp> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MyPointBannerApp {
            val pId = parcel.readInt()
            // Kind and name are non-null, so a null string read here throws.
            val pKind = parcel.readString()!!
            val pName = parcel.readString()!!
            val relationSize = parcel.readInt()
            val relations : MutableList<Any?> = mutableListOf()
            for(n in 0 until relationSize) {
                relations.add(parcel.readValue(MyPointBannerApp::class.java.classLoader))
            }
            val pTheme = parcelableCreator<PointBannerTheme>().createFromParcel(parcel)
            val pWeight = if (parcel.readInt() == 0){null} else parcel.readLong()
            return MyPointBannerApp(
                pId,
                pKind,
                pName,
                relations as List<Any>,
                pTheme,
                pWeight
            )
        }

        override fun newArray(size: Int): Array<MyPointBannerApp?> {
            return arrayOfNulls(size)
        }
    }

}
