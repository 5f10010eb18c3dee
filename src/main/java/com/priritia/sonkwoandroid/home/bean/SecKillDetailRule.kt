package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/** One rule entry of a flash-sale detail; its callers only carry it through parcels. */
class SecKillDetailRule : HttpResponse(), Parcelable {

    /**
     * The class declares no fields, so nothing is written and createFromParcel reads nothing back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailRule> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailRule {
            return SecKillDetailRule()
        }

        override fun newArray(size: Int): Array<SecKillDetailRule?> {
            return arrayOfNulls(size)
        }
    }
}
