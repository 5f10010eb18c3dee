/*
 * Bundles a list of CategoryConfig and a list of VirtualTagConfig into one Parcelable response.
 * Each list is written as a count followed by its entries, with the category configs first.
 * createFromParcel rebuilds them in that order, and the first count tells the reader where the
 * first list ends.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val categoryConfigs: List<CategoryConfig>,
    val tagConfigs: List<VirtualTagConfig>
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both lists are non-null, so no presence flag is written. An empty list writes just 0 and
        // reads back as an empty list.
        parcel.writeInt(categoryConfigs.size)
        categoryConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tagConfigs.size)
        tagConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                mutableListOf<CategoryConfig>().apply {
                    repeat(parcel.readInt()) {
                        add(CategoryConfig.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<VirtualTagConfig>().apply {
                    repeat(parcel.readInt()) {
                        add(VirtualTagConfig.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

}
