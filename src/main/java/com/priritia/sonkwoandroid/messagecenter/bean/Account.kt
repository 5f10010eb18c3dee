/*
 * Carries an account's avatar, id and nickname and flattens them to a Parcel as three strings.
 * createFromParcel must read them back in the same order that writeToParcel writes them: avatar,
 * id, nickname.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Account(
    val avatar: String,
    val id: String,
    val nickname: String
):HttpResponse(),Parcelable {
    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(id)
        dest.writeString(nickname)
    }

}
