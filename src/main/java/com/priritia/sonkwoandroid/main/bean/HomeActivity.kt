/*
 * Describes one home activity entry and writes it to a Parcel in declaration order. The theme sits
 * behind a 0/1 presence flag, and its own parceling is left to HomeTheme.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class HomeActivity(
    val id: Int,
    val kind: String,
    val name: String,
    val skus: Any,
    val theme: HomeTheme? = null,
    val weight: Int
) : HttpResponse(), Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(HomeActivity::class.java.classLoader)!!,
        when {
            parcel.readInt() == 0 -> null
            else -> HomeTheme.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeString(name)
        parcel.writeValue(skus)
        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
        parcel.writeInt(weight)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeActivity> = object : Parcelable.Creator<HomeActivity> {
            override fun createFromParcel(source: Parcel) = HomeActivity(source)

            override fun newArray(size: Int) = arrayOfNulls<HomeActivity>(size)
        }
    }
}
