/*
 * Carries one ad wallet record across a Parcel. writeToParcel emits the fields in a fixed order,
 * and Creator reads them back in that same order. The theme is written inline by delegating to
 * AdWalletTheme, so its bytes sit between skus and weight.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AdWallet(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: AdWalletTheme,
    val weight: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(kind)
        dest.writeString(name)
        // writeValue tags skus with its runtime type so that readValue can rebuild it, and it
        // throws for types Parcel cannot marshal.
        dest.writeValue(skus)
        // theme has no presence flag, so the reader must call AdWalletTheme.CREATOR at exactly
        // this point.
        theme.writeToParcel(dest, flags)
        dest.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdWallet> {
        override fun createFromParcel(parcel: Parcel): AdWallet {
            // The read order mirrors writeToParcel: id, kind, name, skus, theme, weight.
            return AdWallet(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readValue(AdWallet::class.java.classLoader).run { this as Any }, AdWalletTheme.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdWallet> = Creator()
    }
}
