/*
 * Carries one app record received as an HTTP response and lets it be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order. The private
 * Parcel constructor, reached through Creator and the static CREATOR, reads them back in that same
 * order. Each nullable Int travels as a presence flag followed by its value.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SteamApp(
    val appid: Any? = null,
    val createdAt: Any? = null,
    val currencyType: Any? = null,
    val gameEnName: Any? = null,
    val gameZhName: Any? = null,
    val groupId: Int? = null,
    val id: Int? = null,
    val platform: String? = null,
    val price: Double,
    val priceDate: Long,
    val updatedAt: Any? = null
) : HttpResponse(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For groupId and id, a flag of 0
     * means null and no value follows, so flag 1 then 42 restores 42.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(SteamApp::class.java.classLoader),
        parcel.readValue(SteamApp::class.java.classLoader),
        parcel.readValue(SteamApp::class.java.classLoader),
        parcel.readValue(SteamApp::class.java.classLoader),
        parcel.readValue(SteamApp::class.java.classLoader),
        parcel.readInt()
            .let { if (it == 0) null else parcel.readInt() },
        parcel.readInt()
            .let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readValue(SteamApp::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(appid)
        parcel.writeValue(createdAt)
        parcel.writeValue(currencyType)
        parcel.writeValue(gameEnName)
        parcel.writeValue(gameZhName)
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(platform)
        parcel.writeDouble(price)
        parcel.writeLong(priceDate)
        parcel.writeValue(updatedAt)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SteamApp> {
        override fun createFromParcel(parcel: Parcel): SteamApp = SteamApp(parcel)

        override fun newArray(size: Int): Array<SteamApp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SteamApp> = Creator()
    }
}
