/*
 * Parcels a kind string and a count in that order, and createFromParcel reads them back in the
 * same order.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Broadcast(
    val kind: String,
    val num: Int,
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Broadcast> = object : Parcelable.Creator<Broadcast> {
            override fun createFromParcel(parcel: Parcel): Broadcast {
                // The cast to String throws if a null string comes back. writeToParcel only writes
                // the non-null kind, so a round trip from this class keeps it.
                return Broadcast(
                    (parcel.readString() as String),
                    (parcel.readInt()),
                )
            }

            override fun newArray(size: Int): Array<Broadcast?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(kind)
            writeInt(num)
        }
    }
}
