/*
 * Carries a publisher record as an HttpResponse that is also Parcelable. writeToParcel and the
 * nested Creator share one fixed field order, and the CustomTheme is written inline within that
 * sequence rather than as a separate tagged parcelable.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GamePublisher(
    var TagId: String,
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: CustomTheme,
    val weight: Int
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TagId)
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        // skus is typed Any, so writeValue stores a type tag ahead of the value, and the write
        // throws if the runtime type is one Parcel cannot handle.
        parcel.writeValue(skus)
        // The theme's fields go straight into this parcel with no class name, so reading must call
        // CustomTheme.CREATOR at exactly this point.
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GamePublisher> {
        override fun createFromParcel(parcel: Parcel): GamePublisher {
            return GamePublisher(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(GamePublisher::class.java.classLoader)!!,
                CustomTheme.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GamePublisher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePublisher> = Creator()
    }

}
