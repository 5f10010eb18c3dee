/*
 * Moves a package block through a Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Each relations entry goes through writeValue/readValue, while theme and each sku use their own
 * Parcelable code. A presence flag comes before skus so that null survives the round trip.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData

data class PackageFlashScaleBean(
    val id: Int,
    val kind: String,
    val relations: List<Any>,
    val theme: ThemeFlashScale,
    val skus: List<RecommendSkuInfoData> ?= null,
    val weight: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeInt(relations.size)
        for (item in relations) {
            parcel.writeValue(item)
        }
        theme.writeToParcel(parcel, flags)
        // A 1/0 marker goes before the list so the reader can tell null from empty: null writes
        // only 0, and an empty list writes 1 then 0.
        if (skus != null) {
            parcel.writeInt(1)
            parcel.writeInt(skus.size)
            for (item in skus) {
                item.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageFlashScaleBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PackageFlashScaleBean {
            return PackageFlashScaleBean(
                parcel.readInt(),
                parcel.readString()!!,
                // Parcel values are added as read, null included
                ArrayList<Any?>().apply {
                    repeat(parcel.readInt()) {
                        // The class loader lets readValue rebuild Parcelable values that
                        // writeValue stored.
                        add(parcel.readValue(PackageFlashScaleBean::class.java.classLoader))
                    }
                } as List<Any>,
                ThemeFlashScale.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<RecommendSkuInfoData>().apply {
                    repeat(parcel.readInt()) {
                        add(RecommendSkuInfoData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PackageFlashScaleBean?> {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return Array<PackageFlashScaleBean?>(size) { null }
        }
    }
}
