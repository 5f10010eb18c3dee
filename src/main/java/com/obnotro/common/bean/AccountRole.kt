/*
 * An HTTP response type holding an account role's id and name, which can be passed through an
 * Android Parcel.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AccountRole(
	val id:Int,
	val name:String
) :HttpResponse(), Parcelable {
	companion object CREATOR :Parcelable.Creator<AccountRole>{
		/**
		 * Reads in the same order as writeToParcel, id then name; a null name becomes an empty
		 * string.
		 */
		override fun createFromParcel(parcel:Parcel) =
            AccountRole(parcel.readInt(),parcel.readString() ?: "")


		override fun newArray(size:Int) =arrayOfNulls<AccountRole?>(size)

	}

	override fun writeToParcel(parcel:Parcel, flags:Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
	}
}
