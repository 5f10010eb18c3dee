/*
 * Parcelable response that declares no fields of its own. It writes one int and reads it back only
 * to keep the parcel position aligned.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * 关注/取关操作结果
 * */
class CommunityFollowActionResult() : HttpResponse(), Parcelable {

    constructor(parcel: Parcel) : this() {
        // Consumes the int written by writeToParcel, so the next reader starts after it.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // 占位值，读取时丢弃
    }

    companion object CREATOR : Parcelable.Creator<CommunityFollowActionResult> {
        override fun createFromParcel(parcel: Parcel): CommunityFollowActionResult = CommunityFollowActionResult(parcel)
        override fun newArray(size: Int): Array<CommunityFollowActionResult?> = arrayOfNulls(size)
    }
}
