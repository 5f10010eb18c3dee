/*
 * Describes an exchange between two accounts, each with an id, name, avatar, SKU area, SKU id and
 * optional nested SKU object, and moves it through a Parcel. The named arguments in
 * createFromParcel are evaluated in source order, so they must match the writes in writeToParcel
 * exactly. Nullable ints and nested objects get a 0/1 presence marker, while strings rely on
 * writeString and readString to carry null themselves.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SuccessExchange(
	val firstAccountId: Int? = null,
	val firstSkuArea: String? = null,
	var firstAccountName: String? = null,
	var firstAccountAvatar: String? = null,
	val firstSkuId: Int? = null,
	val secondAccountId: Int? = null,
	var SecondAccountName: String? = null,
	var SecondAccountAvatar: String? = null,
	val secondSkuArea: String? = null,
	val secondSkuId: Int? = null,
	val firstSku: FirstSku? = null,
	val secondSku: SecondSku? = null,
) : HttpResponse(), Parcelable
{
	companion object CREATOR : Parcelable.Creator<SuccessExchange> {
		override fun createFromParcel(parcel: Parcel): SuccessExchange {
			val successExchange = SuccessExchange(
				firstAccountId = if (parcel.readInt() == 0) null else parcel.readInt(),
				firstSkuArea = parcel.readString(),
				firstAccountName = parcel.readString(),
				firstAccountAvatar = parcel.readString(),
				firstSkuId = if (parcel.readInt() == 0) null else parcel.readInt(),
				secondAccountId = if (parcel.readInt() == 0) null else parcel.readInt(),
				SecondAccountName = parcel.readString(),
				SecondAccountAvatar = parcel.readString(),
				secondSkuArea = parcel.readString(),
				secondSkuId = if (parcel.readInt() == 0) null else parcel.readInt(),
				firstSku = if (parcel.readInt() == 0) null else  FirstSku.CREATOR.createFromParcel(parcel),
				secondSku = if (parcel.readInt() == 0) null else SecondSku.CREATOR.createFromParcel(parcel)
			)
			return successExchange
		}

		override fun newArray(size: Int): Array<SuccessExchange?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if(firstAccountId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(firstAccountId)
		}
		parcel.writeString(firstSkuArea)
		parcel.writeString(firstAccountName)
		parcel.writeString(firstAccountAvatar)
		if (firstSkuId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(firstSkuId)
		}

		if(secondAccountId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(secondAccountId)
		}
		parcel.writeString(SecondAccountName)
		parcel.writeString(SecondAccountAvatar)
		parcel.writeString(secondSkuArea)
		if (secondSkuId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(secondSkuId)
		}
		// This marker and nested write mirror the reads at the end of createFromParcel, so a new
		// field must go at the same position in both methods.
		if(firstSku == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			firstSku.writeToParcel(parcel, flags)
		}
		if(secondSku == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			secondSku.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
