/*
 * Flattens a product response into a Parcel and rebuilds it: two strings, nested category, express
 * and introduce objects, a list of skus, a list of free-form tags, then a title. Nested objects
 * write themselves inline through their own writeToParcel and are read back by their CREATORs. The
 * Parcel is therefore one continuous sequence, and the field order must be identical on both
 * sides.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundProductBean(
    val alias_name: String,
    val cate: String,
    val category: RoundProductCategory,
    val express: RoundProductExpress,
    val introduce: RoundProductIntroduce,
    val skus: List<RoundProductSku>,
    val system_peri_tags: List<Any>,
    val title: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias_name)
        parcel.writeString(cate)
        category.writeToParcel(parcel, flags)
        express.writeToParcel(parcel, flags)
        introduce.writeToParcel(parcel, flags)
        // Each list is prefixed with its size so the reader knows how many elements follow; for
        // example, two skus write 2 and then two sku records.
        parcel.writeInt(skus.size)
        for (sku in skus) {
            sku.writeToParcel(parcel, flags)
        }
        parcel.writeInt(system_peri_tags.size)
        for (tag in system_peri_tags) {
            // writeValue records each element's type alongside it so that readValue can rebuild it
            // without knowing the type in advance.
            parcel.writeValue(tag)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundProductBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RoundProductBean {
            val aliasName = parcel.readString()!!
            val cate = parcel.readString()!!
            val category = RoundProductCategory.CREATOR.createFromParcel(parcel)
            val express = RoundProductExpress.CREATOR.createFromParcel(parcel)
            val introduce = RoundProductIntroduce.CREATOR.createFromParcel(parcel)
            val skusSize = parcel.readInt()
            val skus = ArrayList<RoundProductSku>(skusSize)
            for (i in 0 until skusSize) {
                skus.add(RoundProductSku.CREATOR.createFromParcel(parcel))
            }
            val tagsSize = parcel.readInt()
            // Tag values are read as-is, null entries included
            val systemPeriTags = ArrayList<Any?>(tagsSize)
            for (i in 0 until tagsSize) {
                systemPeriTags.add(parcel.readValue(RoundProductBean::class.java.classLoader))
            }
            val title = parcel.readString()!!
            // The cast only changes the list's static type; no element is checked at this point.
            return RoundProductBean(aliasName, cate, category, express, introduce, skus, systemPeriTags as List<Any>, title)
        }

        override fun newArray(size: Int): Array<RoundProductBean?> {
            return arrayOfNulls(size)
        }
    }
}
