/*
 * Flattens a four-field theme into an Android Parcel and rebuilds it from one, so the object can
 * be passed between Android components. writeToParcel emits the fields in declaration order, and
 * createFromParcel reads them back in exactly that order. Each nested element writes and reads
 * itself through its own writeToParcel and createFromParcel. Only the first list may be null, so
 * only it carries a presence flag; the other two lists are written as a count followed by their
 * elements.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class PointDrawTheme(
    val custom_mix: List<PointDrawCustomMix>? = null,
    val custom_periphery_virtual_sku: List<PointDrawCustomPeripheryVirtualSku>,
    val custom_point: PointDrawCustomPoint,
    val game_sku: List<PointDrawGameSku>
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag of 0 marks null, and nothing else follows for this field. A flag of 1 is
        // followed by the count, so an empty list writes 1, 0 and reads back as an empty list
        // rather than null.
        if (custom_mix == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(custom_mix.size)
            custom_mix.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(custom_periphery_virtual_sku.size)
        custom_periphery_virtual_sku.forEach {
            it.writeToParcel(parcel, flags)
        }
        // This is a single object with no count in front of it, so the reader must call
        // createFromParcel exactly once at this point.
        custom_point.writeToParcel(parcel, flags)
        parcel.writeInt(game_sku.size)
        game_sku.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PointDrawTheme> {
        override fun createFromParcel(parcel: Parcel): PointDrawTheme {
            // Constructor arguments are evaluated left to right, which keeps these reads aligned
            // with the write order. For example, two mixes and no peripheries read as 1, 2, mix,
            // mix, 0, and then the point.
            return PointDrawTheme(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<PointDrawCustomMix>(size).apply {
                        repeat(size) {
                            this.add(PointDrawCustomMix.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<PointDrawCustomPeripheryVirtualSku>(size).apply {
                        repeat(size) {
                            this.add(PointDrawCustomPeripheryVirtualSku.createFromParcel(parcel))
                        }
                    }
                },
                PointDrawCustomPoint.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<PointDrawGameSku>(size).apply {
                        repeat(size) {
                            this.add(PointDrawGameSku.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PointDrawTheme?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
