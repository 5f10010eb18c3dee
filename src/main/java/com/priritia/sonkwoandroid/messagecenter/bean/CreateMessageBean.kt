/*
 * Parcels an optional message payload and a nullable success flag. The payload goes through
 * writeParcelable. The Boolean is written as a presence int, followed by its value only when
 * present, so null, false and true all survive a round trip.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class CreateMessageBean(
    val data: CreateMessageData? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateMessageBean> = object :
            Parcelable.Creator<CreateMessageBean> {
            override fun createFromParcel(parcel: Parcel): CreateMessageBean {
                // Example: success = false writes 1 then 0 and reads back as false, while null
                // writes 0 alone and reads back as null.
                return CreateMessageBean(
                    parcel.readParcelable(CreateMessageBean::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CreateMessageBean?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeParcelable(data, flags)
            val successInt = when (success) {
                null -> 0
                else -> 1
            }
            writeInt(successInt)

            // The early return stops after the presence int when success is null, which matches
            // the reader skipping the value int.
            val temp = success ?: return
            writeInt(if (temp) 1 else 0)
        }
    }
}
