/*
 * Parcels two typed lists and a link-type string. Each list is written as a count followed by each
 * element's own writeToParcel. createFromParcel reads a count and builds that many elements
 * through the matching CREATOR, in the order custom_seckills, custom_mix, seckill_link_type.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

data class PackagesKillTheme(
    var custom_seckills: List<CustomSeckill>,
    val custom_mix: List<CustomSecKillMixX>,
    val seckill_link_type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both lists are non-null in the type, so no presence flag is written; an empty list
        // becomes a single 0.
        parcel.writeInt(custom_seckills.size)
        custom_seckills.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(custom_mix.size)
        custom_mix.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(seckill_link_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackagesKillTheme> {
        override fun createFromParcel(parcel: Parcel): PackagesKillTheme {
            return PackagesKillTheme(
                parcel.readInt().let {
                    val list = ArrayList<CustomSeckill>()
                    repeat(it) {
                        list.add(
                            CustomSeckill.CREATOR.createFromParcel(parcel)
                        )
                    }
                    list
                },
                parcel.readInt().let {
                    val list = ArrayList<CustomSecKillMixX>()
                    repeat(it) {
                        list.add(
                            CustomSecKillMixX.CREATOR.createFromParcel(parcel)
                        )
                    }
                    list
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PackagesKillTheme?> {
            return Array<PackagesKillTheme?>(size) {
                null
            }
        }
    }
}
