/*
 * Wraps an optional bind state and an optional success flag from an HTTP response and makes both
 * Parcelable. Each nullable value is written as a presence int followed by its payload. The Parcel
 * constructor reads them in the same sequence, so the two must change together.
 */
package com.priritia.sonkwoandroid.main.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class WeChatBoundAndFollowStateBean(
    val data: BindState? = null,
    var success: Boolean? = null
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<BindState>().createFromParcel(parcel),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        val state = data
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The BindState body follows its flag with no type marker. Reading it back relies on
            // the BindState creator in the constructor.
            state.writeToParcel(parcel, flags)
        }

        // For example, success=false writes 1 then 0, while null writes only 0.
        success?.let { co ->
            parcel.writeInt(1)
            parcel.writeInt(if (co) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeChatBoundAndFollowStateBean> {
            override fun createFromParcel(parcel: Parcel): WeChatBoundAndFollowStateBean {
                return WeChatBoundAndFollowStateBean(parcel)
            }

            override fun newArray(size: Int): Array<WeChatBoundAndFollowStateBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
