/*
 * Holds expiring-coin info mapped from a nullable CoinExpiringTipModel and makes it Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: an int flag, then a long
 * time, then a string amount.
 */
package com.obnotro.base.work

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinExpiringTipModel

class UserExpiredCoinData(
    val hasExpiringCoins : Boolean,
    val expireTime : Long, /* 过期时间戳 */
    val amount : String /* 过期金额 */
) : Parcelable {

   companion object {
       fun mapByExpiringSoonModel(src : CoinExpiringTipModel): UserExpiredCoinData {
           // Null counts as false, so only an explicit true sets the flag.
           val hasExpiringCoins = src.hasExpiringCoins == true
           // A missing or non-numeric string, such as "abc", becomes 0.
           val expireTime = src.expireTime?.toLongOrNull() ?: 0L
           val amount = src.amount ?: ""
           return UserExpiredCoinData(hasExpiringCoins,expireTime,amount)
       }

       @JvmField
       val CREATOR = object : Parcelable.Creator<UserExpiredCoinData> {
           override fun createFromParcel(parcel: Parcel): UserExpiredCoinData {
               return UserExpiredCoinData(
                   parcel.readInt() != 0,
                   parcel.readLong(),
                   parcel.readString()!!
               )
           }

           override fun newArray(size: Int): Array<UserExpiredCoinData?> {
               return arrayOfNulls(size)
           }
       }
   }
    override fun describeContents(): Int {
       return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeInt(if (hasExpiringCoins) 1 else 0)
       out.writeLong(expireTime)
       out.writeString(amount)
    }
}
