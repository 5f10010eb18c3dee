/*
 * Parcels a nullable list of followed account id strings as one string list entry.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GetFollowingUserResult(
    val following_account_ids: List<String>? = null
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a negative length, and createStringArrayList returns null for
        // it, so nullness survives the round trip.
        parcel.writeStringList(following_account_ids)
    }


    companion object CREATOR : Parcelable.Creator<GetFollowingUserResult> {
        override fun createFromParcel(parcel: Parcel): GetFollowingUserResult {
            return GetFollowingUserResult(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GetFollowingUserResult?> {
            return arrayOfNulls(size)
        }
    }


}
