/*
 * Groups a category, a description, an untyped rule list and optional sec-kill prices, writing
 * them to a Parcel in that order with the price list guarded by a presence flag. The CREATOR reads
 * the same sequence back.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecKillPriceBeanItem(
    val cate: String,
    val desc: String,
    val rules: List<Any>,
    val sec_kills: List<SecKillPrice>? = null
):HttpResponse(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate)
        parcel.writeString(desc)
        // rules may only hold values that Parcel.writeValue accepts, otherwise writing fails.
        parcel.writeList(rules)
        val secKills = sec_kills
        // Null marker first, then the size and each price
        if (secKills == null) {
            // Zero marks only null; an empty list writes 1 and size 0 and reads back as an empty
            // list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secKills.size)
            for (price in secKills) {
                price.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecKillPriceBeanItem> {
        override fun createFromParcel(parcel: Parcel): SecKillPriceBeanItem {
            val cate = parcel.readString()!!
            val desc = parcel.readString()!!
            // This class's own loader resolves any parcelable values stored in rules.
            val rules = parcel.readArrayList(SecKillPriceBeanItem::class.java.classLoader)!!
            val secKills: List<SecKillPrice>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val prices = ArrayList<SecKillPrice>(size)
                repeat(size) {
                    prices.add(SecKillPrice.CREATOR.createFromParcel(parcel))
                }
                prices
            }
            return SecKillPriceBeanItem(cate, desc, rules, secKills)
        }

        override fun newArray(size: Int): Array<SecKillPriceBeanItem?> {
            return arrayOfNulls(size)
        }
    }
}
