/*
 * Parcels an optional list of CheckSteamSku. A presence marker keeps a null list distinct from an
 * empty one. A list is written as marker 1, a size, and then each element.
 */
package com.priritia.sonkwoandroid.common.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CheckSteamData(
    val skus: List<CheckSteamSku>? = null
) : HttpResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 marker, while an empty list writes 1 followed by size 0.
        if (skus == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(skus.size)
            skus.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckSteamData> {
        override fun createFromParcel(source: Parcel): CheckSteamData {
            val skuExists = source.readInt()
            // Marker 0 gives null. Otherwise, the size says how many CheckSteamSku entries to
            // read. For example, 1 then 3 reads three entries through the parcelize creator.
            val skus = if(skuExists == 0) null else {
                val size = source.readInt()
                val dataSkus = mutableListOf<CheckSteamSku>()
                repeat(size){
                    dataSkus.add(
                        parcelableCreator<CheckSteamSku>().createFromParcel(source)
                    )
                }
                dataSkus
            }
            return CheckSteamData(skus)
        }

        override fun newArray(size: Int): Array<CheckSteamData?> {
            return arrayOfNulls(size)
        }
    }
}
