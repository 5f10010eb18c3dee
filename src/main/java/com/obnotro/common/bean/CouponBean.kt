/*
 * Groups a list of GiftPack, a SingleSpecialPrice and an optional SecKill into a Parcelable.
 * writeToParcel emits the list size and then each pack, then the price, then a 0/1 flag. The
 * SecKill follows only when the flag is 1, and the constructor reads in the same sequence.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

// 享受优惠
data class CouponBean(
    val gift_packs: List<GiftPack>,
    val special_price: SingleSpecialPrice,
    val sec_kill: SecKill? = null
) : HttpResponse(), Parcelable {
    /**
     * List(n) runs the lambda n times in order, so a count of 2 reads two packs before the price.
     * Any nonzero flag reads a SecKill; 0 yields null.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { GiftPack.CREATOR.createFromParcel(parcel) },
        SingleSpecialPrice.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let {
            SecKill.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gift_packs.size)
        gift_packs.forEach { it.writeToParcel(parcel, flags) }
        special_price.writeToParcel(parcel, flags)
        // 0/1 标记 sec_kill 是否存在
        if (sec_kill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sec_kill.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponBean> {
        override fun createFromParcel(parcel: Parcel): CouponBean {
            return CouponBean(parcel)
        }

        override fun newArray(size: Int): Array<CouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
