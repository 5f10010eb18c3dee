/*
 * Holds two sets of price history, one per price source, as an HTTP response that can also travel
 * through an Android Parcel. Every field is optional. The hand-written parcel format puts an int
 * flag before each nullable number or list, 1 for present and 0 for absent, followed by the value,
 * or by a size and that many elements. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field therefore means changing both
 * sides together, or every later field is misread.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

@Deprecated("")
data class SkuHistoryPriceDataX(
    val competition_platform: String? = null,
    val obnotro_current_price: Double? = null,
    var obnotro_list: List<Obnotro>? = null,
    val obnotro_min: Double? = null,
    val obnotro_min_date: Int? = null,
    val steam_app_current_price: Double? = null,
    val steam_app_list: List<SteamApp>? = null,
    val steam_app_min: Double? = null,
    val steam_app_min_date: Int? = null,
    var xList:List<Long>?=null,
    var yList:List<String>?=null,
    var my_obnotro_list:List<Obnotro>?=null,
    var my_steam_app_list: List<SteamApp>?=null,
) : HttpResponse(), Parcelable {
    /**
     * Each flag read decides whether the next value is consumed; after a 0, nothing more is read
     * for that field. Obnotro elements are rebuilt through the parcelize creator and SteamApp
     * elements through SteamApp.CREATOR, so each must read the same layout that its own
     * writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let{ if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let{ if(it == 0) null else arrayListOf<Obnotro>().apply { for(i in 0 until parcel.readInt()) add(parcelableCreator<Obnotro>().createFromParcel(parcel)) } },
        parcel.readInt().let{ if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let{ if(it == 0) null else parcel.readInt()},
        parcel.readInt().let{ if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let{ if(it == 0) null else arrayListOf<SteamApp>().apply { for(i in 0 until parcel.readInt()) add(SteamApp.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let{ if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let{ if(it == 0) null else parcel.readInt()},
        parcel.readInt().let{ if(it == 0) null else arrayListOf<Long>().apply { for(i in 0 until parcel.readInt()) add(parcel.readLong()) } },
        parcel.createStringArrayList(),
        parcel.readInt().let{ if(it == 0) null else arrayListOf<Obnotro>().apply { for(i in 0 until parcel.readInt()) add(parcelableCreator<Obnotro>().createFromParcel(parcel)) } },
        parcel.readInt().let{ if(it == 0) null else arrayListOf<SteamApp>().apply { for(i in 0 until parcel.readInt()) add(SteamApp.CREATOR.createFromParcel(parcel)) } },
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(competition_platform)
        // For a price of 12.5 this writes int 1, then double 12.5; for null it writes only int 0,
        // which the constructor checks before reading a double.
        obnotro_current_price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // A two-item list writes 1, then 2, then each item's own fields with no class name, so the
        // reader must already know the element type.
        obnotro_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o-> o.writeToParcel(parcel,flags) }
        }?:parcel.writeInt(0)

        obnotro_min?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        obnotro_min_date?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        steam_app_current_price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        steam_app_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o-> o.writeToParcel(parcel,flags) }
        }?:parcel.writeInt(0)

        steam_app_min?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        steam_app_min_date?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        xList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o-> parcel.writeLong(o) }
        }?:parcel.writeInt(0)


        // Unlike the other lists, yList uses the Parcel's string list encoding, which records null
        // by itself, so no flag is written here.
        parcel.writeStringList(yList)

        my_obnotro_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o-> o.writeToParcel(parcel,flags) }
        }?:parcel.writeInt(0)

        my_steam_app_list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o-> o.writeToParcel(parcel,flags) }
        }?:parcel.writeInt(0)
    }

    /**
     * Lets Android rebuild instances from a Parcel by handing off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SkuHistoryPriceDataX> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPriceDataX {
            return SkuHistoryPriceDataX(parcel)
        }

        override fun newArray(size: Int): Array<SkuHistoryPriceDataX?> {
            return arrayOfNulls(size)
        }
    }

}
