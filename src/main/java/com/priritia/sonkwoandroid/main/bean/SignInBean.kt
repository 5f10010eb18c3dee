/*
 * Carries a sign-in result (score, count, optional last clock-in time and optional next point) and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: two ints, a nullable string, then a presence flag that is
 * followed by next_point only when it is set.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SignInBean(
    val real_score: Int,
    val count: Int,
    val last_clock_in_at: String? = null,
    val next_point: Int? = null,
    ) : HttpResponse(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        // a leading 0 marks a missing next_point, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Success is judged only by the inherited errorCode, where null or blank counts as success.
     */
    fun isSuccess() : Boolean = errorCode.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(real_score)
        parcel.writeInt(count)
        parcel.writeString(last_clock_in_at)
        // For example, a null next_point writes just 0, while 7 writes 1 and then 7.
        if (next_point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(next_point)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInBean> {
        override fun createFromParcel(parcel: Parcel): SignInBean {
            return SignInBean(parcel)
        }

        override fun newArray(size: Int): Array<SignInBean?> {
            return arrayOfNulls(size)
        }
    }
}
