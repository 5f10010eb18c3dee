/*
 * Carries a product's detail fields and moves them through an Android Parcel field by field, in
 * declaration order. writeToParcel writes the fields and the Parcel constructor reads them back in
 * exactly that order, so the two must change together. The CREATOR companion is how Android
 * rebuilds an instance. Nullable collections get a 0/1 presence int before their size, non-null
 * ones start with their size, and nested beans delegate to their own writeToParcel and CREATOR.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailProductBean(
    val cate: String,
    val install_type: Int,
    val is_demo: Boolean,
    val prices: Map<Any, Any>? = null,
    val prizes: List<Any>,
    val relation: List<*>,
    val relation_products_skus: List<RelationProductsSkus>,
    val skus: List<SkuX>? = null,
    val tag_terms: List<TagTermDetailProduct>,
    val type: String? = null
) : HttpResponse(), Parcelable {
    /**
     * Reads in the same order writeToParcel writes, and any mismatch shifts every later read. The
     * !! on the first string throws if a null was written for cate.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else LinkedHashMap<Any, Any>().apply {
            val count = parcel.readInt()
            repeat(count) {
                // Both reads use !!, so a null key or value in the parcel makes rebuilding fail.
                // The key argument is evaluated first, which matches the write order.
                put(parcel.readValue(DetailProductBean::class.java.classLoader)!!,
                    parcel.readValue(DetailProductBean::class.java.classLoader)!!)
            }
        },
        ArrayList<Any>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(parcel.readValue(DetailProductBean::class.java.classLoader)!!)
            }
        },
        ArrayList<Any?>().apply {
            val count = parcel.readInt()
            repeat(count) {
                // Unlike prizes, null elements are kept here, since relation is a List<*>.
                add(parcel.readValue(DetailProductBean::class.java.classLoader))
            }
        },
        ArrayList<RelationProductsSkus>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(RelationProductsSkus.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<SkuX>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(SkuX.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<TagTermDetailProduct>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(TagTermDetailProduct.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    ) {
    }

    /**
     * Writes fields in declaration order and passes flags unchanged to each nested bean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate)
        parcel.writeInt(install_type)
        parcel.writeInt(if (is_demo) 1 else 0)
        parcel.apply {
            if (prices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(prices.size)
                prices.forEach { (key, value) ->
                    writeValue(key)
                    writeValue(value)
                }
            }
        }

        parcel.apply {
            writeInt(prizes.size)
            prizes.forEach {
                writeValue(it)
            }
        }
        parcel.apply {
            writeInt(relation.size)
            relation.forEach {
                writeValue(it)
            }
        }
        parcel.apply {
            writeInt(relation_products_skus.size)
            relation_products_skus.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Inside the else branch, skus is smart-cast to non-null, so its size and elements can be
        // used directly.
        if (skus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.apply {
                writeInt(skus.size)
                skus.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.apply {
            writeInt(tag_terms.size)
            tag_terms.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // type is nullable and writeString accepts null, so the reader's plain readString restores
        // it without !!.
        parcel.writeString(type)
    }


    /**
     * Named CREATOR so that Android can find it. newArray returns an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<DetailProductBean> {
        override fun createFromParcel(parcel: Parcel): DetailProductBean {
            return DetailProductBean(parcel)
        }

        override fun newArray(size: Int): Array<DetailProductBean?> {
            return arrayOfNulls(size)
        }
    }

}
