/*
 * Carries one autocomplete suggestion and flattens it into a Parcel and back. writeToParcel emits
 * the fields in constructor order, delegating each detail, the cover and the names to their own
 * writers, and CREATOR reads them back in exactly that order, so both sides must change together.
 * Booleans travel as 1 or 0, and the detail list travels as a count followed by its entries.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchContentAutocomplete(
	var inputName: String,
    var name:String,
    val accessible_id: Int,
    val accessible_type: String,
    val area: String,
    val can_points_pay: Boolean,
    val details: List<SearchContentDetail>,
    var games_count: Int,
    val kind: String,
    val list_price : Double,
    val open_platform_id: Int,
    val sale_price: Double,
    val score: Int,
    val sku_covers: SearchContentSkuCovers,
    val sku_names: SearchContentSkuNames,
    val support_cash_pay: Boolean,
) : HttpResponse(), Parcelable {
	companion object CREATOR : Parcelable.Creator<SearchContentAutocomplete> {
		override fun createFromParcel(parcel: Parcel): SearchContentAutocomplete {
			// Each read mirrors writeToParcel one field at a time; a reordering here shifts every
			// later value.
			val inputName = parcel.readString()!!
            val name = parcel.readString()!!
            val accessible_id = parcel.readInt()
            val accessible_type = parcel.readString()!!
            val area = parcel.readString()!!
            val can_points_pay = parcel.readInt() != 0
            // The count written first says how many details follow: 2 reads two language/name
            // pairs, and 0 gives an empty list.
            val detailsSize = parcel.readInt()
            val details = ArrayList<SearchContentDetail>(detailsSize).apply {
				repeat(detailsSize) {
					add(SearchContentDetail.createFromParcel(parcel))
				}
			}
            val games_count = parcel.readInt()
            val kind = parcel.readString()!!
            val list_price = parcel.readDouble()
            val open_platform_id = parcel.readInt()
            val sale_price = parcel.readDouble()
            val score = parcel.readInt()
            // Nested objects consume their own fields from the shared parcel position, right after
            // score as written.
            val sku_covers = SearchContentSkuCovers.createFromParcel(parcel)
            val sku_names = SearchContentSkuNames.createFromParcel(parcel)
            // Any nonzero int reads as true, matching the 1 or 0 written for this flag.
            val support_cash_pay = parcel.readInt() != 0
			return SearchContentAutocomplete(
                inputName,
                name,
                accessible_id,
                accessible_type,
                area,
                can_points_pay,
                details,
                games_count,
                kind,
                list_price,
                open_platform_id,
                sale_price,
                score,
                sku_covers,
                sku_names,
                support_cash_pay)
		}

		override fun newArray(size: Int): Array<SearchContentAutocomplete?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(inputName)
		parcel.writeString(name)
		parcel.writeInt(accessible_id)
		parcel.writeString(accessible_type)
		parcel.writeString(area)
		parcel.writeInt(if (can_points_pay) 1 else 0)
		// The size goes ahead of the entries so createFromParcel knows how many to read back.
		parcel.writeInt(details.size)
		details.forEach {
			it.writeToParcel(parcel,flags)
		}
		parcel.writeInt(games_count)
		parcel.writeString(kind)
		parcel.writeDouble(list_price)
		parcel.writeInt(open_platform_id)
		parcel.writeDouble(sale_price)
		parcel.writeInt(score)
        sku_covers.writeToParcel(parcel,flags)
        sku_names.writeToParcel(parcel,flags)
		parcel.writeInt(if (support_cash_pay) 1 else 0)
	}
}
