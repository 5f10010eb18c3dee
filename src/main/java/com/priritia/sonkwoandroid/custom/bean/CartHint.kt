/*
 * Carries one cart hint record across a Parcel in the same field order as AdWallet. The difference
 * is that theme is optional: an int marker precedes it, with 0 for absent and 1 followed by the
 * RecommendTheme's own fields. Creator reads the marker to decide whether to delegate to
 * RecommendTheme.CREATOR.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CartHint(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: RecommendTheme? = null,
    val weight: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(kind)
        dest.writeString(name)
        dest.writeValue(skus)
        // Without the marker the reader could not tell whether theme bytes follow. A null theme
        // writes id, kind, name, skus, 0, weight.
        if (theme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            theme.writeToParcel(dest, flags)
        }
        dest.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartHint> {
        override fun createFromParcel(parcel: Parcel): CartHint {
            return CartHint(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readValue(CartHint::class.java.classLoader).run { this as Any },
                if (parcel.readInt() == 0) null else RecommendTheme.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CartHint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartHint> = Creator()
    }
}
