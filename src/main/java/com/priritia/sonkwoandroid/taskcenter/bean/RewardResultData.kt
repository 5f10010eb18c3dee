/*
 * Holds a reward result and makes it Parcelable. writeToParcel and createFromParcel share one
 * positional layout. limitType and message are typed Any, so they go through writeValue and
 * readValue, which tag each value with its type.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RewardResultData(
    val limitType: Any,
    val message: Any,
    val recordId: Int,
    val rewardParameter: String,
    val rewardType: Int
):HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeValue(limitType)
            writeValue(message)
            writeInt(recordId)
            writeString(rewardParameter)
            writeInt(rewardType)
        }
    }

    companion object CREATOR : Parcelable.Creator<RewardResultData> {
        override fun createFromParcel(parcel: Parcel): RewardResultData {
            // readValue uses this class's loader to rebuild the tagged values. The !! assertions
            // throw if either Any field comes back null.
            return RewardResultData(
                parcel.readValue(RewardResultData::class.java.classLoader)!!,
                parcel.readValue(RewardResultData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardResultData?> {
            return arrayOfNulls(size)
        }
    }
}
